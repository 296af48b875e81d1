/*
 * Shows the "TRADE" message list in a pull-to-refresh RecyclerView and acts as the view for a
 * MessageListPresenter. createContentView binds the views, creates the presenter and database
 * helper, then wires the adapter and the refresh listener. loadData, a pull refresh and an
 * activity result with request code 100 each ask the presenter to load "TRADE" messages. The
 * presenter answers through showMessages, showEmpty, showError and the loading callbacks.
 * getMessages hands back the shown list minus ids the local database returns. The host context
 * must be a MessageCenterActivity, because refresh and delete cast to it.
 */
package com.brivitia.app.main.me.Message.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivitia.app.R;
import com.brivitia.app.base.BaseFragment2;
import com.brivitia.app.bean.MessageItemDataBean;
import com.brivitia.app.common.DBManager;
import com.brivitia.app.common.MessageSQLiteOpenHelper;
import com.brivitia.app.main.me.Message.adapter.MessageTradeAdapter;
import com.brivitia.app.widget.RecycleViewDivider;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.MessageContract;
import unnamed.MessageListPresenter;
import unnamed.OnItemClickListener;

/**
 * 消息中心 交易消息
 */
public class Message1_fragment extends BaseFragment2 implements OnItemClickListener,
        MessageContract.MessageListView, MessageTradeAdapter.OnItemClickListener, PullRefreshLayout.OnRefreshListener {

    private View rootView;
    private Unbinder unbinder;
    private MessageTradeAdapter adapter;
    private MessageListPresenter presenter;
    /**
     * Last list passed to showMessages, kept by reference. getMessages filters a copy of it.
     */
    private List<MessageItemDataBean> messageList;
    private MessageSQLiteOpenHelper dbHelper;

    @BindView(R.id.recycler_homepage)
    RecyclerView recyclerView;
    @BindView(R.id.pullrefreshLayout)
    PullRefreshLayout pullrefreshLayout;
    @BindView(R.id.tv_no_coupon)
    TextView tvNoCoupon;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_message, null, false);
        // Binding has to run before initRecyclerView and bindRefreshListener, which use the bound
        // views and would otherwise hit null fields.
        unbinder = ButterKnife.bind(this, rootView);
        // The presenter gets this fragment as its view, so its results come back through the
        // callbacks below.
        presenter = new MessageListPresenter(this, context);
        dbHelper = DBManager.getInstance();
        initRecyclerView();
        bindRefreshListener();
        return rootView;
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected void loadData() {
        presenter.loadMessages("TRADE");
    }

    private void bindRefreshListener() {
        pullrefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        adapter = new MessageTradeAdapter(context, R.layout.item_message1, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.color_grey_line)).setMargin(12, 12));
        adapter.setOnItemClickListener(this);
        // A confirmed long press (delete) goes to onItemClick, which removes the row and deletes
        // the message.
        adapter.setRecyclerViewOnLongClickListener(this::onItemClick);
    }

    @Override
    public void onRefresh() {
        // The empty text is hidden before reloading. showEmpty or showError show it again when the
        // presenter calls them.
        if (tvNoCoupon!=null && tvNoCoupon.getVisibility() == View.VISIBLE){
            tvNoCoupon.setVisibility(View.GONE);
        }
        // After the reload starts, the host activity is asked to refresh its message counts. The
        // cast throws ClassCastException if the fragment sits in another activity.
        presenter.loadMessages("TRADE");
        ((MessageCenterActivity) context).postMessageCountRefresh();
    }

    /**
     * These three callbacks do nothing here. The refresh state is driven by showLoading,
     * hideLoading, showError and showContent.
     */
    @Override
    public void onLoading() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onItemClick(String id) {
        // A plain item click passes the message id to the presenter to open the deal details.
        presenter.openDealDetails(id);
    }

    public void releasePresenter() {
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void showEmpty() {
        tvNoCoupon.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // pullrefreshLayout is null after unbind, so the check keeps a late presenter callback
        // from throwing.
        if (pullrefreshLayout!=null) pullrefreshLayout.refreshComplete();
    }

    @Override
    public void showError() {
        if (pullrefreshLayout!=null) pullrefreshLayout.refreshComplete();
        tvNoCoupon.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        // Triggers onRefresh, which hides the empty text, starts another "TRADE" load and
        // refreshes the host counts. Any load-more state is then ended.
        onRefresh();
        pullrefreshLayout.loadMoreComplete();
    }

    @Override
    public void showLoading() {
        // Starts the refresh animation only when one is not already running, so a user pull is not
        // restarted by a presenter load.
        if (!pullrefreshLayout.isRefreshing()){
            pullrefreshLayout.autoRefresh(false);
        }
    }

    @Override
    public void showMessages(List<MessageItemDataBean> messages) {
        messageList = messages;
        if (tvNoCoupon!=null && tvNoCoupon.getVisibility() == View.VISIBLE){
            tvNoCoupon.setVisibility(View.GONE);
        }
        adapter.setData(messages);
    }

    @Override
    public ArrayList<MessageItemDataBean> getMessages() {
        // Returns null, not an empty list, when nothing was shown or every shown message is
        // filtered out.
        ArrayList<MessageItemDataBean> beans = null;
        if (messageList != null && messageList.size() > 0) {
            // Filtering works on a copy, so messageList and the adapter's data keep every row.
            beans = new ArrayList<>(messageList);
            // Ids stored locally for "TRADE" are dropped. For example, shown ids 5, 7 and 9 with
            // stored ids [7] give [5, 9]. Stored ids [5, 7, 9] leave an empty list, which becomes
            // null below.
            List<Integer> integers = DBManager.queryMessageCount(dbHelper.getWritableDatabase(), "TRADE");
            Iterator<MessageItemDataBean> iterator = beans.iterator();
            while (iterator.hasNext()) {
                MessageItemDataBean bean = iterator.next();
                // The id is narrowed to int because contains uses equals, and a Long never equals
                // an Integer.
                if (integers.contains((int) bean.id)) {
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // inside the loop.
                    iterator.remove();
                }
            }
            beans = beans.size() > 0 ? beans : null;
        }
        return beans;
    }

    @Override
    public void onDestroy() {
        // The presenter is disposed before its reference is dropped, and the views are unbound
        // just before the base class runs.
        releasePresenter();
        if (rootView != null) {
            rootView = null;
        }
        if (presenter != null) {
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    @Override
    public void onItemClick(View v, int pos, MessageItemDataBean messageItemDataBean) {
        // The row is removed from the list right away, before the server deletes the message.
        adapter.removeItem(pos);
        ((MessageCenterActivity) context).messagePresenter.deleteMessage(messageItemDataBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 reloads, whatever the resultCode is.
        if (requestCode == 100) {
            presenter.loadMessages("TRADE");
        }
    }
}
