/*
 * Binds trade notifications into list rows whose symbol, content and time each respond to user
 * input. Tapping the symbol searches the cached market list for an entry whose Chinese symbol name
 * equals the message title and opens ProductActivity from the fragment with request code 100.
 * Tapping the content forwards the jump address to an optional OnItemClickListener. Either path
 * then updates read state through MessageCenterActivity. Long presses on the row, symbol or
 * content all open the same delete confirmation, which is offered only for server messages (userId
 * not -1).
 */
package com.brivitia.app.main.me.Message.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseFragment2;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.MessageItemDataBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.DBManager;
import com.brivitia.app.common.MessageSQLiteOpenHelper;
import com.brivitia.app.main.me.Message.view.MessageCenterActivity;
import com.brivitia.app.product_fxbtg.ProductActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.MessageDialogBuilder;
import unnamed.DialogButton;

public class MessageTradeAdapter extends BaseRecyclerViewAdapter<MessageItemDataBean> {

    /**
     * Shared database helper; isRead opens its writable database on each call.
     */
    private final MessageSQLiteOpenHelper dbHelper = DBManager.getInstance();
    /**
     * Account id from preferences, read once when the adapter is created.
     */
    private final int accountId = SPUtils.getInstance().getInt("mt4id");

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders must be BaseViewHolder instances or this cast throws.
        bindItem((BaseViewHolder) holder, position);
    }

    public MessageTradeAdapter(Context context, int layoutId, BaseFragment2 fragment) {
        super(context, layoutId, fragment);
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, int position) {

        // 取得对应的位置的数据对象
        MessageItemDataBean bean = items.get(position);

        holder.setText(R.id.symbol, bean.title);
        holder.setText(R.id.message_content, bean.content);
        holder.setText(R.id.message_time, new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(bean.date));
        // Null or empty isRead hides the dot; otherwise it shows only for "0", compared ignoring
        // case.
        if (!TextUtils.isEmpty(bean.isRead)) {
            holder.findView(R.id.v_point).setVisibility("0".equalsIgnoreCase(bean.isRead) ? View.VISIBLE : View.INVISIBLE);
        } else {
            holder.findView(R.id.v_point).setVisibility(View.INVISIBLE);
        }
        holder.findView(R.id.symbol).setOnClickListener(v -> {
            // Both shared caches must be loaded; AppConstans.map is only null-checked here and not
            // otherwise read.
            if (AppConstans.marketDataBeanList == null || AppConstans.map == null) {
                return;
            }
            // The loop does not stop at a match, so every entry whose Chinese name equals the
            // title starts its own ProductActivity and repeats the read update.
            for (MarketDataBean bean1 : AppConstans.marketDataBeanList) {
                Log.d("onBindViewHolder", "onBindViewHolder: " + bean1.getSymbol() + "\n");
                // Calls equals on getSymbol_cn, so an entry whose Chinese name is null throws
                // NullPointerException.
                if (bean1.getSymbol_cn().equals(bean.title)) {

                    Intent intent = new Intent(context, ProductActivity.class);
                    intent.putExtra("marketDataBean", bean1);
                    // Started from the fragment so that request code 100 comes back to that
                    // fragment's onActivityResult.
                    fragment.startActivityForResult(intent, 100);

                    // The read update follows the same rule as the other adapters: showMessage for
                    // local messages, markRead for unread server messages.
                    if (isRead(bean.id)) {
                        if (bean.userId == -1) {
                            ((MessageCenterActivity) context).showMessage(bean);
                        } else if ("0".equals(bean.isRead)) {
                            ((MessageCenterActivity) context).messagePresenter.markRead(bean);
                        }
                    }
                }
            }
        });

        holder.findView(R.id.message_content).setOnClickListener(v -> {
            // With no listener set, the tap does nothing at all, not even the read update.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(bean.jumpAddress);
                if (isRead(bean.id)) {
                    if (bean.userId == -1) {
                        ((MessageCenterActivity) context).showMessage(bean);
                    } else if ("0".equals(bean.isRead)) {
                        ((MessageCenterActivity) context).messagePresenter.markRead(bean);
                    }
                }
            }
        });

        //成交通知长按删除
        holder.findView(R.id.ll_parent).setOnLongClickListener(v -> {
            showDeleteDialog(holder, bean);
            // Clears the activated state on the row, while the symbol and content handlers instead
            // set the row to pressed.
            holder.findView(R.id.ll_parent).setActivated(false);
            return true;
        });
        //品种长按删除
        holder.findView(R.id.symbol).setOnLongClickListener(v -> {
            showDeleteDialog(holder, bean);
            holder.findView(R.id.ll_parent).setPressed(true);
            return true;
        });

        //消息内容长按删除
        holder.findView(R.id.message_content).setOnLongClickListener(v -> {
            showDeleteDialog(holder, bean);
            holder.findView(R.id.ll_parent).setPressed(true);
            return true;
        });
    }

    private void showDeleteDialog(@NonNull BaseViewHolder holder, MessageItemDataBean bean) {
        // Local messages (userId -1) get no dialog, though the callers still return true and
        // change the row's state.
        if (bean.userId != -1) {
            MessageDialogBuilder.create(context.getString(R.string.whether_delete_message), "")
                    .setTextSize(14)//指定消息大小
                    .addButtons(new DialogButton[]{
                            new DialogButton(context.getString(R.string.determine), (dialog, contentView, button) -> {
                                if (longClickListener != null) {
                                    // Uses the holder's current layout position, taken when the
                                    // confirm button is pressed.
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
    }

    private boolean isRead(long messageId) {
        // Result of DBManager.isRead for the cached account id and this message id.
        return DBManager.isRead(dbHelper.getWritableDatabase(), accountId, messageId);
    }

    /**
     * Lets the host handle a tap on message content, receiving only the message's jumpAddress.
     */
    public interface OnItemClickListener {
        void onItemClick(String jumpLink);
    }

    /**
     * Null until setOnItemClickListener is called; content taps are ignored while it is null.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
