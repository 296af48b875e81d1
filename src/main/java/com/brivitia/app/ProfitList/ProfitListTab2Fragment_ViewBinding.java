/*
 * Looks up the fragment's RecyclerView and PullRefreshLayout by id in the inflated view and
 * assigns them to its fields. unbind clears both fields again.
 */
package com.brivitia.app.ProfitList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.yan.pullrefreshlayout.PullRefreshLayout;

public class ProfitListTab2Fragment_ViewBinding implements Unbinder {
  private ProfitListTab2Fragment target;

  @UiThread
  public ProfitListTab2Fragment_ViewBinding(ProfitListTab2Fragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.pullrefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullrefreshLayout, "field 'pullrefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitListTab2Fragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.pullrefreshLayout = null;
  }
}
