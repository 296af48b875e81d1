/*
 * Shows a bottom sheet that edits one existing order: for a position only its stop loss and take
 * profit, and for a pending order also its price and expiry. onAttach reads the arguments that set
 * the point size and the minimum stop distance. Quotes arriving over EventBus then replace the buy
 * and sell prices, and every bound shown in the hints or checked on submit is worked out again
 * from the current prices each time it is needed. submit checks the entries against those bounds
 * and passes them to the presenter. The presenter's success or error callback turns the button
 * back on and either closes the dialog or shows the failure.
 */
package com.brivitia.app.main.deal;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.brivitia.app.R;
import com.brivitia.app.pay.DialogFragment_order_guadan;
import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.Quotation;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.common.StringUtil;
import com.brivitia.app.common.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SubmitOrderEvent;
import unnamed.TradeOrderContract;
import unnamed.TradeOrderPresenter;

/**
 * Changes the stop loss and take profit of a position, or the price, stops and expiry of a
 * pending order. The order comes in the argument "deal"; its symbol's name, digits, stops level
 * and prices come as the other order dialogs take them.
 */
public class DialogFragment_Amend extends DialogFragment implements TradeOrderContract.View2 {

    @BindView(R.id.tv_symbol_en)
    TextView tvSymbolcn;
    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_sell)
    TextView tvSell;
    @BindView(R.id.tabView)
    RelativeLayout tabView;
    @BindView(R.id.tv_guadantype)
    TextView tvGuadantype;
    @BindView(R.id.rl_guadan_type)
    RelativeLayout rlGuadanType;
    @BindView(R.id.lessnumImg2)
    ImageView lessnumImg2;
    @BindView(R.id.lessnumView2)
    RelativeLayout lessnumView2;
    @BindView(R.id.ed_num2)
    EditText edNum2;
    @BindView(R.id.addnumImg2)
    ImageView addnumImg2;
    @BindView(R.id.addnumView2)
    RelativeLayout addnumView2;
    @BindView(R.id.numRView2)
    LinearLayout numRView2;
    @BindView(R.id.ll_guadanjia)
    LinearLayout llGuadanjia;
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
    @BindView(R.id.iv_date_more)
    ImageView ivDateMore;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.btn_order)
    TextView btnOrder;
    @BindView(R.id.tv_guaDanHint)
    TextView tvGuaDanHint;

    private Context context;
    private Unbinder unbinder;
    /**
     * Used for the expiry shown at start and for the expiry sent on submit; both use whole
     * seconds.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private ChiCangDateBean deal;
    private String symbolCn;
    private String buyPriceText;
    private String sellPriceText;
    private int digits;
    /**
     * Size of one price point, e.g. digits 5 gives 0.00001; the stepper buttons move a price by
     * exactly this much.
     */
    private double pointScale;
    /**
     * Minimum gap between the market and a pending price or stop, e.g. stops_level 30 with digits
     * 5 gives 0.0003.
     */
    private double stopsDistance;
    /**
     * Fixed 20-point margin that a freshly filled field is placed past its bound, so the first
     * suggested value already passes validation.
     */
    private double stopOffset;
    /**
     * Zero means the order has no expiry; the date row then shows the "no" string.
     */
    private long expiryTime;
    /**
     * Set only by the picker, so an untouched expiry is sent as an empty string instead of being
     * echoed back.
     */
    private boolean expiryChanged;
    private TradeOrderContract.Presenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        deal = bundle.getParcelable("deal");
        symbolCn = bundle.getString("symbol_cn");
        buyPriceText = bundle.getString("price_buy");
        sellPriceText = bundle.getString("price_sell");
        digits = bundle.getInt("digit");
        // Math.pow with a negative exponent gives 10^-digits directly, so digits 2 gives 0.01.
        pointScale = Math.pow(10, -digits);
        stopsDistance = NumberUtils.multiply(bundle.getInt("stops_level"), pointScale);
        stopOffset = NumberUtils.multiply(20, pointScale);
        expiryTime = deal == null ? 0 : deal.getExpiration();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration must be balanced by the unregister in onDestroyView, or quotes keep being
        // delivered to a dialog whose views are unbound.
        EventBus.getDefault().register(this);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View rootView = inflater.inflate(R.layout.dialogfragment_amend, container, false);
        if (getDialog() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.popwin_anim_style;
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs once the dialog window exists and anchors it to the bottom at full width, with its
        // height following the content.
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
        presenter = new TradeOrderPresenter(this, context);
        // Missing prices default to "0" so the Double.valueOf calls here and in openingPrice and
        // referencePrice do not throw on an empty string.
        if (TextUtils.isEmpty(buyPriceText)) buyPriceText = "0";
        if (TextUtils.isEmpty(sellPriceText)) sellPriceText = "0";
        tvSymbolcn.setText(symbolCn);
        tvSymbol.setText(deal.getSymbol());
        tvBuy.setText(NumberUtils.setScale(Double.valueOf(buyPriceText), digits));
        tvSell.setText(NumberUtils.setScale(Double.valueOf(sellPriceText), digits));
        tvGuadantype.setText(Deal_DetailsActivity.getCmdLabel(getContext(), deal.getCmd()));
        // Only pending orders have an editable open price and expiry; for a position both rows are
        // hidden and isPending checks skip them on submit.
        if (isPending()) {
            llGuadanjia.setVisibility(View.VISIBLE);
            rlDate.setVisibility(View.VISIBLE);
            edNum2.setText(NumberUtils.setScale(deal.getOpen_price(), digits));
            tvDate.setText(expiryTime > 0 ? TimeUtils.millis2String(expiryTime, dateFormat) : getString(R.string.no));
        } else {
            llGuadanjia.setVisibility(View.GONE);
            rlDate.setVisibility(View.GONE);
        }
        // A stop of zero means none is set and is shown as an empty field rather than "0.00000".
        edLoss.setText(deal.getSl() > 0 ? NumberUtils.setScale(deal.getSl(), digits) : "");
        edProfit.setText(deal.getTp() > 0 ? NumberUtils.setScale(deal.getTp(), digits) : "");
        updateHints();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNettyData(Quotation quotation) {
        // Quotes for every symbol arrive here, so any whose symbol differs from the order's is
        // ignored.
        if (deal == null || !deal.getSymbol().equals(quotation.getSymbol())) {
            return;
        }
        // The prices are stored even when the views are null, so later bound calculations always
        // use the latest ask and bid.
        buyPriceText = NumberUtils.setScale(quotation.getAsk(), digits);
        sellPriceText = NumberUtils.setScale(quotation.getBid(), digits);
        if (tvBuy != null) {
            tvBuy.setText(buyPriceText);
            tvSell.setText(sellPriceText);
            updateHints();
        }
    }

    @OnClick({R.id.lessnumImg2, R.id.ed_num2, R.id.addnumImg2, R.id.lessLossImg, R.id.ed_loss, R.id.addLossImg, R.id.lessProfitImg, R.id.ed_profit, R.id.addProfitImg, R.id.rl_date, R.id.btn_order, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lessnumImg2:
                stepPrice(edNum2, false);
                break;
            case R.id.addnumImg2:
                stepPrice(edNum2, true);
                break;
            case R.id.lessLossImg:
                stepPrice(edLoss, false);
                break;
            case R.id.addLossImg:
                stepPrice(edLoss, true);
                break;
            case R.id.lessProfitImg:
                stepPrice(edProfit, false);
                break;
            case R.id.addProfitImg:
                stepPrice(edProfit, true);
                break;
            case R.id.ed_num2:
            case R.id.ed_loss:
            case R.id.ed_profit:
                // A tap on an empty field starts it a little beyond the nearest allowed price.
                EditText edit = (EditText) view;
                if (TextUtils.isEmpty(edit.getText().toString().trim())) {
                    // Works out which side of the bound the start value goes on: a pending price
                    // follows isPriceBelowMarket; a stop loss lies below for a buy and above for a
                    // sell; a take profit lies on the opposite side.
                    boolean below = view.getId() == R.id.ed_num2 ? isPriceBelowMarket() : (view.getId() == R.id.ed_loss) == isBuy();
                    double bound = view.getId() == R.id.ed_num2 ? pendingPriceBound() : stopBound(view.getId() == R.id.ed_loss);
                    // Example: a buy position with bid 1.10000 and a 0.0003 distance gives a loss
                    // bound of 1.09970, so an empty stop-loss field starts at 1.09950.
                    double start = below ? NumberUtils.subtract(bound, stopOffset) : NumberUtils.add(bound, stopOffset);
                    edit.setText(NumberUtils.setScale(start, digits));
                    edit.setSelection(edit.getText().length());
                }
                break;
            case R.id.rl_date:
                showDatePicker();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.btn_order:
                submit();
                break;
        }
    }

    private void submit() {
        // Stays zero for a position; the presenter only receives it through submitStopOrder.
        double price = 0;
        if (isPending()) {
            price = DialogFragment_order_guadan.readPrice(edNum2, digits);
            // The pending price is checked first; its value also moves the stop bounds, because
            // referencePrice reads the same field.
            if (price <= 0 || !isPendingPriceValid(price)) {
                ToastUtil.showLong(getString(R.string.guadan_price_error));
                return;
            }
        }
        double stopLoss = DialogFragment_order_guadan.readPrice(edLoss, digits);
        // An empty or zero stop is sent as zero to clear it, so the bound check is skipped in that
        // case.
        if (stopLoss != 0 && !isStopValid(stopLoss, true)) {
            ToastUtil.showLong(getString(R.string.loss_point_error));
            return;
        }
        double takeProfit = DialogFragment_order_guadan.readPrice(edProfit, digits);
        if (takeProfit != 0 && !isStopValid(takeProfit, false)) {
            ToastUtil.showLong(getString(R.string.profit_point_error));
            return;
        }
        // Stops repeated taps while the request is in flight; both the success and the failure
        // paths turn it back on.
        btnOrder.setClickable(false);
        int mt4Id = SPUtils.getInstance().getInt("mt4id");
        String server = SPUtils.getInstance().getString("type", "LIVE");
        // Lots are sent in hundredths and rounded to absorb floating error, e.g. 0.1 lots becomes
        // 10.
        int volume = (int) Math.round(NumberUtils.multiply(deal.getVolume(), 100));
        String ticket = String.valueOf(deal.getTicket());
        if (isPending()) {
            String expiredDate = expiryChanged ? TimeUtils.millis2String(expiryTime, dateFormat) : "";
            presenter.submitStopOrder(server, mt4Id, deal.getSymbol(), volume, deal.getCmd(), stopLoss, takeProfit, ticket, price, expiredDate);
        } else {
            presenter.submitOrder(server, mt4Id, deal.getSymbol(), volume, deal.getCmd(), stopLoss, takeProfit, ticket);
        }
    }

    /**
     * Pending commands carry an underscore, e.g. BUY_LIMIT or SELL_STOP; market positions are
     * plain BUY or SELL.
     */
    private boolean isPending() {
        return deal.getCmd().contains("_");
    }

    private boolean isBuy() {
        return deal.getCmd().startsWith("BUY");
    }

    /**
     * The price an order of this direction opens at: the ask for buying, the bid for selling.
     */
    private double openingPrice() {
        return Double.valueOf(isBuy() ? buyPriceText : sellPriceText);
    }

    /**
     * Stops are measured from the pending price, or for a position from the price it would close
     * at now.
     */
    private double referencePrice() {
        // Falls back to the opening price while the pending price field is empty or not positive,
        // so the hints still show a usable bound.
        if (isPending()) {
            double price = DialogFragment_order_guadan.readPrice(edNum2, digits);
            return price > 0 ? price : openingPrice();
        }
        // A buy position closes at the bid and a sell position at the ask.
        return Double.valueOf(isBuy() ? sellPriceText : buyPriceText);
    }

    /**
     * BUY_LIMIT and SELL_STOP lie below the market, BUY_STOP and SELL_LIMIT above it.
     */
    private boolean isPriceBelowMarket() {
        return isBuy() == deal.getCmd().endsWith("LIMIT");
    }

    private double pendingPriceBound() {
        // Example: BUY_LIMIT with ask 1.10020 and distance 0.0003 gives 1.09990, and the price
        // must not exceed it.
        return isPriceBelowMarket() ? NumberUtils.subtract(openingPrice(), stopsDistance)
                : NumberUtils.add(openingPrice(), stopsDistance);
    }

    private boolean isPendingPriceValid(double price) {
        // The bound is rounded to digits before comparing, so a price equal to the shown hint
        // passes even when the unrounded bound differs in its last bits.
        int compare = NumberUtils.compare(price, Double.valueOf(NumberUtils.setScale(pendingPriceBound(), digits)));
        return isPriceBelowMarket() ? compare <= 0 : compare >= 0;
    }

    private double stopBound(boolean isLoss) {
        // A stop lies below the reference when it is the loss of a buy or the profit of a sell.
        boolean below = isLoss == isBuy();
        return below ? NumberUtils.subtract(referencePrice(), stopsDistance) : NumberUtils.add(referencePrice(), stopsDistance);
    }

    private boolean isStopValid(double value, boolean isLoss) {
        int compare = NumberUtils.compare(value, Double.valueOf(NumberUtils.setScale(stopBound(isLoss), digits)));
        // Boundary values are accepted: on the below side the value may equal the bound but not
        // exceed it, and on the above side the reverse.
        return isLoss == isBuy() ? compare <= 0 : compare >= 0;
    }

    private void updateHints() {
        // The pending hint is only set for pending orders; for positions its row is hidden and
        // left as it was.
        if (isPending()) {
            tvGuaDanHint.setText(getString(R.string.guadan_price) + (isPriceBelowMarket() ? " ≤ " : " ≥ ")
                    + NumberUtils.setScale(pendingPriceBound(), digits));
        }
        tvLossHint.setText(getString(R.string.loss_point) + (isBuy() ? " ≤ " : " ≥ ") + NumberUtils.setScale(stopBound(true), digits));
        tvProfitHint.setText(getString(R.string.profit_point) + (isBuy() ? " ≥ " : " ≤ ") + NumberUtils.setScale(stopBound(false), digits));
    }

    private void stepPrice(EditText edit, boolean up) {
        double price = DialogFragment_order_guadan.readPrice(edit, digits);
        // A field that is empty or not positive starts from the current market value: the opening
        // price for a pending price, the reference price for a stop.
        if (price <= 0) {
            price = edit == edNum2 ? openingPrice() : referencePrice();
        }
        // One tap moves the value by one point, e.g. 1850.25 with digits 2 goes up to 1850.26.
        price = up ? NumberUtils.add(price, pointScale) : NumberUtils.subtract(price, pointScale);
        edit.setText(NumberUtils.setScale(price, digits));
        edit.setSelection(edit.getText().length());
        // The stop bounds depend on the pending price, so only a change to that field needs the
        // hints refreshed.
        if (edit == edNum2) {
            updateHints();
        }
    }

    private void showDatePicker() {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // The picker offers times from now through 30 days ahead.
        end.add(Calendar.DAY_OF_MONTH, 30);
        Calendar selected = Calendar.getInstance();
        // Opens on the stored expiry when there is one, or on the current time when there is not.
        if (expiryTime > 0) {
            selected.setTimeInMillis(expiryTime);
        }
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                expiryTime = date.getTime();
                expiryChanged = true;
                // The display drops seconds, while submit formats the same millis with dateFormat,
                // whose seconds come from the picked Date.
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

    private void onAmended() {
        btnOrder.setClickable(true);
        ToastUtil.showShort(getString(R.string.ModifySuccess));
        // Tells other subscribers that an order changed.
        EventBus.getDefault().post(new SubmitOrderEvent());
        dismiss();
    }

    private void onAmendFailed(String msg) {
        btnOrder.setClickable(true);
        // Skips the failure dialog when the host activity is finishing; this assumes the attached
        // context is an Activity.
        if (context != null && ((Activity) context).isFinishing()) {
            return;
        }
        DialogUtils.message_failed(getString(R.string.ModifyFailed) + msg, context);
    }

    @Override
    public void showOrderSuccess(Object data) {
        onAmended();
    }

    @Override
    public void showOrderError(String error) {
        onAmendFailed(error);
    }

    /**
     * A cancel result from the shared presenter contract is handled the same as an amend result.
     */
    @Override
    public void showCancelSuccess(Object data) {
        onAmended();
    }

    @Override
    public void showCancelError(String error) {
        onAmendFailed(error);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Disposing the presenter after unregistering stops any request still running from calling
        // back into views that unbind on the next line.
        if (presenter != null) {
            presenter.dispose();
        }
        unbinder.unbind();
    }
}
