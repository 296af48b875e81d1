/*
 * Presents a bottom-anchored dialog for placing a market order on one symbol. Arguments supply the
 * symbol, side, price digits and stop level, EventBus quotations refresh bid and ask, and text
 * watchers keep the volume, stop-loss and take-profit inputs in range. Presenter callbacks fill
 * shared fields (free margin, usable coupons, coupon stop distances, margin formulas) that
 * BeanShell evaluates for the deposit and maximum-volume hints. Every quote or side change
 * recomputes the boundary prices that the stop fields default to and are checked against. Placing
 * an order snapshots prices, validates the inputs, computes the deposit, then submits against the
 * chosen coupon or the balance.
 */
package com.brivitia.app.pay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bsh.EvalError;
import bsh.Interpreter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.brivitia.app.R;
import com.brivitia.app.bean.BannerDate;
import com.brivitia.app.bean.CouponDateBean;
import com.brivitia.app.bean.CouponStopDataBean;
import com.brivitia.app.bean.DealChanceDate;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.MessageCountBean;
import com.brivitia.app.bean.OrderBean;
import com.brivitia.app.bean.Quotation;
import com.brivitia.app.bean.SelectNewType_eventbus;
import com.brivitia.app.bean.UsableCouponDateBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.EncryptUtils;
import com.brivitia.app.common.LogUtil_;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.common.StringUtil;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.common.Utils;
import com.brivitia.app.main.DialogFragment_orderSucess_first;
import com.brivitia.app.widget.RecycleViewDivider;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CouponContract;
import unnamed.CouponPresenterImpl;
import unnamed.EmptyContract;
import unnamed.EmptyPresenterImpl;
import unnamed.ErrorLogger;
import org.greenrobot.eventbus.EventBus;
import unnamed.HomeContract;
import unnamed.MainViewUtils;
import unnamed.OrderContract;
import unnamed.OrderPresenterImpl;
import unnamed.SubmitOrderEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.AccountContract;

/**
 * Implements four view contracts so that one instance receives callbacks from the order, coupon,
 * empty and market presenters created in onViewCreated; several MainView callbacks are delegated
 * to MainViewUtils or left empty.
 */
public class DialogFragment_order_shijiadan extends DialogFragment implements OrderContract.OrderView, EmptyContract.EmptyView, CouponContract.CouponView, HomeContract.MainView {

    @BindView(R.id.addLossImg)
    ImageView addLossImg;
    @BindView(R.id.textDownView)
    TextView textDownView;
    @BindView(R.id.textUpView)
    TextView textUpView;
    @BindView(R.id.ll_symbol)
    RelativeLayout llSymbol;
    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.tv_sell)
    TextView tvSell;
    @BindView(R.id.upView)
    RelativeLayout upView;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.downView)
    RelativeLayout downView;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.lessnumView)
    RelativeLayout lessnumView;
    @BindView(R.id.addnumView)
    RelativeLayout addnumView;
    @BindView(R.id.ed_num)
    EditText edNum;
    @BindView(R.id.lessnumImg)
    ImageView lessnumImg;
    @BindView(R.id.addnumImg)
    ImageView addnumImg;
    @BindView(R.id.iv_xinshou1)
    ImageView ivxinshou1;
    @BindView(R.id.iv_xinshou2)
    ImageView ivxinshou2;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.numRView)
    LinearLayout numRView;
    @BindView(R.id.volume_tab1)
    TextView volume_tab1;
    @BindView(R.id.volume_tab2)
    TextView volume_tab2;
    @BindView(R.id.volume_tab3)
    TextView volume_tab3;
    @BindView(R.id.volume_tab4)
    TextView volume_tab4;
    @BindView(R.id.volume_tab5)
    TextView volume_tab5;
    @BindView(R.id.volume_tab6)
    TextView volume_tab6;
    @BindView(R.id.lossViewLeft)
    RelativeLayout lossViewLeft;
    @BindView(R.id.lessLossImg)
    ImageView lessLossImg;
    @BindView(R.id.tv_lossHint)
    TextView tvLossHint;
    @BindView(R.id.lossViewRight)
    LinearLayout lossViewRight;
    @BindView(R.id.lessLossView)
    RelativeLayout lessLossView;
    @BindView(R.id.ed_loss)
    EditText edLoss;
    @BindView(R.id.addLossView)
    RelativeLayout addLossView;
    @BindView(R.id.profitViewLeft)
    RelativeLayout profitViewLeft;
    @BindView(R.id.lessProfitImg)
    ImageView lessProfitImg;
    @BindView(R.id.tv_profitHint)
    TextView tvProfitHint;
    @BindView(R.id.profitViewRight)
    LinearLayout profitViewRight;
    @BindView(R.id.lessProfitView)
    RelativeLayout lessProfitView;
    @BindView(R.id.ed_profit)
    EditText edProfit;
    @BindView(R.id.addProfitView)
    RelativeLayout addProfitView;
    @BindView(R.id.addProfitImg)
    ImageView addProfitImg;
    @BindView(R.id.ll_zhiying_zhisun)
    LinearLayout llZhiyingZhisun;
    @BindView(R.id.checkPorfit)
    ImageView checkPorfit;
    @BindView(R.id.checkLoss)
    ImageView checkLoss;
    @BindView(R.id.ll_volume)
    LinearLayout llVolume;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.iv_chongzhi)
    ImageView ivChongzhi;
    @BindView(R.id.tv_cashin)
    TextView tvCashin;
    @BindView(R.id.rl_chongzhi)
    RelativeLayout rlChongZhi;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_symbol_cn)
    TextView tvSymbolCN;

    Unbinder unbinder;
    @BindView(R.id.btn_order)
    RelativeLayout btnOrder;
    private Context context;
    /**
     * Used both as the analytics page name and as the log tag.
     */
    private String pageName = "DialogFragment_order2";
    private String symbolCn;
    private String symbol;
    private String buyPriceText;//买入价格
    private String sellPriceText;//卖出价格
    private String buyPriceText_order;//下单时的买入价格
    private String sellPriceText_order;//下单时的卖出价格
    /**
     * Overwritten from the "type" argument in onAttach and by the side buttons. Every price,
     * validation and deposit branch compares it against buyType and sellType, so a value matching
     * neither skips those branches.
     */
    private String orderType = "BUY";//下单类型  买入：BUY  卖出：SELL
    private final String buyType = "BUY";//买入订单
    private final String sellType = "SELL";//卖出订单
    private AccountContract.AccountPresenterContract quotationSubscription;


    /**
     * Set on submit as orderVolume × 100 and sent as an int, e.g. 0.05 lots → 5.0 → 5.
     */
    private Double orderVolumeUnits;//手数  单位
    private String couponAmountText;//代金券金额
    /**
     * Also rewritten by updateDeposit and computeRequiredDeposit from the current input, so it
     * follows the field and not only the last submit.
     */
    private double orderVolume;//下单时的手数

    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView avLoadingIndicatorView;
    private OrderPresenterImpl orderPresenter;//下单控制器
    private CouponContract.CouponDetailPresenter accountPresenter;//优惠券控制器
    private EmptyContract.EmptyPresenter emptyPresenter;
    private boolean commissionEnabled = true;//控制手续费是否显示
    /**
     * Free margin as formatted text from showFund. It stays null until the fund request succeeds;
     * while null, submitOrder returns silently and the max-volume hint shows the range maximum.
     */
    private String balance;//可用保证金
    /**
     * Both are BeanShell expressions: exp reads volume and price, marginExp reads balance and
     * price, and each must evaluate to a Double because the results are cast.
     */
    private String exp;//保证金表达式
    private String marginExp;//最大手数表达式
    private List<UsableCouponDateBean> usableCoupons;//优惠券列表
    private View rootView;
    /**
     * Price of one point, 10^-digits for digits 0 to 5 (e.g. digits 3 → 0.001). Any other digits
     * value leaves it at 0, which makes the stop distance, the offset and the +/- steps zero.
     */
    private double pointScale;
    private double lossPrice;
    private double profitPrice;

    /**
     * Boundary prices formatted to digits, written by calculatePriceHints or
     * calculateCouponPrices. They seed the stop fields, drive the +/- steppers and are the limits
     * isLossValid and isProfitValid check against. Both stay null until both prices are known.
     */
    String lossPriceText = null;
    String profitPriceText = null;
    private double commission;//每手手续费

    private int digits;//小数位
    private int stopsLevel;//止损止盈最小点数
    /**
     * Derived in onAttach as stopsLevel × pointScale; stopOffset is fixed at 20 points, e.g.
     * digits 2 → 0.2.
     */
    private double stopsDistance;//最小止损止盈距离
    private double stopOffset;//默认止损止盈偏移

    /**
     * Overwritten by every ViewHolder constructor, so it refers only to the binding of the most
     * recently created coupon row.
     */
    private Unbinder listUnbinder;
    @BindView(R.id.tv_numhint)
    TextView tvNumhint;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_coupon_regiter_hint)
    TextView tvCouponRegiterHint;
    @BindView(R.id.ll_xiadan)
    LinearLayout llXiaDan;
    @BindView(R.id.iv_coupon_more)
    ImageView ivCouponMore;
    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;
    @BindView(R.id.line_check_usecasher)
    LinearLayout lineCheckUsecasher;
    private HomeContract.TradePresenter marketPresenter;
    private RecyclerView couponRecycler;
    /**
     * Price distances converted from points in showCoupon. Both stay 0 until that callback runs,
     * so calculateCouponPrices then places the stops exactly at the current price.
     */
    private double couponStopsProfit;//优惠券  最低止盈点数
    private double couponStopsLoss;//优惠券  最低止损点数
    /**
     * Recreated by each showCouponPopup; the coupon row click listener dismisses whichever window
     * is current.
     */
    private PopupWindow pop;
    /**
     * True only while the last coupon response held at least one coupon; the coupon text and arrow
     * open the popup only then.
     */
    private boolean popuShow = false;

    private String couponType = "";//代金券类型
    private String selectedCouponType = "";//选中代金券的类型
    /**
     * 0 means no coupon: rl_coupon_btn clicks are ignored and the order is sent without a coupon
     * amount. Holds the smallest amount picked by showUsableCoupons until a row in the popup is
     * tapped.
     */
    private double selectedCouponAmount = 0d;//选中的代金券的金额
    /**
     * Set true only by applyCouponType for REGISTER coupons. While it and ivCoupon are both
     * selected, the stop toggles and steppers ignore clicks and each quote recomputes the stops
     * from the coupon distances.
     */
    private boolean couponUse = false;//是否使用新手券（止盈止损锁定）
    /**
     * Written by computeRequiredDeposit on submit; it is 0 when there is no formula or evaluation
     * fails, and both submit paths compare against it.
     */
    private double requiredDeposit;//下单所需保证金
    /**
     * Both are 0 when the matching stop control is not selected or its field is empty.
     */
    private double orderStopLoss; //止损价
    private double orderTakeProfit;//止盈价

    /**
     * Captures the context and the order arguments before any view exists. With no arguments it
     * returns early and the fields keep their defaults.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        symbolCn = bundle.getString("symbol_cn");
        symbol = bundle.getString("symbol");
        // Bundle.getString returns null for a missing key, so without "type" the default BUY is
        // replaced by null and neither side is preselected later.
        orderType = bundle.getString("type");

        digits = bundle.getInt("digit");
        stopsLevel = bundle.getInt("stops_level");
        buyPriceText = bundle.getString("price_buy");
        sellPriceText = bundle.getString("price_sell");

        // Converts the point-based stop level into price distances, e.g. digits 5 and stops_level
        // 30 → pointScale 0.00001, stopsDistance 0.0003, stopOffset 0.0002. Digit counts outside
        // 0–5 leave all three at 0.
        switch (digits) {
            case 0:
                pointScale = 1;
                stopsDistance = NumberUtils.multiply(stopsLevel, pointScale);
                stopOffset = NumberUtils.multiply(20, pointScale);
                break;
            case 1:
                pointScale = 0.1;
                stopsDistance = NumberUtils.multiply(stopsLevel, pointScale);
                stopOffset = NumberUtils.multiply(20, pointScale);
                break;
            case 2:
                pointScale = 0.01;
                stopsDistance = NumberUtils.multiply(stopsLevel, pointScale);
                stopOffset = NumberUtils.multiply(20, pointScale);
                break;
            case 3:
                pointScale = 0.001;
                stopsDistance = NumberUtils.multiply(stopsLevel, pointScale);
                stopOffset = NumberUtils.multiply(20, pointScale);
                break;
            case 4:
                pointScale = 0.0001;
                stopsDistance = NumberUtils.multiply(stopsLevel, pointScale);
                stopOffset = NumberUtils.multiply(20, pointScale);
                break;
            case 5:
                pointScale = 0.00001;
                stopsDistance = NumberUtils.multiply(stopsLevel, pointScale);
                stopOffset = NumberUtils.multiply(20, pointScale);
                break;
        }

    }

    /**
     * Inflates the order layout, sets the window animation and binds views. The EventBus
     * registration here is matched by the unregister in onDestroyView, because EventBus rejects
     * registering the same subscriber twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setStyle(DialogFragment.STYLE_NO_FRAME,
                android.R.style.Theme_Holo_Light);
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        rootView = inflater.inflate(R.layout.popwindow_create_order_new2, container,
                false);
        if (getDialog() != null) {
            WindowManager.LayoutParams lay = getDialog().getWindow().getAttributes();
            lay.windowAnimations = R.style.popwin_anim_style; // 添加动画
        }
        unbinder = ButterKnife.bind(this, rootView);
        // The coupon hint stays hidden until applyCouponType decides which text to show.
        tvCouponRegiterHint.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking started here is closed in onPause.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(context);
        LogUtil_.i(pageName, "onResume: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(context);
        LogUtil_.i(pageName, "onPause: ");
    }

    /**
     * Order matters: prices are on screen before the hints are computed, and the edNum watcher is
     * attached only after the default volume has been written, so those first writes trigger no
     * deposit or commission update. Presenter requests go out last, and their callbacks fill
     * balance, coupons and formulas.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPriceViews();
        initDefaultState();

        //添加输入框输入值的监听事件
        initInputListeners();

        //计算买入卖出价加减后的止损止盈提示
        calculatePriceHints();

        showGuide();

        // An empty stored account type or LIVE shows the cash-in link; any other type hides it.
        final String type = SPUtils.getInstance().getString("type", "");
        LogUtil_.i(pageName, "onSelectNewType: " + type);
        if (type.equals("")) {
            tvCashin.setVisibility(View.VISIBLE);
        } else if (type.equals("LIVE")) {//正式账户
            tvCashin.setVisibility(View.VISIBLE);
        } else {
            tvCashin.setVisibility(View.GONE);
        }

        orderPresenter = new OrderPresenterImpl(this, context);
        accountPresenter = new CouponPresenterImpl(this, context);
        emptyPresenter = new EmptyPresenterImpl(this, context);


        // -1 is the fallback when no account id is stored; it is still passed to both requests.
        int mt4Id = SPUtils.getInstance().getInt("mt4id", -1);

        //获取账户余额
        orderPresenter.loadFundData(mt4Id);
        //获取可用优惠券列表
        accountPresenter.cancelCoupon(mt4Id);

        // The market response (showMarket or showMarketError) supplies the margin formulas and
        // commission that updateDeposit and updateMaxVolumeHint need.
        orderPresenter.loadMarket(symbol);
    }

    /**
     * Normalizes missing prices to empty strings so later checks can rely on equals(""), and shows
     * each price rounded to digits.
     */
    private void initPriceViews() {
        tvSymbol.setText(symbol);
        tvSymbolCN.setText(symbolCn);

        if (TextUtils.isEmpty(buyPriceText)) {
            buyPriceText = "";
        }

        String buyPriceTextValue = TextUtils.isEmpty(buyPriceText) ? "" : NumberUtils.setScale(Double.valueOf(buyPriceText), digits);
        tvBuy.setText(buyPriceTextValue);

        if (TextUtils.isEmpty(sellPriceText)) {
            sellPriceText = "";
        }

        String sellPriceTextValue = TextUtils.isEmpty(sellPriceText) ? "" : NumberUtils.setScale(Double.valueOf(sellPriceText), digits);
        tvSell.setText(sellPriceTextValue);
    }

    /**
     * Makes the dialog window transparent, anchors it to the bottom and stretches it to full width
     * with content height; this runs in onStart because the dialog and its window exist by then.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = this.getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

    }

    /**
     * Runs on the main thread for every quotation posted on EventBus and ignores other symbols.
     * buyPriceText becomes the ask and sellPriceText the bid, so all later hints, deposit and
     * max-volume calculations use the new quote.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNettyData(Quotation quotation1) {
        if (symbol.equals(quotation1.getSymbol())) {
            double ask = quotation1.getAsk();
            double bid = quotation1.getBid();

            String askValue = NumberUtils.setScale(ask, digits);
            String bidValue = NumberUtils.setScale(bid, digits);
            buyPriceText = askValue;
            sellPriceText = bidValue;

            //更新卖出买入价格
            if (tvBuy != null) {
                // The null checks cover a quote delivered while the views are not bound.
                tvBuy.setText(askValue);
            }
            if (tvSell != null) {
                tvSell.setText(bidValue);
            }

            // In coupon mode the stop fields are rewritten from the coupon distances on every
            // tick; otherwise only the hints and boundaries move and the typed stop values are
            // kept. The max-volume hint is not refreshed here.
            if (couponUse && ivCoupon.isSelected()) {//如果是使用代金券的
                calculateCouponPrices();//计算代金券的止盈止损价
            } else {//不使用代金券的
                //计算买入卖出价加减后的止损止盈提示
                calculatePriceHints();

                //更新保证金
                updateDeposit();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectNewType(SelectNewType_eventbus event) {

    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil_.i(pageName, "onStop: ");
    }

    /**
     * Stops receiving quotes, clears the bindings and disposes the presenters, in that order. If
     * the first-order flag is still set, it is cleared and the host activity is finished as well.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();

        this.releaseResources();

        //判断是否第一次下单
        boolean first_xiadan = SPUtils.getInstance("flag_xiadan").getBoolean("flag_xiadan", false);
        LogUtil_.i(pageName, "onDestroyView:     " + first_xiadan);
        if (first_xiadan) {
            SPUtils.getInstance("flag_xiadan").put("flag_xiadan", false);
            ((Activity) context).finish();//把当前的这个界面关闭了
        }

    }

    /**
     * 选择手数
     *
     * @param where 手数标识
     */
    private void selectVolumeTab(int where) {
        // Tabs 1–6 preset 1, 5, 10, 30 or 50 lots, or 100 lots, and select only the tapped tab;
        // other values change nothing. Once the watcher is attached, writing edNum goes through
        // it, so 30 on a symbol without a trailing dot is clamped to "20.00".
        switch (where) {
            case 1:
                volume_tab1.setSelected(true);
                volume_tab2.setSelected(false);
                volume_tab3.setSelected(false);
                volume_tab4.setSelected(false);
                volume_tab5.setSelected(false);
                volume_tab6.setSelected(false);

                edNum.setText("1");
                break;

            case 2:
                volume_tab2.setSelected(true);
                volume_tab1.setSelected(false);
                volume_tab3.setSelected(false);
                volume_tab4.setSelected(false);
                volume_tab5.setSelected(false);
                volume_tab6.setSelected(false);

                edNum.setText("5");
                break;

            case 3:
                volume_tab3.setSelected(true);
                volume_tab2.setSelected(false);
                volume_tab1.setSelected(false);
                volume_tab4.setSelected(false);
                volume_tab5.setSelected(false);
                volume_tab6.setSelected(false);

                edNum.setText("10");
                break;

            case 4:
                volume_tab4.setSelected(true);
                volume_tab2.setSelected(false);
                volume_tab3.setSelected(false);
                volume_tab1.setSelected(false);
                volume_tab5.setSelected(false);
                volume_tab6.setSelected(false);

                edNum.setText("30");
                break;

            case 5:
                volume_tab5.setSelected(true);
                volume_tab6.setSelected(false);
                volume_tab4.setSelected(false);
                volume_tab2.setSelected(false);
                volume_tab3.setSelected(false);
                volume_tab1.setSelected(false);

                edNum.setText("50");
                break;

            case 6:
                volume_tab5.setSelected(false);
                volume_tab6.setSelected(true);
                volume_tab4.setSelected(false);
                volume_tab2.setSelected(false);
                volume_tab3.setSelected(false);
                volume_tab1.setSelected(false);

                edNum.setText("100");
                break;
        }
    }

    /**
     * 初始化默认状态
     */
    private void initDefaultState() {
        // Runs before initInputListeners attaches the watcher, and that method then overwrites
        // this "1" with the symbol's minimum volume.
        selectVolumeTab(1);

        //首次下单显示新手图标
        boolean first_xiadan = SPUtils.getInstance("flag_xiadan").getBoolean("flag_xiadan", false);
        // First-order mode shows the two guide icons; otherwise they are hidden and the order
        // block's top margin is removed to close the gap they would leave.
        if (first_xiadan){
            ivxinshou1.setVisibility(View.VISIBLE);
            ivxinshou2.setVisibility(View.VISIBLE);
        }else {
            ivxinshou1.setVisibility(View.GONE);
            ivxinshou2.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) llXiaDan.getLayoutParams();
            params.topMargin=0;
            llXiaDan.setLayoutParams(params);
        }

        //根据下单类型选中买入或卖出
        if (buyType.equals(orderType)) {
            // A null or unknown orderType highlights neither side.
            selectUp();
        } else if (sellType.equals(orderType)) {
            selectDown();
        }

        //默认都没有选中止盈止损
        lossViewLeft.setSelected(false);
        // Both stop controls start unselected with their steppers disabled, so an order carries
        // zero stop-loss and take-profit unless the user opts in.
        lessLossView.setEnabled(false);
        lessLossImg.setEnabled(false);
        addLossView.setEnabled(false);
        addLossImg.setEnabled(false);


        profitViewLeft.setSelected(false);
        lessProfitView.setEnabled(false);
        lessProfitImg.setEnabled(false);
        addProfitView.setEnabled(false);
        addProfitImg.setEnabled(false);
    }

    private void showGuide() {
        LogUtil_.i(pageName, "setGuide: ");
    }

    private void initInputListeners() {

        // Symbols ending in "." trade whole lots from 1 to 100, others 0.01 to 20.00; this split
        // recurs in the steppers, the watcher, the deposit check and the max-volume hint.
        if (symbol.endsWith(".")) {
            edNum.setText("1");
        } else {
            edNum.setText("0.01");
        }

        // At the minimum only the plus control is active.
        lessnumImg.setSelected(false);
        addnumImg.setSelected(true);

        //edNum监听
        edNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Normalizes typed volume in three passes, each calling setText, which re-enters this
            // watcher: keep at most two decimals ("0.123" → "0.12"), turn a lone "." into "0.",
            // and cut a leading zero not followed by a dot ("05" → "0"). It then clamps to the
            // symbol's range and turns the minus or plus control off at the lower or upper bound.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //保留2位小数
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 2 + 1);
                        edNum.setText(charSequence);
                        edNum.setSelection(charSequence.length());
                    }
                }
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    edNum.setText(charSequence);
                    edNum.setSelection(2);
                }

                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        edNum.setText(charSequence.subSequence(0, 1));
                        edNum.setSelection(1);
                    }
                }

                String volumeText = charSequence.toString();
                if (volumeText == null || volumeText.equals("")) {
                    return;
                }
                // Double.valueOf accepts a trailing dot such as "1.", so half-typed decimals still
                // parse.
                Double volume = Double.valueOf(volumeText);
                //根据手数上下限更新加减按钮状态
                if (!lessnumImg.isSelected()) {
                    lessnumImg.setSelected(true);
                }
                if (!addnumImg.isSelected()) {
                    addnumImg.setSelected(true);
                }
                // Only one branch applies: above the maximum the text is replaced and focus
                // dropped (e.g. 25 on a non-dot symbol → "20.00"), at the maximum plus is turned
                // off, and at or below the minimum minus is turned off.
                if (symbol.endsWith(".")) {
                    if (volume > 100) {
                        edNum.setText("100");
                        edNum.clearFocus();
                    } else if (volume == 100) {
                        addnumImg.setSelected(false);
                    } else if (volume <= 1) {
                        lessnumImg.setSelected(false);
                    }
                } else {
                    if (volume > 20) {
                        edNum.setText("20.00");
                        edNum.clearFocus();
                    } else if (volume == 20) {
                        addnumImg.setSelected(false);
                    } else if (volume <= 0.01) {
                        lessnumImg.setSelected(false);
                    }
                }
            }

            // Runs after every change, including the programmatic ones above, so the deposit
            // estimate and commission follow the visible volume.
            @Override
            public void afterTextChanged(Editable editable) {

                //更新其他一些数据
                updateDeposit();
                updateCommission();

            }
        });


        //止损输入框获得焦点时选中止损
        edLoss.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Focusing the stop-loss field opts into stop-loss and pre-fills it with the boundary
            // moved a further stopOffset away from the price.
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    lossViewLeft.setSelected(true);
                    lessLossView.setEnabled(true);
                    lessLossImg.setEnabled(true);
                    addLossView.setEnabled(true);
                    addLossImg.setEnabled(true);
                    updateLossText();
                }
            }
        });

        edLoss.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Applies the same "." to "0." and leading-zero rules as the volume field, but with no
            // decimal limit or range clamp; stop prices are checked only on submit.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    edLoss.setText(charSequence);
                    edLoss.setSelection(2);
                }

                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        edLoss.setText(charSequence.subSequence(0, 1));
                        edLoss.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //止盈输入框获得焦点时选中止盈
        edProfit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Focusing the take-profit field opts into take-profit and pre-fills the default from
            // updateProfitText.
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    profitViewLeft.setSelected(true);
                    lessProfitView.setEnabled(true);
                    lessProfitImg.setEnabled(true);
                    addProfitView.setEnabled(true);
                    addProfitImg.setEnabled(true);
                    updateProfitText();
                }
            }
        });

        edProfit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    edProfit.setText(charSequence);
                    edProfit.setSelection(2);
                }

                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        edProfit.setText(charSequence.subSequence(0, 1));
                        edProfit.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The default take-profit is the boundary pushed a further stopOffset into profit: BUY adds
     * it, SELL subtracts it, e.g. boundary 1.23486, offset 0.0002, digits 5 → 1.23506 for BUY. It
     * needs profitPriceText to be set; an unknown orderType writes "0".
     */
    private void updateProfitText() {
        String profitText = "0";

        if (buyType.equals(orderType)) {//止盈
            profitText = NumberUtils.setScale(NumberUtils.add(Double.valueOf(profitPriceText), stopOffset), digits);
        } else if (sellType.equals(orderType)) {//止盈
            profitText = NumberUtils.setScale(NumberUtils.subtract(Double.valueOf(profitPriceText), stopOffset), digits);
        }
        edProfit.setText(profitText);
        edProfit.setSelection(edProfit.getText().toString().trim().length());
    }

    /**
     * Mirror of updateProfitText for stop-loss: BUY subtracts stopOffset from the boundary and
     * SELL adds it, so the default sits 20 points beyond the minimum distance, e.g. BUY boundary
     * 1.23426 → 1.23406.
     */
    private void updateLossText() {
        String lossText = "0";
        if (buyType.equals(orderType)) {//止损
            lossText = NumberUtils.setScale(NumberUtils.subtract(Double.valueOf(lossPriceText), stopOffset), digits);
        } else if (sellType.equals(orderType)) {//止损
            lossText = NumberUtils.setScale(NumberUtils.add(Double.valueOf(lossPriceText), stopOffset), digits);
        }
        edLoss.setText(lossText);
        edLoss.setSelection(edLoss.getText().toString().trim().length());
    }

    /**
     * 选中买入
     */
    private void selectUp() {
        upView.setSelected(true);
        downView.setSelected(false);
    }

    /**
     * 选中卖出
     */
    private void selectDown() {
        downView.setSelected(true);
        upView.setSelected(false);
    }

    /**
     * A single click handler for all order controls, dispatched on view id.
     */
    @OnClick({R.id.lessnumView, R.id.btn_order, R.id.downView, R.id.ll_chongzhi, R.id.addnumView, R.id.upView, R.id.lossViewLeft, R.id.tv_cashin, R.id.lessLossView, R.id.addLossView, R.id.profitViewLeft, R.id.lessProfitView, R.id.addProfitView, R.id.volume_tab1, R.id.volume_tab2, R.id.volume_tab3, R.id.volume_tab4, R.id.volume_tab5, R.id.volume_tab6, R.id.iv_coupon_more, R.id.tv_coupon, R.id.rl_coupon_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_coupon_btn://使用代金券按钮
                // Without a coupon amount the coupon/balance toggle does nothing.
                if (!(selectedCouponAmount != 0d)) {
                    return;
                }

                // Tapping while the coupon is selected switches to the balance: coupon mode ends,
                // the label returns to the available-coupon text, standard hints are restored and
                // both stop controls are unlocked and deselected.
                if (ivCoupon.isSelected()) {//如果是代金券选中的，点击就是要使用小手了
                    //使用小手
                    ivCoupon.setSelected(false);
                    ivChongzhi.setSelected(true);
                    selectedCouponType = "";
                    couponUse = false;

                    //更新代金券金额
                    if (usableCoupons != null && usableCoupons.size() >= 1) {
                        // The label shows the total count across coupon entries, e.g. counts 2 and
                        // 3 → 5.
                        int count = 0;
                        for (int i = 0; i < usableCoupons.size(); i++) {
                            count += usableCoupons.get(i).getCount();
                        }
                        tvCoupon.setText(getString(R.string.voucherAvai) + count + getString(R.string.zhang));
                    } else {
                        tvCoupon.setText(R.string.voucherAvailable);
                    }

                    // Hints return to the standard stop distance before the controls are released.
                    calculatePriceHints();

                    //取消止盈止损选中，输入框可获取焦点
                    setPriceControlsEnabled(false);
                } else {//选中代金券
                    ivCoupon.setSelected(true);
                    ivChongzhi.setSelected(false);
                    tvCoupon.setText(getString(R.string.use_) + "$" + selectedCouponAmount + getString(R.string.coupon));
                    // Re-selecting restores the type remembered from the last coupon choice;
                    // applyCouponType below then locks or clears the stops for that type.
                    selectedCouponType = couponType;
                }

                // With an empty type (balance chosen) this only hides the coupon hint.
                applyCouponType(selectedCouponType);//使用代金券的函数

                //手续费
                updateCommission();
                break;

            case R.id.tv_coupon://点击选择代金券
            case R.id.iv_coupon_more:
                // The popup opens only when coupons were loaded.
                if (popuShow)
                    showCouponPopup(view);//显示代金券弹窗
                break;
            case R.id.volume_tab1:
                // Tapping the tab that is already selected is ignored, so a typed volume is not
                // reset.
                if (!volume_tab1.isSelected())
                    selectVolumeTab(1);
                break;
            case R.id.volume_tab2:
                if (!volume_tab2.isSelected())
                    selectVolumeTab(2);
                break;
            case R.id.volume_tab3:
                if (!volume_tab3.isSelected())
                    selectVolumeTab(3);
                break;
            case R.id.volume_tab4:
                if (!volume_tab4.isSelected())
                    selectVolumeTab(4);
                break;
            case R.id.volume_tab5:
                if (!volume_tab5.isSelected())
                    selectVolumeTab(5);
                break;
            case R.id.volume_tab6:
                if (!volume_tab6.isSelected())
                    selectVolumeTab(6);
                break;
            case R.id.tv_cashin:
                // Opens the payment screen and records the recharge analytics event.
                Utils.goToPayActivity(context);
                MobclickAgent.onEvent(context, "next_page_recharge");
                break;
            case R.id.upView://买入
                // Switching side changes which quote price every later calculation uses, so the
                // stops, deposit and maximum volume are all recomputed.
                orderType = buyType;
                selectUp();//选中买入

                //使用了代金券，但是改变了买入卖出屏的时候
                if (couponUse && ivCoupon.isSelected()) {
                    calculateCouponPrices();//计算使用代金券的止盈止损价格
                } else {
                    resetPriceFields();
                }

                updateDeposit();//更新预计消耗保证金
                updateMaxVolumeHint();//更新最大手数

                break;
            case R.id.downView://卖出
                orderType = sellType;
                selectDown();

                //使用了代金券，但是改变了买入卖出屏的时候
                if (couponUse && ivCoupon.isSelected()) {
                    calculateCouponPrices();
                } else {
                    resetPriceFields();
                }
                updateDeposit();//更新预计消耗保证金
                updateMaxVolumeHint();//更新最大手数
                break;
            case R.id.lessnumView://手数减
                // Empty input resets to the minimum; otherwise it steps down one lot on dot
                // symbols (3 → "2") or 0.01 on others (0.05 → "0.04"), never going below the
                // minimum.
                String volumeText = edNum.getText().toString();

                if (TextUtils.isEmpty(volumeText)) {
                    if (symbol.endsWith(".")) {
                        edNum.setText("1");
                        edNum.setSelection(1);
                    } else {
                        edNum.setText("0.01");
                        edNum.setSelection(4);
                    }
                } else {
                    Double volume = Double.valueOf(volumeText);
                    if (symbol.endsWith(".")) {
                        if (volume <= 1) {
                            edNum.setText("1");
                            edNum.setSelection(1);
                        } else {
                            String text = NumberUtils.setScale(NumberUtils.subtract(volume, 1), 0);
                            edNum.setText(text);
                            edNum.setSelection(edNum.getText().toString().trim().length());
                        }
                    } else {
                        if (volume <= 0.01) {
                            edNum.setText("0.01");
                            edNum.setSelection(4);
                        } else {
                            String text = NumberUtils.setScale(NumberUtils.subtract(volume, 0.01), 2);
                            edNum.setText(text);
                            edNum.setSelection(edNum.getText().toString().trim().length());
                        }
                    }

                }

                // An explicit refresh in addition to the one the watcher's afterTextChanged makes.
                updateDeposit();
                break;
            case R.id.addnumView://手数加
                String volumeText1 = edNum.getText().toString();
                // Mirror of the minus step with the upper bound: values below the minimum jump to
                // it, values at or above 100 or 20 are pinned there, and the rest step +1 or +0.01
                // (e.g. 19.99 → "20.00").
                if (TextUtils.isEmpty(volumeText1)) {
                    if (symbol.endsWith(".")) {
                        edNum.setText("1");
                        edNum.setSelection(1);
                    } else {
                        edNum.setText("0.01");
                        edNum.setSelection(4);
                    }

                } else {
                    Double volume = Double.valueOf(volumeText1);
                    if (symbol.endsWith(".")) {
                        if (volume < 1) {
                            edNum.setText("1");
                            edNum.setSelection(edNum.getText().toString().trim().length());
                        } else if (volume >= 100) {
                            edNum.setText("100");
                            edNum.setSelection(edNum.getText().toString().trim().length());
                        } else {
                            String text = NumberUtils.setScale(NumberUtils.add(volume, 1), 0);
                            edNum.setText(text);
                            edNum.setSelection(edNum.getText().toString().trim().length());
                        }
                    } else {
                        if (volume < 0.01) {
                            edNum.setText("0.01");
                            edNum.setSelection(edNum.getText().toString().trim().length());
                        } else if (volume >= 20) {
                            edNum.setText("20.00");
                            edNum.setSelection(edNum.getText().toString().trim().length());
                        } else {
                            String text = NumberUtils.setScale(NumberUtils.add(volume, 0.01), 2);
                            edNum.setText(text);
                            edNum.setSelection(edNum.getText().toString().trim().length());
                        }
                    }
                }

                updateDeposit();
                break;

            case R.id.lossViewLeft://止损
                // While REGISTER coupon stops are locked, the stop toggles and steppers do
                // nothing.
                if (couponUse && ivCoupon.isSelected())//使用了代金券
                    break;
                // Deselecting clears the field so the order carries no stop-loss; selecting fills
                // the default from updateLossText.
                if (lossViewLeft.isSelected()) {//已选中就取消
                    lossViewLeft.setSelected(false);
                    lessLossView.setEnabled(false);
                    lessLossImg.setEnabled(false);
                    addLossView.setEnabled(false);
                    addLossImg.setEnabled(false);

                    edLoss.clearFocus();
                    edLoss.setText("");
                    hideKeyboard();
                } else {//选中的话
                    lossViewLeft.setSelected(true);
                    lessLossView.setEnabled(true);
                    lessLossImg.setEnabled(true);
                    addLossView.setEnabled(true);
                    addLossImg.setEnabled(true);

                    updateLossText();
                }
                break;
            case R.id.lessLossView://止损点减少
                if (couponUse && ivCoupon.isSelected())//使用了代金券
                    break;
                adjustLoss(false);
                break;
            case R.id.addLossView://止损点增加
                if (couponUse && ivCoupon.isSelected())//使用了代金券
                    break;
                adjustLoss(true);
                break;
            case R.id.profitViewLeft://止盈
                if (couponUse && ivCoupon.isSelected())//使用了代金券
                    break;

                if (profitViewLeft.isSelected()) {//取消选中
                    profitViewLeft.setSelected(false);
                    lessProfitView.setEnabled(false);
                    lessProfitImg.setEnabled(false);
                    addProfitView.setEnabled(false);
                    addProfitImg.setEnabled(false);

                    edProfit.clearFocus();
                    edProfit.setText("");

                    hideKeyboard();
                } else {//选中
                    profitViewLeft.setSelected(true);
                    lessProfitView.setEnabled(true);
                    lessProfitImg.setEnabled(true);
                    addProfitView.setEnabled(true);
                    addProfitImg.setEnabled(true);

                    updateProfitText();
                }
                break;
            case R.id.lessProfitView://止盈减少
                if (couponUse && ivCoupon.isSelected())//使用了代金券
                    break;
                adjustProfit(false);
                break;
            case R.id.addProfitView://止盈增加
                if (couponUse && ivCoupon.isSelected())//使用了代金券
                    break;
                adjustProfit(true);
                break;

            case R.id.ll_chongzhi://小手储值按钮
                // If the balance option is already selected, a tap clears it only when the coupon
                // is also selected. Otherwise the balance is chosen, the coupon deselected and
                // standard hints restored. couponUse and the stop lock are not changed here.
                if (ivChongzhi.isSelected()) {
                    if (ivCoupon.isSelected()) {
                        ivChongzhi.setSelected(false);
                    }
                } else {
                    tvCouponRegiterHint.setVisibility(View.GONE);
                    ivChongzhi.setSelected(true);
                    ivCoupon.setSelected(false);//代金券取消
                    calculatePriceHints();//重新计算止损止盈提示
                }
                updateCommission();//不论点击哪个按钮都要更新
                break;
            case R.id.btn_order://下单
                // Prices are snapshot first, so computeRequiredDeposit prices the order with the
                // quote current at tap time even if more ticks arrive.
                buyPriceText_order = buyPriceText;
                sellPriceText_order = sellPriceText;
                LogUtil_.i(pageName, "onViewClicked: 下单");
                String orderVolumeText = edNum.getText().toString().trim();

                if (TextUtils.isEmpty(orderVolumeText)) {
                    ToastUtil.showLong(getString(R.string.volume_error));
                    return;
                }
                // Validation stops at the first failure with a toast; on dot symbols the volume
                // must be at least 1.
                orderVolume = Double.valueOf(StringUtil.endWithPoint(orderVolumeText));

                if (symbol.endsWith(".") && !isVolumeValid(orderVolume)) {
                    ToastUtil.showLong(getString(R.string.volume_min_1));
                    return;
                }
                // e.g. 0.05 → 5.0, which is later sent as int units.
                orderVolumeUnits = NumberUtils.multiply(orderVolume, 100);


                //检查止损价
                if (lossViewLeft.isSelected()) {
                    // A selected stop-loss with an empty field becomes 0, and isLossValid still
                    // checks that 0: for BUY it passes (boundary − 0 ≥ 0), and for SELL it fails
                    // unless the boundary is not positive.
                    String lossPriceText = edLoss.getText().toString().trim();
                    if (lossPriceText.equals("")) {
                        orderStopLoss = 0;
                    } else {
                        orderStopLoss = Double.valueOf(
                                NumberUtils.setScale(
                                        Double.valueOf(StringUtil.endWithPoint(lossPriceText)).doubleValue(), digits)
                        );
                    }

                    // On failure the order is not sent and the button stays clickable.
                    if (!isLossValid(orderStopLoss)) {
                        ToastUtil.showLong(getString(R.string.loss_point_error));
                        return;
                    }

                } else {
                    orderStopLoss = 0;
                }

                //检查止盈价
                if (profitViewLeft.isSelected()) {
                    String profitPriceText = edProfit.getText().toString().trim();
                    if (profitPriceText.equals("")) {
                        orderTakeProfit = 0;
                    } else {
                        orderTakeProfit = Double.valueOf(
                                NumberUtils.setScale(
                                        Double.valueOf(StringUtil.endWithPoint(profitPriceText)).doubleValue(), digits)
                        );
                    }

                    if (!isProfitValid(orderTakeProfit)) {
                        ToastUtil.showLong(getString(R.string.profit_point_error));
                        return;
                    }


                } else {
                    orderTakeProfit = 0;
                }

                //使用代金券
                if (selectedCouponAmount == 0) {//不用代金券
                    // couponAmountText carries the chosen amount, but submitOrder clears it again
                    // on the balance path.
                    couponAmountText = null;
                } else {
                    couponAmountText = String.valueOf(selectedCouponAmount);
                }

                //计算所需要的保证金
                computeRequiredDeposit();

                // computeRequiredDeposit must run after the price snapshot because it reads the
                // snapshot fields. The coupon icon state, not couponUse, chooses the path, so
                // every coupon type goes through the coupon-amount check.
                if (ivCoupon.isSelected()) {
                    //使用代金券下单，检查代金券是否够下单
                    submitCouponOrder();
                } else {
                    submitOrder();
                }

                break;
        }
    }

    /**
     * True when volume ≥ 1 by NumberUtils.compare, e.g. 0.5 → compare −1 → false; callers apply it
     * only to dot symbols.
     */
    private boolean isVolumeValid(double volume) {
        boolean valid = true;
        int compare = NumberUtils.compare(volume, 1);
        if (compare == -1) {
            valid = false;
        }
        return valid;
    }

    /**
     * 下单时检查止损价是否有效
     *
     * @param stopsLoss 止损价
     */
    private boolean isLossValid(double stopsLoss) {
        // Checks the stop against the boundary in lossPriceText: BUY needs stopsLoss ≤ boundary
        // (temp ≥ 0), SELL needs stopsLoss ≥ boundary, and any other orderType fails. E.g. BUY
        // with boundary 1.23426: 1.23406 passes, 1.23450 fails.
        boolean able = true;

        double temp = NumberUtils.subtract(Double.valueOf(lossPriceText), stopsLoss);
        if (buyType.equals(orderType)) {//止损
            if (!(temp >= 0)) {
                able = false;
            }
        } else if (sellType.equals(orderType)) {//止损
            if (!(temp <= 0)) {
                able = false;
            }
        } else {
            able = false;
        }

        return able;
    }

    /**
     * 下单时检查止盈价是否有效
     *
     * @param stopsProfit 止盈价
     */
    private boolean isProfitValid(double stopsProfit) {
        // Mirror check for take-profit: BUY needs stopsProfit ≥ profitPriceText, SELL needs ≤,
        // e.g. SELL with boundary 1.23400: 1.23380 passes, 1.23420 fails.
        boolean able = true;
        double temp = NumberUtils.subtract(Double.valueOf(profitPriceText), stopsProfit);

        if (buyType.equals(orderType)) {//止盈
            if (!(temp <= 0)) {
                able = false;
            }
        } else if (sellType.equals(orderType)) {//止盈
            if (!(temp >= 0)) {
                able = false;
            }
        } else {
            able = false;
        }

        return able;
    }

    /**
     * 调整止损
     *
     * @param isAdd 是加操作还是减操作
     */
    private void adjustLoss(boolean isAdd) {
        // Steps the stop-loss field by one point. An empty field is first seeded with the
        // boundary, so the first tap gives boundary ± one point, e.g. digits 2, "1800.50" plus →
        // "1800.51". Nothing happens while the boundary is unset, empty or the text "null".
        String currtentLossPrice = edLoss.getText().toString().trim();
        if (currtentLossPrice == null || currtentLossPrice.equals("")) {
            edLoss.setText(lossPriceText);
            currtentLossPrice = lossPriceText;
        }
        if (lossPriceText != null && (!lossPriceText.equals("")) && (!lossPriceText.equals("null"))) {
            Double lossPrice = Double.valueOf(currtentLossPrice);

            String newLossPrice;
            if (isAdd) {
                newLossPrice = NumberUtils.setScale(NumberUtils.add(lossPrice.doubleValue(), pointScale), digits);
            } else {
                newLossPrice = NumberUtils.setScale(NumberUtils.subtract(lossPrice.doubleValue(), pointScale), digits);
            }

            edLoss.setText(newLossPrice);
            edLoss.setSelection(edLoss.getText().toString().trim().length());
        }
    }

    /**
     * 调整止盈
     *
     * @param isAdd 是加操作还是减操作
     */
    private void adjustProfit(boolean isAdd) {
        // The same one-point step for take-profit, seeded from profitPriceText when the field is
        // empty.
        String currentProfitPrice = edProfit.getText().toString().trim();
        if (currentProfitPrice == null || currentProfitPrice.equals("")) {
            edProfit.setText(profitPriceText);
            currentProfitPrice = profitPriceText;
        }
        if (profitPriceText != null && (!profitPriceText.equals("")) && (!profitPriceText.equals("null"))) {
            Double profitPrice = Double.valueOf(currentProfitPrice);

            String newProfitPrice;
            if (isAdd) {
                newProfitPrice = NumberUtils.setScale(NumberUtils.add(profitPrice.doubleValue(), pointScale), digits);
            } else {
                newProfitPrice = NumberUtils.setScale(NumberUtils.subtract(profitPrice.doubleValue(), pointScale), digits);
            }
            edProfit.setText(newProfitPrice);
            edProfit.setSelection(edProfit.getText().toString().trim().length());
        }
    }

    /**
     * 刷新止损止盈提示，更新止损价格，更新止盈价格
     */
    private void resetPriceFields() {
        //更新止损止盈提示
        calculatePriceHints();

        //分别更新止损点和止盈点中的价格
        if (lossViewLeft.isSelected()) {
            // Boundaries are recomputed first for the new side, so the refilled defaults sit on
            // the correct side of the price; an unselected field is emptied.
            updateLossText();
        } else {
            edLoss.setText("");
        }

        if (profitViewLeft.isSelected()) {
            updateProfitText();
        } else {
            edProfit.setText("");
        }
    }

    /**
     * 根据买入价和卖出价以及最小止损距离计算止盈价和止损价
     */
    private synchronized void calculatePriceHints() {
        // Skips until both prices are known. BUY stops are measured from the bid (sellPriceText)
        // and SELL stops from the ask (buyPriceText), each stopsDistance away, e.g. BUY, bid
        // 1.23456, distance 0.0003 → loss ≤ 1.23426, profit ≥ 1.23486. It also makes both stop
        // fields focusable again.
        if (buyPriceText == null || buyPriceText.equals("") || buyPriceText.equals("null") || sellPriceText == null || sellPriceText.equals("")) {
            return;
        }
        Utils.setEditTextFocusable(edProfit, true);
        Utils.setEditTextFocusable(edLoss, true);

        if (buyType.equals(orderType)) {//买入
            // A decimal comma in the bid is turned into a dot before parsing; the ask is parsed as
            // it is.
            if (sellPriceText.contains(",")) {
                sellPriceText = sellPriceText.replace(",", ".");
            }

            lossPrice = NumberUtils.subtract(Double.valueOf(sellPriceText), stopsDistance);
            lossPriceText = NumberUtils.setScale(lossPrice, digits);

            profitPrice = NumberUtils.add(Double.valueOf(sellPriceText), stopsDistance);
            profitPriceText = NumberUtils.setScale(profitPrice, digits);

            tvLossHint.setText(getString(R.string.loss_point) + " ≤ " + lossPriceText);
            tvProfitHint.setText(getString(R.string.profit_point) + " ≥ " + profitPriceText);
        } else if (sellType.equals(orderType)) {//卖出
            lossPrice = NumberUtils.add(Double.valueOf(buyPriceText), stopsDistance);
            lossPriceText = NumberUtils.setScale(lossPrice, digits);

            profitPrice = NumberUtils.subtract(Double.valueOf(buyPriceText), stopsDistance);
            profitPriceText = NumberUtils.setScale(profitPrice, digits);

            tvLossHint.setText(getString(R.string.loss_point) + " ≥ " + lossPriceText);
            tvProfitHint.setText(getString(R.string.profit_point) + " ≤ " + profitPriceText);
        }
    }

    /**
     * 计算使用代金券时止盈和止损价格
     */
    private synchronized void calculateCouponPrices() {
        // Uses the same base prices as calculatePriceHints but the coupon distances from
        // showCoupon, and writes the results straight into the stop fields without stopOffset. The
        // order therefore carries exactly the boundary prices, which isLossValid and isProfitValid
        // accept with a difference of 0.
        if (buyPriceText == null || buyPriceText.equals("") || buyPriceText.equals("null") || sellPriceText == null || sellPriceText.equals("")) {
            return;
        }
        if (buyType.equals(orderType)) {//买入
            lossPrice = NumberUtils.subtract(Double.valueOf(sellPriceText), couponStopsLoss);
            lossPriceText = NumberUtils.setScale(lossPrice, digits);

            profitPrice = NumberUtils.add(Double.valueOf(sellPriceText), couponStopsProfit);
            profitPriceText = NumberUtils.setScale(profitPrice, digits);

            //更新止盈止损的文字提示
            tvLossHint.setText(getString(R.string.loss_point) + " ≤ " + lossPriceText);
            tvProfitHint.setText(getString(R.string.profit_point) + " ≥ " + profitPriceText);

            //更新止盈止损框中填写的数据
            edProfit.setText(profitPriceText);
            edLoss.setText(lossPriceText);
        } else if (sellType.equals(orderType)) {//卖出
            lossPrice = NumberUtils.add(Double.valueOf(buyPriceText), couponStopsLoss);
            lossPriceText = NumberUtils.setScale(lossPrice, digits);

            profitPrice = NumberUtils.subtract(Double.valueOf(buyPriceText), couponStopsProfit);
            profitPriceText = NumberUtils.setScale(profitPrice, digits);

            tvLossHint.setText(getString(R.string.loss_point) + " ≥ " + lossPriceText);
            tvProfitHint.setText(getString(R.string.profit_point) + " ≤ " + profitPriceText);

            edProfit.setText(profitPriceText);
            edLoss.setText(lossPriceText);
        }
    }

    private void hideKeyboard() {
        KeyboardUtils.hideSoftInput(rootView);
    }

    /**
     * Disposes the presenters created in onViewCreated and any optional ones that were set;
     * onDestroyView calls it after the views are unbound.
     */
    public void releaseResources() {
        orderPresenter.dispose();
        accountPresenter.dispose();

        if (marketPresenter != null)
            marketPresenter.dispose();
        if (quotationSubscription != null)
            quotationSubscription.dispose();
        if (orderPresenter != null)
            orderPresenter.dispose();
        if (accountPresenter != null)
            accountPresenter.dispose();

    }

    @Override
    public void showLoading() {
        // The null check covers responses that arrive after the views were unbound.
        if (avLoadingIndicatorView != null)
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (avLoadingIndicatorView != null)
            avLoadingIndicatorView.setVisibility(View.GONE);
    }

    /**
     * 下单成功
     *
     * @param httpResult 结果实体
     */
    @Override
    public void showOrderResult(HttpResult<OrderBean> httpResult) {
        // Re-enables ordering first. In first-order mode a success dialog is stacked on top with a
        // reference to this one, and this dialog stays open. Otherwise a toast is shown and, when
        // a result is present, the dialog is dismissed. SubmitOrderEvent is posted in both cases.
        btnOrder.setClickable(true);
        LogUtil_.i("submitOrderSucess", "submitOrderSucess:    下单成功了");

        //第一次下单成功弹出新手下单成功界面
        boolean first_xiadan = SPUtils.getInstance("flag_xiadan").getBoolean("flag_xiadan", false);
        if (first_xiadan) {
            DialogFragment_orderSucess_first dialogFragment_orderSucess_first = new DialogFragment_orderSucess_first();
            dialogFragment_orderSucess_first.setOrderDialog(this);
            FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(dialogFragment_orderSucess_first, "DialogFragment_orderSucess_first");
            // commitAllowingStateLoss lets the transaction go through even if the activity has
            // already saved its state.
            fragmentTransaction.commitAllowingStateLoss();
            MobclickAgent.onEvent(context, "novice_orders_order_now");
        } else {
            SPUtils spUtils = SPUtils.getInstance("flag");
            if (spUtils.getBoolean("flag", false)) {
                spUtils.put("flag", true);
            }
            if (httpResult != null) {
                if (TextUtils.isEmpty(httpResult.getMessage())) {
                    ToastUtil.showShort(getString(R.string.successfullyOrdered));
                } else {
                    // A non-empty message must be numeric, because Double.valueOf parses it for
                    // the score text.
                    String score = getString(R.string.get_score2, NumberUtils.setScale_down(Double.valueOf(httpResult.getMessage()).doubleValue()));
                    ToastUtil.showShort(getString(R.string.successfullyOrdered) + "，" + score);
                }
                DialogFragment_order_shijiadan.this.dismiss();
            }
        }
        EventBus.getDefault().post(new SubmitOrderEvent());
    }

    @Override
    public void showOrderError(String msg) {
        // The button is re-enabled before the finishing check, so it is usable again even when no
        // dialog is shown.
        btnOrder.setClickable(true);
        LogUtil_.i(pageName, "submitOrderFailed:    下单失败  ：" + msg);
        if (context != null && ((Activity) context).isFinishing()) {//已经finish的话
            return;
        }
        // This literal is the same one submitOrder shows locally; it gets message_failed_chongzhi,
        // and every other message gets message_failed.
        if ("可用保证金不足".equals(msg)) {
            DialogUtils.message_failed_chongzhi(msg, getString(R.string.close), context);
        } else {
            DialogUtils.message_failed(msg, context);
        }
    }

    /**
     * 获取资金成功
     *
     * @param fundDataBean fund数据
     */
    @Override
    public void showFund(FundDataBean fundDataBean) {
        LogUtil_.i(pageName, "getFundSucess: ");
        // Stores free margin as text from setScale_down; the same string feeds the label, the
        // balance comparison in submitOrder and the max-volume formula.
        balance = NumberUtils.setScale_down(fundDataBean.getMargin_free().doubleValue());
        if (tvBalance != null) {
            tvBalance.setText(balance);
        }
        updateMaxVolumeHint();
    }

    /**
     * 获取资金失败
     *
     * @param msg 失败原因
     */
    @Override
    public void showFundError(String msg) {
        LogUtil_.i(pageName, "getFundFailed: ");
        // Only the label shows 0.00; balance keeps its earlier value (null on first load), so the
        // max-volume hint may fall back to the range maximum and submitOrder may return without
        // ordering.
        if (tvBalance != null) {
            tvBalance.setText("0.00");
        }
        if (context != null && ((Activity) context).isFinishing()) {//已经finish的话
            return;
        }

        DialogUtils.message_failed(msg, context);
        updateMaxVolumeHint();
    }

    /**
     * 请求使用代金券的止损止盈点数成功
     *
     * @param couponStopDataBean 点数信息
     */
    @Override
    public void showCoupon(CouponStopDataBean couponStopDataBean) {
        LogUtil_.i(pageName, "getCouponStopSucess: " + couponStopDataBean);
        // Converts the coupon's point distances to price distances the same way onAttach does,
        // e.g. 100 points with digits 2 → 1.0, then applies them to the stop fields at once.
        int coupon_stops_profit = couponStopDataBean.getCoupon_stops_profit();
        int coupon_stops_loss = couponStopDataBean.getCoupon_stops_loss();

        switch (digits) {
            case 0:
                couponStopsProfit = NumberUtils.multiply(coupon_stops_profit, 1.0);
                couponStopsLoss = NumberUtils.multiply(coupon_stops_loss, 1.0);
                break;
            case 1:
                couponStopsProfit = NumberUtils.multiply(coupon_stops_profit, 0.1);
                couponStopsLoss = NumberUtils.multiply(coupon_stops_loss, 0.1);
                break;
            case 2:
                couponStopsProfit = NumberUtils.multiply(coupon_stops_profit, 0.01);
                couponStopsLoss = NumberUtils.multiply(coupon_stops_loss, 0.01);
                break;
            case 3:
                couponStopsProfit = NumberUtils.multiply(coupon_stops_profit, 0.001);
                couponStopsLoss = NumberUtils.multiply(coupon_stops_loss, 0.001);
                break;
            case 4:
                couponStopsProfit = NumberUtils.multiply(coupon_stops_profit, 0.0001);
                couponStopsLoss = NumberUtils.multiply(coupon_stops_loss, 0.0001);
                break;
            case 5:
                couponStopsProfit = NumberUtils.multiply(coupon_stops_profit, 0.00001);
                couponStopsLoss = NumberUtils.multiply(coupon_stops_loss, 0.00001);
                break;
        }

        calculateCouponPrices();
    }

    /**
     * 请求使用代金券的止损止盈点数失败
     *
     * @param msg 失败原因
     */
    @Override
    public void showCouponError(String msg) {
        LogUtil_.i(pageName, "getCouponStopFailed: " + msg);
        ToastUtil.showShort(msg);
    }

    /**
     * 获取保证金公式成功
     *
     * @param marketDataBean 实体类数据
     */
    @Override
    public void showMarket(MarketDataBean marketDataBean) {
        // A server bean supplies both formulas and the commission. A null bean falls back to the
        // cached AppConstans list by symbol, which leaves commission unchanged. Either way the
        // deposit and max-volume hints are refreshed.
        if (marketDataBean != null) {
            exp = marketDataBean.getExp();
            marginExp = marketDataBean.getMarginExp();
            commission = marketDataBean.getCommission();
            updateCommission();//更新手续费
        } else {
            if (AppConstans.marketDataBeanList != null) {
                for (int i = 0; i < AppConstans.marketDataBeanList.size(); i++) {
                    MarketDataBean bean = AppConstans.marketDataBeanList.get(i);
                    if (bean.getSymbol().equals(symbol)) {
                        exp = bean.getExp();
                        marginExp = bean.getMarginExp();
                        break;
                    }
                }
            }
        }
        updateDeposit();//预计消耗保证金
        updateMaxVolumeHint();//最大手数
    }

    /**
     * 获取保证金公式失败
     *
     * @param msg 失败原因
     */
    @Override
    public void showMarketError(String msg) {
        //尝试用本地保存的公式
        if (AppConstans.marketDataBeanList != null) {
            // The first entry matching symbol wins. With no match, exp and marginExp stay as they
            // were, and both hints take their no-formula paths when those are empty.
            for (int i = 0; i < AppConstans.marketDataBeanList.size(); i++) {
                MarketDataBean marketBean = AppConstans.marketDataBeanList.get(i);
                if (marketBean.getSymbol().equals(symbol)) {
                    exp = marketBean.getExp();
                    marginExp = marketBean.getMarginExp();
                    break;
                }
            }
        }
        updateDeposit();//预计所耗保证金
        updateMaxVolumeHint();//最大手数

    }

    @Override
    public void showMessageWithCode(int code, String msg) {
        // Message, empty and list callbacks are delegated to MainViewUtils with this fragment.
        MainViewUtils.showMessageWithCode(this, code, msg);
    }

    @Override
    public void showEmpty() {
        MainViewUtils.showEmpty(this);
    }

    @Override
    public void showProfitHistory(List data) {
        MainViewUtils.showList(this, data);
    }

    @Override
    public void showMessage(String msg) {
        MainViewUtils.showMessage(this, msg);
    }

    @Override
    public void showCoupons(List<CouponDateBean> couponDateBeanList) {
    }

    @Override
    public void showCouponsError(String msg) {
    }

    /**
     * 获取代金券成功
     *
     * @param list 可用代金券数据
     */
    @Override
    public void showUsableCoupons(List<UsableCouponDateBean> list) {
        LogUtil_.i(pageName, "getUsableCouponListSucess:   " + list);
        // An empty or null list selects the balance option and hides the popup arrow.
        if (list == null || list.size() == 0) {
            popuShow = false;
            if (tvCoupon != null) {
                tvCoupon.setText(getString(R.string.voucherAvailable));
            }
            if (ivCoupon != null) {
                ivCoupon.setSelected(false);
            }

            ivChongzhi.setSelected(true);
            ivCouponMore.setVisibility(View.INVISIBLE);
        } else {
            ivCouponMore.setVisibility(View.VISIBLE);
            popuShow = true;

            for (int i = 0; i < list.size(); i++) {
                UsableCouponDateBean dataBean = list.get(i);
                //第一张先记下，之后选金额更小的
                double amount = dataBean.getAmount();
                // The first entry seeds the pick, and later entries replace it when their amount
                // cast to int is below the current amount, e.g. amounts 20 and 10 → 10 is chosen.
                // The coupon option is then selected and that coupon's type applied.
                if (i == 0) {
                    selectedCouponAmount = amount;
                    couponType = dataBean.getType();
                    selectedCouponType = couponType;
                }
                if (((int) amount) < selectedCouponAmount) {
                    selectedCouponAmount = amount;
                    couponType = dataBean.getType();
                    selectedCouponType = couponType;
                }
            }
            if (ivCoupon != null) {
                ivCoupon.setSelected(true);
            }
            tvCoupon.setText(getString(R.string.coupon_use, selectedCouponAmount));
            applyCouponType(couponType);

            // A copy is kept, so later changes to the list passed in do not reach the popup
            // adapter.
            usableCoupons = new ArrayList<>(list);

            //更新手续费
            updateCommission();
        }
    }

    /**
     * 获取代金券失败
     *
     * @param msg 失败原因
     */
    @Override
    public void showUsableCouponsError(String msg) {
        // Falls back to the balance option and disables the popup; selectedCouponAmount keeps any
        // earlier value.
        LogUtil_.i(pageName, "getUsableCouponListFailed:   " + msg);
        popuShow = false;
        if (tvCoupon != null) {
            tvCoupon.setText(getString(R.string.voucherAvailable));
        }
        if (ivCoupon != null) {
            ivCoupon.setSelected(false);
        }
        ivChongzhi.setSelected(true);
        updateCommission();
    }

    /**
     * 初始化代金券列表
     *
     * @param view 弹窗布局
     */
    private void initCouponList(View view) {
        // Looks up the popup's list, sizes it, and attaches a vertical layout manager, a white
        // divider and a new adapter over usableCoupons.
        couponRecycler = (RecyclerView) view.findViewById(R.id.recycler_coupon_pop);

        //设置recyclerview高度
        if (usableCoupons != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) couponRecycler.getLayoutParams();
            // More than five coupons caps the list at 140dp so it scrolls; otherwise it wraps its
            // rows.
            if (usableCoupons.size() > 5) {
                getPopupHeight();

                layoutParams.height = ConvertUtils.dp2px(140);

                ScreenUtils.getScreenHeight();
                couponRecycler.setLayoutParams(layoutParams);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                couponRecycler.setLayoutParams(layoutParams);
            }
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        //设置分割线
        couponRecycler.addItemDecoration(new RecycleViewDivider(context,
                LinearLayoutManager.VERTICAL, 1, Color.WHITE));
        couponRecycler.setLayoutManager(mLayoutManager);

        MyRecyclerAdapter myRecyclerAdapter = new MyRecyclerAdapter();
        couponRecycler.setAdapter(myRecyclerAdapter);
    }

    //计算代金券布局距离屏幕最下方的距离
    private int getPopupHeight() {
        // Returns the vertical space from the top of tvCoupon to the bottom of the screen, minus
        // the navigation bar when hasNavBar reports one, e.g. screen 1920, y 1500, bar 126 → 294.
        int[] location = new int[2];
        tvCoupon.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        LogUtil_.i(pageName, "initPopViews: 代金券布局在屏幕中的位置    " + x + ".." + y);
        //屏幕总高度
        int screenHeight = ScreenUtils.getScreenHeight();
        LogUtil_.i(pageName, "initPopViews: 屏幕高度：  " + screenHeight);

        int distance;
        if (hasNavBar()) {//有导航栏
            int navBarHeight = BarUtils.getNavBarHeight();
            LogUtil_.i(pageName, "initPopViews: 导航栏高度：  " + navBarHeight);
            distance = screenHeight - y - navBarHeight;
        } else {
            distance = screenHeight - y;
        }
        return distance;
    }

    @Override
    public void showMarketSymbols(List<MarketDataBean> data) {
    }

    @Override
    public void showMarketSymbolsError(String msg) {

    }

    @Override
    public void showBanners(List<BannerDate> datas, String type) {

    }

    @Override
    public void showBannersError(String msg) {

    }

    @Override
    public void showDealChances(List<DealChanceDate> datas) {

    }

    @Override
    public void showDealChancesError(String msg) {

    }

    @Override
    public void showTradeSymbols(List<MarketDataBean> data) {

    }

    @Override
    public void showMessageCount(MessageCountBean messageCountBean) {

    }

    @Override
    public void showUnreadCount(MessageCountBean messageCountBean) {

    }

    public class MyRecyclerAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_pop, parent, false);
            RecyclerView.ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Row text depends on the coupon type, with a generic string for any other type; the
            // amount is shown to two decimals and the count as plain text.
            UsableCouponDateBean dataBean = usableCoupons.get(position);
            final double amount = dataBean.getAmount();
            String amountStr = NumberUtils.setScale(amount, 2);
            viewHolder.tvCouponCount.setText("" + dataBean.getCount());
            switch (dataBean.getType()) {
                case "REGISTER":
                    viewHolder.tvCouponItem.setText(getString(R.string.coupon_1, amountStr));
                    break;
                case "FIRST":
                    viewHolder.tvCouponItem.setText(getString(R.string.coupon_2, amountStr));
                    break;
                case "NOTFIRST":
                    viewHolder.tvCouponItem.setText(getString(R.string.coupon_3, amountStr));
                    break;
                case "MANUAL":
                    viewHolder.tvCouponItem.setText(getString(R.string.coupon_4, amountStr));
                    break;
                default:
                    viewHolder.tvCouponItem.setText(getString(R.string.coupon_5, amountStr));
                    break;
            }

            final UsableCouponDateBean coupon = usableCoupons.get(position);

            // Tapping a row makes that coupon the active one: it updates the label and amount,
            // switches from balance to coupon if needed, closes the popup and reapplies the stop
            // rules for the coupon's type.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvCoupon.setText(getString(R.string.coupon_use, coupon.getAmount()));
                    selectedCouponAmount = coupon.getAmount();
                    if (!ivCoupon.isSelected()) {//没点击代金券之前
                        ivCoupon.setSelected(true);
                        ivChongzhi.setSelected(false);
                    }

                    pop.dismiss();

                    LogUtil_.i(pageName, "onClick: 代金券额度  ： " + selectedCouponAmount);
                    couponType = coupon.getType();
                    selectedCouponType = couponType;

                    applyCouponType(selectedCouponType);
                }
            });

        }

        @Override
        public int getItemCount() {
            return usableCoupons == null ? 0 : usableCoupons.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes each row its own view type, so a holder is reused only
            // for the same position.
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_coupon_pop)
            ImageView tvCouponPop;
            @BindView(R.id.tv_coupon_item)
            TextView tvCouponItem;
            @BindView(R.id.tv_coupon_count)
            TextView tvCouponCount;

            public ViewHolder(View itemView) {
                super(itemView);
                // Each holder replaces listUnbinder with its own binding.
                listUnbinder = ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 更新交易手续费  手数有变化时，都需要更新
     */
    private void updateCommission() {
        // Commission is hidden while a coupon is selected, when commissionEnabled is false, when
        // volume is empty or when the product is not positive; otherwise commission per lot ×
        // volume is shown, e.g. 7 × 0.05 → 0.35.
        if (ivCoupon != null && ivCoupon.isSelected()) {
            tvCommission.setVisibility(View.GONE);
        } else {
            if (tvCommission != null) {
                if (commissionEnabled) {//允许
                    String volumeText = edNum.getText().toString().trim();
                    if (TextUtils.isEmpty(volumeText)) {
                        tvCommission.setVisibility(View.GONE);
                    } else {
                        String commissionText = NumberUtils.setScale_down(
                                NumberUtils.multiply(commission, Double.valueOf(volumeText).doubleValue(), 2));

                        if (Double.valueOf(commissionText) > 0) {
                            tvCommission.setVisibility(View.VISIBLE);
                            String commissionHint = context.getString(R.string.commission, commissionText);
                            tvCommission.setText(commissionHint);
                        } else {
                            tvCommission.setVisibility(View.GONE);
                        }
                    }

                } else {//不开启交易手续费
                    tvCommission.setVisibility(View.GONE);
                }
            }
        }
    }

    public boolean hasNavBar() {
        boolean hasNavigationBar = false;
        // On API 17 and up, a navigation bar is inferred when the real display height differs from
        // the usable height, e.g. 1920 vs 1794. Older devices count as having one when they lack
        // both a permanent menu key and a back key.
        if (Build.VERSION.SDK_INT >= 17) {

            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            Point point = new Point();
            Point realPoint = new Point();
            display.getSize(point);
            display.getRealSize(realPoint);
            hasNavigationBar = (realPoint.y != point.y);
        } else {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (!hasMenuKey && !hasBackKey) {
                hasNavigationBar = true;
            }
        }

        return hasNavigationBar;
    }

    /**
     * 根据代金券的类型修改提示和止盈止损控件的状态
     *
     * @param type 代金券类型
     */
    private void applyCouponType(String type) {
        // An empty type only hides the hint. REGISTER turns on coupon mode, requests the coupon
        // stop distances (showCoupon then fills the fields) and locks both stops as selected. Any
        // other type clears both stops and turns them off, so those orders carry no stop-loss or
        // take-profit.
        if (type.equals("")) {
            tvCouponRegiterHint.setVisibility(View.GONE);
        } else if (type.equals("REGISTER")) {
            couponUse = true;
            //使用新手券时，先从后台获取代金券的止损止盈点数
            orderPresenter.loadCouponStop(symbol);
            tvCouponRegiterHint.setText(getString(R.string.NoviceTicket_hint));
            setPriceControlsEnabled(true);
            tvCouponRegiterHint.setVisibility(View.VISIBLE);
        } else {
            edProfit.setText("");
            edLoss.setText("");
            couponUse = false;
            tvCouponRegiterHint.setText(R.string.close_tips);
            setPriceControlsEnabled(false);
            tvCouponRegiterHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置止盈止损控件的选中状态，输入框在选中时禁止获取焦点
     *
     * @param enable 是否选中
     */
    private void setPriceControlsEnabled(boolean enable) {
        // true marks both stops selected with their steppers enabled and passes false to
        // Utils.setEditTextFocusable, so the values come from code; false deselects the stops and
        // disables the steppers while the fields may take focus.
        lossViewLeft.setSelected(enable);
        lessLossView.setEnabled(enable);
        lessLossImg.setEnabled(enable);
        addLossView.setEnabled(enable);
        addLossImg.setEnabled(enable);

        profitViewLeft.setSelected(enable);
        lessProfitView.setEnabled(enable);
        lessProfitImg.setEnabled(enable);
        addProfitView.setEnabled(enable);
        addProfitImg.setEnabled(enable);

        //editText是否允许焦点
        Utils.setEditTextFocusable(edProfit, !enable);
        Utils.setEditTextFocusable(edLoss, !enable);
    }

    /**
     * 显示弹出代金券列表
     *
     * @param clickedView 弹窗的锚点控件
     */
    private void showCouponPopup(View clickedView) {
        // Builds a new focusable popup each time, fills its list from usableCoupons and drops it
        // below the tapped view; the transparent background drawable with outside touch enabled
        // lets a tap outside close it.
        View mPopView = LayoutInflater.from(context).inflate(R.layout.pop_coupon_222, null);
        mPopView.setFocusable(true);
        pop = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        initCouponList(mPopView);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setAnimationStyle(R.style.RightTop2PopAnim);
        pop.showAsDropDown(clickedView);
    }

    /**
     * 更新保证金  预计消耗保证金
     */
    private void updateDeposit() {
        // Skipped while no margin formula is known; an empty volume counts as 0. Evaluates exp in
        // a fresh BeanShell interpreter with volume and price (ask for BUY, bid for SELL) and
        // shows the result through setScale2; an evaluation error clears the label.
        if (!TextUtils.isEmpty(exp)) {//表达式为空就不计算保证金
            String volumeText = edNum.getText().toString().trim();
            if (TextUtils.isEmpty(volumeText)) {
                orderVolume = 0;
            } else {
                orderVolume = Double.valueOf(StringUtil.endWithPoint(volumeText));
            }

            // Dot symbols below one lot get this toast on every recalculation, not only on submit.
            if (symbol.endsWith(".")) {
                if (!isVolumeValid(orderVolume)) {
                    ToastUtil.showLong(getString(R.string.volume_min_1));
                }
            }

            Interpreter interpreter = new Interpreter();//用表达式计算保证金
            try {
                interpreter.set("volume", orderVolume);
                if ("SELL".equals(orderType)) {//卖出
                    interpreter.set("price", Double.valueOf(sellPriceText));
                } else if ("BUY".equals(orderType)) {//买入
                    interpreter.set("price", Double.valueOf(buyPriceText));
                }
                Object deposit = interpreter.eval(exp);
                if (tvDeposit != null) {
                    tvDeposit.setText("$" + NumberUtils.setScale2(((Double) deposit).doubleValue()));
                }
            } catch (EvalError evalError) {
                ErrorLogger.log(evalError);
                if (tvDeposit != null) {
                    tvDeposit.setText("");
                }
            }
        }
    }

    //计算下单所需的保证金
    private void computeRequiredDeposit() {
        // The same evaluation as updateDeposit, but priced with the prices snapshot at the order
        // tap, and the result is kept in requiredDeposit for the submit checks; no formula or an
        // evaluation error gives 0.
        if (TextUtils.isEmpty(exp)) {//表达式为空就不计算保证金
            requiredDeposit = 0d;
        } else {
            String volumeText = edNum.getText().toString().trim();
            if (TextUtils.isEmpty(volumeText)) {
                orderVolume = 0;
            }
            orderVolume = Double.valueOf(StringUtil.endWithPoint(volumeText));

            if (symbol.endsWith(".")) {
                if (!isVolumeValid(orderVolume)) {
                    ToastUtil.showLong(getString(R.string.volume_min_1));
                }
            }

            Interpreter interpreter = new Interpreter();//用表达式计算保证金
            try {
                interpreter.set("volume", orderVolume);
                if ("SELL".equals(orderType)) {//卖出
                    interpreter.set("price", Double.valueOf(sellPriceText_order));
                } else if ("BUY".equals(orderType)) {//买入
                    interpreter.set("price", Double.valueOf(buyPriceText_order));
                }
                Object deposit = interpreter.eval(exp);
                requiredDeposit = (Double) deposit;
                if (tvDeposit != null) {
                    tvDeposit.setText("$" + NumberUtils.setScale2(((Double) deposit).doubleValue()));
                }
            } catch (EvalError evalError) {
                ErrorLogger.log(evalError);
                requiredDeposit = 0d;
                if (tvDeposit != null) {
                    tvDeposit.setText("");
                }
            }
        }
    }

    /**
     * 提交使用代金券订单
     */
    private void submitCouponOrder() {

        // The coupon must cover the required deposit, e.g. coupon 50 vs deposit 45.20 passes,
        // while 50 vs 60 shows the exceed dialog. On success the button stays disabled until an
        // order callback re-enables it; the account type defaults to LIVE.
        int compare = NumberUtils.compare(selectedCouponAmount, requiredDeposit);
        if (compare >= 0) {
            btnOrder.setClickable(false);
            int mt4_id = SPUtils.getInstance().getInt("mt4id");
            String type = SPUtils.getInstance().getString("type", "LIVE");
            orderPresenter.placeOrder(type, mt4_id, symbol, orderType, orderVolumeUnits.intValue(),
                    orderStopLoss, orderTakeProfit, null, 0d, "",
                    couponAmountText, selectedCouponType, EncryptUtils.getRid(), "", "", "");
        } else {
            DialogUtils.message_failed_chongzhi(getString(R.string.order_exceed_coupon), getString(R.string.close), context);
            btnOrder.setClickable(true);
        }
    }

    /**
     * 更新最大手数提示
     */
    private void updateMaxVolumeHint() {
        // Without a formula or a balance the hint shows the range maximum. Otherwise marginExp is
        // evaluated with balance and price, using the bid for BUY and the ask for SELL, and the
        // result is clamped: below the minimum it shows "0", above the maximum "100" or "20.00",
        // and in between it is formatted by setScale_down to 0 or 2 places.
        if (TextUtils.isEmpty(marginExp)) {
            if (symbol.endsWith(".")) {
                tvNumhint.setText(formatMaxHint("100"));
            } else {
                tvNumhint.setText(formatMaxHint("20.00"));
            }
        } else {
            Interpreter interpreter = new Interpreter();
            try {
                if (balance == null) {
                    if (symbol.endsWith(".")) {
                        tvNumhint.setText(formatMaxHint("100"));
                    } else {
                        tvNumhint.setText(formatMaxHint("20.00"));
                    }
                } else {
                    interpreter.set("balance", Double.valueOf(balance));
                    if ("SELL".equals(orderType)) {//卖出
                        interpreter.set("price", Double.valueOf(buyPriceText));
                    } else if ("BUY".equals(orderType)) {//买入
                        interpreter.set("price", Double.valueOf(sellPriceText));
                    }
                    Double maxVolume = (Double) interpreter.eval(marginExp);
                    if (symbol.endsWith(".")) {
                        if (maxVolume < 1) {
                            tvNumhint.setText(formatMaxHint("0"));
                        } else if (maxVolume > 100) {
                            tvNumhint.setText(formatMaxHint("100"));
                        } else {
                            tvNumhint.setText(formatMaxHint(NumberUtils.setScale_down(maxVolume.doubleValue(), 0)));
                        }
                    } else {
                        if (maxVolume < 0.01) {
                            tvNumhint.setText(formatMaxHint("0"));
                        } else if (maxVolume > 20) {
                            tvNumhint.setText(formatMaxHint("20.00"));
                        } else {
                            tvNumhint.setText(formatMaxHint(NumberUtils.setScale_down(maxVolume.doubleValue(), 2)));
                        }
                    }
                }
            } catch (EvalError evalError) {
                // An evaluation error falls back to the range maximum.
                ErrorLogger.log(evalError);
                if (symbol.endsWith(".")) {
                    tvNumhint.setText(formatMaxHint("100"));
                } else {
                    tvNumhint.setText(formatMaxHint("20.00"));
                }
            }
        }
    }


    /**
     * Fills the max_handle template with the value and colours its first occurrence, e.g. "20.00".
     * indexOf finds the first match, so if the template held the same characters earlier, that
     * spot would be coloured instead.
     */
    private SpannableString formatMaxHint(String inputString) {
        //获取完整的提示文本
        String text = context.getString(R.string.max_handle, inputString);
        //定位关键词的位置
        int positionKeyWord = text.indexOf(inputString);
        //需要转换的目标内容
        SpannableString spannableString = new SpannableString(text);
        //将目标内容中指定位置关键词文字颜色设置成特殊颜色
        spannableString.setSpan(new ForegroundColorSpan(getResources()
                .getColor(R.color.dialog_btn_blue)), positionKeyWord, positionKeyWord + inputString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 提交订单  不用代金券的情况
     */
    private void submitOrder() {
        // Without a loaded balance the tap does nothing and shows no message. Otherwise the
        // balance must reach requiredDeposit, e.g. 100.00 vs 120.00 shows the insufficient-margin
        // dialog.
        if (TextUtils.isEmpty(balance)) {
            return;
        }
        int compare = NumberUtils.compare(Double.valueOf(balance), requiredDeposit);

        if (compare < 0) {//余额不够用
            DialogUtils.message_failed_chongzhi("可用保证金不足", getString(R.string.close), context);
        } else {
            int mt4_id = SPUtils.getInstance().getInt("mt4id");
            String type = SPUtils.getInstance().getString("type", "LIVE");
            // The coupon amount is dropped on this path, while selectedCouponType is still passed
            // as it stands; the button stays disabled until an order callback re-enables it.
            couponAmountText = null;

            //停止按钮可点击
            btnOrder.setClickable(false);
            String rid = EncryptUtils.getRid();
            orderPresenter.placeOrder(type, mt4_id, symbol, orderType, orderVolumeUnits.intValue(),
                    orderStopLoss, orderTakeProfit, null, 0d, "",
                    couponAmountText, selectedCouponType, rid, "", "", "");
        }
    }


}
