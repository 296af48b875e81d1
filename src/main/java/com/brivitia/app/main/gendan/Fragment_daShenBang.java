/*
 * Shows a ranked list of DaShenBangBean items in a pull-to-refresh RecyclerView. The list is
 * loaded through a DaShenBangDelegate presenter, created lazily by whichever path needs it first:
 * the pull gesture, loadData, or a SubmitOrderEvent received while the fragment is visible. Each
 * path calls requestRank with an empty string, and the presenter answers through
 * showLoading/hideLoading and then showRank or showRankFailed. pendingRefresh marks an
 * event-driven reload, so that the base class's loading indicator is used instead of the pull
 * header. EventBus registration, view binding and the presenter are all released together in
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

public class Fragment_daShenBang extends BaseFragment2 implements DaShenBangContract.DaShenBangView {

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
     * Copy of the last non-empty rank list. showRankFailed reads it only to decide whether the
     * empty placeholder should appear.
     */
    private List<DaShenBangBean> dataList;
    private RecyclerAdapter_group adapter;

    private DaShenBangContract.DaShenBangRouter presenter;
    /**
     * Set by an event-driven reload and cleared by showRank or showRankFailed. While true,
     * showLoading and hideLoading drive the base class indicator instead of the pull header.
     */
    private boolean pendingRefresh;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_dashenbang, null);
        unbinder = ButterKnife.bind(this, view);
        // EventBus rejects a second registration of the same subscriber, so each call here must be
        // matched by the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        initRefreshLayout();
        initRecyclerView();

        tv_noData.setText(R.string.no_message_dashenbang);

        return view;
    }

    private void initRefreshLayout() {
        pullrefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter == null) {
                    presenter = new DaShenBangDelegate(Fragment_daShenBang.this, context);
                }
                // Fragment_guanZhu calls the same method with "true". This list passes an empty
                // string.
                presenter.requestRank("");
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

        // The adapter starts with no items and is filled only by showRank.
        adapter = new RecyclerAdapter_group(null, context);
        adapter.setType("TYPE_DASHENBANG");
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
        presenter.requestRank("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitOrderSucessEvent(SubmitOrderEvent submitOrderSucceed) {
        // Only the visible fragment reloads. A hidden one keeps its list until the next pull or
        // loadData.
        if (getUserVisibleHint()) {
            pendingRefresh = true;
            if (presenter == null) {
                presenter = new DaShenBangDelegate(this, context);
            }
            presenter.requestRank("");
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
        pendingRefresh = false;
        // On a null or empty result the placeholder appears, but the adapter keeps whatever items
        // it showed before.
        if (rankList == null || rankList.size() == 0) {
            ll_NoData.setVisibility(View.VISIBLE);
        } else {
            ll_NoData.setVisibility(View.GONE);

            dataList = new ArrayList<>(rankList);
            if (adapter != null) {
                // The adapter receives the presenter's list itself, while dataList holds a
                // separate copy.
                adapter.setItems(rankList);
                adapter.setType("TYPE_DASHENBANG");
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void showRankFailed(String msg) {
        pendingRefresh = false;
        // The placeholder appears only when nothing was loaded before. An earlier list stays on
        // screen beneath the failure dialog.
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
        // A user pull already shows the header, so a second indicator is not started.
        if (pullrefreshLayout.isRefreshing()) {
            return;
        }

        if (pendingRefresh) {
            super.showLoading();
        } else {
            // Otherwise the header is started from code, so a loadData request shows the same
            // indicator as a manual pull.
            pullrefreshLayout.autoRefresh(false);
        }
    }

    @Override
    public void hideLoading() {
        // This mirrors showLoading's choice. It relies on hideLoading arriving before showRank or
        // showRankFailed clears pendingRefresh.
        if (pendingRefresh) {
            super.hideLoading();
        } else {
            // pullrefreshLayout is nulled by unbind in onDestroyView, so a late callback must
            // check it.
            if (pullrefreshLayout != null) {
                pullrefreshLayout.refreshComplete();
            }
        }
    }
}
