/*
 * Binds system messages into list rows: title, optional content line, an icon chosen by the
 * message's icon code, a "MM-dd HH:mm" time and a read-state dot. The icon code also colours the
 * content and check texts, with code "2" giving the red colour. A tap first updates read state
 * through the hosting MessageCenterActivity and then, when the message has a jump address, hands
 * it to JumpDistributionUtils.Builder with request code 103. A long press on a server message
 * (userId not -1) confirms deletion and passes the row to longClickListener. Read checks query the
 * local message database for the account id cached from preferences.
 */
package com.brivitia.app.main.me.Message.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseFragment2;
import com.brivitia.app.bean.MessageItemDataBean;
import com.brivitia.app.common.DBManager;
import com.brivitia.app.common.JumpDistributionUtils;
import com.brivitia.app.common.MessageSQLiteOpenHelper;
import com.brivitia.app.main.me.Message.view.MessageCenterActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.MessageDialogBuilder;
import unnamed.DialogButton;

/**
 * 系统消息
 */
public class MessageSystemAdapter extends BaseRecyclerViewAdapter<MessageItemDataBean> {

    /**
     * Shared database helper; each isRead call asks it for the writable database.
     */
    private final MessageSQLiteOpenHelper dbHelper = DBManager.getInstance();
    /**
     * Account id is read once per adapter instance, when the adapter is constructed.
     */
    private final int accountId = SPUtils.getInstance().getInt("mt4id");

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Relies on every holder being a BaseViewHolder; another holder type throws
        // ClassCastException.
        bindItem((BaseViewHolder) holder, position);
    }

    public MessageSystemAdapter(Context context, int layoutId, BaseFragment2 fragment) {
        super(context, layoutId, fragment);
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        // 取得对应的位置的数据对象
        MessageItemDataBean bean = items.get(position);
        holder.setText(R.id.system_message, bean.title);
        TextView textView = holder.findView(R.id.tv_trade_failed_reason);
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the reason line.
        if (TextUtils.isEmpty(bean.content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // Icon code "2" colours the reason red; any other code, including null, uses the
            // comment colour.
            if ("2".equalsIgnoreCase(bean.icon)) {
                textView.setTextColor(context.getResources().getColor(R.color.c_E74C4C));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.color_text_comment));
            }
            holder.setText(R.id.tv_trade_failed_reason, bean.content);
        }
        // userId -1 means the read state comes from the local database rather than from the bean.
        if (bean.userId == -1) {
            // Dot is VISIBLE when DBManager.isRead returns true.
            holder.findView(R.id.v_point).setVisibility(isRead(bean.id) ? View.VISIBLE : View.INVISIBLE);
        } else {
            // Server messages show the dot only when their isRead string is "0", compared ignoring
            // case.
            holder.findView(R.id.v_point).setVisibility("0".equalsIgnoreCase(bean.isRead) ? View.VISIBLE : View.INVISIBLE);
        }
        String time = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(bean.date);
        holder.setText(R.id.system_time, time);
        TextView mTvCheck = holder.findView(R.id.tv_check);
        // With a null or empty icon code, neither the icon image nor the check text colour is set
        // by this method.
        if (!TextUtils.isEmpty(bean.icon)) {
            switch (bean.icon) {
                case "1":
                    holder.setImageResource2(R.id.message_icon, R.mipmap.icon_gou);
                    mTvCheck.setTextColor(context.getResources().getColor(R.color.color_text_content));
                    break;
                case "2":
                    holder.setImageResource2(R.id.message_icon, R.mipmap.icon_cha);
                    mTvCheck.setTextColor(context.getResources().getColor(R.color.c_E74C4C));
                    break;
                case "3":
                    holder.setImageResource2(R.id.message_icon, R.mipmap.icon_lw);
                    mTvCheck.setTextColor(context.getResources().getColor(R.color.color_text_content));
                    break;
                case "4":
                    holder.setImageResource2(R.id.message_icon, R.mipmap.icon_xx);
                    mTvCheck.setTextColor(context.getResources().getColor(R.color.color_text_content));
                    break;
                // Any code other than "1" to "4" falls back to the same image and colour as "4".
                default:
                    holder.setImageResource2(R.id.message_icon, R.mipmap.icon_xx);
                    mTvCheck.setTextColor(context.getResources().getColor(R.color.color_text_content));
                    break;
            }
        }
        // Unlike the symbol adapter, the read update runs before the jump, and it runs even when
        // no jump follows.
        holder.findView(R.id.ll_parent).setOnClickListener(v -> {
            if (isRead(bean.id)) {
                if (bean.userId == -1) {
                    ((MessageCenterActivity) context).showMessage(bean);
                } else if ("0".equals(bean.isRead)) {
                    ((MessageCenterActivity) context).messagePresenter.markRead(bean);
                }
            }
            // Messages with a null jumpAddress only get the read update and start no navigation.
            if (bean.jumpAddress != null) {
                JumpDistributionUtils.Builder builder = new JumpDistributionUtils.Builder((MessageCenterActivity) context)
                        .setFragment(fragment)
                        .setOrigin(bean.jumpAddress)
                        .setWebUrl(bean.jump)
                        .setNeedCheckLogin(false)
                        .setRequestCode(103);

                // Branches are tried in order and at most one attaches params; others build with
                // no params.
                if ("2".equals(bean.jumpAddress)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("title", bean.title);
                    map.put("url", bean.jumpAddress);
                    builder.setParams(map);

                } else if ("3".equals(bean.jump) && ("".equals(bean.jumpAddress) || bean.jumpAddress == null)) {//跳内链
                    Map<String, String> map = new HashMap<>();
                    map.put("title", bean.title);
                    map.put("content", bean.content);
                    builder.setParams(map);
                } else if ("1".equals(bean.jump) && "5".equals(bean.jumpAddress)) {//app里面的帮助中心
                    Map<String, String> map = new HashMap<>();
                    map.put("flag_title", context.getString(R.string.service));
                    map.put("flag_source_url", context.getString(R.string.service));
                    map.put("flag_source_title", context.getString(R.string.service));
                    builder.setParams(map);
                }
                // Starts the jump with request code 103, which separates results from the symbol
                // list's code 102.
                builder.build();
            }
        });

        // Returns true every time, so the press is consumed even when no dialog is shown for local
        // messages.
        holder.findView(R.id.ll_parent).setOnLongClickListener(v -> {
            if (bean.userId != -1) {
                MessageDialogBuilder.create(context.getString(R.string.whether_delete_message), "")
                        .setTextSize(14)//指定消息大小
                        .addButtons(new DialogButton[]{
                                new DialogButton(context.getString(R.string.determine), (dialog, contentView, button) -> {
                                    if (longClickListener != null) {
                                        // The position is taken when the button is pressed, not
                                        // when the row was bound.
                                        longClickListener.onItemClick(holder.findView(R.id.ll_parent), holder.getLayoutPosition(), bean);
                                    }
                                    dialog.dismiss();
                                })
                        }).addButtons(new DialogButton[]{
                        new DialogButton(context.getString(R.string.cancel), (dialog, contentView, button) -> {
                            dialog.dismiss();
                        })
                }).show(context);
            }
            // Returning true stops the long press from also firing the click listener.
            return true;
        });
    }

    private boolean isRead(long messageId) {
        // Looks up this account's record for the message in the writable database.
        return DBManager.isRead(dbHelper.getWritableDatabase(), accountId, messageId);
    }

}
