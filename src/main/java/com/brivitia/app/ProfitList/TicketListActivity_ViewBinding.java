/*
 * Binds the activity's header views and wires the ll_baskbtn click to onViewClicked, then undoes
 * both on unbind. ButterKnife.bind in createHeaderView creates it with the inflated header as
 * source, and the returned Unbinder is the one onDestroy calls. The clicked view is kept in
 * baskbtnView so its listener can be removed later.
 */
package com.brivitia.app.ProfitList;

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
import com.brivitia.app.widget.CircleImageView;

public class TicketListActivity_ViewBinding implements Unbinder {
    private TicketListActivity target;

    private View baskbtnView;

    @UiThread
    public TicketListActivity_ViewBinding(final TicketListActivity target, View source) {
        this.target = target;

        target.tvBasknumber = Utils.findRequiredViewAsType(source, R.id.tv_basknumber, "field 'tvBasknumber'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
        View view;
        // The view is found once and used both as the llBaskbtn field and as the click source;
        // findRequiredView throws if the id is absent from the header layout.
        view = Utils.findRequiredView(source, R.id.ll_baskbtn, "field 'llBaskbtn' and method 'onViewClicked'");
        target.llBaskbtn = Utils.castView(view, R.id.ll_baskbtn, "field 'llBaskbtn'", LinearLayout.class);
        baskbtnView = view;
        // DebouncingOnClickListener drops clicks that arrive before its pending re-enable runs on
        // the main thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketListActivity target = this.target;
        // A second unbind throws; otherwise the fields are nulled and the click listener removed,
        // so the released view no longer calls into the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBasknumber = null;
        target.recyclerview = null;
        target.rlError = null;
        target.llBaskbtn = null;
        target.ivHead = null;

        baskbtnView.setOnClickListener(null);
        baskbtnView = null;
    }
}
