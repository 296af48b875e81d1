/*
 * Binds the three views of a coupon list row onto a MyRecyclerAdapter.ViewHolder by resource id,
 * and clears those fields again when unbound.
 */
package com.brivitia.app.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class DialogFragment_order_shijiadan$MyRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogFragment_order_shijiadan.MyRecyclerAdapter.ViewHolder target;

  @UiThread
  public DialogFragment_order_shijiadan$MyRecyclerAdapter$ViewHolder_ViewBinding(
      DialogFragment_order_shijiadan.MyRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if an id is missing or has another
    // view type, so item_coupon_pop must contain all three views.
    target.tvCouponItem = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item, "field 'tvCouponItem'", TextView.class);
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    target.tvCouponPop = Utils.findRequiredViewAsType(source, R.id.iv_coupon_pop, "field 'tvCouponPop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragment_order_shijiadan.MyRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponItem = null;
    target.tvCouponCount = null;
    target.tvCouponPop = null;
  }
}
