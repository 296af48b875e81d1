package com.brivitia.app.main.me.Message.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivitia.app.R;
import com.brivitia.app.base.BaseFragment2;
import com.brivitia.app.bean.MessageItemDataBean;
import com.brivitia.app.common.DBManager;
import com.brivitia.app.main.me.Message.adapter.MessageSystemAdapter;
import com.brivitia.app.widget.RecycleViewDivider;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.MessageContract;
import unnamed.MessageListPresenter;
import unnamed.OnItemClickListener;

/**
 * 消息中心 系统消息: the account's system notices (deposits, withdrawals, welcome ...) and the
 * broadcast ones; a tap opens what the notice points at, a confirmed long press deletes it.
 */
public class Message4_fragment extends BaseFragment2 implements MessageContract.MessageListView,
        PullRefreshLayout.OnRefreshListener, OnItemClickListener {

    private MessageListPresenter presenter;
    private MessageSystemAdapter adapter;
    private List<MessageItemDataBean> messageList;
    private PullRefreshLayout pullrefreshLayout;
    private TextView tvNoCoupon;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_message, null, false);
        pullrefreshLayout = rootView.findViewById(R.id.pullrefreshLayout);
        tvNoCoupon = rootView.findViewById(R.id.tv_no_coupon);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_homepage);
        presenter = new MessageListPresenter(this, context);
        adapter = new MessageSystemAdapter(context, R.layout.item_message_system, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.color_grey_line)).setMargin(12, 12));
        adapter.setRecyclerViewOnLongClickListener(this);
        pullrefreshLayout.setOnRefreshListener(this);
        return rootView;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    protected void loadData() {
        presenter.loadMessages("SYSTEM");
    }

    @Override
    public void onRefresh() {
        tvNoCoupon.setVisibility(View.GONE);
        presenter.loadMessages("SYSTEM");
        ((MessageCenterActivity) context).postMessageCountRefresh();
    }

    @Override
    public void onLoading() {
    }

    /**
     * A confirmed long press: the row goes at once and the message is deleted on the server.
     */
    @Override
    public void onItemClick(View view, int position, MessageItemDataBean dataBean) {
        adapter.removeItem(position);
        ((MessageCenterActivity) context).messagePresenter.deleteMessage(dataBean);
    }

    @Override
    public void showMessages(List<MessageItemDataBean> items) {
        messageList = items;
        tvNoCoupon.setVisibility(View.GONE);
        adapter.setData(items);
    }

    @Override
    public void showEmpty() {
        adapter.setData(null);
        tvNoCoupon.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        pullrefreshLayout.refreshComplete();
        tvNoCoupon.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        if (!pullrefreshLayout.isRefreshing()) pullrefreshLayout.autoRefresh(false);
    }

    @Override
    public void hideLoading() {
        pullrefreshLayout.refreshComplete();
    }

    @Override
    public void showContent() {
        onRefresh();
    }

    /**
     * The shown notices without those already read here (kept in the local database), or null
     * when none is left.
     */
    @Override
    public ArrayList<MessageItemDataBean> getMessages() {
        if (messageList == null) return null;
        ArrayList<MessageItemDataBean> beans = new ArrayList<>(messageList);
        List<Integer> read = DBManager.queryMessageCount(DBManager.getInstance().getWritableDatabase(), "SYSTEM");
        Iterator<MessageItemDataBean> iterator = beans.iterator();
        while (iterator.hasNext()) {
            if (read.contains((int) iterator.next().id)) iterator.remove();
        }
        return beans.isEmpty() ? null : beans;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103) {
            presenter.loadMessages("SYSTEM");
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.dispose();
        super.onDestroy();
    }
}
