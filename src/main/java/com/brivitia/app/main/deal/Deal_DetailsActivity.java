/*
 * Shows one deal's fields. handleIntent stores the deal, and createHeaderView only starts the
 * permission request through DealDetailsPermissions, returning no view. Its result is forwarded
 * back to that helper. The public methods addHeaderView, handleCallback, showPermissionHint and
 * showDeauthorizeDialog are the entry points for the request's outcomes. Each outcome path except
 * the rationale dialog ends in addHeaderView, which inflates and binds the details at most once
 * and fills them from the stored deal. showDeal also reads the shared AppConstans name map and
 * market list for the symbol's name and decimal digits, and getCmdLabel is shared with the trade
 * page.
 */
package com.brivitia.app.main.deal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.TimeUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.common.ToastUtil;

import permissions.dispatcher.PermissionRequest;
import unnamed.DealDetailsPermissions;

/**
 * One deal's details, from the extra "deal" (a ChiCangDateBean). The details are added once the
 * camera and storage permissions have been asked for; a refusal only brings a hint.
 */
public class Deal_DetailsActivity extends BaseActivity2 {

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.tv_8)
    TextView tv8;
    @BindView(R.id.tv_9)
    TextView tv9;
    @BindView(R.id.tv_10)
    TextView tv10;
    @BindView(R.id.tv_11)
    TextView tv11;
    @BindView(R.id.tv_12)
    TextView tv12;
    @BindView(R.id.tv_13)
    TextView tv13;
    @BindView(R.id.ll_14)
    LinearLayout ll14;
    @BindView(R.id.tv_14)
    TextView tv14;
    @BindView(R.id.ll_15)
    LinearLayout ll15;
    @BindView(R.id.tv_15)
    TextView tv15;
    @BindView(R.id.tv_16)
    TextView tv16;

    /**
     * Null when the extra is missing; the details layout is then added but left unfilled.
     */
    private ChiCangDateBean deal;
    /**
     * Doubles as a once-only guard for addHeaderView, because several result paths can call it.
     */
    private View detailsView;
    private Unbinder unbinder;

    @Override
    protected void handleIntent(Intent intent) {
        deal = intent.getParcelableExtra("deal");
    }

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    @Override
    protected String translateTitle(String title) {
        return getString(R.string.deal_details_title);
    }

    /**
     * The details are added by addHeaderView once the permission request is answered.
     */
    @Override
    protected View createHeaderView(LinearLayout rootLayout) {
        // Returning null leaves the header empty for now; the views are bound only later, in
        // addHeaderView.
        DealDetailsPermissions.requestCameraPermission(this);
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, then the helper receives the raw request code and grant results to
        // route them.
        DealDetailsPermissions.onPermissionResult(this, requestCode, grantResults);
    }

    public void addHeaderView() {
        // A second call returns at once, so the layout is never added or bound twice.
        if (detailsView != null) {
            return;
        }
        detailsView = LayoutInflater.from(this).inflate(R.layout.activity_deal_details, rootLayout, false);
        // The @BindView fields are null until this bind, so showDeal must not run before it.
        unbinder = ButterKnife.bind(this, detailsView);
        rootLayout.addView(detailsView);
        if (deal != null) {
            showDeal(deal);
        }
    }

    public void handleCallback(final PermissionRequest request) {
        // The rationale dialog: the know button proceeds with the request, while cancel or
        // dismissing it cancels the request, so the request is answered either way.
        new AlertDialog.Builder(this)
                .setTitle(R.string.remind)
                .setMessage(R.string.permission_hint)
                .setPositiveButton(getString(R.string.know), (dialog, which) -> request.proceed())
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> request.cancel())
                .setOnCancelListener(dialog -> request.cancel())
                .show();
    }

    public void showPermissionHint() {
        ToastUtil.showShort(R.string.permission_hint);
        addHeaderView();
    }

    public void showDeauthorizeDialog() {
        // The details are added before the dialog, so they are already behind it when it opens.
        addHeaderView();
        new AlertDialog.Builder(this)
                .setTitle(R.string.caveat)
                .setMessage(R.string.caveat_hint)
                .setPositiveButton(getString(R.string.deauthorize), (dialog, which) -> {
                    // Opens the system app-details settings page for this package, using the
                    // package: URI scheme.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    private void showDeal(ChiCangDateBean bean) {
        // Name and digits start from the bean, the name map can override the name, and a market
        // list entry overrides both. For a symbol found in both, the market's symbol_cn and digit
        // are the ones used.
        int digit = bean.getDigit();
        String symbolCn = AppConstans.map != null && AppConstans.map.containsKey(bean.getSymbol())
                ? AppConstans.map.get(bean.getSymbol()) : bean.getSymbol();
        if (AppConstans.marketDataBeanList != null) {
            for (MarketDataBean market : AppConstans.marketDataBeanList) {
                if (market.getSymbol().equals(bean.getSymbol())) {
                    symbolCn = market.getSymbol_cn();
                    digit = market.getDigit();
                    break;
                }
            }
        }
        tv1.setText(symbolCn);
        // Shows the raw symbol code next to the order type label.
        tv2.setText(bean.getSymbol() + "  " + getCmdLabel(this, bean.getCmd()));

        double profit = bean.getProfit();
        // Formats the absolute value and adds the sign in front: a profit of -12.5 becomes "-$"
        // followed by setScale_down(12.5). Zero counts as a gain.
        String profitText = NumberUtils.setScale_down(Math.abs(profit));
        tv3.setText(profit >= 0 ? "+$" + profitText : "-$" + profitText);
        tv3.setTextColor(getResources().getColor(profit >= 0 ? R.color.color_opt_gt : R.color.color_opt_lt));

        tv4.setText(String.valueOf(bean.getTicket()));
        tv5.setText(getString(R.string.hand_str, NumberUtils.setScale2(bean.getVolume())));
        tv6.setText(NumberUtils.setScale(bean.getOpen_price(), digit));
        // Prices, stop loss, take profit and times that are 0 or less show as "--" instead of a
        // number.
        tv7.setText(bean.getClose_price() > 0 ? NumberUtils.setScale(bean.getClose_price(), digit) : "--");
        tv8.setText(bean.getTp() > 0 ? NumberUtils.setScale(bean.getTp(), digit) : "--");
        tv9.setText(bean.getSl() > 0 ? NumberUtils.setScale(bean.getSl(), digit) : "--");
        tv10.setText(bean.getOpen_time() > 0 ? TimeUtils.millis2String(bean.getOpen_time()) : "--");
        tv11.setText(bean.getClose_time() > 0 ? TimeUtils.millis2String(bean.getClose_time()) : "--");
        tv12.setText("$" + NumberUtils.setScale2(bean.getMargin()));
        tv13.setText("$" + NumberUtils.setScale2(bean.getCommission()));

        String comment = bean.getComment() == null ? "" : bean.getComment();
        // A comment containing COUPON shows row 14, which puts the margin into the coupon_use
        // string; any other comment hides it.
        if (comment.contains("COUPON")) {
            ll14.setVisibility(View.VISIBLE);
            tv14.setText(getString(R.string.coupon_use, NumberUtils.setScale2(bean.getMargin())));
        } else {
            ll14.setVisibility(View.GONE);
        }

        String closeType = bean.getCloseType();
        if (TextUtils.isEmpty(closeType)) {
            ll15.setVisibility(View.GONE);
        } else {
            ll15.setVisibility(View.VISIBLE);
            // Only the exact value MANUAL shows the manual label; any other non-empty closeType
            // shows the automatic one.
            tv15.setText("MANUAL".equals(closeType) ? R.string.ManualClosing : R.string.AutomaticClosing);
        }
        // A null comment became "" above, so both null and empty show the "no" string.
        tv16.setText(TextUtils.isEmpty(comment) ? getString(R.string.no) : comment);
    }

    /** The label of an order type, as the trade tab, the amend dialog and this screen show it. */
    static String getCmdLabel(Context context, String cmd) {
        // A null type gives an empty label, and any type not listed is shown as its raw code.
        if (cmd == null) {
            return "";
        }
        switch (cmd) {
            case "BUY":
                return context.getString(R.string.trade_buy_up);
            case "BUY_LIMIT":
                return context.getString(R.string.Buyuplimit);
            case "BUY_STOP":
                return context.getString(R.string.Buyupstoploss);
            case "SELL":
                return context.getString(R.string.trade_buy_down);
            case "SELL_LIMIT":
                return context.getString(R.string.Buylimitprice);
            case "SELL_STOP":
                return context.getString(R.string.Buystoploss);
            default:
                return cmd;
        }
    }

    @Override
    protected void onDestroy() {
        // The unbinder is null when addHeaderView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
