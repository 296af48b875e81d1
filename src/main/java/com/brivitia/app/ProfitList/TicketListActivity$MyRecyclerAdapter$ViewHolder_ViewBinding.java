/*
 * Connects the eight row views of a ticket list item to the adapter's ViewHolder fields and clears
 * them again. The ViewHolder constructor's ButterKnife.bind call builds this binding from the
 * row's root view. Each lookup checks both the view's id and its class. unbind nulls the same set
 * of fields.
 */
package com.brivitia.app.ProfitList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class TicketListActivity$MyRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TicketListActivity.MyRecyclerAdapter.ViewHolder target;

    @UiThread
    public TicketListActivity$MyRecyclerAdapter$ViewHolder_ViewBinding(TicketListActivity.MyRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row layout or the view has
        // another class, so the layout must hold all eight ids with these widget types; the quoted
        // text names the field in that error.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvShoushu = Utils.findRequiredViewAsType(source, R.id.tv_shoushu, "field 'tvShoushu'", TextView.class);
        target.tvSymbolCn = Utils.findRequiredViewAsType(source, R.id.tv_symbol_cn, "field 'tvSymbolCn'", TextView.class);
        target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_rofit, "field 'tvProfit'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvGuoQi = Utils.findRequiredViewAsType(source, R.id.tv_guoqi, "field 'tvGuoQi'", TextView.class);
        target.rl_deal_record = Utils.findRequiredViewAsType(source, R.id.rl_deal_record, "field 'rl_deal_record'", RelativeLayout.class);
        target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketListActivity.MyRecyclerAdapter.ViewHolder target = this.target;
        // A second unbind call fails with IllegalStateException because target is nulled first;
        // after that the fields are released so the holder keeps no references to the row views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvType = null;
        target.tvShoushu = null;
        target.tvSymbolCn = null;
        target.tvProfit = null;
        target.tvTime = null;
        target.tvGuoQi = null;
        target.rl_deal_record = null;
        target.ivCoupon = null;
    }
}
