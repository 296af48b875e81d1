/*
 * Runs the account page from two presenters: fundPresenter loads funds and paged trade records,
 * and orderPresenter loads open orders and submits closes. Each one answers through the view
 * callbacks below. Open orders arrive as one list, and showRows splits them into the positions and
 * pending tabs by whether the type contains an underscore. Records keep their own paged list, and
 * rows holds whatever the adapter draws. refreshTask re-posts itself on the handler while polling
 * is on, and pause, hiding and view destruction stop it. The closing flag holds back open-order
 * fetches during a close, and SubmitOrderEvent on EventBus makes visible pages reload.
 */
package com.brivitia.app.main.deal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseFragment3;
import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.OrderCloseDataBean;
import com.brivitia.app.bean.PaymentDateBean;
import com.brivitia.app.bean.WithdrawalDataBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.DialogFragment_userCoupon;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.EncryptUtils;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.common.Utils;
import com.brivitia.app.main.me.DialogFragment_profit_first;
import com.brivitia.app.pay.WithdrawActivity;
import com.brivitia.app.widget.RecycleViewDivider;
import com.brivitia.app.widget.UnderLineTextView;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Dialog2;
import unnamed.DialogButton;
import unnamed.DialogClickListener;
import unnamed.DialogContentView;
import unnamed.MessageDialogBuilder;
import unnamed.OrderDelegate;
import unnamed.PositionContract;
import unnamed.SubmitOrderEvent;
import unnamed.TradeContract;
import unnamed.TradeRouter;

/**
 * The trade tab's account page: the funds of the account, and in three tabs its open positions,
 * its pending orders and its closed deals. A position can be closed or amended, a pending order
 * deleted or amended, and a closed deal opened in its details. While the page shows, funds and
 * open orders are fetched again every two seconds, so profits follow the quotes.
 */
public class Deal_tab3_Fragment extends BaseFragment3 implements TradeContract.TradeView, PositionContract.View2 {

    /**
     * Tab ids stored in currentTab; only their identity matters.
     */
    private static final int TAB_POSITIONS = 1;
    private static final int TAB_PENDING = 2;
    private static final int TAB_RECORDS = 3;
    /**
     * Page size for records. onLoading also uses it to tell whether another page can exist.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Milliseconds between polling runs.
     */
    private static final long REFRESH_INTERVAL = 2000;

    @BindView(R.id.tv_totalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tv_baozhengjin)
    TextView tvBaoZhengJin;
    @BindView(R.id.tv_jingzhi)
    TextView tvJingZhi;
    @BindView(R.id.tv_baozhengjin2)
    TextView tvBaoZhengJin2;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_1)
    UnderLineTextView tv1;
    @BindView(R.id.tv_2)
    UnderLineTextView tv2;
    @BindView(R.id.tv_3)
    UnderLineTextView tv3;
    @BindView(R.id.typeView)
    LinearLayout typeView;
    @BindView(R.id.recycler_fragment_deal_tab3)
    RecyclerView recyclerFragmentDealTab3;
    @BindView(R.id.pullrefreshLayout)
    PullRefreshLayout pullrefreshLayout;
    @BindView(R.id.tv_requestFailed)
    TextView tvRequestFailed;
    @BindView(R.id.rl_requestFailed)
    RelativeLayout rlRequestFailed;
    @BindView(R.id.ll_chongzhi)
    LinearLayout llChongzhi;
    Unbinder unbinder;

    private TradeContract.RecordsPresenter fundPresenter;
    private PositionContract.Presenter orderPresenter;
    private MyRecyclerAdapter adapter;
    /**
     * The positions tab is the starting tab.
     */
    private int currentTab = TAB_POSITIONS;
    /**
     * Open positions and pending orders as trading/orders returns them.
     */
    private List<ChiCangDateBean> openOrders = new ArrayList<>();
    /**
     * Closed deals gathered so far: page 0 replaces the list and later pages are appended.
     */
    private List<ChiCangDateBean> records = new ArrayList<>();
    /**
     * The rows of the current tab.
     */
    private List<ChiCangDateBean> rows = new ArrayList<>();
    /**
     * The last records page requested; showOrders uses it to decide between replacing and
     * appending.
     */
    private int recordPage;
    /**
     * True from closeOrder until showCloseResult or showHistoryError; refresh skips open-order
     * fetches while it is set.
     */
    private boolean closing;
    /**
     * Kept for showCloseResult, which gets only the server result and not the order that was
     * closed.
     */
    private String closingType;
    private String closingComment;

    private Handler refreshHandler = new Handler();
    /**
     * True while refreshTask is scheduled; startPolling checks it so only one chain of runs
     * exists.
     */
    private boolean polling;
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // The host hides the whole trade tab without telling its pages; polling stops then
            // and starts again when the tab loads its page.
            if (!isVisibleToUser || getParentFragment() == null || !getParentFragment().getUserVisibleHint()) {
                stopPolling();
                return;
            }
            // It reschedules only after a visible run, so once it stops at the check above, the
            // chain ends until startPolling is called again.
            refresh();
            refreshHandler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_deal_tab3, null);
        unbinder = ButterKnife.bind(this, view);
        // Both presenters report to this fragment and are disposed in onDestroyView.
        fundPresenter = new TradeRouter(this, context);
        orderPresenter = new OrderDelegate(this, context);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerFragmentDealTab3.setLayoutManager(layoutManager);
        recyclerFragmentDealTab3.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL));
        adapter = new MyRecyclerAdapter();
        recyclerFragmentDealTab3.setAdapter(adapter);

        pullrefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull on the records tab reloads only page 0 of the records; on the other tabs
                // it refreshes funds and open orders.
                if (currentTab == TAB_RECORDS) {
                    loadRecords(0);
                } else {
                    refresh();
                }
            }

            @Override
            public void onLoading() {
                // More is asked for only when the records fill their pages exactly. At recordPage
                // 1, 40 records fetch page 2, while 35 means the last page was short, so loading
                // ends at once.
                if (currentTab == TAB_RECORDS && records.size() == (recordPage + 1) * PAGE_SIZE) {
                    loadRecords(recordPage + 1);
                } else {
                    pullrefreshLayout.loadMoreComplete();
                }
            }
        });
        rlRequestFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No saved mt4id (the -1 default) brings the login prompt instead of a retry.
                if (SPUtils.getInstance().getInt("mt4id", -1) == -1) {
                    DialogUtils.login_please(getString(R.string.login_hint2), context);
                } else {
                    onTabSelected(currentTab);
                }
            }
        });
        // Highlights the positions tab and shows empty rows before any data has arrived.
        selectTab(TAB_POSITIONS);
        return view;
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected void loadData() {
        // Loads the current tab and then starts polling; startPolling does nothing if polling is
        // already on.
        onTabSelected(currentTab);
        startPolling();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while stopped are not
        // received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause always stops polling, so when the page returns polling is off and tryLoadData is
        // called again.
        if (!polling) {
            tryLoadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPolling();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding stops polling, but showing does not restart it here; that happens through
        // loadData.
        if (!isVisibleToUser) {
            stopPolling();
        }
    }

    private void startPolling() {
        if (!polling) {
            polling = true;
            refreshHandler.postDelayed(refreshTask, REFRESH_INTERVAL);
        }
    }

    private void stopPolling() {
        polling = false;
        // Removes any run still pending, so a stop takes effect before the next tick.
        refreshHandler.removeCallbacks(refreshTask);
    }

    /**
     * An order placed, amended or closed shows here at once; a hidden page catches up when shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitOrderEvent(SubmitOrderEvent event) {
        // A page without views, or a hidden one, ignores the event.
        if (isViewCreated && isVisibleToUser) {
            onTabSelected(currentTab);
        }
    }

    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.btn_chongzhi, R.id.btn_tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                selectTab(TAB_POSITIONS);
                // selectTab shows the cached rows at once, and onTabSelected then fetches fresh
                // data.
                onTabSelected(TAB_POSITIONS);
                break;
            case R.id.tv_2:
                selectTab(TAB_PENDING);
                onTabSelected(TAB_PENDING);
                break;
            case R.id.tv_3:
                selectTab(TAB_RECORDS);
                onTabSelected(TAB_RECORDS);
                break;
            case R.id.btn_chongzhi:
                Utils.goToPayActivity(context);
                break;
            case R.id.btn_tixian:
                startActivity(new Intent(context, WithdrawActivity.class));
                break;
        }
    }

    private void selectTab(int tab) {
        currentTab = tab;
        tv1.setSelected(tab == TAB_POSITIONS);
        tv2.setSelected(tab == TAB_PENDING);
        tv3.setSelected(tab == TAB_RECORDS);
        showRows();
    }

    private void onTabSelected(int tab) {
        // The records tab also reloads page 0; every tab refreshes funds and open orders.
        if (tab == TAB_RECORDS) {
            loadRecords(0);
        }
        refresh();
    }

    /**
     * Fetches the funds and the open orders; without a logged-in account it asks to log in.
     */
    private void refresh() {
        int mt4Id = SPUtils.getInstance().getInt("mt4id", -1);
        // Without an account, both lists are cleared, the rows emptied, and the login hint shown
        // in the failure panel.
        if (mt4Id == -1) {
            openOrders.clear();
            records.clear();
            showRows();
            showFailed(getString(R.string.login_hint2));
            return;
        }
        // The saved type, LIVE by default, is sent as the server.
        String server = SPUtils.getInstance().getString("type", "LIVE");
        fundPresenter.loadAccount(mt4Id);
        // While a close is in flight, only funds are refreshed.
        if (!closing) {
            orderPresenter.fetchPositions(mt4Id, server, null, null);
        }
    }

    /**
     * Closed deals of the last thirty days, newest first, a page at a time.
     */
    private void loadRecords(int page) {
        int mt4Id = SPUtils.getInstance().getInt("mt4id", -1);
        if (mt4Id == -1) {
            return;
        }
        recordPage = page;
        long now = System.currentTimeMillis();
        // The first ten characters are the yyyy-MM-dd part of TimeUtils' default yyyy-MM-dd
        // HH:mm:ss pattern.
        String endDate = TimeUtils.millis2String(now).substring(0, 10);
        // The long literal keeps the product from overflowing: thirty days is 2,592,000,000 ms,
        // which is above the int maximum of 2,147,483,647.
        String startDate = TimeUtils.millis2String(now - 30L * 24 * 60 * 60 * 1000).substring(0, 10);
        fundPresenter.loadTradeRecords(mt4Id, SPUtils.getInstance().getString("type", "LIVE"), startDate, endDate, page, PAGE_SIZE);
    }

    private void showRows() {
        // Builds a new list each time; the adapter reads the rows field when it binds, so
        // reassigning the field is enough.
        rows = new ArrayList<>();
        if (currentTab == TAB_RECORDS) {
            rows.addAll(records);
        } else {
            for (ChiCangDateBean bean : openOrders) {
                // Keeps an order when its pending state matches the tab. BUY_LIMIT on the pending
                // tab gives true == true and stays; BUY on the pending tab gives false == true and
                // is dropped.
                if (isPending(bean.getCmd()) == (currentTab == TAB_PENDING)) {
                    rows.add(bean);
                }
            }
        }
        // Skips the notify when no adapter exists yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void showFailed(String message) {
        // ButterKnife sets bound views to null on unbind, so a late callback finds no panel and
        // returns.
        if (rlRequestFailed == null) {
            return;
        }
        // A null message hides the failure panel, and any text shows it.
        if (message == null) {
            rlRequestFailed.setVisibility(View.GONE);
        } else {
            tvRequestFailed.setText(message);
            rlRequestFailed.setVisibility(View.VISIBLE);
        }
    }

    private static boolean isPending(String cmd) {
        // Types with an underscore, such as BUY_LIMIT or SELL_STOP, count as pending; BUY, SELL
        // and null do not.
        return cmd != null && cmd.contains("_");
    }

    /**
     * The symbol's display name, from the market list or else the name map; the code itself when
     * neither knows it.
     */
    private String symbolName(String symbol) {
        // The market list is checked before the name map, so its name wins when both know the
        // symbol.
        MarketDataBean market = findMarket(symbol);
        if (market != null) {
            return market.getSymbol_cn();
        }
        if (AppConstans.map != null && AppConstans.map.containsKey(symbol)) {
            return AppConstans.map.get(symbol);
        }
        return symbol;
    }

    private MarketDataBean findMarket(String symbol) {
        if (AppConstans.marketDataBeanList != null) {
            for (MarketDataBean bean : AppConstans.marketDataBeanList) {
                if (bean.getSymbol().equals(symbol)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * A position can be closed and a pending order deleted; both can have their stops amended.
     */
    private void showOrderActions(final ChiCangDateBean bean) {
        // Decides whether the red button deletes the order or closes the position.
        final boolean pending = isPending(bean.getCmd());
        String title = symbolName(bean.getSymbol()) + "  " + Deal_DetailsActivity.getCmdLabel(context, bean.getCmd());
        MessageDialogBuilder.create(title, getString(R.string.order_number) + " " + bean.getTicket())
                .addButtons(new DialogButton[]{new DialogButton(getString(R.string.cancel), new DialogClickListener() {
                    @Override
                    public void onClick(Dialog2 dialog, DialogContentView contentView, DialogButton button) {
                        dialog.dismiss();
                    }
                })})
                .addButtons(new DialogButton[]{new DialogButton(getString(R.string.confirm_modify), new DialogClickListener() {
                    @Override
                    public void onClick(Dialog2 dialog, DialogContentView contentView, DialogButton button) {
                        dialog.dismiss();
                        showAmendDialog(bean);
                    }
                })})
                .addButtons(new DialogButton[]{new DialogButton(getString(pending ? R.string.delete : R.string.close_position), Color.RED, new DialogClickListener() {
                    @Override
                    public void onClick(Dialog2 dialog, DialogContentView contentView, DialogButton button) {
                        dialog.dismiss();
                        closeOrder(bean);
                    }
                })})
                .show(context);
    }

    private void showAmendDialog(ChiCangDateBean bean) {
        MarketDataBean market = findMarket(bean.getSymbol());
        DialogFragment_Amend amendDialog = new DialogFragment_Amend();
        Bundle bundle = new Bundle();
        bundle.putParcelable("deal", bean);
        bundle.putString("symbol_cn", symbolName(bean.getSymbol()));
        // Digits come from the market entry, or else from the bean. The stop level is 0 when the
        // market is unknown, and without a market no price keys are put in the bundle.
        bundle.putInt("digit", market == null ? bean.getDigit() : market.getDigit());
        bundle.putInt("stops_level", market == null ? 0 : market.getStops_level());
        if (market != null) {
            bundle.putString("price_buy", NumberUtils.setScale(market.getAsk(), market.getDigit()));
            bundle.putString("price_sell", NumberUtils.setScale(market.getBid(), market.getDigit()));
        }
        amendDialog.setArguments(bundle);
        // context is cast to FragmentActivity. commitAllowingStateLoss lets the dialog be added
        // even after state was saved, though it may then be lost if the activity is restored.
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.add(amendDialog, "DialogFragment_Amend");
        transaction.commitAllowingStateLoss();
    }

    /**
     * A position is closed whole (CLOSE with its volume in hundredths of a lot); a pending order
     * is deleted (DELETE with volume 0).
     */
    private void closeOrder(ChiCangDateBean bean) {
        boolean pending = isPending(bean.getCmd());
        closingType = pending ? "DELETE" : "CLOSE";
        closingComment = bean.getComment() == null ? "" : bean.getComment();
        // The volume goes out in hundredths: 0.15 lot multiplies to about 15.0, and Math.round
        // turns that into 15, absorbing any floating-point error in the product.
        int volume = pending ? 0 : (int) Math.round(NumberUtils.multiply(bean.getVolume(), 100));
        // Set before submitting, so polling runs during the close do not fetch open orders.
        closing = true;
        orderPresenter.submitClose(SPUtils.getInstance().getString("type", "LIVE"), SPUtils.getInstance().getInt("mt4id"),
                bean.getSymbol(), closingType, volume, bean.getSl(), bean.getTp(), String.valueOf(bean.getTicket()),
                0, "", null, EncryptUtils.getRid(), null);
    }

    @Override
    public void showCloseResult(OrderCloseDataBean result) {
        // Clears the flag and posts the event, so visible pages reload with the order gone.
        closing = false;
        EventBus.getDefault().post(new SubmitOrderEvent());
        // A delete ends with its toast and never reaches the coupon dialogs.
        if ("DELETE".equals(closingType)) {
            ToastUtil.showShort(getString(R.string.del_success));
            return;
        }
        ToastUtil.showShort(getString(R.string.close_position_success));
        // A closed newcomer-coupon order brings the first-profit dialog, or after a loss up to five
        // coupon reminders.
        if (closingComment.contains("FLD_COUPON_REG") && result != null) {
            if (result.getProfit() >= 0) {
                new DialogFragment_profit_first().show(((FragmentActivity) context).getSupportFragmentManager(), "DialogFragment_profit_first");
            } else {
                int amount = SPUtils.getInstance().getInt("closeOrder_amount", 0);
                if (amount < 5) {
                    amount++;
                    SPUtils.getInstance().put("closeOrder_amount", amount);
                    DialogFragment_userCoupon.newInstance(amount).show(((FragmentActivity) context).getSupportFragmentManager(), "DialogFragment_userCoupon");
                }
            }
        }
    }

    /**
     * OrderDelegate reports a failed close here.
     */
    @Override
    public void showHistoryError(String error) {
        // Clearing the flag lets the next refresh fetch open orders again.
        closing = false;
        DialogUtils.message_failed(error, context);
    }

    @Override
    public void showPositions(List<ChiCangDateBean> positions) {
        // A null list becomes an empty one; otherwise the presenter's list is kept as given.
        openOrders = positions == null ? new ArrayList<ChiCangDateBean>() : positions;
        // Any success hides the failure panel.
        showFailed(null);
        // On the records tab the orders are only stored, ready for a later tab switch.
        if (currentTab != TAB_RECORDS) {
            showRows();
        }
    }

    /**
     * OrderDelegate reports a failed positions request here.
     */
    @Override
    public void showCloseError(String error) {
        // The error shows only when the tab has no rows, so a failed polling run leaves rows
        // already listed on screen.
        if (currentTab != TAB_RECORDS && rows.isEmpty()) {
            showFailed(error);
        }
    }

    @Override
    public void showHistory(List<ChiCangDateBean> history) {
    }

    @Override
    public void showPositionsError(String error) {
    }

    @Override
    public void showFund(FundDataBean fund) {
        // Ignores a null fund and views already unbound.
        if (tvTotalMoney == null || fund == null) {
            return;
        }
        tvTotalMoney.setText(money(fund.getBalance()));
        tvJingZhi.setText(money(fund.getEquity()));
        tvBaoZhengJin.setText(money(fund.getMargin()));
        tvBaoZhengJin2.setText(money(fund.getMargin_free()));
        // Only the credit carries a dollar sign here.
        tvCoupon.setText("$" + money(fund.getCredit()));
    }

    private static String money(Double value) {
        // A null amount shows as 0, formatted by setScale2.
        return NumberUtils.setScale2(value == null ? 0 : value);
    }

    @Override
    public void showFundSummary(FundDataBean fund) {
        // A fund summary is shown the same way as the full fund.
        showFund(fund);
    }

    @Override
    public void showFundError(String error) {
    }

    @Override
    public void showFundSummaryError(String error) {
    }

    @Override
    public void showWithdrawals(WithdrawalDataBean withdrawals) {
    }

    @Override
    public void showPayments(PaymentDateBean payments) {
    }

    @Override
    public void showWithdrawalError(String error) {
    }

    @Override
    public void showPaymentError(String error) {
    }

    @Override
    public void showOrders(List<ChiCangDateBean> orders) {
        // Page 0 starts a new list, and later pages are appended to the current one.
        if (recordPage == 0) {
            records = new ArrayList<>();
        }
        if (orders != null) {
            records.addAll(orders);
        }
        // Ends any running load-more, whatever page this was.
        if (pullrefreshLayout != null) {
            pullrefreshLayout.loadMoreComplete();
        }
        // Off the records tab the records are only stored.
        if (currentTab == TAB_RECORDS) {
            showFailed(null);
            showRows();
        }
    }

    @Override
    public void showOrdersError(String error) {
        if (pullrefreshLayout != null) {
            pullrefreshLayout.loadMoreComplete();
        }
        // Like the open-orders error, the panel shows only when there are no records to list.
        if (currentTab == TAB_RECORDS && records.isEmpty()) {
            showFailed(error);
        }
    }

    /**
     * The list refreshes every two seconds, so only the end of a pull is shown.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Ends a pull only if one is running; other loads leave the layout as it is.
        if (pullrefreshLayout != null && pullrefreshLayout.isRefreshing()) {
            pullrefreshLayout.refreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        // Polling stops before the views go; the presenters are disposed and the views unbound
        // after super.
        stopPolling();
        super.onDestroyView();
        fundPresenter.dispose();
        orderPresenter.dispose();
        unbinder.unbind();
    }

    /**
     * Binds from the rows field, so reassigning rows and notifying is enough to redraw.
     */
    public class MyRecyclerAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_deal_tab3_tab1, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ViewHolder holder = (ViewHolder) viewHolder;
            final ChiCangDateBean bean = rows.get(position);
            MarketDataBean market = findMarket(bean.getSymbol());
            // Digits come from the market entry when it is known, else from the order itself.
            int digit = market == null ? bean.getDigit() : market.getDigit();
            holder.tvSymbolCn.setText(symbolName(bean.getSymbol()));

            String cmd = bean.getCmd();
            // Types starting with BUY, BUY_LIMIT and BUY_STOP included, use the gain colour;
            // everything else, null included, uses the loss colour.
            int color = getResources().getColor(cmd != null && cmd.startsWith("BUY") ? R.color.color_opt_gt : R.color.color_opt_lt);
            holder.tvType.setText(Deal_DetailsActivity.getCmdLabel(context, cmd));
            holder.tvType.setTextColor(color);
            holder.tvShoushu.setText(getString(R.string.hand_str, NumberUtils.setScale2(bean.getVolume())));
            holder.tvShoushu.setTextColor(color);
            String comment = bean.getComment();
            holder.ivCoupon.setVisibility(comment != null && comment.contains("COUPON") ? View.VISIBLE : View.GONE);

            if (currentTab == TAB_PENDING) {
                // Pending rows show the order price where the time goes, and the expiration where
                // the profit goes. The validity label appears only when an expiration is set.
                holder.tvTime.setText(getString(R.string.guadan_price) + " " + NumberUtils.setScale(bean.getOpen_price(), digit));
                holder.tvProfit.setText(bean.getExpiration() > 0 ? TimeUtils.millis2String(bean.getExpiration()) : "");
                holder.tvProfit.setTextColor(getResources().getColor(R.color.color_text_content));
                holder.tvGuoQi.setText(R.string.valid_period);
                holder.tvGuoQi.setVisibility(bean.getExpiration() > 0 ? View.VISIBLE : View.GONE);
            } else {
                double profit = bean.getProfit();
                // Same sign handling as the details screen: the absolute value is formatted and +
                // or - added in front.
                String profitText = NumberUtils.setScale_down(Math.abs(profit));
                holder.tvProfit.setText(profit >= 0 ? "+$" + profitText : "-$" + profitText);
                holder.tvProfit.setTextColor(getResources().getColor(profit >= 0 ? R.color.color_opt_gt : R.color.color_opt_lt));
                if (currentTab == TAB_RECORDS) {
                    holder.tvTime.setText(TimeUtils.millis2String(bean.getClose_time()));
                    // A pending order in the records was deleted or ran out.
                    holder.tvGuoQi.setText(R.string.expired);
                    // A records row is marked only if its type is a pending one.
                    holder.tvGuoQi.setVisibility(isPending(cmd) ? View.VISIBLE : View.GONE);
                } else {
                    holder.tvTime.setText(getString(R.string.open_price_colon) + NumberUtils.setScale(bean.getOpen_price(), digit)
                            + "  " + TimeUtils.millis2String(bean.getOpen_time()));
                    holder.tvGuoQi.setVisibility(View.GONE);
                }
            }

            holder.rlDealRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records rows open the details screen with the bean as the "deal" extra;
                    // position and pending rows open the actions dialog.
                    if (currentTab == TAB_RECORDS) {
                        Intent intent = new Intent(context, Deal_DetailsActivity.class);
                        intent.putExtra("deal", bean);
                        startActivity(intent);
                    } else {
                        showOrderActions(bean);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvType;
            TextView tvShoushu;
            TextView tvSymbolCn;
            TextView tvProfit;
            TextView tvTime;
            TextView tvGuoQi;
            RelativeLayout rlDealRecord;
            ImageView ivCoupon;

            public ViewHolder(View itemView) {
                super(itemView);
                tvType = (TextView) itemView.findViewById(R.id.tv_type);
                tvShoushu = (TextView) itemView.findViewById(R.id.tv_shoushu);
                tvSymbolCn = (TextView) itemView.findViewById(R.id.tv_symbol_cn);
                tvProfit = (TextView) itemView.findViewById(R.id.tv_rofit);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                tvGuoQi = (TextView) itemView.findViewById(R.id.tv_guoqi);
                rlDealRecord = (RelativeLayout) itemView.findViewById(R.id.rl_deal_record);
                ivCoupon = (ImageView) itemView.findViewById(R.id.iv_coupon);
            }
        }
    }
}
