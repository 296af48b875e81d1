/*
 * Looks up the name, price and change text views and the root layout of one symbol grid cell, and
 * assigns them to that cell's holder, whose constructor calls ButterKnife.bind. unbind nulls the
 * same four fields and throws IllegalStateException if it is called a second time.
 */
package com.brivitia.app.main.live.dialogfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class DialogFragment_live_symbol$MyRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogFragment_live_symbol.MyRecyclerAdapter.ViewHolder target;

  @UiThread
  public DialogFragment_live_symbol$MyRecyclerAdapter$ViewHolder_ViewBinding(DialogFragment_live_symbol.MyRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvvalueAndRate = Utils.findRequiredViewAsType(source, R.id.tv_valueAndRate, "field 'tvvalueAndRate'", TextView.class);
    // relativeRoot is the view whose background the symbol dialog animates on each quote update,
    // so it must stay a RelativeLayout in the item layout.
    target.relativeRoot = Utils.findRequiredViewAsType(source, R.id.relative_root, "field 'relativeRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragment_live_symbol.MyRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvvalueAndRate = null;
    target.relativeRoot = null;
  }
}
