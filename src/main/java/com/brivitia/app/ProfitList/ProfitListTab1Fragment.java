/*
 * Shows a profit ranking as stacked sections of one virtual-layout recycler view: a header that
 * highlights up to three top entries, a sticky rank bar, a nested list of the remaining entries
 * and a load-more footer. Pages are requested through the presenter with a page size and a time
 * point. Each reply arrives in showProfitList, which either replaces the data when pageIndex is 0
 * or appends to otherProfits. The fields topProfits, otherProfits, pageIndex and hasMore are
 * shared by the presenter callbacks, the scroll listener and the section binders, and the binders
 * read them again whenever a section is rebound. Pull-to-refresh restarts from page 0, and
 * stopping at the bottom of the list asks for the next older page.
 */
package com.brivitia.app.ProfitList;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseDelegateAdapter;
import com.brivitia.app.base.BaseFragment2;
import com.brivitia.app.bean.Message_TicketListDismis;
import com.brivitia.app.bean.ProfitDataBean;
import com.brivitia.app.common.GlideApp;
import com.brivitia.app.common.LogUtil_;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.common.StringUtil;
import com.brivitia.app.widget.ProfitHeadView;
import com.umeng.analytics.MobclickAgent;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import unnamed.ProfitContract;
import unnamed.ProfitPresenterImpl;

/**
 * Implements the view side of the profit contract, so the presenter reports back through
 * showProfitList, showProfitListError, showLoading and hideLoading.
 */
@SuppressWarnings({"CheckResult", "deprecation"})
public class ProfitListTab1Fragment extends BaseFragment2 implements ProfitContract.ProfitView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.pullrefreshLayout)
    PullRefreshLayout pullrefreshLayout;
    // Released in onDestroy; the binding throws if it is unbound a second time.
    private Unbinder binding;
    // Holds the sections in display order: head, rank, list, load-more. The positions passed to
    // notifyItemChanged in showProfitList depend on this order.
    private List<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;
    // Adapter of the nested list inside the list section. It is replaced each time that section is
    // bound, and it is used to announce rows appended to the same list.
    private MyRecyclerAdapter profitAdapter;
    private BaseDelegateAdapter headAdapter;
    private BaseDelegateAdapter listAdapter;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    // Holds at most three entries. Only showProfitList fills it, from the first rows of a page
    // whose shifted first closing time falls on today.
    private ArrayList<ProfitDataBean> topProfits;
    // Rows for the nested list. Later pages are appended to it, and the closing time of its last
    // row sets the time point of the next request.
    private ArrayList<ProfitDataBean> otherProfits;

    private ProfitContract.ProfitPresenter presenter;

    private int pageSize = 20;
    private boolean needRefresh = true;    // 是否需要刷新布局
    // Gate for the scroll listener. A page is asked for only while this is true, and it is cleared
    // first so that a second idle event cannot request the same page again.
    private boolean hasMore;
    // True until the first page reply is handled. loadData requests data only while it is set, and
    // showLoading shows the spinner on its own only then.
    private boolean firstLoad = true;
    // Captured when the load-more section binds, so it stays null until that section has been
    // bound once.
    private TextView loadMoreText;
    private BaseDelegateAdapter loadMoreAdapter;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Read before the recycler view is set up, because the head section's binder uses these
        // labels.
        integralText = context.getString(R.string.integral);            // 积分
        waitingText = context.getString(R.string.WaitingForNothing);

        View view = LayoutInflater.from(context).inflate(R.layout.fragment_profitlisttab1, null, false);
        binding = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy; onTicketListDismis receives messages only while
        // this registration holds.
        EventBus.getDefault().register(this);

        initRefresh();
        initRecyclerView();

        return view;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
    }

    @Override
    protected void loadData() {
        // loadData can run before the view exists, in which case the field is still null.
        if (recyclerview != null) {
            recyclerview.smoothScrollToPosition(0);
        }
        needRefresh = true;
        // Created lazily, here or in requestNextPage, whichever runs first.
        if (presenter == null) {
            presenter = new ProfitPresenterImpl(this, context);
        }
        // Once a reply has cleared firstLoad, later calls only scroll back to the top and do not
        // reload.
        if (firstLoad) {
            requestNextPage();
        }
    }

    // Number of non-empty replies handled since the last reset. At 0 the next reply replaces the
    // data instead of appending, and requestNextPage also uses it to step back whole days.
    private int pageIndex = 0;
    private String logTag = getClass().getSimpleName();

    private void initRefresh() {
        pullrefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes showProfitList treat the reply as a fresh load. Unlike
                // requestNextPage, a refresh always asks from the current time.
                pageIndex = 0;
                if (loadMoreText != null) {
                    loadMoreText.setText(getString(R.string.Loading));
                }
                needRefresh = true;
                presenter.loadProfitList(pageSize, "RATE", TimeUtils.getNowMills());
            }

            @Override
            public void onLoading() {
            }
        });
    }

    private void initRecyclerView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(context);
        recyclerview.setLayoutManager(virtualLayoutManager);
        adapters = new LinkedList<>();
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerview.setRecycledViewPool(viewPool);
        // Keeps at most 3 recycled views of view type 0 in the pool given to this recycler view.
        viewPool.setMaxRecycledViews(0, 3);
        addHeadAdapter();
        addRankAdapter();

        addListAdapter();
        addLoadMoreAdapter();
        // setAdapters takes the list as it stands, so every section is added before this call.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerview.setAdapter(delegateAdapter);
        recyclerview.smoothScrollToPosition(0);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Direction of the most recent scroll step; set in onScrolled and read when scrolling
            // stops.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                VirtualLayoutManager manager = (VirtualLayoutManager) recyclerView.getLayoutManager();
                // 当屏幕停止滚动，加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部
                    LogUtil_.i(logTag, "lastVisibleItem:   " + lastVisibleItem);
                    LogUtil_.i(logTag, "totalItemCount:   " + totalItemCount);
                    // More is loaded only when scrolling has stopped, the last position is visible
                    // and the last movement was downward; with 4 positions, for example, the last
                    // visible index must be 3.
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        LogUtil_.i(logTag, "加载更多: ");
                        if (hasMore) {
                            // Cleared before the request so that further idle events do nothing
                            // until showProfitList or showProfitListError sets it again.
                            hasMore = false;
                            loadMoreText.setText(getString(R.string.Loading));
                            requestNextPage();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //dy>0 表示向下滑动
                if (dy > 0) {
                    // Any positive vertical delta counts as moving toward the end, and a zero
                    // delta resets it to false.
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
                LogUtil_.i(logTag, "isSlidingToLast:  " + isSlidingToLast);
            }
        });
    }

    private void addLoadMoreAdapter() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        loadMoreAdapter = new BaseDelegateAdapter(context, layoutHelper,
                R.layout.fragment_circle_loadmore, 1, 4) {
            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                BaseViewHolder viewHolder = (BaseViewHolder) holder;
                bindItemViewHolder(viewHolder, position);
            }

            @Override
            public void bindItemViewHolder(BaseViewHolder holder, int position) {
                super.bindItemViewHolder(holder, position);
                // Keeps a reference to the footer text so that the fragment can switch it between
                // the loading and no-more-data messages.
                loadMoreText = holder.getView(R.id.tv_loadmore);
            }
        };
        adapters.add(loadMoreAdapter);
    }

    private void addListAdapter() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        listAdapter = new BaseDelegateAdapter(context, layoutHelper,
                R.layout.vlayout_profitlist_3, 1, 3) {
            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                BaseViewHolder viewHolder = (BaseViewHolder) holder;
                bindItemViewHolder(viewHolder, position);
            }

            @Override
            public void bindItemViewHolder(BaseViewHolder holder, int position) {
                super.bindItemViewHolder(holder, position);
                // The nested recycler view gets a new layout manager and adapter on each bind, so
                // notifyItemChanged(2) is how a newly assigned otherProfits list reaches the
                // screen.
                RecyclerView recyclerView = holder.getView(R.id.recyclerview);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                // Wraps the current otherProfits object, so rows appended to that same list can be
                // announced through profitAdapter without rebinding the section.
                profitAdapter = new MyRecyclerAdapter(context, otherProfits, "RATE");
                recyclerView.setAdapter(profitAdapter);
            }
        };
        adapters.add(listAdapter);
    }

    private String integralText;
    private String waitingText;

    private void addRankAdapter() {
        // Pins the rank bar to the top of the screen while the sections below it scroll.
        StickyLayoutHelper layoutHelper = new StickyLayoutHelper(true);
        BaseDelegateAdapter rankAdapter = new BaseDelegateAdapter(context, layoutHelper,
                R.layout.vlayout_profitlist_2, 1, 2) {
            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                BaseViewHolder viewHolder = (BaseViewHolder) holder;
                bindItemViewHolder(viewHolder, position);
            }

            @Override
            public void bindItemViewHolder(BaseViewHolder holder, int position) {
                super.bindItemViewHolder(holder, position);
            }
        };
        adapters.add(rankAdapter);
    }

    private void addHeadAdapter() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        headAdapter = new BaseDelegateAdapter(context, layoutHelper,
                R.layout.vlayout_profitlist_1, 1, 1) {
            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                BaseViewHolder viewHolder = (BaseViewHolder) holder;
                bindItemViewHolder(viewHolder, position);
            }

            @SuppressLint("CheckResult")
            @Override
            public void bindItemViewHolder(BaseViewHolder holder, int position) {
                super.bindItemViewHolder(holder, position);

                TextView tv_time = holder.getView(R.id.tv_time);
                // Shows today's date, not a date taken from the loaded data.
                tv_time.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));

                ProfitHeadView headview_number1 = holder.getView(R.id.headview_number1);
                headview_number1.setText("1");
                ProfitHeadView headview_number2 = holder.getView(R.id.headview_number2);
                headview_number2.setText("2");
                ProfitHeadView headview_number3 = holder.getView(R.id.headview_number3);
                headview_number3.setText("3");

                TextView tv_profit1 = holder.getView(R.id.tv_profit1);
                TextView tv_profit2 = holder.getView(R.id.tv_profit2);
                TextView tv_profit3 = holder.getView(R.id.tv_profit3);

                TextView tv_jifen_title1 = holder.getView(R.id.tv_jifen_title1);
                TextView tv_jifen_title2 = holder.getView(R.id.tv_jifen_title2);
                TextView tv_jifen_title3 = holder.getView(R.id.tv_jifen_title3);

                TextView tv_jifen1 = holder.getView(R.id.tv_jifen1);
                TextView tv_jifen2 = holder.getView(R.id.tv_jifen2);
                TextView tv_jifen3 = holder.getView(R.id.tv_jifen3);

                TextView tv_nickname1 = holder.getView(R.id.tv_nickname1);
                TextView tv_nickname2 = holder.getView(R.id.tv_nickname2);
                TextView tv_nickname3 = holder.getView(R.id.tv_nickname3);

                LinearLayout llDataYes = holder.getView(R.id.ll_data_yes);
                LinearLayout llDataNo = holder.getView(R.id.ll_data_no);
                ImageView ivDataNo = holder.getView(R.id.iv_data_no);
                // Starts from the has-data state, with the no-data image already set, before the
                // branches below decide what to show.
                ivDataNo.setImageResource(R.mipmap.ylb_yleb);
                llDataNo.setVisibility(View.GONE);
                llDataYes.setVisibility(View.VISIBLE);
                RelativeLayout llNumber3 = holder.getView(R.id.ll_number_3);
                RelativeLayout llNumber2 = holder.getView(R.id.ll_number_2);
                RelativeLayout llNumber1 = holder.getView(R.id.ll_number_1);
                // A reused holder can keep old listeners and texts, so all three slots are cleared
                // before the current data is written.
                llNumber1.setOnClickListener(null);
                llNumber2.setOnClickListener(null);
                llNumber3.setOnClickListener(null);
                tv_profit1.setText("");
                tv_profit2.setText("");
                tv_profit3.setText("");
                tv_nickname1.setText("");
                tv_nickname2.setText("");
                tv_nickname3.setText("");
                tv_jifen1.setText("");
                tv_jifen2.setText("");
                tv_jifen3.setText("");

                // topProfits never holds more than three rows, because showProfitList fills it
                // from at most the first three, so these four branches cover every case.
                if (topProfits == null || topProfits.size() == 0) {     // 判断收益榜是否有数据，如果 topProfits 为 null 或者为空，则不显示收益榜
                    llDataNo.setVisibility(View.VISIBLE);
                    llDataYes.setVisibility(View.GONE);
                } else if (topProfits.size() == 1) {     // 如果 topProfits 只有一条数据, 则显示一个收益榜上的成员信息以及个人收益，其余两个显示等待提示
                    tv_jifen_title1.setText(integralText);
                    tv_jifen_title2.setText(waitingText);
                    tv_jifen_title3.setText(waitingText);
                    ProfitDataBean profitDataBean = topProfits.get(0);
                    if (profitDataBean != null) {
                        // The proportion is multiplied by 100 before "%" is appended, so a stored
                        // fraction is shown as a percentage. The nickname is passed with a limit
                        // of 4.
                        tv_profit1.setText(NumberUtils.setScale_down(profitDataBean.getProportion() * 100, 0) + "%");
                        tv_nickname1.setText(StringUtil.tooLengthReplacePoint(profitDataBean.getNickname(), 4));
                        tv_jifen1.setText(NumberUtils.setScale_down(profitDataBean.getReward()) + "");
                        // The listener reads topProfits when it is clicked, not when it is bound,
                        // so it opens whatever entry is first at that moment.
                        llNumber1.setOnClickListener(new FirstItemClickListener());
                        loadAvatar(profitDataBean, headview_number1);
                    }
                } else if (topProfits.size() == 2) {     // 如果 topProfits 有两条数据，则有两个成员信息以及个人收益，另外一个显示等待提示
                    tv_jifen_title1.setText(integralText);
                    tv_jifen_title2.setText(integralText);
                    tv_jifen_title3.setText(waitingText);
                    ProfitDataBean profitDataBean = topProfits.get(0);
                    if (profitDataBean != null) {
                        tv_profit1.setText(NumberUtils.setScale_down(profitDataBean.getProportion() * 100, 0) + "%");
                        tv_nickname1.setText(StringUtil.tooLengthReplacePoint(profitDataBean.getNickname(), 4));
                        tv_jifen1.setText(NumberUtils.setScale_down(profitDataBean.getReward()) + "");
                        llNumber1.setOnClickListener(new FirstItemClickListener());
                        loadAvatar(profitDataBean, headview_number1);
                    }

                    profitDataBean = topProfits.get(1);
                    if (profitDataBean != null) {
                        tv_profit2.setText(NumberUtils.setScale_down(profitDataBean.getProportion() * 100, 0) + "%");
                        tv_nickname2.setText(StringUtil.tooLengthReplacePoint(profitDataBean.getNickname(), 4));
                        tv_jifen2.setText(NumberUtils.setScale_down(profitDataBean.getReward()) + "");
                        llNumber2.setOnClickListener(new SecondItemClickListener());
                        loadAvatar(profitDataBean, headview_number2);
                    }
                } else if (topProfits.size() == 3) {     // 如果 topProfits 有三条数据，则有三个成员信息以及个人收益
                    tv_jifen_title1.setText(integralText);
                    tv_jifen_title2.setText(integralText);
                    tv_jifen_title3.setText(integralText);
                    ProfitDataBean profitDataBean = topProfits.get(0);
                    if (profitDataBean != null) {
                        tv_profit1.setText(NumberUtils.setScale_down(profitDataBean.getProportion() * 100, 0) + "%");
                        tv_nickname1.setText(StringUtil.tooLengthReplacePoint(profitDataBean.getNickname(), 4));
                        tv_jifen1.setText(NumberUtils.setScale_down(profitDataBean.getReward()) + "");
                        llNumber1.setOnClickListener(new FirstItemClickListener());
                        loadAvatar(profitDataBean, headview_number1);
                    }

                    profitDataBean = topProfits.get(1);
                    if (profitDataBean != null) {
                        tv_profit2.setText(NumberUtils.setScale_down(profitDataBean.getProportion() * 100, 0) + "%");
                        tv_nickname2.setText(StringUtil.tooLengthReplacePoint(profitDataBean.getNickname(), 4));
                        tv_jifen2.setText(NumberUtils.setScale_down(profitDataBean.getReward()) + "");
                        llNumber2.setOnClickListener(new SecondItemClickListener());
                        loadAvatar(profitDataBean, headview_number2);
                    }
                    profitDataBean = topProfits.get(2);
                    if (profitDataBean != null) {
                        tv_profit3.setText(NumberUtils.setScale_down(profitDataBean.getProportion() * 100, 0) + "%");
                        tv_nickname3.setText(StringUtil.tooLengthReplacePoint(profitDataBean.getNickname(), 4));
                        tv_jifen3.setText(NumberUtils.setScale_down(profitDataBean.getReward()) + "");
                        llNumber3.setOnClickListener(new ThirdItemClickListener());
                        loadAvatar(profitDataBean, headview_number3);
                    }
                }
            }
        };
        adapters.add(headAdapter);
    }

    // Handles each page reply from the presenter. An empty reply ends paging, pageIndex 0 replaces
    // the data, and any other index appends to otherProfits.
    @Override
    public void showProfitList(List<ProfitDataBean> list) {
        // Reset on every reply. It is cleared while a page request is pending and when an empty
        // page comes back, and that is what stops the scroll listener from asking again.
        hasMore = true;
        if (list == null || list.size() == 0) {
            // An empty page means nothing older is left. The footer says so, and only the head
            // section is rebound, so a podium with no entries switches to its no-data view.
            loadMoreText.setText(R.string.NoMoreData);
            hasMore = false;
            delegateAdapter.notifyItemChanged(0);
            return;
        }

        int itemCount = list.size();

        if (pageIndex == 0) {   // 刷新

            // 判断第一条数据的 closeTime 减去 5 小时 58 分后是不是今天
            long millis = TimeUtils.string2Millis(list.get(0).getCloseTime());
            // Shifting back by 5 h 58 min (21,480,000 ms) decides the day the data belongs to. A
            // close at 03:00 moves to 21:02 of the previous day, so it is not today, while a close
            // at 07:00 stays on today at 01:02.
            long l = millis - 60 * 60 * 5 * 1000 - 58 * 60 * 1000;
            if (TimeUtils.isToday(l)) {
                // With three or fewer rows on a current day, all of them go to the podium, and
                // the list below starts empty.
                if (itemCount <= 3) {
                    topProfits = new ArrayList<>(list);
                    otherProfits = new ArrayList<>();
                } else {
                    // 前三条放入收益榜，其余放入列表
                    topProfits = new ArrayList<>();
                    otherProfits = new ArrayList<>();
                    // For a 20-row page, indices 0 to 2 go to topProfits and indices 3 to 19,
                    // which is 17 rows, go to otherProfits.
                    for (int i = 0; i < list.size(); i++) {
                        if (i <= 2) {
                            topProfits.add(list.get(i));
                        } else {
                            otherProfits.add(list.get(i));
                        }
                    }
                }
            } else {
                // A page whose first row is not from today goes entirely to the list, and
                // topProfits keeps whatever it held before.
                otherProfits = new ArrayList<>(list);
            }
            // Rebinds the list section, which then wraps the new otherProfits object, and after
            // that the head. Positions 2 and 0 match the order in which the sections were added.
            delegateAdapter.notifyItemChanged(2);
            delegateAdapter.notifyItemChanged(0);
            recyclerview.smoothScrollToPosition(0);
            firstLoad = false;
        } else {
            // 上拉加载刷新
            if (otherProfits == null) {
                otherProfits = new ArrayList<>();
            }
            // The size before the append is the first inserted position. With 17 rows and a 20-row
            // page, positions 17 to 36 are announced.
            int size = otherProfits.size();
            Log.i(logTag, "list_content.size(): " + size);
            otherProfits.addAll(list);

            // When the list was empty before this page, the nested list has nothing to extend, so
            // the whole section is rebound instead.
            if (size == 0) {
                delegateAdapter.notifyItemChanged(2);
                recyclerview.smoothScrollToPosition(0);
            } else {
                if (profitAdapter != null) {    // 只加载更多
                    profitAdapter.notifyItemRangeInserted(size, list.size());
                }
            }
        }

        // Only non-empty replies reach this point, because the empty branch returns above.
        pageIndex++;
        // The threshold equals pageSize. After a first page of 20 rows from today, only 17 reach
        // the list, so the next older page is requested at once; this repeats while the list stays
        // short.
        if (otherProfits == null || otherProfits.size() < 20) {    // 如果 otherProfits 的 size 小于20，就再次请求下一页
            hasMore = false;
            requestNextPage();
        }
    }

    @Override
    public void showProfitListError(String message) {
        // Reopens the gate so that the next idle scroll at the bottom can retry the page.
        hasMore = true;
    }

    @Override
    public void showBaskNumber(int count) {
    }

    @Override
    public void showBaskNumberError(String error) {
    }

    public void releasePresenter() {
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void showLoading() {
        // Shows the spinner on its own only during the first load, and not when a pull already
        // shows it.
        if (!pullrefreshLayout.isRefreshing() && firstLoad)
            pullrefreshLayout.autoRefresh(false);
    }

    @Override
    public void hideLoading() {
        // This can run after unbind has set the field to null.
        if (pullrefreshLayout != null) {
            pullrefreshLayout.refreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reverses the registration made in createContentView, then unbinds the views and disposes
        // the presenter.
        EventBus.getDefault().unregister(this);
        binding.unbind();
        releasePresenter();

    }

    // Chooses the time point of the next request. With no list rows it steps back pageIndex days
    // from now, so pageIndex 2 gives now minus 172,800,000 ms. Otherwise it asks from one day
    // before the closing time of the last row.
    private void requestNextPage() {
        long loadTime;

        if (otherProfits == null || otherProfits.size() == 0) {    // 列表为空时，按 pageIndex 往前推算天数
            loadTime = TimeUtils.getNowMills() - 1000 * 60 * 60 * 24 * pageIndex;
        } else {
            // 以列表最后一条数据的 closeTime 往前推一天
            loadTime = TimeUtils.string2Millis(otherProfits.get(otherProfits.size() - 1).getCloseTime()) - 1000 * 60 * 60 * 24;
        }
        if (presenter == null) {
            presenter = new ProfitPresenterImpl(this, context);
        }
        // Uses the same page size and "RATE" argument as the pull-to-refresh request.
        presenter.loadProfitList(pageSize, "RATE", loadTime);
    }

    // Each of the three listeners opens the details screen for one podium slot and passes that
    // entry as a Parcelable extra under "profitDataBean".
    class FirstItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent profitDetailsIntent = new Intent(context, ProfitDetailsActivity.class);
            profitDetailsIntent.putExtra("profitDataBean", (Parcelable) topProfits.get(0));
            startActivity(profitDetailsIntent);
        }
    }

    class SecondItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent profitDetailsIntent = new Intent(context, ProfitDetailsActivity.class);
            profitDetailsIntent.putExtra("profitDataBean", (Parcelable) topProfits.get(1));
            startActivity(profitDetailsIntent);
        }
    }

    class ThirdItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent profitDetailsIntent = new Intent(context, ProfitDetailsActivity.class);
            profitDetailsIntent.putExtra("profitDataBean", (Parcelable) topProfits.get(2));
            startActivity(profitDetailsIntent);
        }
    }

    // Loads the avatar as a bitmap and hands it to the head view once it is ready. The raw
    // SimpleTarget receives an Object, which asBitmap makes a Bitmap, hence the cast.
    private void loadAvatar(ProfitDataBean profitDataBean, final ProfitHeadView headview) {
        GlideApp.with(context)
                .asBitmap()
                .load(profitDataBean.getImage())
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        onBitmapReady((Bitmap) resource, transition);
                    }

                    public void onBitmapReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        headview.setBitmap(resource);
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            MobclickAgent.onPageStart(logTag); //统计页面
            MobclickAgent.onResume(context); //统计时长

        } else {

            MobclickAgent.onPageEnd(logTag); // 保证 onPageEnd 在onPause之前调用
            MobclickAgent.onPause(context);

        }
    }

    // Delivered on the main thread because it touches the refresh layout, and it starts a refresh
    // in that layout.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTicketListDismis(Message_TicketListDismis msg) {
        pullrefreshLayout.autoRefresh(true);
    }
}
