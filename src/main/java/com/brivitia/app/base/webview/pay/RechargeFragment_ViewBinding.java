/*
 * Binds the recharge fragment's views by id to its fields and sends clicks on the banner and the
 * recharge button to onViewClicked through debouncing listeners. unbind sets those fields to null
 * and removes both click listeners, so the fragment must not touch its views afterwards.
 */
package com.brivitia.app.base.webview.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.brivitia.app.widget.ExpandRadioGroup;

public class RechargeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind fail.
     */
    private RechargeFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View bannerView;
    private View rechargeButtonView;

    @UiThread
    public RechargeFragment_ViewBinding(RechargeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks this id, so all
        // eight ids must exist in the inflated layout.
        view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onViewClicked'");
        target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        bannerView = view;
        // The debouncing listener drops a click that comes too soon after another, which keeps a
        // double tap from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.mrgRecharge = Utils.findRequiredViewAsType(source, R.id.mrg_recharge, "field 'mrgRecharge'", ExpandRadioGroup.class);
        target.tvExchangeRateDes = Utils.findRequiredViewAsType(source, R.id.tv_exchange_rate_des, "field 'tvExchangeRateDes'", TextView.class);
        target.tvRechargeTip = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tip, "field 'tvRechargeTip'", TextView.class);
        target.rvAmount = Utils.findRequiredViewAsType(source, R.id.rv_amount, "field 'rvAmount'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
        target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        rechargeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.tvRechargeTips = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tips, "field 'tvRechargeTips'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeFragment target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBanner = null;
        target.mrgRecharge = null;
        target.tvExchangeRateDes = null;
        target.tvRechargeTip = null;
        target.rvAmount = null;
        target.btnRecharge = null;
        target.tvRechargeTips = null;
        target.toolbar = null;

        // Removing the listeners lets the views stop holding a reference to the fragment.
        bannerView.setOnClickListener(null);
        bannerView = null;
        rechargeButtonView.setOnClickListener(null);
        rechargeButtonView = null;
    }
}
