/*
 * Binds community message rows: each MessageItemDataBean becomes an avatar, a title, a nickname,
 * an unread dot, content with coloured mentions, topics and emoji images, an optional reply and a
 * time. A tap on the content either opens the target through ItemClickListener or, when there is
 * no jump address, offers to remove the row. It may then show the message or mark it read through
 * the hosting MessageCenterActivity, so the context must be that activity. A long press asks
 * whether to delete, and on confirmation hands the row to the inherited long-click listener.
 */
package com.brivitia.app.main.me.Message.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.netease.nim.uikit.business.session.emoji.EmojiManager;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.brivitia.app.R;
import com.brivitia.app.bean.MessageItemDataBean;
import com.brivitia.app.common.DBManager;
import com.brivitia.app.common.MessageSQLiteOpenHelper;
import com.brivitia.app.main.me.Message.view.MessageCenterActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.MessageDialogBuilder;
import unnamed.DialogButton;

//社区
public class MessageCircleAdapter extends BaseRecyclerViewAdapter {

    /**
     * Receives the numeric jump address when a tapped message has one. If it is unset, taps still
     * run the read handling.
     */
    private ItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    public interface ItemClickListener {
        void onItemJump(long id);
    }

    private final MessageSQLiteOpenHelper dbHelper = DBManager.getInstance();
    /**
     * Read once when the adapter is built, so a later change to the stored mt4id is not seen by
     * this instance.
     */
    private final int mt4Id = SPUtils.getInstance().getInt("mt4id");

    public MessageCircleAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        MessageItemDataBean messageItemDataBean = (MessageItemDataBean) items.get(position);
        holder.loadImage(R.id.userImage, messageItemDataBean.image);
        holder.setText(R.id.userAction, messageItemDataBean.title);
        // A missing circleUserInfo shows an empty name, which setText also uses to clear text left
        // in a recycled row.
        holder.setText(R.id.userName,
                messageItemDataBean.circleUserInfo == null ? "" : messageItemDataBean.circleUserInfo.nickName);
        //显示红点
        if (!TextUtils.isEmpty(messageItemDataBean.isRead)) {
            // Only an isRead of "0" (case ignored) shows the dot; any other value, and an empty or
            // null one, hides it. INVISIBLE keeps the dot's space, so the row layout does not
            // shift.
            holder.findView(R.id.v_point).setVisibility("0".equalsIgnoreCase(messageItemDataBean.isRead) ? View.VISIBLE : View.INVISIBLE);
        } else {
            holder.findView(R.id.v_point).setVisibility(View.INVISIBLE);
        }

        SpannableStringBuilder spanString = new SpannableStringBuilder(messageItemDataBean.contentC);
        //取消所有已染色区域
        ForegroundColorSpan[] spans = spanString.getSpans(0, spanString.length(), ForegroundColorSpan.class);
        for (ForegroundColorSpan span : spans)
            spanString.removeSpan(span);
        //设置@高亮
        Pattern atPattern = Pattern.compile("@[^@^\\s]*\\s");
        Matcher atMatcher = atPattern.matcher(messageItemDataBean.contentC);
        while (atMatcher.find()) {
            int start = atMatcher.start();
            int end = atMatcher.end();
            spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_blue)), start, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        //设置#高亮
        Pattern topicPattern = Pattern.compile("#([^#]*)#");
        Matcher topMatcher = topicPattern.matcher(messageItemDataBean.contentC);
        while (topMatcher.find()) {
            int start = topMatcher.start();
            int end = topMatcher.end();
            spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.e49e26)), start, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        //设置表情显示
        Matcher emojiMatcher = EmojiManager.getPattern().matcher(spanString);
        while (emojiMatcher.find()) {
            int start = emojiMatcher.start();
            int end = emojiMatcher.end();
            String key = spanString.subSequence(start, end).toString();
            Drawable drawable = MoonUtil.getEmotDrawable(context, key, 0.45F);
            if (drawable != null) {
                spanString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.setText(R.id.textContent, spanString);

        // showType "1" shows the reply, formatted the same way from content. "2" hides it with
        // GONE so it takes no space. Any other value leaves the visibility as the recycled row had
        // it.
        if ("1".equals(messageItemDataBean.showType)) {
            holder.findView(R.id.tv_reply_content).setVisibility(View.VISIBLE);
            SpannableStringBuilder spanString2 = new SpannableStringBuilder(messageItemDataBean.content);
            //取消所有已染色区域
            ForegroundColorSpan[] spans2 = spanString.getSpans(0, spanString.length(), ForegroundColorSpan.class);
            for (ForegroundColorSpan span : spans2)
                spanString2.removeSpan(span);
            //设置@高亮
            Pattern atPattern2 = Pattern.compile("@[^@^\\s]*\\s");
            Matcher atMatcher2 = atPattern2.matcher(spanString2);
            while (atMatcher2.find()) {
                int start = atMatcher2.start();
                int end = atMatcher2.end();
                spanString2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_blue)), start, end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            //设置#高亮
            Pattern topicPattern2 = Pattern.compile("#([^#]*)#");
            Matcher topMatcher2 = topicPattern2.matcher(spanString2);
            while (topMatcher2.find()) {
                int start = topMatcher2.start();
                int end = topMatcher2.end();
                spanString2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.e49e26)), start, end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            //设置表情显示
            Matcher emojiMatcher2 = EmojiManager.getPattern().matcher(spanString2);
            while (emojiMatcher2.find()) {
                int start = emojiMatcher2.start();
                int end = emojiMatcher2.end();
                String key = spanString2.subSequence(start, end).toString();
                Drawable drawable = MoonUtil.getEmotDrawable(context, key, 0.45F);
                if (drawable != null) {
                    spanString2.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            holder.setText(R.id.tv_reply_content, spanString2);
        } else if ("2".equals(messageItemDataBean.showType)) {
            holder.findView(R.id.tv_reply_content).setVisibility(View.GONE);
        }

        // The date is turned into a Long and formatted as milliseconds since the epoch in the
        // default time zone, as month, day and 24-hour time without a year.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        holder.setText(R.id.tv_time, format.format(Long.valueOf(messageItemDataBean.date)));

        // Listeners are set again on every bind and capture this bind's bean, so a recycled row
        // acts on the item it now shows.
        holder.findView(R.id.textContent).setOnClickListener(view -> {
            // A null jump address means the post is gone: a dialog says so, and its confirm button
            // removes the row from items.
            if (messageItemDataBean.jumpAddress == null) {
                MessageDialogBuilder.create(context.getString(R.string.post_has_deleted), "")
                        .setTextSize(14)
                        .addButtons(new DialogButton[]{
                                new DialogButton(context.getString(R.string.determine), (dialog, contentView, btn) -> {
                                    items.remove(holder.getAdapterPosition());
                                    notifyItemRemoved(holder.getAdapterPosition());
                                    dialog.dismiss();
                                })
                        }).show(context);
            } else {
                if (itemClickListener != null) {
                    // jumpAddress is converted to a long id here, so it has to hold a number.
                    itemClickListener.onItemJump(Long.valueOf(messageItemDataBean.jumpAddress));
                }
            }
            // Only after isRead finds the id in the database does the tap either show the message
            // (when userId is -1) or mark it read through the activity's presenter (when isRead is
            // still "0").
            if (isRead(messageItemDataBean.id)) {
                if (messageItemDataBean.userId == -1) {
                    ((MessageCenterActivity) context).showMessage(messageItemDataBean);
                } else {
                    if ("0".equals(messageItemDataBean.isRead)) {
                        ((MessageCenterActivity) context).messagePresenter.markRead(messageItemDataBean);
                    }
                }
            }
        });

        holder.findView(R.id.ll_parent).setOnLongClickListener(view -> {
            // Rows with userId -1 get no delete dialog, but the long press is still consumed.
            if (messageItemDataBean.userId != -1) {
                MessageDialogBuilder.create(context.getString(R.string.whether_delete_message), "")
                        .setTextSize(14)
                        .addButtons(new DialogButton[]{
                                new DialogButton(context.getString(R.string.determine), (dialog, contentView, btn) -> {
                                    if (longClickListener != null) {
                                        // The deletion itself is left to longClickListener, which
                                        // receives the row view, its layout position and the bean.
                                        // With no listener set, confirming only closes the dialog.
                                        longClickListener.onItemClick(holder.findView(R.id.ll_parent), holder.getLayoutPosition(), messageItemDataBean);
                                    }
                                    holder.findView(R.id.ll_parent).setActivated(false);
                                    dialog.dismiss();
                                })
                        }).addButtons(new DialogButton[]{
                    new DialogButton(context.getString(R.string.cancel), (dialog, contentView, btn) ->
                    {
                        holder.findView(R.id.ll_parent).setActivated(false);
                        dialog.dismiss();
                    })
            }).show(context);
                // The row stays activated while the dialog is open, and both buttons clear that
                // state again.
                holder.findView(R.id.ll_parent).setActivated(true);
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    private boolean isRead(long messageItemDataId) {
        // Each call opens a writable database from the shared helper and asks DBManager whether
        // this message id is recorded for mt4Id.
        return DBManager.isRead(dbHelper.getWritableDatabase(), mt4Id, messageItemDataId);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
