/*
 * Fills the six view fields of MyRecyclerAdapter.ViewHolder_date from its item view and clears
 * them again. The constructor looks up each id in source and casts it, and fails if a view is
 * absent or of another type. unbind nulls the fields and may run only once per binding.
 */
package com.brivitia.app.ProfitList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.brivitia.app.widget.CircleImageView;

public class MyRecyclerAdapter$ViewHolder_date_ViewBinding implements Unbinder {
  private MyRecyclerAdapter.ViewHolder_date target;

  @UiThread
  public MyRecyclerAdapter$ViewHolder_date_ViewBinding(MyRecyclerAdapter.ViewHolder_date target, View source) {
    this.target = target;

    // The string names the field in the error thrown when R.id.tv_date is missing or is not a
    // TextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapter.ViewHolder_date target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvNumber = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvProfit = null;
    target.tvIntegral = null;
  }
}
