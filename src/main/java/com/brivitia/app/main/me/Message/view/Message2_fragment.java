/*
 * Shows the "CIRCLE" message list in a pull-to-refresh RecyclerView and serves as the view for a
 * MessageListPresenter. loadData, a pull refresh and an activity result with request code 101 each
 * load "CIRCLE" messages. The presenter reports back through showMessages and the empty, error and
 * loading callbacks. Tapping a row opens circle details under the stored user name, lowers the
 * host activity's CIRCLE count and posts it on EventBus. Deleting a row removes it and passes the
 * bean to the host's presenter. getMessages filters the shown list by ids stored locally for
 * "CIRCLE", and the host must be a MessageCenterActivity.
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

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseFragment2;
import com.brivitia.app.bean.MessageItemDataBean;
import com.brivitia.app.common.DBManager;
import com.brivitia.app.common.MessageSQLiteOpenHelper;
import com.brivitia.app.main.me.Message.adapter.MessageCircleAdapter;
import com.brivitia.app.widget.RecycleViewDivider;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.MessageContract;
import unnamed.MessageListPresenter;
import unnamed.OnItemClickListener;

/**
 * 消息中心 圈子消息
 */
public class Message2_fragment extends BaseFragment2 implements OnItemClickListener,
        MessageContract.MessageListView, MessageCircleAdapter.ItemClickListener,PullRefreshLayout.OnRefreshListener {

    private View rootView;
    private Unbinder unbinder;
    private MessageCircleAdapter adapter;
    /**
     * Typed by the contract interface, but built as a MessageListPresenter in createContentView.
     */
    private MessageContract.MessagePresenter presenter;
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
        // Views must be bound before initRecyclerView and bindRefreshListener, which use them.
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new MessageListPresenter(this, context);
        initRecyclerView();
        bindRefreshListener();
        // Only getMessages and onDestroyView use the helper, so fetching it after the list setup
        // changes nothing.
        dbHelper = DBManager.getInstance();
        return rootView;
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    private void bindRefreshListener() {
        pullrefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the helper taken in createContentView. A new view fetches it again from
        // DBManager.
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new MessageCircleAdapter(context, R.layout.item_message2);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.color_grey_line)).setMargin(12, 12));
        // Both long presses and item clicks are delivered to this fragment.
        adapter.setRecyclerViewOnLongClickListener(this);
        // Lets the list take part in nested scrolling with a parent that supports it.
        recyclerView.setNestedScrollingEnabled(true);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Hidden before the reload. showEmpty or showError show it again when called.
        if (tvNoCoupon!=null&& tvNoCoupon.getVisibility() == View.VISIBLE){
            tvNoCoupon.setVisibility(View.GONE);
        }
        // After the reload starts, the host is asked to refresh its counts. The cast requires a
        // MessageCenterActivity host.
        presenter.loadMessages("CIRCLE");
        ((MessageCenterActivity) context).postMessageCountRefresh();
    }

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
    protected void loadData() {
        presenter.loadMessages("CIRCLE");
    }

    @Override
    public void showEmpty() {
        // No null check here, so this depends on the views still being bound.
        tvNoCoupon.setVisibility(View.VISIBLE);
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
        // Starts another "CIRCLE" load through onRefresh, then ends any load-more state.
        onRefresh();
        pullrefreshLayout.loadMoreComplete();
    }

    @Override
    public void showLoading() {
        // Avoids restarting the animation when a pull refresh is already running.
        if (!pullrefreshLayout.isRefreshing()){
            pullrefreshLayout.autoRefresh(false);
        }
    }

    @Override
    public void onItemClick(View v, int pos, MessageItemDataBean messageItemDataBean) {
        // The row is dropped from the list right away, before the server deletes the message.
        adapter.removeItem(pos);
        ((MessageCenterActivity) context).messagePresenter.deleteMessage(messageItemDataBean);
    }

    @Override
    public void onItemJump(long id) {
        // An empty string is passed when no user name has been stored.
        String nickName = SPUtils.getInstance().getString("userName", "");
        presenter.openCircleDetails(nickName, id);
        // The circle count is decremented only while it is above zero. For example, 3
        // becomes 2 and is posted, and 1 becomes 0 and is posted.
        if (context != null
                && ((MessageCenterActivity) context).messageCount != null
                && ((MessageCenterActivity) context).messageCount.CIRCLE > 0){
            ((MessageCenterActivity) context).messageCount.CIRCLE -= 1;
            // Posts the host's count object itself, so subscribers see the same instance the host
            // holds.
            EventBus.getDefault().post(((MessageCenterActivity) context).messageCount);
        }
    };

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
        // Null is returned when nothing was shown or all shown messages are filtered out.
        ArrayList<MessageItemDataBean> beans = null;
        if (messageList != null && messageList.size() > 0) {
            // Copied so the removals leave messageList and the adapter untouched.
            beans = new ArrayList<>(messageList);
            // Drops ids stored for "CIRCLE". For example, shown ids 3 and 4 with stored ids [4]
            // give [3]. Stored ids [3, 4] leave an empty list, which becomes null below.
            List<Integer> integers = DBManager.queryMessageCount(dbHelper.getWritableDatabase(), "CIRCLE");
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

    public void releasePresenter() {
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is disposed before being nulled, and the views are unbound just before the
        // base class runs.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 reloads, regardless of resultCode.
        if (requestCode == 101) {
            presenter.loadMessages("CIRCLE");
        }
    }
}
