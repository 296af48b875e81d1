package com.brivitia.app.pay;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bsh.EvalError;
import bsh.Interpreter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.brivitia.app.R;
import com.brivitia.app.bean.CouponStopDataBean;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.OrderBean;
import com.brivitia.app.bean.Quotation;
import com.brivitia.app.bean.TuiDanBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.EncryptUtils;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.common.StringUtil;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.common.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLogger;
import unnamed.OrderContract;
import unnamed.OrderPresenterImpl;
import unnamed.PushOrderContract;
import unnamed.PushPresenterImpl;
import unnamed.TuiDanContract;
import unnamed.TuiDanPresenterImpl;
import unnamed.SubmitOrderEvent;

/**
 * Places a pending order (limit or stop) with its price, volume, optional stop loss and take
 * profit, and expiry. Opened with isTrack it copies a published order: type, price, volume,
 * stops and expiry come from the arguments and the order is sent with the copied ticket.
 * Otherwise the order can also be published for others to copy.
 */
public class DialogFragment_order_guadan extends DialogFragment implements OrderContract.OrderView, PushOrderContract.PushView, TuiDanContract.TuiDanView {

    private static final List<String> PENDING_TYPES = Arrays.asList("BUY_LIMIT", "BUY_STOP", "SELL_LIMIT", "SELL_STOP");

    @BindView(R.id.tv_symbol_cn)
    TextView tvSymbolcn;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.tv_sell)
    TextView tvSell;
    @BindView(R.id.tv_numhint)
    TextView tvNumhint;
    @BindView(R.id.lessnumImg)
    ImageView lessnumImg;
    @BindView(R.id.lessnumView)
    RelativeLayout lessnumView;
    @BindView(R.id.ed_num)
    EditText edNum;
    @BindView(R.id.addnumImg)
    ImageView addnumImg;
    @BindView(R.id.addnumView)
    RelativeLayout addnumView;
    @BindView(R.id.numRView)
    LinearLayout numRView;
    @BindView(R.id.checkLoss)
    ImageView checkLoss;
    @BindView(R.id.lossViewLeft)
    RelativeLayout lossViewLeft;
    @BindView(R.id.lessLossImg)
    ImageView lessLossImg;
    @BindView(R.id.lessLossView)
    RelativeLayout lessLossView;
    @BindView(R.id.ed_loss)
    EditText edLoss;
    @BindView(R.id.addLossImg)
    ImageView addLossImg;
    @BindView(R.id.addLossView)
    RelativeLayout addLossView;
    @BindView(R.id.lossViewRight)
    LinearLayout lossViewRight;
    @BindView(R.id.tv_lossHint)
    TextView tvLossHint;
    @BindView(R.id.checkPorfit)
    ImageView checkPorfit;
    @BindView(R.id.profitViewLeft)
    RelativeLayout profitViewLeft;
    @BindView(R.id.lessProfitImg)
    ImageView lessProfitImg;
    @BindView(R.id.lessProfitView)
    RelativeLayout lessProfitView;
    @BindView(R.id.ed_profit)
    EditText edProfit;
    @BindView(R.id.addProfitImg)
    ImageView addProfitImg;
    @BindView(R.id.addProfitView)
    RelativeLayout addProfitView;
    @BindView(R.id.profitViewRight)
    LinearLayout profitViewRight;
    @BindView(R.id.tv_profitHint)
    TextView tvProfitHint;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.line_check_usecasher)
    LinearLayout lineCheckUsecasher;
    @BindView(R.id.tv_cashin)
    TextView tvCashin;
    @BindView(R.id.btn_order)
    RelativeLayout btnOrder;
    @BindView(R.id.lessnumView2)
    RelativeLayout lessnumView2;
    @BindView(R.id.lessnumImg2)
    ImageView lessnumImg2;
    @BindView(R.id.ed_num2)
    EditText edNum2;
    @BindView(R.id.tv_guaDanHint)
    TextView tvGuaDanHint;
    @BindView(R.id.addnumView2)
    RelativeLayout addnumView2;
    @BindView(R.id.addnumImg2)
    ImageView addnumImg2;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_date)
    LinearLayout rlDate;
    @BindView(R.id.tv_guadantype)
    TextView tvGuadantype;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @BindView(R.id.ll_allowOrder)
    LinearLayout llAllowOrder;
    @BindView(R.id.iv_check_order)
    ImageView ivCheckOrder;
    @BindView(R.id.et_pushOrder)
    EditText etPushOrder;
    @BindView(R.id.rl_guadan_type)
    RelativeLayout rlGuadanType;
    @BindView(R.id.tv_gendan_hint)
    TextView tvGendanHint;
    @BindView(R.id.iv_guadantype_more)
    ImageView ivGuanDanTypeMore;

    private Context context;
    private View rootView;
    private Unbinder unbinder;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private String symbolCn;
    private String symbol;
    private String buyPriceText;//买入价（ask）
    private String sellPriceText;//卖出价（bid）
    private int digits;
    private int stopsLevel;
    private double pointScale;//一个点的价格
    private double stopsDistance;//挂单价、止损止盈与参考价的最小距离
    private double stopOffset;//默认止损止盈偏移

    private String orderType;//BUY_LIMIT, BUY_STOP, SELL_LIMIT, SELL_STOP（跟单时也可能是 BUY、SELL）
    private boolean isTrack;//跟单
    private String trackTicket;//被跟的订单号
    private long expiryTime;//有效期，0 为不限

    private String balance;//可用保证金
    private String exp;//保证金表达式
    private String marginExp;//最大手数表达式

    private OrderPresenterImpl orderPresenter;
    private PushOrderContract.PushPresenter pushPresenter;
    private TuiDanContract.TuiDanPresenter tuiDanPresenter;
    private int pushTicket;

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
        buyPriceText = bundle.getString("price_buy");
        sellPriceText = bundle.getString("price_sell");
        digits = bundle.getInt("digit");
        stopsLevel = bundle.getInt("stops_level");
        // The trade list opens the dialog without a type; a copied order brings its own.
        orderType = bundle.getString("orderType", PENDING_TYPES.get(0));
        isTrack = bundle.getBoolean("isTrack");
        if (isTrack) {
            trackTicket = bundle.getString("ticket");
            expiryTime = bundle.getLong("expireDate");
        } else {
            expiryTime = endOfToday();
        }

        pointScale = Math.pow(10, -digits);
        stopsDistance = NumberUtils.multiply(stopsLevel, pointScale);
        stopOffset = NumberUtils.multiply(20, pointScale);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        rootView = inflater.inflate(R.layout.dialogfragment_order_guadan, container, false);
        if (getDialog() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.popwin_anim_style;
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (TextUtils.isEmpty(buyPriceText)) buyPriceText = "0";
        if (TextUtils.isEmpty(sellPriceText)) sellPriceText = "0";
        tvSymbol.setText(symbol);
        tvSymbolcn.setText(symbolCn);
        tvBuy.setText(NumberUtils.setScale(Double.valueOf(buyPriceText), digits));
        tvSell.setText(NumberUtils.setScale(Double.valueOf(sellPriceText), digits));
        tvGuadantype.setText(getTypeLabel(orderType));
        setStopSelected(lossViewLeft, lessLossView, lessLossImg, addLossView, addLossImg, false);
        setStopSelected(profitViewLeft, lessProfitView, lessProfitImg, addProfitView, addProfitImg, false);

        Bundle bundle = getArguments();
        if (isTrack) {
            // A copy keeps the published order's type, price and expiry; only the volume and the
            // stops stay editable.
            edNum.setText(NumberUtils.setScale2(bundle.getDouble("volume")));
            edNum2.setText(isMarketType() ? "" : bundle.getString("openPrice"));
            Utils.setEditTextFocusable(edNum2, false);
            lessnumView2.setEnabled(false);
            addnumView2.setEnabled(false);
            ivGuanDanTypeMore.setVisibility(View.INVISIBLE);
            llAllowOrder.setVisibility(View.GONE);
            presetStop(bundle.getString("sl"), edLoss, lossViewLeft, lessLossView, lessLossImg, addLossView, addLossImg);
            presetStop(bundle.getString("tp"), edProfit, profitViewLeft, lessProfitView, lessProfitImg, addProfitView, addProfitImg);
            tvDate.setText(expiryTime > 0 ? TimeUtils.millis2String(expiryTime, dateFormat) : getString(R.string.no));
        } else {
            edNum.setText("0.01");
            edNum2.setText(defaultPendingPrice());
            ivCheckOrder.setSelected(false);
        }
        edNum.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateDeposit();
            }
        });
        edNum2.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateHints();
                updateDeposit();
            }
        });
        updateHints();

        orderPresenter = new OrderPresenterImpl(this, context);
        pushPresenter = new PushPresenterImpl(this, context);
        tuiDanPresenter = new TuiDanPresenterImpl(this, context);
        int mt4Id = SPUtils.getInstance().getInt("mt4id", -1);
        orderPresenter.loadFundData(mt4Id);
        orderPresenter.loadMarket(symbol);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNettyData(Quotation quotation) {
        if (symbol == null || !symbol.equals(quotation.getSymbol())) {
            return;
        }
        buyPriceText = NumberUtils.setScale(quotation.getAsk(), digits);
        sellPriceText = NumberUtils.setScale(quotation.getBid(), digits);
        if (tvBuy != null) {
            tvBuy.setText(buyPriceText);
            tvSell.setText(sellPriceText);
            updateHints();
        }
    }

    @OnClick({R.id.lessnumView, R.id.addnumView, R.id.lossViewLeft, R.id.lessLossView, R.id.addLossView, R.id.profitViewLeft, R.id.lessProfitView, R.id.addProfitView, R.id.tv_cashin, R.id.btn_order, R.id.lessnumView2, R.id.ed_num2, R.id.addnumView2, R.id.rl_date, R.id.iv_check_order, R.id.rl_guadan_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lessnumView://手数减
                stepVolume(false);
                break;
            case R.id.addnumView://手数加
                stepVolume(true);
                break;
            case R.id.lossViewLeft://止损
                toggleStop(edLoss, true, lossViewLeft, lessLossView, lessLossImg, addLossView, addLossImg);
                break;
            case R.id.lessLossView:
                stepPrice(edLoss, false);
                break;
            case R.id.addLossView:
                stepPrice(edLoss, true);
                break;
            case R.id.profitViewLeft://止盈
                toggleStop(edProfit, false, profitViewLeft, lessProfitView, lessProfitImg, addProfitView, addProfitImg);
                break;
            case R.id.lessProfitView:
                stepPrice(edProfit, false);
                break;
            case R.id.addProfitView:
                stepPrice(edProfit, true);
                break;
            case R.id.tv_cashin:
                Utils.goToPayActivity(context);
                break;
            case R.id.lessnumView2://挂单价减
                stepPrice(edNum2, false);
                break;
            case R.id.addnumView2://挂单价加
                stepPrice(edNum2, true);
                break;
            case R.id.ed_num2:
                if (!isTrack && TextUtils.isEmpty(edNum2.getText().toString().trim())) {
                    edNum2.setText(defaultPendingPrice());
                }
                break;
            case R.id.rl_date://有效期
                if (!isTrack) {
                    showDatePicker();
                }
                break;
            case R.id.iv_check_order://允许跟单
                ivCheckOrder.setSelected(!ivCheckOrder.isSelected());
                break;
            case R.id.rl_guadan_type://挂单类型
                if (!isTrack) {
                    showTypePicker();
                }
                break;
            case R.id.btn_order:
                submitOrder();
                break;
        }
    }

    private void submitOrder() {
        String volumeText = edNum.getText().toString().trim();
        if (TextUtils.isEmpty(volumeText) || Double.valueOf(StringUtil.endWithPoint(volumeText)) <= 0) {
            ToastUtil.showLong(getString(R.string.volume_error));
            return;
        }
        int volumeUnits = (int) Math.round(NumberUtils.multiply(Double.valueOf(StringUtil.endWithPoint(volumeText)), 100));

        double price = 0;
        if (!isMarketType()) {
            price = readPrice(edNum2, digits);
            if (price <= 0 || !isPendingPriceValid(price)) {
                ToastUtil.showLong(getString(R.string.guadan_price_error));
                return;
            }
        }
        double stopLoss = lossViewLeft.isSelected() ? readPrice(edLoss, digits) : 0;
        if (stopLoss != 0 && !isStopValid(stopLoss, true)) {
            ToastUtil.showLong(getString(R.string.loss_point_error));
            return;
        }
        double takeProfit = profitViewLeft.isSelected() ? readPrice(edProfit, digits) : 0;
        if (takeProfit != 0 && !isStopValid(takeProfit, false)) {
            ToastUtil.showLong(getString(R.string.profit_point_error));
            return;
        }

        btnOrder.setClickable(false);
        int mt4Id = SPUtils.getInstance().getInt("mt4id");
        String server = SPUtils.getInstance().getString("type", "LIVE");
        String expiredDate = expiryTime > 0 ? TimeUtils.millis2String(expiryTime, dateFormat) : "";
        orderPresenter.placeOrder(server, mt4Id, symbol, orderType, volumeUnits, stopLoss, takeProfit, null,
                price, expiredDate, null, null, EncryptUtils.getRid(), null, null, isTrack ? trackTicket : null);
    }

    /**
     * The price the pending price is measured from: the ask for buying, the bid for selling.
     */
    private double marketPrice() {
        return Double.valueOf(isBuy() ? buyPriceText : sellPriceText);
    }

    /**
     * The price that stop loss and take profit are measured from: the pending price, or for a
     * copied market order the price it would be closed at.
     */
    private double referencePrice() {
        if (isMarketType()) {
            return Double.valueOf(isBuy() ? sellPriceText : buyPriceText);
        }
        double price = readPrice(edNum2, digits);
        return price > 0 ? price : marketPrice();
    }

    private boolean isBuy() {
        return orderType.startsWith("BUY");
    }

    private boolean isMarketType() {
        return !orderType.contains("_");
    }

    /**
     * A limit order waits for a better price, a stop order for a worse one; BUY_LIMIT and
     * SELL_STOP lie below the market, BUY_STOP and SELL_LIMIT above it.
     */
    private boolean isPriceBelowMarket() {
        return isBuy() == orderType.endsWith("LIMIT");
    }

    private double pendingPriceBound() {
        return isPriceBelowMarket() ? NumberUtils.subtract(marketPrice(), stopsDistance)
                : NumberUtils.add(marketPrice(), stopsDistance);
    }

    private boolean isPendingPriceValid(double price) {
        int compare = NumberUtils.compare(price, Double.valueOf(NumberUtils.setScale(pendingPriceBound(), digits)));
        return isPriceBelowMarket() ? compare <= 0 : compare >= 0;
    }

    private String defaultPendingPrice() {
        double bound = pendingPriceBound();
        double price = isPriceBelowMarket() ? NumberUtils.subtract(bound, stopOffset) : NumberUtils.add(bound, stopOffset);
        return NumberUtils.setScale(price, digits);
    }

    /**
     * The stop loss lies below the reference for a buy and above it for a sell, the take profit on
     * the other side; both at least the stops distance away.
     */
    private double stopBound(boolean isLoss) {
        boolean below = isLoss == isBuy();
        return below ? NumberUtils.subtract(referencePrice(), stopsDistance) : NumberUtils.add(referencePrice(), stopsDistance);
    }

    private boolean isStopValid(double value, boolean isLoss) {
        int compare = NumberUtils.compare(value, Double.valueOf(NumberUtils.setScale(stopBound(isLoss), digits)));
        return isLoss == isBuy() ? compare <= 0 : compare >= 0;
    }

    private void updateHints() {
        if (tvGuaDanHint == null) {
            return;
        }
        if (isMarketType()) {
            tvGuaDanHint.setText("");
        } else {
            tvGuaDanHint.setText(getString(R.string.guadan_price) + (isPriceBelowMarket() ? " ≤ " : " ≥ ")
                    + NumberUtils.setScale(pendingPriceBound(), digits));
        }
        tvLossHint.setText(getString(R.string.loss_point) + (isBuy() ? " ≤ " : " ≥ ") + NumberUtils.setScale(stopBound(true), digits));
        tvProfitHint.setText(getString(R.string.profit_point) + (isBuy() ? " ≥ " : " ≤ ") + NumberUtils.setScale(stopBound(false), digits));
    }

    private void toggleStop(EditText edit, boolean isLoss, RelativeLayout left, View less, View lessImg, View add, View addImg) {
        boolean select = !left.isSelected();
        setStopSelected(left, less, lessImg, add, addImg, select);
        if (select) {
            double bound = stopBound(isLoss);
            double value = isLoss == isBuy() ? NumberUtils.subtract(bound, stopOffset) : NumberUtils.add(bound, stopOffset);
            edit.setText(NumberUtils.setScale(value, digits));
        } else {
            edit.setText("");
        }
    }

    private void presetStop(String value, EditText edit, RelativeLayout left, View less, View lessImg, View add, View addImg) {
        if (!TextUtils.isEmpty(value) && Double.valueOf(value) > 0) {
            setStopSelected(left, less, lessImg, add, addImg, true);
            edit.setText(value);
        }
    }

    private void setStopSelected(RelativeLayout left, View less, View lessImg, View add, View addImg, boolean selected) {
        left.setSelected(selected);
        less.setEnabled(selected);
        lessImg.setEnabled(selected);
        add.setEnabled(selected);
        addImg.setEnabled(selected);
    }

    /** The price typed into a field, at the symbol's digits; 0 when empty or not a number. */
    public static double readPrice(EditText edit, int digits) {
        String text = edit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.valueOf(NumberUtils.setScale(Double.valueOf(StringUtil.endWithPoint(text)), digits));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void stepPrice(EditText edit, boolean up) {
        double price = readPrice(edit, digits);
        if (price <= 0) {
            price = edit == edNum2 ? marketPrice() : referencePrice();
        }
        price = up ? NumberUtils.add(price, pointScale) : NumberUtils.subtract(price, pointScale);
        edit.setText(NumberUtils.setScale(price, digits));
        edit.setSelection(edit.getText().length());
    }

    private void stepVolume(boolean up) {
        String text = edNum.getText().toString().trim();
        double volume = TextUtils.isEmpty(text) ? 0 : Double.valueOf(StringUtil.endWithPoint(text));
        volume = up ? NumberUtils.add(volume, 0.01) : NumberUtils.subtract(volume, 0.01);
        if (volume < 0.01) volume = 0.01;
        if (volume > 20) volume = 20;
        edNum.setText(NumberUtils.setScale(volume, 2));
        edNum.setSelection(edNum.getText().length());
    }

    private void showTypePicker() {
        final List<String> labels = Arrays.asList(getTypeLabel(PENDING_TYPES.get(0)), getTypeLabel(PENDING_TYPES.get(1)),
                getTypeLabel(PENDING_TYPES.get(2)), getTypeLabel(PENDING_TYPES.get(3)));
        OptionsPickerView<String> picker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                orderType = PENDING_TYPES.get(options1);
                tvGuadantype.setText(labels.get(options1));
                edNum2.setText(defaultPendingPrice());
                if (lossViewLeft.isSelected()) { lossViewLeft.setSelected(false); toggleStop(edLoss, true, lossViewLeft, lessLossView, lessLossImg, addLossView, addLossImg); }
                if (profitViewLeft.isSelected()) { profitViewLeft.setSelected(false); toggleStop(edProfit, false, profitViewLeft, lessProfitView, lessProfitImg, addProfitView, addProfitImg); }
                updateHints();
                updateMaxVolumeHint();
            }
        }).setSubmitText(getString(R.string.determine))
                .setCancelText(getString(R.string.cancel))
                .setTitleText(getString(R.string.guadan_type))
                .setSelectOptions(PENDING_TYPES.indexOf(orderType))
                .build();
        picker.setPicker(labels);
        picker.show();
    }

    private void showDatePicker() {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 30);
        Calendar selected = Calendar.getInstance();
        selected.setTimeInMillis(expiryTime > 0 ? expiryTime : endOfToday());
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                expiryTime = date.getTime();
                tvDate.setText(TimeUtils.millis2String(expiryTime, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setSubmitText(getString(R.string.determine))
                .setCancelText(getString(R.string.cancel))
                .setDate(selected)
                .setRangDate(start, end)
                .build()
                .show();
    }

    private long endOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private String getTypeLabel(String type) {
        switch (type) {
            case "BUY":
                return getString(R.string.trade_buy_up);
            case "SELL":
                return getString(R.string.trade_buy_down);
            case "BUY_LIMIT":
                return getString(R.string.Buyuplimit);
            case "BUY_STOP":
                return getString(R.string.Buyupstoploss);
            case "SELL_LIMIT":
                return getString(R.string.Buylimitprice);
            case "SELL_STOP":
                return getString(R.string.Buystoploss);
            default:
                return type;
        }
    }

    /**
     * 预计消耗保证金，按挂单价计算
     */
    private void updateDeposit() {
        if (TextUtils.isEmpty(exp) || tvDeposit == null) {
            return;
        }
        String volumeText = edNum.getText().toString().trim();
        double volume = TextUtils.isEmpty(volumeText) ? 0 : Double.valueOf(StringUtil.endWithPoint(volumeText));
        Interpreter interpreter = new Interpreter();
        try {
            interpreter.set("volume", volume);
            interpreter.set("price", isMarketType() ? marketPrice() : referencePrice());
            Object deposit = interpreter.eval(exp);
            tvDeposit.setText("$" + NumberUtils.setScale2((Double) deposit));
        } catch (EvalError evalError) {
            ErrorLogger.log(evalError);
            tvDeposit.setText("");
        }
    }

    /**
     * 最大手数提示
     */
    private void updateMaxVolumeHint() {
        if (tvNumhint == null) {
            return;
        }
        String max = "20.00";
        if (!TextUtils.isEmpty(marginExp) && balance != null) {
            Interpreter interpreter = new Interpreter();
            try {
                interpreter.set("balance", Double.valueOf(balance));
                interpreter.set("price", isMarketType() ? marketPrice() : referencePrice());
                Double maxVolume = (Double) interpreter.eval(marginExp);
                if (maxVolume < 0.01) {
                    max = "0";
                } else if (maxVolume <= 20) {
                    max = NumberUtils.setScale_down(maxVolume, 2);
                }
            } catch (EvalError evalError) {
                ErrorLogger.log(evalError);
            }
        }
        tvNumhint.setText(getString(R.string.max_handle, max));
    }

    @Override
    public void showOrderResult(HttpResult<OrderBean> httpResult) {
        btnOrder.setClickable(true);
        EventBus.getDefault().post(new SubmitOrderEvent());
        OrderBean order = httpResult == null ? null : httpResult.getDataObject();
        if (!isTrack && ivCheckOrder.isSelected() && order != null) {
            // The order is published for copying once it stands; the dialog closes after that.
            // The server first checks that the order may be published, then publishes it.
            pushTicket = order.getOrder();
            tuiDanPresenter.loadTuiDan(SPUtils.getInstance().getInt("mt4id"), pushTicket);
            return;
        }
        ToastUtil.showShort(getString(R.string.successfullyOrdered));
        dismiss();
    }

    @Override
    public void showOrderError(String msg) {
        btnOrder.setClickable(true);
        if (context != null && ((Activity) context).isFinishing()) {
            return;
        }
        DialogUtils.message_failed(msg, context);
    }

    @Override
    public void showTuiDan(TuiDanBean data) {
        pushPresenter.loadPush(SPUtils.getInstance().getInt("mt4id"), etPushOrder.getText().toString().trim(), pushTicket);
    }

    @Override
    public void showTuiDanError(String msg) {
        showPushError(msg);
    }

    @Override
    public void showPush(Object data) {
        ToastUtil.showShort(getString(R.string.successfullyOrdered));
        dismiss();
    }

    @Override
    public void showPushError(String msg) {
        ToastUtil.showShort(getString(R.string.successfullyOrdered) + "，" + msg);
        dismiss();
    }

    @Override
    public void showFund(FundDataBean fundDataBean) {
        balance = NumberUtils.setScale_down(fundDataBean.getMargin_free());
        if (tvBalance != null) {
            tvBalance.setText(balance);
        }
        updateMaxVolumeHint();
    }

    @Override
    public void showFundError(String msg) {
        if (tvBalance != null) {
            tvBalance.setText("0.00");
        }
        updateMaxVolumeHint();
    }

    @Override
    public void showCoupon(CouponStopDataBean data) {
    }

    @Override
    public void showCouponError(String msg) {
    }

    @Override
    public void showMarket(MarketDataBean marketDataBean) {
        if (marketDataBean != null) {
            exp = marketDataBean.getExp();
            marginExp = marketDataBean.getMarginExp();
        } else {
            useLocalExpressions();
        }
        updateDeposit();
        updateMaxVolumeHint();
    }

    @Override
    public void showMarketError(String msg) {
        useLocalExpressions();
        updateDeposit();
        updateMaxVolumeHint();
    }

    private void useLocalExpressions() {
        if (AppConstans.marketDataBeanList != null) {
            for (MarketDataBean bean : AppConstans.marketDataBeanList) {
                if (bean.getSymbol().equals(symbol)) {
                    exp = bean.getExp();
                    marginExp = bean.getMarginExp();
                    break;
                }
            }
        }
    }

    @Override
    public void showLoading() {
        if (avLoadingIndicatorView != null)
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (avLoadingIndicatorView != null)
            avLoadingIndicatorView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (orderPresenter != null)
            orderPresenter.dispose();
        if (pushPresenter != null)
            pushPresenter.dispose();
        if (tuiDanPresenter != null)
            tuiDanPresenter.dispose();
        unbinder.unbind();
    }

    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
