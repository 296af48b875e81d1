/*
 * Fills the header row's holder in the order list from its layout. The constructor looks up
 * fourteen views by id, casts each to its declared type and stores it in the holder's field;
 * unbind clears those fields again. Utils.findRequiredViewAsType gets the field name for its error
 * text, so a missing or mistyped view fails when the holder is built, not when the field is first
 * used.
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

/**
 * Implements Unbinder so the holder's views can be released; ButterKnife.bind in the holder's
 * constructor finds and creates this class.
 */
public class DialogFragment_live_order$HoldRecyclerAdapter$ViewHolder1_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private DialogFragment_live_order.HoldRecyclerAdapter.ViewHolder1 target;

  @UiThread
  public DialogFragment_live_order$HoldRecyclerAdapter$ViewHolder1_ViewBinding(DialogFragment_live_order.HoldRecyclerAdapter.ViewHolder1 target, View source) {
    this.target = target;

    // Each lookup names its field in the error text, so a failure points at the holder field and
    // not just the id.
    target.tvSymbol_cn = Utils.findRequiredViewAsType(source, R.id.tv_symbol_cn, "field 'tvSymbol_cn'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvRateChange = Utils.findRequiredViewAsType(source, R.id.tv_rateChange, "field 'tvRateChange'", TextView.class);
    target.tvRateThird = Utils.findRequiredViewAsType(source, R.id.tv_rateThird, "field 'tvRateThird'", TextView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'tvSelectAll'", TextView.class);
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
    DialogFragment_live_order.HoldRecyclerAdapter.ViewHolder1 target = this.target;
    // Unbinding works once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared; the views themselves stay in the row.
    target.tvSymbol_cn = null;
    target.tvRate = null;
    target.tvRateChange = null;
    target.tvRateThird = null;
    target.tvSelectAll = null;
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
