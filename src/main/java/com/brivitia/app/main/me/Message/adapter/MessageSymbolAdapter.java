/*
 * Binds per-symbol messages into list rows, each showing a title, content, a "MM-dd HH:mm" time
 * and a dot whose visibility depends on the message's read state. A tap hands the message's jump
 * fields to JumpDistributionUtils.Builder with request code 102, then updates read state through
 * the hosting MessageCenterActivity. A long press on a server message (userId not -1) asks for
 * confirmation before passing the row to longClickListener. The read check queries the local
 * message database for the account id, which is read from preferences when the adapter is created.
 */
package com.brivitia.app.main.me.Message.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
 * 品种消息Adapter
 */
public class MessageSymbolAdapter extends BaseRecyclerViewAdapter<MessageItemDataBean> {

    /**
     * Shared helper from DBManager; isRead opens its writable database on each call.
     */
    private final MessageSQLiteOpenHelper dbHelper = DBManager.getInstance();
    /**
     * Read once when the adapter is built, so a later change of the stored "mt4id" is not picked
     * up by this instance.
     */
    private final int accountId = SPUtils.getInstance().getInt("mt4id");

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder created for this adapter is assumed to be a BaseViewHolder; any other type
        // throws ClassCastException here.
        bindItem((BaseViewHolder) holder, position);
    }

    public MessageSymbolAdapter(Context context, int layoutId, BaseFragment2 fragment) {
        super(context, layoutId, fragment);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a row's views are never recycled into a
        // different position.
        return position;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        // 取得对应的位置的数据对象
        MessageItemDataBean bean = items.get(position);
        // A new formatter is built for each row; for example a date of 5 March 14:07 shows as
        // "03-05 14:07".
        String time = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(bean.date);
        holder.setText(R.id.market_title, bean.title);
        holder.setText(R.id.market_message, bean.content);
        holder.setText(R.id.market_time, time);
        // A userId of -1 marks a message whose read state comes from the local database rather
        // than from the bean's isRead string.
        if (bean.userId == -1) {
            // The double negation means the dot is VISIBLE when DBManager.isRead returns true, and
            // INVISIBLE otherwise.
            holder.findView(R.id.v_point).setVisibility(!isRead(bean.id) ? View.INVISIBLE : View.VISIBLE);
        } else {
            // Server messages show the dot only when isRead is "0"; null or any other value hides
            // it.
            holder.findView(R.id.v_point).setVisibility(!"0".equalsIgnoreCase(bean.isRead) ? View.INVISIBLE : View.VISIBLE);
        }
        holder.findView(R.id.ll_parent).setOnClickListener(v -> {
            // jumpAddress is passed as the origin and jump as the web URL, and login is not
            // checked before the jump.
            JumpDistributionUtils.Builder builder = new JumpDistributionUtils.Builder((MessageCenterActivity) context)
                    .setFragment(fragment)
                    .setOrigin(bean.jumpAddress)
                    .setWebUrl(bean.jump)
                    .setNeedCheckLogin(false)
                    .setRequestCode(102);
            // The branches are tested in order and at most one adds params; messages matching none
            // are built with no params.
            if ("2".equals(bean.jumpAddress)){
                Map<String, String> map = new HashMap<>();
                map.put("title",bean.title);
                map.put("url", bean.jumpAddress);
                builder.setParams(map);

            }else if ("3".equals(bean.jump) && ("".equals(bean.jumpAddress) || bean.jumpAddress == null)){//跳内链
                Map<String, String> map = new HashMap<>();
                map.put("title",bean.title);
                map.put("content", bean.content);
                builder.setParams(map);
            }else if ("1".equals(bean.jump) && "5".equals(bean.jumpAddress)){//app里面的帮助中心
                Map<String, String> map = new HashMap<>();
                map.put("flag_title", context.getString(R.string.service));
                map.put("flag_source_url", context.getString(R.string.service));
                map.put("flag_source_title", context.getString(R.string.service));
                builder.setParams(map);
            }
            // The jump is started before the read state is updated, so the navigation does not
            // wait on the update.
            builder.build();
            // The read update runs only when DBManager.isRead returns true for this message.
            if (isRead(bean.id)){
                if (bean.userId == -1) {
                    ((MessageCenterActivity) context).showMessage(bean);
                } else if ("0".equals(bean.isRead)) {
                    ((MessageCenterActivity) context).messagePresenter.markRead(bean);
                }
            }
        });
        // The listener returns true in every case, so the long press is consumed even for local
        // messages, which get no dialog.
        holder.findView(R.id.ll_parent).setOnLongClickListener(v -> {
            if (bean.userId != -1) {
                MessageDialogBuilder.create(context.getString(R.string.whether_delete_message), "")
                        .setTextSize(14)//指定消息大小
                        .addButtons(new DialogButton[]{
                                new DialogButton(context.getString(R.string.determine), (dialog, contentView, button) -> {
                                    if (longClickListener != null) {
                                        // The layout position is read when the button is pressed,
                                        // so it reflects any list changes made since binding.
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
            return true;
        });
    }

    private boolean isRead(long messageId) {
        // Delegates to DBManager with the account id cached at construction.
        return DBManager.isRead(dbHelper.getWritableDatabase(), accountId, messageId);
    }

}
