/*
 * Shows a DaShenBangBean list in a pull-to-refresh RecyclerView, using the same layout and
 * presenter contract as Fragment_daShenBang but asking for the list with requestRank("true"). The
 * DaShenBangDelegate presenter is created lazily by the pull gesture, loadData, or a
 * SubmitOrderEvent while the fragment is visible. The presenter answers through
 * showLoading/hideLoading and then showRank or showRankFailed. pendingRefresh selects the
 * base-class indicator for event-driven reloads. Unlike Fragment_daShenBang, every result, even an
 * empty one, replaces the adapter contents. EventBus, bindings and the presenter are released in
 * onDestroyView.
 */
package com.brivitia.app.main.gendan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivitia.app.R;
import com.brivitia.app.base.BaseFragment2;
import com.brivitia.app.bean.DaShenBangBean;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.main.gendan.adapter.RecyclerAdapter_group;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DaShenBangContract;
import unnamed.DaShenBangDelegate;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SubmitOrderEvent;

public class Fragment_guanZhu extends BaseFragment2 implements DaShenBangContract.DaShenBangView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pullrefreshLayout)
    PullRefreshLayout pullrefreshLayout;
    Unbinder unbinder;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_NoData;
    @BindView(R.id.tv_no_data)
    TextView tv_noData;
    /**
     * Last non-null result, which may be empty. showRankFailed reads it to decide whether the
     * placeholder should appear.
     */
    private List<DaShenBangBean> dataList;
    private RecyclerAdapter_group adapter;
    private DaShenBangContract.DaShenBangRouter presenter;
    /**
     * True from an event-driven reload until showRank or showRankFailed clears it. It chooses
     * which indicator showLoading and hideLoading use.
     */
    private boolean pendingRefresh;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_dashenbang, null);
        unbinder = ButterKnife.bind(this, view);
        // Must stay paired with the unregister in onDestroyView, because EventBus refuses to
        // register the same subscriber twice.
        EventBus.getDefault().register(this);

        initRefreshLayout();
        initRecyclerView();

        tv_noData.setText(R.string.no_message_guanzhu);

        return view;
    }

    private void initRefreshLayout() {
        pullrefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter == null) {
                    presenter = new DaShenBangDelegate(Fragment_guanZhu.this, context);
                }
                // This list passes "true" where Fragment_daShenBang passes an empty string to the
                // same presenter method.
                presenter.requestRank("true");
            }

            @Override
            public void onLoading() {

            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts empty. The type string is set here and set again on every showRank.
        adapter = new RecyclerAdapter_group(null, context);
        adapter.setType("TYPE_GUANZHU");
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void handleArguments(@Nullable Bundle arguments) {

    }

    @Override
    protected void loadData() {
        if (presenter == null) {
            presenter = new DaShenBangDelegate(this, context);
        }
        presenter.requestRank("true");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitOrderSucessEvent(SubmitOrderEvent submitOrderSucceed) {
        // Hidden instances ignore the event and keep their current list.
        if (getUserVisibleHint()) {
            pendingRefresh = true;
            if (presenter == null) {
                presenter = new DaShenBangDelegate(this, context);
            }
            presenter.requestRank("true");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        releasePresenter();
    }

    @Override
    public void showRank(List<DaShenBangBean> rankList) {
        // A copy is kept whenever the list is non-null, including an empty one. After an empty
        // result, a later failure therefore shows the placeholder.
        if (rankList != null) {
            dataList = new ArrayList<>(rankList);
        }
        pendingRefresh = false;
        if (rankList == null || rankList.size() == 0) {
            ll_NoData.setVisibility(View.VISIBLE);
        } else {
            ll_NoData.setVisibility(View.GONE);
        }

        // The adapter always receives the result, null or empty included, so the list is cleared
        // while the placeholder shows.
        if (adapter != null) {
            adapter.setItems(rankList);
            adapter.setType("TYPE_GUANZHU");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRankFailed(String msg) {
        pendingRefresh = false;
        // The placeholder shows on failure only if no items were loaded before. An existing list
        // stays visible.
        if (dataList == null || dataList.size() == 0) {
            ll_NoData.setVisibility(View.VISIBLE);
        }
        DialogUtils.message_failed(msg, context);
    }

    public void releasePresenter() {
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void showLoading() {
        // The user's pull already displays the header, so nothing more is started.
        if (pullrefreshLayout.isRefreshing()) {
            return;
        }

        if (pendingRefresh) {
            super.showLoading();
        } else {
            // Code-started header so that loadData's request looks the same as a manual pull.
            pullrefreshLayout.autoRefresh(false);
        }
    }

    @Override
    public void hideLoading() {
        // This must run before showRank or showRankFailed resets pendingRefresh, or the pull
        // header is completed instead of the base indicator.
        if (pendingRefresh) {
            super.hideLoading();
        } else {
            if (pullrefreshLayout != null) {
                pullrefreshLayout.refreshComplete();
            }
        }
    }
}
