/*
 * Binds fourteen views of a Deal_tab3_Fragment's layout into its fields and routes clicks on five
 * views to the fragment's onViewClicked. Three of the clickable views are also stored as fragment
 * fields. The two buttons are held only here, in private fields, so unbind can still reach them.
 * The constructor runs first, on the main thread; unbind then clears the fragment's fields,
 * detaches every listener and may run only once.
 */
package com.brivitia.app.main.deal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.brivitia.app.widget.UnderLineTextView;
import com.yan.pullrefreshlayout.PullRefreshLayout;

public class Deal_tab3_Fragment_ViewBinding implements Unbinder {
    private Deal_tab3_Fragment target;

    /**
     * Each of these keeps a view that received a listener, separate from the fragment's fields, so
     * unbind can detach listeners after those fields are nulled. For btn_chongzhi and btn_tixian
     * the fragment has no field at all.
     */
    private View tv1View;
    private View tv2View;
    private View tv3View;
    private View btnChongzhiView;
    private View btnTixianView;

    @UiThread
    public Deal_tab3_Fragment_ViewBinding(final Deal_tab3_Fragment target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, which is found once and then both
        // stored and given a listener.
        View view;
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_totalMoney, "field 'tvTotalMoney'", TextView.class);
        target.tvBaoZhengJin = Utils.findRequiredViewAsType(source, R.id.tv_baozhengjin, "field 'tvBaoZhengJin'", TextView.class);
        target.tvJingZhi = Utils.findRequiredViewAsType(source, R.id.tv_jingzhi, "field 'tvJingZhi'", TextView.class);
        target.tvBaoZhengJin2 = Utils.findRequiredViewAsType(source, R.id.tv_baozhengjin2, "field 'tvBaoZhengJin2'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        // findRequiredView throws if tv_1 is missing, and castView throws if the found view is not
        // an UnderLineTextView. The description names both the field and the handler, so either
        // error points to what needed the view.
        view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onViewClicked'");
        target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", UnderLineTextView.class);
        tv1View = view;
        // DebouncingOnClickListener drops a click while an earlier one is still pending, using a
        // flag shared by all its instances. A tap on tv1 therefore also blocks taps on the other
        // bound views until the main thread re-enables the flag. The anonymous class captures
        // target, so the view keeps the fragment reachable until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every handler here calls the same method with the tapped view, so that view is
                // the method's only clue to which of the five was pressed.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onViewClicked'");
        target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", UnderLineTextView.class);
        tv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'onViewClicked'");
        target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", UnderLineTextView.class);
        tv3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.typeView = Utils.findRequiredViewAsType(source, R.id.typeView, "field 'typeView'", LinearLayout.class);
        target.recyclerFragmentDealTab3 = Utils.findRequiredViewAsType(source, R.id.recycler_fragment_deal_tab3, "field 'recyclerFragmentDealTab3'", RecyclerView.class);
        target.pullrefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullrefreshLayout, "field 'pullrefreshLayout'", PullRefreshLayout.class);
        target.tvRequestFailed = Utils.findRequiredViewAsType(source, R.id.tv_requestFailed, "field 'tvRequestFailed'", TextView.class);
        target.rlRequestFailed = Utils.findRequiredViewAsType(source, R.id.rl_requestFailed, "field 'rlRequestFailed'", RelativeLayout.class);
        target.llChongzhi = Utils.findRequiredViewAsType(source, R.id.ll_chongzhi, "field 'llChongzhi'", LinearLayout.class);
        // Only a handler is bound for this button. A missing btn_chongzhi still throws, but no
        // fragment field is set.
        view = Utils.findRequiredView(source, R.id.btn_chongzhi, "method 'onViewClicked'");
        btnChongzhiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tixian, "method 'onViewClicked'");
        btnTixianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Deal_tab3_Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // From here on, a second unbind throws IllegalStateException.
        this.target = null;

        target.tvTotalMoney = null;
        target.tvBaoZhengJin = null;
        target.tvJingZhi = null;
        target.tvBaoZhengJin2 = null;
        target.tvCoupon = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.typeView = null;
        target.recyclerFragmentDealTab3 = null;
        target.pullrefreshLayout = null;
        target.tvRequestFailed = null;
        target.rlRequestFailed = null;
        target.llChongzhi = null;

        // Listeners are cleared through the binding's own references because target.tv1 is already
        // null at this point. Removing them also drops the captured fragment from the views.
        tv1View.setOnClickListener(null);
        tv1View = null;
        tv2View.setOnClickListener(null);
        tv2View = null;
        tv3View.setOnClickListener(null);
        tv3View = null;
        btnChongzhiView.setOnClickListener(null);
        btnChongzhiView = null;
        btnTixianView.setOnClickListener(null);
        btnTixianView = null;
    }
}
