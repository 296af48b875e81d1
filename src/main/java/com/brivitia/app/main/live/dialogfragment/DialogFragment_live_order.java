/*
 * Shows the account's open market orders in a bottom sheet dialog, grouped by symbol, and lets the
 * user select and close them. Positions arrive from the presenter, first through showPositions and
 * on each refresh through showHistory. They are filtered to BUY/SELL, merged with cached quotes in
 * attachMarketData, and then regrouped by groupBySymbol into holdOrders, headList and ticketList,
 * which HoldRecyclerAdapter reads. A Timer posts to the handler every two seconds, and the handler
 * refetches only while dataFresh is true; Quotation events from the event bus update prices
 * between fetches. Closing submits one request per checked row, and showCloseResult removes a row
 * and triggers the next refresh.
 */
package com.brivitia.app.main.live.dialogfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.brivitia.app.R;
import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.OrderCloseDataBean;
import com.brivitia.app.bean.Quotation;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.DialogFragment_userCoupon;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.EncryptUtils;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.main.me.DialogFragment_profit_first;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Dialog2;
import unnamed.DialogButton;
import unnamed.DialogClickListener;
import unnamed.DialogContentView;
import unnamed.ErrorLogger;
import org.greenrobot.eventbus.EventBus;
import unnamed.MessageDialogBuilder;
import unnamed.OrderDelegate;
import unnamed.PositionContract;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements PositionContract.View2 so OrderDelegate can call back the show and loading methods;
 * all list state lives in this fragment and the inner adapter shares it.
 */
public class DialogFragment_live_order extends DialogFragment implements PositionContract.View2 {//订单页面

    @BindView(R.id.cancleDialog) TextView cancle_button;
    @BindView(R.id.qucikPingCang) TextView pingcang_button;
    @BindView(R.id.recyclerView_hold) ListView recyclerView_hold;
    @BindView(R.id.tv_btn_xiadan) TextView btn_order;
    /**
     * Created on the first non-empty grouping; later groupings reuse it through setOrders.
     */
    private HoldRecyclerAdapter adapter;
    /**
     * Cast to Activity and FragmentActivity in several places, so the host must be a
     * FragmentActivity.
     */
    private Context context;//宿主context
    private Context adapterContext;
    private LinearLayout emptyLayout;
    PullRefreshLayout pullrefreshLayout;
    private View rootView;
    private Unbinder unbinder;
    private PositionContract.Presenter presenter;
    /**
     * -1 means no account is stored, and initViews then skips the first fetch.
     */
    private int mt4Id;
    private String serverType;
    /**
     * The same list object the adapter was built with; groupBySymbol clears and refills it in
     * place, so the adapter sees the new rows without being rebuilt.
     */
    private List<ChiCangDateBean> holdOrders;    //持仓数据
    private List<ChiCangDateBean> positions;    //持仓列表与行情合并的结果集
    private List<ChiCangDateBean> headList;    //每个商品的组头条目
    private List<String> symbolList;    //已分组的商品
    /**
     * The adapter treats a row as a group header exactly when the row's ticket is in this list.
     */
    private List<Integer> ticketList;    //组头条目的订单号
    /**
     * These change and price fields are scratch values that getView overwrites for every header
     * row; they carry nothing from one row to the next.
     */
    private double changeValue = 0.0;    //涨跌值
    private String changePercentText;
    private String changeText;
    private int changeColor = 0;    //涨跌值文字颜色
    private String priceText;
    private double closePrice;
    private double changePercent;
    /**
     * Index of the last checked row that closeSelectedOrders submitted; showCloseResult removes
     * that index from holdOrders.
     */
    private int closingIndex;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Gate for the periodic refetch: true after onResume, or after a regroup that reuses the
     * adapter; false before the first load, during pause, pull-refresh and closing.
     */
    private boolean dataFresh;
    /**
     * True only while closeSelectedOrders runs; it keeps the pull animation from starting or
     * stopping.
     */
    private boolean isClosing;
    protected boolean userVisible;
    private Timer refreshTimer;
    private String logTag = "DialogFragment_live_order";
    private String symbolCn;
    private boolean isRising;
    /**
     * Comment of the last submitted order; showCloseResult checks it for the coupon marker.
     */
    private String closingComment;
    /**
     * Becomes true once cached quotes have been merged; until then onGetNettyData ignores incoming
     * quotes.
     */
    private Boolean marketQuoteReady = false;

    /**
     * The handler takes the looper of the thread that constructs the fragment, so handleMessage
     * runs there and may touch the presenter and views; every message, whatever its content, is
     * treated as a refresh request.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A stored account id and dataFresh are both required; otherwise the message is
            // dropped.
            if(SPUtils.getInstance().getInt("mt4id",-1) != -1) {
                if (dataFresh) {
                    // Reread on each tick so an account or server change stored in preferences is
                    // picked up on the next fetch.
                    mt4Id = SPUtils.getInstance().getInt("mt4id");
                    serverType = SPUtils.getInstance().getString("type", "LIVE");
                    Log.i("SPUtils", "server:   " + serverType + "\nmt4id:   " + mt4Id + "\n");
                    presenter.fetchHistory(mt4Id, serverType, null, null);
                }
            }
        }
    };

    /**
     * Runs on the Timer's own thread and only posts message 0, leaving the fetch to the handler.
     */
    TimerTask refreshTask = new TimerTask() {

        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView; while registered, each Quotation on
        // the bus reaches onGetNettyData on the main thread.
        EventBus.getDefault().register(this);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        // getDialog is null when the fragment is shown embedded rather than as a dialog, hence the
        // guards.
        if (getDialog() != null){
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        }
        rootView = inflater.inflate(R.layout.dialogfragment_live_hold, container, false);
        if (getDialog() != null)
            getDialog().getWindow().getAttributes().windowAnimations = R.style.popwin_anim_style;//动画
        // Fills the @BindView fields; initViews then assigns the same fields again with
        // findViewById.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        setListeners();
        // The timer is only created here; onStart schedules the task and onStop cancels both.
        refreshTimer = new Timer();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = window.getAttributes();
        p.gravity= Gravity.BOTTOM;
        p.width= ViewGroup.LayoutParams.MATCH_PARENT;
        // The division comes first on integers: a 1920-pixel screen gives 1920/5 = 384, times 3 =
        // 1152 pixels, and a 1924-pixel screen gives the same 1152.
        p.height= ScreenUtils.getScreenHeight()/5*3;

        window.setAttributes(p);
        // First tick at once, then every 2000 ms; each tick only posts to the handler.
        refreshTimer.schedule(refreshTask,0,2000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNettyData(Quotation bean) {
        // Quotes that arrive before positions and cached quotes have been merged are dropped.
        if (positions == null || positions.size() == 0 || !marketQuoteReady)
            return;
        for (int i = 0; i < positions.size(); i++) {
            ChiCangDateBean headerBean = positions.get(i);
            // Only price_buy changes, set to the quote's ask; digit and close keep the values from
            // attachMarketData.
            if (headerBean.getSymbol().equals(bean.getSymbol())) {
                headerBean.setPrice_buy(bean.getAsk());
                if (positions != null)
                    positions.set(i, headerBean);
                // Regrouping runs once for each matching position, and each run rebuilds the lists
                // and notifies the adapter.
                groupBySymbol(positions);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews() {
        // The adapter uses the host context stored in onAttach, which has run before onCreateView
        // calls this.
        adapterContext = context;    //设置订单适配器的上下文
        presenter = new OrderDelegate(this, context);
        // Keeps the timer from refetching until onResume sets the flag.
        dataFresh = false;
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_nodata);
        btn_order = (TextView) rootView.findViewById(R.id.tv_btn_xiadan);
        recyclerView_hold = (ListView) rootView.findViewById(R.id.recyclerView_hold);
        cancle_button = (TextView) rootView.findViewById(R.id.cancleDialog);
        pingcang_button = (TextView) rootView.findViewById(R.id.qucikPingCang);
        pullrefreshLayout = (PullRefreshLayout) rootView.findViewById(R.id.pullrefreshLayout);
        // With -1, nothing is fetched and the empty view keeps whatever visibility the layout
        // gives it.
        mt4Id = SPUtils.getInstance().getInt("mt4id", -1);
        serverType = SPUtils.getInstance().getString("type", "LIVE");
        if(mt4Id!=-1 && presenter!=null) {
            emptyLayout.setVisibility(View.GONE);
            // The first load goes through fetchPositions and showPositions; later refreshes use
            // fetchHistory and showHistory.
            presenter.fetchPositions(mt4Id, serverType, null, null);
        }
    }

    private void setListeners() {
        btn_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog closes first, then the symbol dialog is added to the host's fragment
                // manager.
                dismiss();
                DialogFragment_live_symbol dialogFragment_live_symbol = new DialogFragment_live_symbol();
                FragmentTransaction transaction = ((FragmentActivity)context).getSupportFragmentManager().beginTransaction();
                transaction.add(dialogFragment_live_symbol, "dialogFragment_order2");
                // Lets the transaction go through even after the host has saved its state.
                transaction.commitAllowingStateLoss();
            }
        });

        cancle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        pingcang_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean isGoing = false;
                // No data loaded yet, so the button just closes the dialog.
                if(holdOrders == null) {
                    dismiss();
                    return;
                }
                // Proceeds only when at least one row index in holdOrders is checked; with no rows
                // or no adapter, the toast is shown instead.
                if (holdOrders.size() != 0 && adapter != null && adapter.getCheckedMap() != null) {
                    for (int p = 0; p < holdOrders.size(); p++) {
                        if (adapter.getCheckedMap().get(p)) {
                            isGoing = true;
                        }
                    }
                }
                if (!isGoing) {ToastUtil.showShort(R.string.please_choose_trading_product);return;}
                // Only the confirm button calls closeSelectedOrders; cancel just closes the
                // confirmation.
                MessageDialogBuilder.create(getString(R.string.are_you_sure_close_trade), "")
                        .addButtons(new DialogButton[]{new DialogButton(getString(R.string.cancel), new DialogClickListener() {
                             @Override
                             public void onClick(Dialog2 dialog, DialogContentView contentView, DialogButton button) {
                                    dialog.dismiss();
                                    }
                                })})
                        .addButtons(new DialogButton[]{new DialogButton(getString(R.string.determine), Color.RED, new DialogClickListener() {

                            @Override
                            public void onClick(Dialog2 dialog, DialogContentView contentView, DialogButton button) {
                                dialog.dismiss();
                                closeSelectedOrders();
                            }
                        })}).show(context);
            }
        });

        //pull to refresh
        pullrefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {    //pull
                // Clearing both flags lets showLoading start the pull animation, and makes
                // onGetNettyData ignore quotes until the new data is merged.
                dataFresh = false;
                marketQuoteReady = false;
                Log.i(logTag,"onRefresh: ");
                emptyLayout.setVisibility(View.GONE);
                mt4Id = SPUtils.getInstance().getInt("mt4id");
                serverType = SPUtils.getInstance().getString("type", "LIVE");
                presenter.fetchHistory(mt4Id, serverType, null, null);
            }

            @Override
            public void onLoading() {    //load more
                // Load-more is only logged; no paging request is made.
                LogUtils.d("pullrefreshLayout :    onLoading ");
            }
        });
    }

    /**
     * Submits one close or delete request per checked row, then resets the selection and posts a
     * refresh request.
     */
    private void closeSelectedOrders() {
        // The flags are set first: the pull animation stays untouched, timer refreshes are held
        // back and quote updates are ignored while the requests are built.
        isClosing = true;
        dataFresh = false;
        marketQuoteReady = false;
        if (holdOrders.size() != 0) {
            for (int i = 0; i < holdOrders.size(); i++) {
                if (adapter.getCheckedMap().get(i)) {
                    // Overwritten for each checked row, so after the loop it holds the last one;
                    // showCloseResult relies on it.
                    closingIndex = i;
                    String symbol = holdOrders.get(i).getSymbol();    //商品名称，例如USDCNH
                    String type;
                    int ticketNo = holdOrders.get(i).getTicket();
                    int volume;
                    // Any command that getOrderKind labels as pending is deleted with volume 0;
                    // BUY and SELL orders are closed with a scaled volume.
                    if (getOrderKind(holdOrders.get(i).getCmd()).equals(getString(R.string.pendingOrder))) {
                        type = "DELETE";
                        volume = 0;
                    } else {
                        // Double.intValue truncates rather than rounds the result of
                        // NumberUtils.multiply(volume, 100).
                        volume = Double.valueOf(NumberUtils.multiply(holdOrders.get(i).getVolume(), 100)).intValue();
                        type = "CLOSE";
                    }
                    Log.i("Delmar", "server: " + serverType
                            + "\nmt4id: " + mt4Id
                            + "\nsymbol: " + symbol
                            + "\nvolume: " + volume
                            + "\ntype: " + type
                            + "\nticket " + ticketNo
                            + "\nsl: " + holdOrders.get(i).getSl()
                            + "\ntp: " + holdOrders.get(i).getTp()
                            + "\nprice: 0"
                            + "\nexpiredDate: \n");
                    closingComment = holdOrders.get(i).getComment();
                    // Price 0 and an empty expiry are sent with the order's own sl and tp; the
                    // ticket goes as a string.
                    presenter.submitClose(serverType, mt4Id, symbol,    //平仓
                            type, volume, holdOrders.get(i).getSl(), holdOrders.get(i).getTp(), ticketNo + "",
                            0, "",
                            null, EncryptUtils.getRid(), null);
                }
            }
            // Every row index is reset to unchecked for the current row count.
            adapter.initSelection();
            adapter.notifyDataSetChanged();
        }
        // Message 0 asks for a refetch, but the handler only fetches when dataFresh is true, and
        // dataFresh was cleared above.
        handler.sendEmptyMessage(0);
        // Quote events are accepted again.
        marketQuoteReady = true;
        isClosing = false;
    }

    /**
     * Reorders the rows so each symbol's orders are contiguous, with the symbol's first occurrence
     * as its header. For example, [EURUSD#1, USDJPY#2, EURUSD#3] becomes holdOrders [#1, #3, #2],
     * headList [#1, #2] and ticketList [1, 2]. Any of the four lists that is missing is created
     * here.
     */
    private void groupBySymbol(List<ChiCangDateBean> remoteData) {
        if (holdOrders == null) holdOrders = new ArrayList<>();
        if (headList == null) headList = new ArrayList<>();
        if (symbolList == null) symbolList = new ArrayList<>();
        if (ticketList == null) ticketList = new ArrayList<>();
        if (holdOrders != null) {
            holdOrders.clear();
            headList.clear();
            symbolList.clear();
            ticketList.clear();
        }
        if (remoteData != null && remoteData.size() != 0) {
            for (int i = 0; i < remoteData.size(); i++) {
                try {
                    // A row starts a group only if its symbol is new; rows of an already seen
                    // symbol were pulled in by the inner loop of that symbol's first row.
                    if (!symbolList.contains(remoteData.get(i).getSymbol())) {
                        holdOrders.add(remoteData.get(i));
                        headList.add(remoteData.get(i));
                        symbolList.add(remoteData.get(i).getSymbol());
                        ticketList.add(remoteData.get(i).getTicket());
                        // The inner loop starts at i, where the head's own ticket is already in
                        // ticketList and is skipped; later rows with the same symbol follow their
                        // head in holdOrders.
                        for (int j = i; j < remoteData.size(); j++) {
                            if (!ticketList.contains(remoteData.get(j).getTicket()))
                                if (remoteData.get(j).getSymbol().equals(remoteData.get(i).getSymbol()))
                                    holdOrders.add(remoteData.get(j));
                        }
                    }
                } catch (Exception e) {
                    // A row that throws is logged and skipped, so the remaining rows still get
                    // grouped.
                    ErrorLogger.log(e);
                }
            }
            updateAdapter();
        } else {
            // Empty input shows the empty view; the cleared lists are not pushed to the adapter
            // here.
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first non-empty grouping creates and attaches the adapter; later ones call setOrders and
     * reopen the refresh gate. An empty holdOrders leaves the adapter as it is.
     */
    private void updateAdapter() {
        if (holdOrders != null && holdOrders.size() != 0) {
            if (adapter == null) {
                adapter = new HoldRecyclerAdapter(adapterContext, holdOrders, headList, ticketList);
                recyclerView_hold.setAdapter(adapter);
            } else {
                adapter.setOrders(holdOrders);
                dataFresh = true;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        dataFresh = true;
    }
    @Override
    public void onStop() {
        super.onStop();
        // Both the task and the timer are cancelled; java.util.Timer rejects any schedule call
        // once cancelled.
        refreshTask.cancel();   //关闭Timer
        refreshTimer.cancel();
        dismiss();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Pauses the timer's refetches until onResume.
        dataFresh = false;
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The other three lists are created together with holdOrders, in groupBySymbol or
        // showPositions, so they are non-null here too.
        if(holdOrders!=null){
            holdOrders.clear();
            headList.clear();
            symbolList.clear();
            ticketList.clear();
            // Drops any refresh requests that are still queued.
            handler.removeMessages(0);
            }
        if(positions!=null){
            positions.clear();
            positions=null;
        }
        dismiss();
    }

    @Override
    public void setUserVisibleHint(boolean userVisible) {
        super.setUserVisibleHint(userVisible);
        this.userVisible = userVisible;
    }

    @Override
    public void showPositions(List<ChiCangDateBean> positions) {
        emptyLayout.setVisibility(View.GONE);
        if (positions != null && positions.size() != 0) {
            Iterator<ChiCangDateBean> iterator = positions.iterator();
            while (iterator.hasNext()) {
                // isMarketCmd keeps BUY, SELL and null commands, so only pending orders are
                // removed.
                if (!isMarketCmd(iterator.next().getCmd()))
                    iterator.remove();
            }
            if(positions.size()==0){
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }
                // Every order was pending: the empty view shows, and the existing adapter is
                // notified without its list changing.
                emptyLayout.setVisibility(View.VISIBLE);
            }else {
                // Missing grouping lists are created here, before attachMarketData calls
                // groupBySymbol, which needs them.
                if (holdOrders == null) holdOrders=new ArrayList<>(positions);
                if (headList == null) headList=new ArrayList<>();
                if (ticketList == null) ticketList=new ArrayList<>();
                if (symbolList == null) symbolList=new ArrayList<>();
                // attachMarketData groups only when AppConstans.marketDataBeanList is non-null;
                // otherwise nothing is shown yet and marketQuoteReady stays false.
                attachMarketData(positions);
                Log.d("Delmar",holdOrders.toString());
            }
        } else {
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the list, then for each cached quote sets digit, ask (as price_buy) and close on
     * every position with that symbol. The copy holds the same bean objects as the caller's list,
     * so both see the merged values.
     */
    private void attachMarketData(List<ChiCangDateBean> positions) {
        this.positions = new ArrayList<>(positions);
        if(AppConstans.marketDataBeanList!=null) {
            for (int i = 0; i < AppConstans.marketDataBeanList.size(); i++) {
                MarketDataBean mBean=AppConstans.marketDataBeanList.get(i);
                for (int j = 0; j < positions.size(); j++) {
                    ChiCangDateBean headerBean = positions.get(j);
                    if (mBean.getSymbol().equals(headerBean.getSymbol())) {
                        headerBean.setDigit(mBean.getDigit());
                        headerBean.setPrice_buy(mBean.getAsk());    //Ask
                        headerBean.setClose(mBean.getClose());
                        this.positions.set(j, headerBean);
                    }
                }
            }
            // Set before grouping so quote events are accepted from this point.
            marketQuoteReady = true;
            groupBySymbol(this.positions);
        }
    }

    /**
     * Clears the rows and shows the empty view before reporting the error.
     */
    @Override
    public void showCloseError(String errMsg) {
        emptyLayout.setVisibility(View.VISIBLE);
        positions = null;
        if (holdOrders != null) holdOrders.clear();
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
        // The failure dialog is skipped only when the host activity is finishing.
        if((context == null) || (!((Activity)context).isFinishing())) {
            DialogUtils.message_failed(errMsg,context);
            Log.i("Deal_tab2_Fragment", "getChiCangListFailed:   "+errMsg);
        }
    }

    @Override
    public void showHistory(List<ChiCangDateBean> bean) {

        if (bean != null) {
            if(adapter!=null) {
                adapter.notifyDataSetChanged();
            }
            // An empty result shows the empty view and returns without touching the rows, but only
            // if the view was GONE. Otherwise the result falls through to attachMarketData with an
            // empty list, and groupBySymbol clears the rows there.
            if(bean.size()==0){
                if (emptyLayout.getVisibility() == View.GONE) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
            }else{
                // Pending orders are removed from the received list in place, as in showPositions.
                Iterator<ChiCangDateBean> iterator = bean.iterator();
                while (iterator.hasNext()) {
                    if (!isMarketCmd(iterator.next().getCmd()))
                        iterator.remove();
                }
                if (emptyLayout.getVisibility() == View.VISIBLE) {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
            attachMarketData(bean);
        }
    }

    @Override
    public void showPositionsError(String errMsg) {
        if ((context != null) && (((Activity) context).isFinishing()))
            return;
    }

    /**
     * Removes the row at closingIndex and refreshes. For an order whose comment has the
     * FLD_COUPON_REG marker, it then shows either a profit dialog or a coupon dialog for a loss.
     */
    @Override
    public void showCloseResult(OrderCloseDataBean result) {
        if(holdOrders==null||holdOrders.size()==0){

        }else {
            try {
                // One row is removed per result; an index that is out of range is caught and
                // logged.
                holdOrders.remove(closingIndex);
                adapter.setOrders(holdOrders);
                // Reopens the gate so this refresh request actually fetches.
                dataFresh = true;
                handler.sendEmptyMessage(0);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        if (closingComment.contains("FLD_COUPON_REG")){
            if (result.getProfit() >= 0) {
                showProfitDialog();
            } else {
                // The counter is kept in preferences, so it lasts across sessions: a stored 0
                // shows the dialog with 1, a stored 4 shows it with 5, and a stored 5 shows
                // nothing.
                int amount = SPUtils.getInstance().getInt("closeOrder_amount",0);
                Log.i(logTag,"closeOrder_amount: "+amount);
                if(amount<5){
                    amount++;
                    SPUtils.getInstance().put("closeOrder_amount",amount);
                    showCouponDialog(amount);
                }
            }
        }
    }

    @Override
    public void showHistoryError(String errMsg) {
        if ((context != null) && (((Activity) context).isFinishing()))
            return;
        ToastUtil.showShort(errMsg);
    }

    @Override
    public void showLoading() {    //show pull refresh animation
        // The animation starts only on a cold load: not during timer refreshes (dataFresh), while
        // closing, during a refresh already running, or after quotes were merged.
        if(!dataFresh && !isClosing && !pullrefreshLayout.isRefreshing()&&!marketQuoteReady) {
            pullrefreshLayout.autoRefresh(false);
        }
    }

    @Override
    public void hideLoading() {    //hide pull refresh animation
        // Left running while a close is in progress.
        if(!isClosing)
            pullrefreshLayout.refreshComplete();
    }

    /**
     * Rows are holdOrders in grouped order. Each row's checked state and each header's select-all
     * label are keyed by row index, not by ticket, so after a regroup they belong to whatever
     * order now sits at that index.
     */
    public class HoldRecyclerAdapter extends ArrayAdapter<ChiCangDateBean> {
        private List<ChiCangDateBean> headers = null;
        private List<ChiCangDateBean> orders = null;
        private List<Integer> ticketList = null;
        /**
         * Values 0 and 1 match getViewTypeCount returning 2, which ListView requires.
         */
        final int viewTypeTag = 0;
        final int viewTypeItem = 1;
        private Context context;
        private LayoutInflater inflater;
        // 用来控制CheckBox的选中状况
        private HashMap<Integer, Boolean> checkedMap;
        // 用来控制组条目全选/选/不选的状态
        private HashMap<Integer, String> selectAllTextMap;

        public HoldRecyclerAdapter(Context context, List<ChiCangDateBean> orders, List<ChiCangDateBean> headers, List<Integer> ticketList) {
            super(context, 0, orders);
            this.context = context;
            // Holds the fragment's own lists, so regrouping them in place changes what this
            // adapter shows.
            this.headers = headers;
            this.orders = orders;
            this.ticketList = ticketList;
            inflater = LayoutInflater.from(context);
            checkedMap = new HashMap<>();
            selectAllTextMap = new HashMap<>();
            initSelection();
        }

        /**
         * Sets each index from 0 to orders.size() - 1 to unchecked with the select-all label; keys
         * left from an earlier, longer list are not removed.
         */
        private void initSelection() {
            if(orders == null || orders.size() == 0)
                return;
            try {
                for (int i = 0; i < orders.size(); i++) {
                    checkedMap.put(i, false);
                    selectAllTextMap.put(i, DialogFragment_live_order.this.getString(R.string.selectall));
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        public HashMap<Integer, Boolean> getCheckedMap() {
            return checkedMap;
        }

        public HashMap<Integer, String> getSelectAllTexts() {
            return selectAllTextMap;
        }

        public void setOrders(List orders){
            this.orders = orders;
            // Only indices beyond the current map size get new entries, and existing indices keep
            // their state; with a map of size 3 and 5 orders, keys 3 and 4 are added.
            for (int i = checkedMap.size(); i < orders.size(); i++) {
                checkedMap.put(i, false);
                selectAllTextMap.put(i, context.getString(R.string.selectall));
            }
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // getItem reads ArrayAdapter's own list, the one passed at construction.
            ChiCangDateBean bean = getItem(position);
            int type = viewTypeItem;
            if (ticketList.contains(bean.getTicket()))
                type = viewTypeTag;
            else
                type = viewTypeItem;
            return type;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row for its type, so convertView is never reused and the
            // holder is always new.
            ViewHolder1 holder1 = null;
            ViewHolder2 holder2 = null;
            int viewType = getItemViewType(position);
            switch(viewType) {
                case viewTypeTag:
                    convertView = inflater.inflate(R.layout.dialogfragment_holditem_tag, parent, false);
                    holder1 = new ViewHolder1(convertView);
                    convertView.setTag(holder1);
                    break;
                case viewTypeItem:
                    convertView = inflater.inflate(R.layout.dialogfragment_holditem, parent, false);
                    holder2 = new ViewHolder2(convertView);
                    convertView.setTag(holder2);
                    break;
            }
            switch(viewType) {
                case viewTypeTag: {
                    ChiCangDateBean bean1 = orders.get(position);
                    //商品名称
                    String symbol = bean1.getSymbol();
                    // Looks up the display name in the quote cache, or in AppConstans.map when
                    // there is no cache; symbolCn is a fragment field, so when no cache entry
                    // matches it still holds the name from an earlier row.
                    if(AppConstans.marketDataBeanList!=null) {
                        for (int i = 0; i < AppConstans.marketDataBeanList.size(); i++) {
                            if (bean1.getSymbol().equals(AppConstans.marketDataBeanList.get(i).getSymbol())) {
                                symbolCn = AppConstans.marketDataBeanList.get(i).getSymbol_cn();
                                break;
                            }
                        }
                    }else{
                        symbolCn = AppConstans.map.get(bean1.getSymbol());
                    }
                    Log.d("Delmar",position+":"+symbolCn);
                    holder1.tvSymbol_cn.setText(symbolCn);
                    //当前价格
                    double bid = bean1.getPrice_buy();
                    priceText = NumberUtils.setScale(bid, bean1.getDigit());
                    holder1.tvRate.setText(priceText);
                    //涨跌值
                    closePrice = bean1.getClose();
                    // A result of -1 takes the falling branch; 0 and 1 take the rising branch
                    // below.
                    int rValue = NumberUtils.compare(bid, closePrice);
                    // The difference is always taken as the larger minus the smaller price, and
                    // the sign is added as text. For example, close 1.2000 and bid 1.1900 give a
                    // change of 0.0100 with a "-" prefix.
                    // A bid equal to the close shows a rising change of 0.
                    if (rValue == -1) {
                        isRising = false;
                        changeValue = NumberUtils.subtract(closePrice, bid);
                        changeColor = getResources().getColor(R.color.trade_down);
                        changeText = "-" + NumberUtils.doubleToString(changeValue);
                        changePercent = NumberUtils.divide(changeValue, closePrice, 4);
                        String changeR = NumberUtils.setScale2(changePercent * 100);
                        changePercentText="- " + changeR + "%";
                        holder1.tvRateChange.setText(changeText);
                        holder1.tvRateThird.setText(changePercentText);
                    } else {
                        isRising = true;
                        changeValue = NumberUtils.subtract(bid, closePrice);
                        changeColor = getResources().getColor(R.color.color_opt_gt);
                        changeText = "+" + NumberUtils.doubleToString(changeValue);
                        // With equal prices the percentage is set to 0 without dividing.
                        changePercent = rValue == 0 ? 0 : NumberUtils.divide(changeValue, closePrice, 4);
                        String changeR = NumberUtils.setScale2(changePercent * 100);
                        changePercentText="+ " + changeR + "%";
                        holder1.tvRateChange.setText(changeText);
                        holder1.tvRateThird.setText(changePercentText);
                    }
                    holder1.tvRate.setTextColor(changeColor);
                    holder1.tvRateChange.setTextColor(changeColor);
                    holder1.tvRateThird.setTextColor(changeColor);
                    // Writes this header's direction and change texts back into the shared quote
                    // cache entries for the symbol, so any reader of
                    // AppConstans.marketDataBeanList gets them.
                    if(AppConstans.marketDataBeanList!=null) {
                        for (int i = 0; i < AppConstans.marketDataBeanList.size(); i++) {
                            MarketDataBean mBean=AppConstans.marketDataBeanList.get(i);
                            if (mBean.getSymbol().equals(bean1.getSymbol())) {
                                mBean.setWhatColor(isRising);
                                mBean.setRang_(changePercentText);
                                mBean.setValue(changeText);
                            }
                        }
                    }
                    //赢亏
                    double pro = bean1.getProfit();
                    // Zero profit counts as surplus.
                    if (pro >= 0.0) {
                        holder1.tvShouyiType.setText(R.string.Surplus);
                        holder1.tvShouyiType.setBackground(getResources().getDrawable(R.drawable.zhang));
                        holder1.tvProfit.setTextColor(getResources().getColor(R.color.color_opt_gt));
                    } else {
                        holder1.tvShouyiType.setText(R.string.deficit);
                        holder1.tvShouyiType.setBackground(getResources().getDrawable(R.drawable.die));
                        holder1.tvProfit.setTextColor(getResources().getColor(R.color.color_opt_lt));
                    }
                    //持仓手数
                    double shou = bean1.getVolume();
                    String shouShu = NumberUtils.setScale2(shou);
                    holder1.tvShouShu.setText(getString(R.string.hand_str, shouShu));
                    //买卖方向
                    String cmd = bean1.getCmd();
                    String maiZhangType = getCmdLabel(cmd);
                    holder1.tv_MaiZhang.setText(maiZhangType);
                    //市价or挂单
                    String shiJi = getOrderKind(cmd);
                    holder1.tvShiJia.setText(shiJi);
                    String comment = bean1.getComment();
                    // Both coupon markers show the same image; any other comment hides it.
                    if (comment.contains("FLD_COUPON_REG")) {
                        holder1.couponImage.setVisibility(View.VISIBLE);
                    } else if (comment.contains("FLD_COUPON_NOR")) {
                        holder1.couponImage.setVisibility(View.VISIBLE);
                    } else {
                        holder1.couponImage.setVisibility(View.GONE);
                    }
                    //建仓时间
                    long time = bean1.getOpen_time();
                    // open_time is read as milliseconds and formatted with dateFormat.
                    String jianCangTime = TimeUtils.millis2String(time, dateFormat);
                    holder1.tvJianCangDate.setText(jianCangTime);
                    //建仓价格
                    String jianCangJia = NumberUtils.setScale(bean1.getOpen_price(), bean1.getDigit());
                    holder1.tvJianCangJia.setText(jianCangJia);    //订单时开仓价
                    //赢亏数值
                    holder1.tvProfit.setText(bean1.getProfit() + "$");

                    // 选中CheckBox
                    holder1.checkBoxState.setChecked(getCheckedMap().get(position));
                    // 给CheckBox设置事件监听
                    holder1.checkBoxState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                // position is the getView argument, captured by the listener.
                                getCheckedMap().put(position, true);
                                // 设置当前的CheckBox是选中状态
                                Boolean isAllChecked = true;
                                // 设置条目的全选的文字
                                for (int p = 0; p < orders.size(); p++) {
                                    // A row counts as the same symbol when its symbol contains
                                    // this header's symbol as a substring.
                                    if (orders.get(p).getSymbol().contains(symbol)) {
                                        if (!getCheckedMap().get(p))
                                            isAllChecked = false;
                                    }
                                }    // 如果条目下的所有子条目都是选中的，那么条目的全选应该是反选
                                if (isAllChecked) {
                                    getSelectAllTexts().put(position, DialogFragment_live_order.this.getString(R.string.cancel_all_selection));
                                    // Message 0 is the refresh request; it only fetches while
                                    // dataFresh is true.
                                    handler.sendEmptyMessage(0);
                                }
                            } else {
                                getCheckedMap().put(position, false);
                                // 设置全选的文字
                                getSelectAllTexts().put(position, DialogFragment_live_order.this.getString(R.string.selectall));
                                handler.sendEmptyMessage(0);
                            }
                        }
                    });
                    // 给全选的赋值
                    holder1.tvSelectAll.setText(getSelectAllTexts().get(position));
                    // The label is captured at bind time; the click acts on it, and
                    // notifyDataSetChanged then rebinds the row with the new label.
                    final String selectAllText = holder1.tvSelectAll.getText().toString();
                    // 给全选设置事件监听
                    holder1.tvSelectAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectAllText.equals(getString(R.string.selectall))) {
                                // 选中同一商品的所有条目
                                for (int i = 0; i < orders.size(); i++) {
                                    if (orders.get(i).getSymbol().contains(symbol))
                                        getCheckedMap().put(i, true);
                                }
                                // 设置当前条目的文字为反选
                                getSelectAllTexts().put(position, DialogFragment_live_order.this.getString(R.string.cancel_all_selection));
                            } else if (selectAllText.equals(DialogFragment_live_order.this.getString(R.string.cancel_all_selection))) {
                                // 将同一商品的条目设置为不选
                                for (int i = 0; i < orders.size(); i++) {
                                    if (orders.get(i).getSymbol().contains(symbol))
                                        getCheckedMap().put(i, false);
                                }
                                // 设置当前条目的文字为全选
                                getSelectAllTexts().put(position, DialogFragment_live_order.this.getString(R.string.selectall));
                            }
                            notifyDataSetChanged();
                        }
                    });
                    break;
                }
                case viewTypeItem: {
                    // Plain rows show the same order fields as headers, without price, change or
                    // select-all.
                    ChiCangDateBean bean2 = orders.get(position);
                    final String sym = bean2.getSymbol();
                    //赢亏
                    double profit = bean2.getProfit();
                    if (profit >= 0.0) {
                        holder2.tvShouyiType.setText(R.string.Surplus);
                        holder2.tvShouyiType.setBackground(getResources().getDrawable(R.drawable.zhang));
                        holder2.tvProfit.setTextColor(getResources().getColor(R.color.color_opt_gt));
                    } else {
                        holder2.tvShouyiType.setText(R.string.deficit);
                        holder2.tvShouyiType.setBackground(getResources().getDrawable(R.drawable.die));
                        holder2.tvProfit.setTextColor(getResources().getColor(R.color.color_opt_lt));
                    }
                    //持仓手数
                    double shou = bean2.getVolume();
                    String shouShu = NumberUtils.setScale2(shou);
                    holder2.tvShouShu.setText(getString(R.string.hand_str, shouShu));
                    //买卖方向
                    String cmd = bean2.getCmd();
                    String maiZhangType = getCmdLabel(cmd);
                    holder2.tv_MaiZhang.setText(maiZhangType);
                    //市价or挂单
                    String shiJi = getOrderKind(cmd);
                    holder2.tvShiJia.setText(shiJi);
                    String comment = bean2.getComment();
                    if (comment.contains("FLD_COUPON_REG")) {
                        holder2.couponImage.setVisibility(View.VISIBLE);
                    } else if (comment.contains("FLD_COUPON_NOR")) {
                        holder2.couponImage.setVisibility(View.VISIBLE);
                    } else {
                        holder2.couponImage.setVisibility(View.GONE);
                    }
                    //建仓时间
                    long time = bean2.getOpen_time();
                    String jianCangTime = TimeUtils.millis2String(time, dateFormat);
                    holder2.tvJianCangDate.setText(jianCangTime);
                    //建仓价格
                    String jianCangJia = NumberUtils.setScale(bean2.getOpen_price(), bean2.getDigit());
                    holder2.tvJianCangJia.setText(jianCangJia);    //订单时开仓价格
                    //赢亏数值
                    holder2.tvProfit.setText(bean2.getProfit() + "$");
                    // 给适配器里的条目的按钮设置是否选中的状态
                    holder2.checkBoxState.setChecked(getCheckedMap().get(position));
                    // 给CheckBox设置事件监听
                    holder2.checkBoxState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                getCheckedMap().put(position, true);
                                // 设置当前的CheckBox是选中状态
                                Boolean isAllChecked = true;
                                for (int i = 0; i < orders.size(); i++) {
                                    if (orders.get(i).getSymbol().contains(sym)) {
                                        if (!getCheckedMap().get(i)) {
                                            isAllChecked = false;
                                        }
                                    }
                                }    // 设置条目的全选的文字
                                // 如果条目下的所有子条目都是选中的，那么条目的全选应该是反选
                                if (isAllChecked) {
                                    // Every row of the symbol gets the cancel label, headers or
                                    // not; only the header row displays it.
                                    for (int i = 0; i < orders.size(); i++) {
                                        if (orders.get(i).getSymbol().contains(sym))
                                            getSelectAllTexts().put(i, DialogFragment_live_order.this.getString(R.string.cancel_all_selection));
                                    }
                                    handler.sendEmptyMessage(0);
                                }
                            } else {
                                // Unchecking one row resets the select-all label for every row of
                                // the symbol.
                                getCheckedMap().put(position, false);
                                // 设置当前的CheckBox是不选中状态
                                for (int i = 0; i < orders.size(); i++) {
                                    // 设置条目的全选的文字
                                    if (orders.get(i).getSymbol().contains(sym))
                                        getSelectAllTexts().put(i, DialogFragment_live_order.this.getString(R.string.selectall));
                                }
                                handler.sendEmptyMessage(0);
                            }
                        }
                    });
                    break;
                }
            }

            return convertView;
        }

        public class ViewHolder1 extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_rate) TextView tvRate;                    //1.77791 汇率
            @BindView(R.id.tv_rateChange) TextView tvRateChange;        //+0.00922 用于显示涨跌值
            @BindView(R.id.tv_rateThird) TextView tvRateThird;               //+ 1.75%  用于显示涨跌百分比
            @BindView(R.id.select_all) TextView tvSelectAll;    // 关于组的全选
            @BindView(R.id.tv_symbol_cn) TextView tvSymbol_cn;    // 欧元/美元
            @BindView(R.id.tv_shouyi_type) TextView tvShouyiType;    // 赢亏：挣、亏
            @BindView(R.id.tv_jiancang_time) TextView tvShouShu;    // 持仓手数
            @BindView(R.id.tv_shijia) TextView tvShiJia;    // 实际：市价or订单。
            @BindView(R.id.tv_maizhang) TextView tv_MaiZhang;    // 买涨 卖跌
            @BindView(R.id.iv_couponImage) ImageView couponImage;//coupon标志
            @BindView(R.id.tv_jiancangdate) TextView tvJianCangDate;//建仓时间
            @BindView(R.id.tv_jiancangprice) TextView tvJianCangJia;//建仓价格
            @BindView(R.id.tv_profit) TextView tvProfit;    // 赢亏数值
            @BindView(R.id.checkbox_state) CheckBox checkBoxState;

            public ViewHolder1(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Holds the subset of views that a plain order row has.
         */
        public class ViewHolder2 extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_shouyi_type) TextView tvShouyiType;    // 赢亏：挣、亏
            @BindView(R.id.tv_jiancang_time) TextView tvShouShu;    // 持仓手数
            @BindView(R.id.tv_shijia) TextView tvShiJia;    // 实际：市价or订单。
            @BindView(R.id.tv_maizhang) TextView tv_MaiZhang;    // 买涨 卖跌
            @BindView(R.id.iv_couponImage) ImageView couponImage;//coupon标志
            @BindView(R.id.tv_jiancangdate) TextView tvJianCangDate;//建仓时间
            @BindView(R.id.tv_jiancangprice) TextView tvJianCangJia;//建仓价格
            @BindView(R.id.tv_profit) TextView tvProfit;    // 赢亏数值
            @BindView(R.id.checkbox_state) CheckBox checkBoxState;

            public ViewHolder2(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * BUY and SELL are market orders; any other non-null command is labelled pending, and null
     * gives an empty label.
     */
    private String getOrderKind(String type) {
        String result = "";
        if (type != null) {
            if (type.equals("BUY") || type.equals("SELL"))
                result = getString(R.string.MarketOrder);
            else
                result = getString(R.string.pendingOrder);
        }
        return result;//类型：挂单or市价
    }

    /**
     * A null command counts as a market order, so rows without a command survive the filtering.
     */
    private boolean isMarketCmd(String type) {
        if(type == null)
            return true;
        else
            return type.equals("BUY") || type.equals("SELL");
    }

    /**
     * A null type, like any unknown value, gives an empty label.
     */
    private String getCmdLabel(String type) {
        String result = "";
        // The null guard is needed because a switch on a null String throws NullPointerException.
        switch (type == null ? "" : type) {
            case "BUY":
                result = getString(R.string.trade_buy_up);
                break;
            case "BUY_LIMIT":
                result = getString(R.string.Buyuplimit);
                break;
            case "BUY_STOP":
                result = getString(R.string.Buyupstoploss);
                break;
            case "SELL":
                result = getString(R.string.trade_buy_down);
                break;
            case "SELL_LIMIT":
                result = getString(R.string.Buylimitprice);
                break;
            case "SELL_STOP":
                result = getString(R.string.Buystoploss);
                break;
        }
        return result;
    }

    /**
     * Shown on the host's fragment manager, so it outlives this dialog's dismissal.
     */
    private void showProfitDialog(){
        DialogFragment_profit_first dialogFragment_profit_first = new DialogFragment_profit_first();
        dialogFragment_profit_first.show(((FragmentActivity) context).getSupportFragmentManager(), "DialogFragment_profit_first");
    }

    /**
     * lossAmount is the counter after the increment, from 1 to 5.
     */
    private void showCouponDialog(int lossAmount) {
        DialogFragment_userCoupon dialogFragment_Coupon_profit = DialogFragment_userCoupon.newInstance(lossAmount);
        dialogFragment_Coupon_profit.show(((FragmentActivity) context).getSupportFragmentManager(), "DialogFragment_userCoupon");
    }
}
