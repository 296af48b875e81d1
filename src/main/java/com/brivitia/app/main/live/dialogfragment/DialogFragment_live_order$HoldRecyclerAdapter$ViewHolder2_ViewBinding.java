/*
 * Fills the plain order row's holder in the same way: the constructor finds nine views by id,
 * types them and stores them in the holder's fields, and unbind nulls them again. The symbol,
 * rate, change and select-all views are not looked up here, so this holder works with a row layout
 * that lacks them.
 */
package com.brivitia.app.main.live.dialogfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class DialogFragment_live_order$HoldRecyclerAdapter$ViewHolder2_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after the first unbind.
   */
  private DialogFragment_live_order.HoldRecyclerAdapter.ViewHolder2 target;

  @UiThread
  public DialogFragment_live_order$HoldRecyclerAdapter$ViewHolder2_ViewBinding(DialogFragment_live_order.HoldRecyclerAdapter.ViewHolder2 target, View source) {
    this.target = target;

    // Same ids as the header row's holder, so both row layouts must use these ids for the shared
    // parts.
    target.tvShouyiType = Utils.findRequiredViewAsType(source, R.id.tv_shouyi_type, "field 'tvShouyiType'", TextView.class);
    target.tvShouShu = Utils.findRequiredViewAsType(source, R.id.tv_jiancang_time, "field 'tvShouShu'", TextView.class);
    target.tvShiJia = Utils.findRequiredViewAsType(source, R.id.tv_shijia, "field 'tvShiJia'", TextView.class);
    target.tv_MaiZhang = Utils.findRequiredViewAsType(source, R.id.tv_maizhang, "field 'tv_MaiZhang'", TextView.class);
    target.couponImage = Utils.findRequiredViewAsType(source, R.id.iv_couponImage, "field 'couponImage'", ImageView.class);
    target.tvJianCangJia = Utils.findRequiredViewAsType(source, R.id.tv_jiancangprice, "field 'tvJianCangJia'", TextView.class);
    target.tvJianCangDate = Utils.findRequiredViewAsType(source, R.id.tv_jiancangdate, "field 'tvJianCangDate'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
    target.checkBoxState = Utils.findRequiredViewAsType(source, R.id.checkbox_state, "field 'checkBoxState'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragment_live_order.HoldRecyclerAdapter.ViewHolder2 target = this.target;
    // A repeated unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShouyiType = null;
    target.tvShouShu = null;
    target.tvShiJia = null;
    target.tv_MaiZhang = null;
    target.couponImage = null;
    target.tvJianCangJia = null;
    target.tvJianCangDate = null;
    target.tvProfit = null;
    target.checkBoxState = null;
  }
}
