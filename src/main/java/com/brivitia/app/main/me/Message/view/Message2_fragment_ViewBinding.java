/*
 * Connects Message2_fragment's list, refresh layout and empty-text fields to views found by id
 * under the given root, and clears those fields again on unbind.
 */
package com.brivitia.app.main.me.Message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.yan.pullrefreshlayout.PullRefreshLayout;

public class Message2_fragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on unbind, which marks the binding as cleared.
   */
  private Message2_fragment target;

  @UiThread
  public Message2_fragment_ViewBinding(Message2_fragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_homepage, "field 'recyclerView'", RecyclerView.class);
    target.pullrefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullrefreshLayout, "field 'pullrefreshLayout'", PullRefreshLayout.class);
    target.tvNoCoupon = Utils.findRequiredViewAsType(source, R.id.tv_no_coupon, "field 'tvNoCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Message2_fragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.pullrefreshLayout = null;
    target.tvNoCoupon = null;
  }
}
