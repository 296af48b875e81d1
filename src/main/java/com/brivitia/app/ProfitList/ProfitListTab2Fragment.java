/*
 * Shows a ranked profit list in a pull-to-refresh RecyclerView made of four vlayout sections,
 * added in this order: a header with the top three entries, a sticky title row, a nested list of
 * the remaining entries, and a load-more footer. Pages are requested from the presenter by a
 * cut-off time. That time is the current time for a refresh, and otherwise comes from
 * loadNextPage. The first page fills topProfits and profitList, later pages are appended to
 * profitList, and the combined adapter positions 0 and 2 are rebound to show changes. The hasMore
 * flag gates scroll-triggered paging, and an EventBus message starts a refresh.
 */
package com.brivitia.app.ProfitList;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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

import com.bumptech.glide.request.target.SimpleTarget;
import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import unnamed.ProfitContract;
import unnamed.ProfitPresenterImpl;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.request.transition.Transition;

public class ProfitListTab2Fragment extends BaseFragment2 implements ProfitContract.ProfitView{
    private Unbinder unbinder;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.pullrefreshLayout)
    PullRefreshLayout pullrefreshLayout;


    private ProfitContract.ProfitPresenter presenter;
    private BaseDelegateAdapter loadMoreAdapter;
    private DelegateAdapter delegateAdapter;
    private BaseDelegateAdapter headAdapter;

    /**
     * Rows asked for per request; showProfitList separately compares the accumulated list against
     * a literal 20.
     */
    private int pageSize = 20;
    private boolean reloadPending = true;
    private boolean firstLoad = true;
    private String tag = getClass().getSimpleName();
    /**
     * Count of non-empty pages received since the last refresh; 0 marks the next reply as the
     * first page, and while profitList is empty it also sets how many days before now loadNextPage
     * asks for.
     */
    private int pageIndex = 0;
    private List<DelegateAdapter.Adapter> adapters;
    private BaseDelegateAdapter nestedListAdapter;
    private String integralLabel;
    private String waitingLabel;
    /**
     * Holds at most three entries for the header slots, taken only from a first page whose close
     * time counts as today.
     */
    private  ArrayList<ProfitDataBean> topProfits;
    /**
     * Later pages are appended to this same instance, so the adapter built over it in the nested
     * section keeps seeing new rows.
     */
    private  ArrayList<ProfitDataBean> profitList;
    private MyRecyclerAdapter profitAdapter;
    /**
     * Cleared while a scroll-triggered request is pending and after an empty page; any reply,
     * success or error, sets it again first.
     */
    private boolean hasMore;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Cached once so every header rebind reuses the same two title strings.
        integralLabel = context.getString(R.string.integral);
        waitingLabel = context.getString(R.string.WaitingForNothing);
        View v_content = LayoutInflater.from(context).inflate(R.layout.fragment_profitlisttab1, null, false);
        // Binding must come before setupRefresh and setupRecycler, which use the bound views; the
        // EventBus registration made here is undone in onDestroy.
        unbinder = ButterKnife.bind(this, v_content);
        EventBus.getDefault().register(this);
        setupRefresh();
        setupRecycler();
        return v_content;
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MobclickAgent.onPageStart(tag);
            MobclickAgent.onResume(context);
        } else {
            MobclickAgent.onPageEnd(tag);
            MobclickAgent.onPause(context);
        }
    }
    @Override
    protected void loadData() {
        if (recyclerview != null) {
            recyclerview.smoothScrollToPosition(0);
        }
        reloadPending = true;
        // The presenter is created lazily here or in loadNextPage, and a page is fetched only
        // while firstLoad is true, which ends once a first page with data arrives.
        if(presenter==null){
            presenter = new ProfitPresenterImpl(this,context);
        }
        if (firstLoad) {
            loadNextPage();
        }
    }

    private void setupRefresh() {
        pullrefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging at the current time; if loadData has not yet created
                // the presenter, nothing is requested.
                pageIndex = 0;
                if (loadMoreText != null) {
                    loadMoreText.setText(getString(R.string.Loading));
                }
                reloadPending = true;
                long nowMills = TimeUtils.getNowMills();
                if (presenter != null) {
                    presenter.loadProfitList(pageSize, "PROFIT", nowMills);
                }
            }

            @Override
            public void onLoading() {

            }
        });
    }


    /**
     * Section order fixes the combined positions used elsewhere: 0 is the header, 1 the sticky
     * title, 2 the nested list and 3 the footer, as long as each section holds one row.
     */
    private void setupRecycler() {
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(context);
        recyclerview.setLayoutManager(virtualLayoutManager);
        adapters = new LinkedList<>();

        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerview.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0,3);
        addHeadAdapter();
        addAmountHeaderAdapter();
        addNestedListAdapter();
        addLoadMoreAdapter();
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerview.setAdapter(delegateAdapter);
        recyclerview.smoothScrollToPosition(0);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的item position
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();

                    LogUtil_.i(tag, "lastVisibleItem:   " + lastVisibleItem);
                    LogUtil_.i(tag, "totalItemCount:   " + totalItemCount);

                    // 判断是否滚动到底部
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        LogUtil_.i(tag, "加载更多: ");
                        if(hasMore){
                            hasMore=false;
                            loadMoreText.setText(getString(R.string.Loading));
                            loadNextPage();
                        }
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //大于0表示正在向上滑动
                    isSlidingToLast = true;
                } else {
                    //小于等于0表示停止或向下滑动
                    isSlidingToLast = false;
                }
                LogUtil_.i(tag, "isSlidingToLast:  " + isSlidingToLast);

            }
        });

    }

    /**
     * Captured when the footer binds and null before then, hence the null checks in the refresh
     * listener and in showProfitList.
     */
    private TextView loadMoreText;

    private void addLoadMoreAdapter() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        //底部加载更多
        loadMoreAdapter = new BaseDelegateAdapter(context, layoutHelper, R.layout.fragment_circle_loadmore, 1, 4) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItemViewHolder((BaseViewHolder) holder, position);
            }

            @Override
            public void bindItemViewHolder(BaseViewHolder baseViewHolder, int position) {
                super.bindItemViewHolder(baseViewHolder, position);
                loadMoreText = baseViewHolder.getView(R.id.tv_loadmore);
            }
        };
        adapters.add(loadMoreAdapter);
    }
    /**
     * Each bind builds a fresh layout manager and a MyRecyclerAdapter over the current profitList
     * and stores it in profitAdapter. So replacing profitList needs this section rebound, while
     * appending only needs notifyItemRangeInserted.
     */
    private void addNestedListAdapter(){
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(1);
        nestedListAdapter = new BaseDelegateAdapter(context,
                layoutHelper, R.layout.vlayout_profitlist_3, 1, 3){
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItemViewHolder((BaseViewHolder) holder, position);
            }

            @Override
            public void bindItemViewHolder(BaseViewHolder baseViewHolder, final int position) {
                super.bindItemViewHolder(baseViewHolder, position);
                  RecyclerView  recyclerview=  baseViewHolder.getView(R.id.recyclerview);
                LinearLayoutManager layoutManager=new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerview.setLayoutManager(layoutManager);

                profitAdapter=new MyRecyclerAdapter(context,profitList,"PROFIT");
                recyclerview.setAdapter(profitAdapter);


            }
        };
        adapters.add(nestedListAdapter);
    }
    private void addAmountHeaderAdapter(){
        // The true flag pins the title row to the top while the content scrolls beneath it.
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper(true);
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(context,
                stickyLayoutHelper, R.layout.vlayout_profitlist_2, 1, 2) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItemViewHolder((BaseViewHolder) holder, position);
            }

            @Override
            public void bindItemViewHolder(BaseViewHolder baseViewHolder, int position) {
                super.bindItemViewHolder(baseViewHolder, position);
                TextView tv_ = baseViewHolder.getView(R.id.tv_);
                tv_.setText(R.string.Profitamount);
            }
        };
        adapters.add(adapter);
    }

    private void addHeadAdapter(){
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(1);
        headAdapter = new BaseDelegateAdapter(context,
                layoutHelper, R.layout.vlayout_profitlist_1, 1, 1) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItemViewHolder((BaseViewHolder) holder, position);
            }

            @Override
            public void bindItemViewHolder(BaseViewHolder baseViewHolder, final int position) {

                super.bindItemViewHolder(baseViewHolder, position);
                TextView tv_time =  baseViewHolder.getView(R.id.tv_time);
                tv_time.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));

                ProfitHeadView headview_number1 =  baseViewHolder.getView(R.id.headview_number1);
                headview_number1.setText("1");
                ProfitHeadView headview_number2 =  baseViewHolder.getView(R.id.headview_number2);
                headview_number2.setText("2");
                ProfitHeadView headview_number3 =  baseViewHolder.getView(R.id.headview_number3);
                headview_number3.setText("3");

                TextView tv_profit1 =  baseViewHolder.getView(R.id.tv_profit1);
                TextView tv_profit2 =  baseViewHolder.getView(R.id.tv_profit2);
                TextView tv_profit3 =  baseViewHolder.getView(R.id.tv_profit3);

                TextView tv_jifen_title1 =  baseViewHolder.getView(R.id.tv_jifen_title1);
                TextView tv_jifen_title2 =  baseViewHolder.getView(R.id.tv_jifen_title2);
                TextView tv_jifen_title3 =  baseViewHolder.getView(R.id.tv_jifen_title3);

                TextView tv_jifen1 =  baseViewHolder.getView(R.id.tv_jifen1);
                TextView tv_jifen2 =  baseViewHolder.getView(R.id.tv_jifen2);
                TextView tv_jifen3 =  baseViewHolder.getView(R.id.tv_jifen3);

                TextView tv_nickname1 =  baseViewHolder.getView(R.id.tv_nickname1);
                TextView tv_nickname2 =  baseViewHolder.getView(R.id.tv_nickname2);
                TextView tv_nickname3 =  baseViewHolder.getView(R.id.tv_nickname3);

                LinearLayout ll_data_yes =  baseViewHolder.getView(R.id.ll_data_yes);
                LinearLayout ll_data_no =  baseViewHolder.getView(R.id.ll_data_no);
                ImageView iv_data_no =  baseViewHolder.getView(R.id.iv_data_no);
                iv_data_no.setImageResource(R.mipmap.ylb_ylec);
                ll_data_no.setVisibility(View.GONE);
                ll_data_yes.setVisibility(View.VISIBLE);

                RelativeLayout ll_number_3 =  baseViewHolder.getView(R.id.ll_number_3);
                RelativeLayout ll_number_2 =  baseViewHolder.getView(R.id.ll_number_2);
                RelativeLayout ll_number_1 =  baseViewHolder.getView(R.id.ll_number_1);
                // A bound view may be reused, so every slot's texts and click listeners are
                // cleared first; slots without an entry stay blank.
                ll_number_1.setOnClickListener(null);
                ll_number_2.setOnClickListener(null);
                ll_number_3.setOnClickListener(null);
                tv_profit1.setText("");
                tv_profit2.setText("");
                tv_profit3.setText("");
                tv_nickname1.setText("");
                tv_nickname2.setText("");
                tv_nickname3.setText("");
                tv_jifen1.setText("");
                tv_jifen2.setText("");
                tv_jifen3.setText("");
                // An absent or empty topProfits swaps the ranking block for the placeholder image.
                if(topProfits==null||topProfits.size()==0){
                    ll_data_no.setVisibility(View.VISIBLE);
                    ll_data_yes.setVisibility(View.GONE);
                }else {
                    // Slot n shows topProfits entry n-1; filled slots get integralLabel as title
                    // and empty ones waitingLabel. Example with two entries: slots 1 and 2 get
                    // amount, nickname, reward, avatar and click listener, while slot 3 stays
                    // blank under waitingLabel. A longer list matches no branch and leaves all
                    // slots blank.
                    if(topProfits.size()==1){
                        tv_jifen_title1.setText(integralLabel);
                        tv_jifen_title2.setText(waitingLabel);
                        tv_jifen_title3.setText(waitingLabel);
                        ProfitDataBean model1 = topProfits.get(0);
                        if(model1!=null){
                            tv_profit1.setText("$"+NumberUtils.setScale_down(model1.getAmount()));
                            tv_nickname1.setText(StringUtil.tooLengthReplacePoint(model1.getNickname(),4));
                            tv_jifen1.setText(""+NumberUtils.setScale_down(model1.getReward()));
                            // Slot 1 opens entry 0 through ThirdProfitClickListener; the listener
                            // names run opposite to the slot numbers.
                            ll_number_1.setOnClickListener(new ThirdProfitClickListener());
                            loadAvatar(model1,headview_number1);
                        }
                    }else if(topProfits.size()==2){

                        tv_jifen_title1.setText(integralLabel);
                        tv_jifen_title2.setText(integralLabel);
                        tv_jifen_title3.setText(waitingLabel);

                        ProfitDataBean model1 = topProfits.get(0);
                        if(model1!=null){
                            tv_profit1.setText("$"+NumberUtils.setScale_down(model1.getAmount()));
                            tv_nickname1.setText(StringUtil.tooLengthReplacePoint(model1.getNickname(),4));
                            tv_jifen1.setText(""+NumberUtils.setScale_down(model1.getReward()));
                            ll_number_1.setOnClickListener(new ThirdProfitClickListener());
                            loadAvatar(model1,headview_number1);
                        }

                        ProfitDataBean model2 = topProfits.get(1);
                        if(model2!=null){
                            tv_profit2.setText("$"+NumberUtils.setScale_down(model2.getAmount()));
                            tv_nickname2.setText(StringUtil.tooLengthReplacePoint(model2.getNickname(),4));
                            tv_jifen2.setText(""+NumberUtils.setScale_down(model2.getReward()));
                            ll_number_2.setOnClickListener(new SecondProfitClickListener());
                            loadAvatar(model2,headview_number2);
                        }

                    }else if(topProfits.size()==3){

                        tv_jifen_title1.setText(integralLabel);
                        tv_jifen_title2.setText(integralLabel);
                        tv_jifen_title3.setText(integralLabel);

                        ProfitDataBean model1 = topProfits.get(0);
                        if(model1!=null){
                            tv_profit1.setText("$"+NumberUtils.setScale_down(model1.getAmount()));
                            tv_nickname1.setText(StringUtil.tooLengthReplacePoint(model1.getNickname(),4));
                            tv_jifen1.setText(""+NumberUtils.setScale_down(model1.getReward()));
                            ll_number_1.setOnClickListener(new ThirdProfitClickListener());
                            loadAvatar(model1,headview_number1);
                        }

                        ProfitDataBean model2 = topProfits.get(1);
                        if(model2!=null){
                            tv_profit2.setText("$"+NumberUtils.setScale_down(model2.getAmount()));
                            tv_nickname2.setText(StringUtil.tooLengthReplacePoint(model2.getNickname(),4));
                            tv_jifen2.setText(""+NumberUtils.setScale_down(model2.getReward()));
                            ll_number_2.setOnClickListener(new SecondProfitClickListener());
                            loadAvatar(model2,headview_number2);
                        }

                        ProfitDataBean model3 = topProfits.get(2);
                        if(model3!=null){
                            tv_profit3.setText("$"+NumberUtils.setScale_down(model3.getAmount()));
                            tv_nickname3.setText(StringUtil.tooLengthReplacePoint(model3.getNickname(),4));
                            tv_jifen3.setText(""+NumberUtils.setScale_down(model3.getReward()));
                            ll_number_3.setOnClickListener(new FirstProfitClickListener());
                            loadAvatar(model3,headview_number3);
                        }

                    }
                }

            }
        };
        adapters.add(headAdapter);
    }

    @Override
    public void showProfitList(List<ProfitDataBean> list) {
        // Any reply re-enables loading more, which stays off while a page request is pending; an
        // empty page turns it off.
        hasMore=true;
        if(list==null||list.size()==0){
            if (loadMoreText != null) {
                loadMoreText.setText(R.string.NoMoreData);
            }
            hasMore=false;
            // Rebinding position 0 redraws the header from the current topProfits.
            delegateAdapter.notifyItemChanged(0);
            //已经加载完成
        }else {
            int dataSize = list.size();
            if (pageIndex == 0) {
                ProfitDataBean profitDataBean = list.get(0);
                // Example of the shift below: a close time of 05:00 becomes 23:02 of the previous
                // day and is not today, while 06:00 becomes 00:02 and is.
                long closeTime = TimeUtils.string2Millis(profitDataBean.getCloseTime());
                // 收盘时间减去5小时58分后再判断是否为今天
                closeTime=closeTime-5*60*60*1000-58*60*1000;

               if(TimeUtils.isToday(closeTime)){
                   if(dataSize<=3){
                       // With three or fewer entries, all go to the header and the list starts
                       // empty.
                       this.topProfits=new ArrayList<>(list);
                       this.profitList=new ArrayList<>();
                   }else {
                       // Example with 8 entries: indices 0 to 2 go to topProfits and 3 to 7, five
                       // entries, go to profitList.
                       this.topProfits=new ArrayList<>();
                       this.profitList=new ArrayList<>();
                       for (int i=0;i<list.size();i++){
                           if(i<=2){
                               topProfits.add(list.get(i));
                           }else {
                               profitList.add(list.get(i));
                           }
                       }
                   }
               }else {
                 // Not today: the whole page goes to the list and topProfits keeps its previous
                 // value.
                 this.profitList=new ArrayList<>(list);
               }


                // Position 2 is rebound so a new MyRecyclerAdapter wraps the replaced profitList,
                // and position 0 so the header shows the new top entries.
                delegateAdapter.notifyItemChanged(2);
                delegateAdapter.notifyItemChanged(0);
                recyclerview.smoothScrollToPosition(0);
                firstLoad = false;
            } else {
                if (profitList == null) {
                    profitList = new ArrayList<>();
                }
                int size = profitList.size();
                Log.i(tag, "list_content.size(): " + size);
                profitList.addAll(list);
                // From an empty list the section is rebound; otherwise only the new range is
                // reported. Example: 7 existing rows plus 10 new ones gives an insert at 7 of 10
                // rows.
                if (size == 0) {
                    delegateAdapter.notifyItemChanged(2);
                    recyclerview.smoothScrollToPosition(0);
                } else {
                    if (profitAdapter != null) {
                        profitAdapter.notifyItemRangeInserted(size,list.size());
                    }
                }
            }
            pageIndex++;
            // Fewer than 20 accumulated rows chains another request at once, so sparse days keep
            // pulling earlier days until 20 are reached or an empty page arrives. Example: a first
            // page of 5 today-entries leaves 2 list rows, so the day before the last row's close
            // time is requested.
            if (profitList == null || profitList.size() < 20) {
                hasMore=false;
                loadNextPage();
            }
        }
    }

    @Override
    public void showProfitListError(String message) {
        // Re-enabling hasMore lets the next scroll to the bottom retry the failed page.
        hasMore=true;
    }

    @Override
    public void showBaskNumber(int proCount) {

    }

    @Override
    public void showBaskNumberError(String message) {

    }

    /**
     * Releases the presenter's work; called from onDestroy after the views are unbound.
     */
    public void detachPresenter(){
        if(presenter!=null){
            presenter.dispose();
        }
    }


    @Override
    public void showLoading() {
        // The auto refresh runs only before the first load and when no refresh is running.
        if(!pullrefreshLayout.isRefreshing()){
            if(firstLoad){
                pullrefreshLayout.autoRefresh(false);
            }
        }
    }

    @Override
    public void hideLoading() {
        // Ends the refresh indicator after every request, whether it came from a pull, paging or
        // showLoading.
        pullrefreshLayout.refreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        detachPresenter();
    }

    /**
     * Chooses the cut-off time for the next page. With an empty list and pageIndex 2, it is now
     * minus 172,800,000 ms, two days. Otherwise it is the last row's close time minus 86,400,000
     * ms, so each request steps back one day from the oldest row shown.
     */
    private void loadNextPage() {
        long time;
        if (profitList == null || profitList.size() == 0) {
            time = TimeUtils.getNowMills() - (24*60*60) * 1000 * pageIndex;
        } else {
            ProfitDataBean bean = profitList.get(profitList.size() - 1);
            time = TimeUtils.string2Millis(bean.getCloseTime());
            time -= (24*60*60) * 1000;
        }
        if(presenter==null){
            presenter = new ProfitPresenterImpl(this,context);
        }
        TimeUtils.millis2String(time);
        presenter.loadProfitList(pageSize, "PROFIT", time);
    }
    /**
     * Opens the details screen for topProfits entry 2, read at click time; attached only to slot 3
     * when three entries exist.
     */
    class FirstProfitClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Intent intent=new Intent(context,ProfitDetailsActivity.class);
            intent.putExtra("profitDataBean",topProfits.get(2));
            startActivity(intent);

        }
    }
    /**
     * Opens the details screen for topProfits entry 1; attached to slot 2 when at least two
     * entries exist.
     */
    class SecondProfitClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Intent intent=new Intent(context,ProfitDetailsActivity.class);
            intent.putExtra("profitDataBean",topProfits.get(1));
            startActivity(intent);

        }
    }
    /**
     * Opens the details screen for topProfits entry 0; attached to slot 1 whenever the header has
     * an entry.
     */
    class ThirdProfitClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Intent intent=new Intent(context,ProfitDetailsActivity.class);
            intent.putExtra("profitDataBean",topProfits.get(0));
            startActivity(intent);

        }
    }

    /**
     * Glide decodes the entry's image as a Bitmap into a raw SimpleTarget, whose Object result is
     * cast back to Bitmap, a cast that asBitmap makes hold, and passes it to the head view.
     */
    private void loadAvatar(ProfitDataBean model, final ProfitHeadView headView) {
        GlideApp.with(context).asBitmap().load(model.getImage())
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        setAvatar((Bitmap) resource,transition);
                    }

                    public void setAvatar(@NonNull Bitmap resource,
                                          @Nullable Transition<? super Bitmap> transition) {
                        headView.setBitmap(resource);
                    }
                });
    }

    /**
     * Runs on the main thread for each posted Message_TicketListDismis and starts the pull
     * layout's automatic refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTicketListDismis(Message_TicketListDismis message_ticketListDismis) {
        pullrefreshLayout.autoRefresh(true);

    }
}
