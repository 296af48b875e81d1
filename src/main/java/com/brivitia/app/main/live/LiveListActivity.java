/*
 * Shows live broadcasts in a two-column grid that can be pulled to refresh, and opens a live room
 * when a broadcast that is running now is tapped. A presenter feeds the screen through the view
 * callbacks: showLives replaces the list and redraws the grid, showError reveals a failure label,
 * showProgress and hideProgress drive the refresh spinner, and showPayment sets the noTalk flag
 * later passed to the room. createHeaderView binds the views and asks for payment status. The list
 * is requested again on every onResume and on every pull. Each cell decides whether it is live by
 * comparing the current time with today's open and modify times.
 */
package com.brivitia.app.main.live;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.bean.LiveListDataBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.common.Utils;
import com.brivitia.app.widget.RecyclerItemDecoration;
import com.umeng.analytics.MobclickAgent;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.LiveListContract;
import unnamed.LiveListPresenter;

public class LiveListActivity extends BaseActivity2 implements LiveListContract.View2 {

    @BindView(R.id.recycler_live)
    RecyclerView recyclerLive;
    @BindView(R.id.pullrefreshLayout)
    PullRefreshLayout pullrefreshLayout;
    @BindView(R.id.tv_loadfailed)
    TextView tvLoadFailed;
    /**
     * Releases the three activity view bindings in onDestroy.
     */
    private Unbinder unbinder;

    private View rootView;
    private MyRecyclerAdapter adapter;
    /**
     * Null until the first showLives, and the adapter reports zero items while it is null.
     */
    private ArrayList<LiveListDataBean> liveList;
    private LiveListContract.Presenter presenter;
    /**
     * Each ViewHolder constructor overwrites this, so onDestroy unbinds the binding of the last
     * holder created.
     */
    private Unbinder viewHolderUnbinder;
    /**
     * False until showPayment runs; it is read when an item is clicked and sent to the room as
     * "isNoTalk".
     */
    private boolean noTalk;


    @Override
    protected void hideMenuItems(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_setting).setVisible(false);
        menu.findItem(R.id.action_msg).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected View createHeaderView(LinearLayout parent) {
        // The layout is inflated with no parent, and ButterKnife then fills recyclerLive,
        // pullrefreshLayout and tvLoadFailed from it; the two init calls below use those fields,
        // so binding has to come first.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_live_list, null);
        unbinder = ButterKnife.bind(this, rootView);
        initRefreshLayout();
        initRecyclerView();

        // A value of -1 skips the payment check, which leaves noTalk false.
        int mt4id = SPUtils.getInstance().getInt("mt4id");
        // The presenter is created lazily here, in onRefresh or in onResume, whichever runs first,
        // and that one instance is then reused.
        if (presenter == null) presenter = new LiveListPresenter(this, this);
        if(mt4id != -1){
            presenter.checkPayment(mt4id);
        }

        return rootView;
    }

    //初始化recyclerview
    private void initRecyclerView() {
        // Two spans, matching the span count of 2 given to the 12dp item decoration below.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerLive.addItemDecoration(new RecyclerItemDecoration(ConvertUtils.dp2px(12f), 2));

        recyclerLive.setLayoutManager(layoutManager);
        if (adapter == null) adapter = new MyRecyclerAdapter();
        recyclerLive.setAdapter(adapter);
    }

    //初始化下拉刷新控件
    private void initRefreshLayout() {

        pullrefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.i("LiveListActivity", "onRefresh: ");
                if(presenter == null) presenter = new LiveListPresenter(LiveListActivity.this, LiveListActivity.this);
                // A pull reloads the whole list; showLives then replaces liveList.
                presenter.requestLives();
            }

            @Override
            public void onLoading() {
                // Only logs; no further page is loaded.
                LogUtils.d("pullrefreshLayout :    onLoading ");
            }
        });
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    @Override
    protected String translateTitle(String title) {
        // Ignores the passed title and always uses the live-list string.
        return getString(R.string.live_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(presenter == null) presenter = new LiveListPresenter(LiveListActivity.this, LiveListActivity.this);
        // Runs on every resume, so coming back from a live room reloads the list and recomputes
        // each cell's live state.
        presenter.requestLives();
        MobclickAgent.onPageStart("LiveListActivity");
        MobclickAgent.onResume(this);
        Log.i("LiveListActivity", "onResume: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LiveListActivity");
        MobclickAgent.onPause(this);
        Log.i("LiveListActivity", "onPause: ");
    }

    @Override
    protected void onDestroy() {
        Log.i("LiveListActivity", "onDestroy: ");
        // Both bindings are released before super.onDestroy, and addHeaderView afterwards only
        // disposes the presenter.
        if (unbinder != null) unbinder.unbind();
        if (viewHolderUnbinder != null) viewHolderUnbinder.unbind();
        super.onDestroy();
        addHeaderView();

    }


    @Override
    public void showLives(List<LiveListDataBean> liveLists) {
        Log.i("LiveListActivity", "getAllLiveListSucessed: " + liveLists);
        tvLoadFailed.setVisibility(View.GONE);

        // A new ArrayList is built from the result, so the adapter reads its own list object.
        liveList = new ArrayList<>(liveLists);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        Log.i("LiveListActivity", "getAllLiveListFailed: " + message);
        // Only the label changes; any list already shown stays in place.
        tvLoadFailed.setVisibility(View.VISIBLE);
    }

    public class MyRecyclerAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((ViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return liveList == null ? 0 : liveList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every position gets its own view type, so a recycled holder is only reused for the
            // same position.
            return position;
        }

        public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_livelist, parent, false);
            return new ViewHolder(view);
        }

        public void bindItemViewHolder(ViewHolder holder, int position) {
            final LiveListDataBean live = liveList.get(position);
            final String image = live.getImage();
            Utils.loadImage(LiveListActivity.this, image, R.mipmap.loading, R.mipmap.loadfailure, holder.ivCoverLive);
            holder.tvTitle.setText(live.getLiveName());
            //标签以逗号分隔时分两处显示
            String mark = live.getMark();
            // Only the first two comma-separated parts are shown; a mark ending in a comma, such
            // as "a,", shows an empty second part.
            if(mark.contains(",")){
                // The -1 limit keeps trailing empty parts, which makes split[1] exist for any mark
                // that contains a comma; with the default limit, "a," would give only one element.
                String[] split = mark.split(",", -1);
                holder.tvMark1.setText(split[0]);
                holder.tvMark2.setText(split[1]);
                holder.tvMark2.setVisibility(View.VISIBLE);
            }else{
                holder.tvMark1.setText(mark);
                holder.tvMark2.setVisibility(View.GONE);
            }

            live.getStatus();
            // Mutating first keeps the colour change on this cell's background from spreading to
            // other cells that share the same drawable state.
            GradientDrawable background = (GradientDrawable) holder.llLiveStatus.getBackground().mutate();

            long systemTimeMillis = TimeUtils.getNowMills();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String today_date = TimeUtils.millis2String(systemTimeMillis, sdf);

            // Both times are joined to today's date before parsing, so a broadcast's window is
            // always taken as today, and the stored time strings must fit the parse format.
            long start_time = TimeUtils.string2Millis(today_date + " " + live.getOpenTime());
            long end_time = TimeUtils.string2Millis(today_date + " " + live.getModifyTime());

            // With an open time of 20:00 and a modify time of 21:00, 20:30 counts as live but
            // 21:00 does not, because the end is exclusive; an end time earlier than the start
            // gives an empty window.
            boolean isLiveNow = systemTimeMillis >= start_time && systemTimeMillis < end_time;
            if (isLiveNow) { //显示直播中
                background.setColor((getResources().getColor(R.color.common_blue)));
                holder.ivIsLive.setVisibility(View.VISIBLE);
                // The background of iv_islive must be an AnimationDrawable or this cast fails; the
                // animation is started on every live bind.
                AnimationDrawable drawable = (AnimationDrawable) holder.ivIsLive.getBackground();
                drawable.start();
                holder.tvOpentime.setText(String.format(getString(R.string.watch_num), live.getCount()));
            } else {    //显示开播时间
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
                String s1 = TimeUtils.millis2String(start_time, sdf2);
                String s2 = TimeUtils.millis2String(end_time, sdf2);
                // The not-live text shows the start and end as HH:mm.
                holder.tvOpentime.setText(String.format(getString(R.string.live_start_end_time), s1, s2));
                background.setColor((getResources().getColor(R.color.grey)));
                holder.ivIsLive.setVisibility(View.GONE);
            }
            // Live state is fixed at bind time, so a cell keeps its toast or room behaviour until
            // it is bound again, for example after the next showLives.
            final boolean finalIsLiveNow = isLiveNow;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (finalIsLiveNow) {  //正在直播状态  可进入直播间
                        // The extras carry the room id, viewer count, name, cover image, pull URL
                        // and the talk flag.
                        Intent intent = new Intent(AppConstans.context, LiveActivity.class);
                        intent.putExtra(AppConstans.roomId, live.getRoomId());
                        intent.putExtra("count", live.getCount());
                        intent.putExtra("liveName", live.getLiveName());
                        intent.putExtra("image_url", image);
                        intent.putExtra("pullUrl", live.getPullUrl());
                        // noTalk is read at click time, so a payment result that arrives after
                        // binding still applies.
                        if (noTalk) {
                            intent.putExtra("isNoTalk", true);
                        } else {
                            intent.putExtra("isNoTalk", false);
                        }

                        startActivity(intent);
                    } else {//非直播状态  不能进入直播间

                        ToastUtil.showShort(R.string.not_live);

                    }


                }
            });

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_cover_live)
            ImageView ivCoverLive;
            @BindView(R.id.tv_opentime)
            TextView tvOpentime;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_mark1)
            TextView tvMark1;
            @BindView(R.id.tv_mark2)
            TextView tvMark2;
            @BindView(R.id.iv_islive)
            ImageView ivIsLive;
            @BindView(R.id.ll_live_status)
            LinearLayout llLiveStatus;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binds the seven cell fields through the cell binding class and keeps its
                // unbinder on the activity.
                viewHolderUnbinder = ButterKnife.bind(this, itemView);
            }
        }
    }

    public void addHeaderView() {
        // Called from onDestroy after super.onDestroy.
        if (presenter != null) presenter.dispose();
    }

    @Override
    public void showProgress() {
        // Starts the spinner only when a pull has not already started it.
        if (!pullrefreshLayout.isRefreshing()) {
            pullrefreshLayout.autoRefresh(false);
        }
    }

    @Override
    public void hideProgress() {
        // The field is null once onDestroy has unbound the views, so a late callback does nothing.
        if (pullrefreshLayout != null) {
            pullrefreshLayout.refreshComplete();
        }
    }

    @Override
    public void showPayment(boolean withdraw) {
        // The presenter's withdraw result becomes the noTalk flag for rooms opened afterwards.
        noTalk = withdraw;
    }
}
