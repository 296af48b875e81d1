/*
 * Connects a RechargeActivity to its layout: the constructor looks up each required view by id and
 * casts it into the activity's fields. It also routes banner and recharge-button clicks to
 * onViewClicked through debouncing listeners. unbind nulls those fields and removes both click
 * listeners; calling it a second time throws.
 */
package com.brivitia.app.recharge.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.brivitia.app.widget.ExpandRadioGroup;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View ivBannerView;
    private View btnRechargeView;

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the click method, for the error raised when the
        // view is missing.
        view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onViewClicked'");
        target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        ivBannerView = view;
        // Butter Knife's debouncing listener ignores further clicks that arrive before it
        // re-enables itself, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mrgRecharge = Utils.findRequiredViewAsType(source, R.id.mrg_recharge, "field 'mrgRecharge'", ExpandRadioGroup.class);
        target.tvExchangeRateDes = Utils.findRequiredViewAsType(source, R.id.tv_exchange_rate_des, "field 'tvExchangeRateDes'", TextView.class);
        target.tvRechargeTip = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tip, "field 'tvRechargeTip'", TextView.class);
        target.rvAmount = Utils.findRequiredViewAsType(source, R.id.rv_amount, "field 'rvAmount'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
        target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        btnRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRechargeTips = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tips, "field 'tvRechargeTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        // The target is set to null after the first unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBanner = null;
        target.mrgRecharge = null;
        target.tvExchangeRateDes = null;
        target.tvRechargeTip = null;
        target.rvAmount = null;
        target.btnRecharge = null;
        target.tvRechargeTips = null;

        // Detaching the listeners drops their references to the activity.
        ivBannerView.setOnClickListener(null);
        ivBannerView = null;
        btnRechargeView.setOnClickListener(null);
        btnRechargeView = null;
    }
}
