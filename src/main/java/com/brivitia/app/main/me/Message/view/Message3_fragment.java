/*
 * Shows the "SYMBOL" message list in a pull-to-refresh RecyclerView and acts as the view for a
 * MessageListPresenter. Unlike the other message lists, it registers no item click or long-press
 * listeners. The adapter receives the fragment when it is built. loadData, a pull refresh and an
 * activity result with request code 102 each load "SYMBOL" messages. Results arrive through
 * showMessages and the empty, error and loading callbacks. getMessages returns the shown list
 * without ids stored locally for "SYMBOL", or null. The host context must be a
 * MessageCenterActivity.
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
import com.brivitia.app.main.me.Message.adapter.MessageSymbolAdapter;
import com.brivitia.app.widget.RecycleViewDivider;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.MessageContract;
import unnamed.MessageListPresenter;

/**
 * 消息中心 标的消息
 */
public class Message3_fragment extends BaseFragment2 implements MessageContract.MessageListView,PullRefreshLayout.OnRefreshListener {

    private View rootView;
    private Unbinder unbinder;
    private MessageContract.MessagePresenter presenter;
    private MessageSymbolAdapter adapter;
    private List<MessageItemDataBean> messageList;
    private MessageSQLiteOpenHelper dbHelper;
    private Boolean hasLoaded = false;

    @BindView(R.id.recycler_homepage)
    RecyclerView recyclerView;
    @BindView(R.id.pullrefreshLayout)
    PullRefreshLayout pullrefreshLayout;
    @BindView(R.id.tv_no_coupon)
    TextView tvNoCoupon;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_message, null, false);
        // Binding precedes initRecyclerView and bindRefreshListener, which both use bound views.
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new MessageListPresenter(this, context);
        initRecyclerView();
        dbHelper = DBManager.getInstance();
        bindRefreshListener();
        return rootView;
    }

    private void bindRefreshListener() {
        pullrefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new MessageSymbolAdapter(context, R.layout.item_message3,this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.color_grey_line)).setMargin(12, 12));
    }

    @Override
    public void onDestroy() {
        // The presenter is disposed first. Here the views are unbound before the presenter
        // reference is dropped.
        releasePresenter();
        if (rootView != null) {
            rootView = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected void loadData() {
        presenter.loadMessages("SYMBOL");
    }

    public void releasePresenter() {
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRefresh() {
        // Hidden before the reload. showEmpty or showError show it again when called.
        if (tvNoCoupon!=null && tvNoCoupon.getVisibility() == View.VISIBLE){
            tvNoCoupon.setVisibility(View.GONE);
        }
        // After the reload starts, the host is asked to refresh its counts. The cast requires a
        // MessageCenterActivity host.
        presenter.loadMessages("SYMBOL");
        ((MessageCenterActivity) context).postMessageCountRefresh();
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void showEmpty() {
        // This variant checks for null, so a call after unbind does nothing.
        if (tvNoCoupon!=null){
            tvNoCoupon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // The field is null after unbind, so a late callback does nothing.
        if (pullrefreshLayout!=null) pullrefreshLayout.refreshComplete();
    }

    @Override
    public void showError() {
        if (pullrefreshLayout!=null) pullrefreshLayout.refreshComplete();
        tvNoCoupon.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        // Starts another "SYMBOL" load through onRefresh, then ends any load-more state.
        onRefresh();
        pullrefreshLayout.loadMoreComplete();
    }

    @Override
    public void showLoading() {
        // Avoids restarting the animation while a refresh is already running.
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
        // Null is returned when nothing was shown or every shown message is filtered out.
        ArrayList<MessageItemDataBean> beans = null;
        if (messageList != null && messageList.size() > 0) {
            // Copied so the removals leave messageList and the adapter untouched.
            beans = new ArrayList<>(messageList);
            // Drops ids stored for "SYMBOL". For example, shown ids 2 and 8 with stored ids [2]
            // give [8]. Stored ids [2, 8] leave an empty list, which becomes null below.
            List<Integer> integers = DBManager.queryMessageCount(dbHelper.getWritableDatabase(), "SYMBOL");
            Iterator<MessageItemDataBean> iterator = beans.iterator();
            while (iterator.hasNext()) {
                MessageItemDataBean bean = iterator.next();
                // Cast to int because contains uses equals, and a Long never equals an Integer.
                if (integers.contains((int) bean.id)) {
                    iterator.remove();
                }
            }
            beans = beans.size() > 0 ? beans : null;
        }
        return beans;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 reloads, regardless of resultCode.
        if (requestCode == 102) {
            presenter.loadMessages("SYMBOL");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dbHelper != null) {
            // Closes the helper taken in createContentView. A new view fetches it again from
            // DBManager.
            dbHelper.close();
        }
    }
}
