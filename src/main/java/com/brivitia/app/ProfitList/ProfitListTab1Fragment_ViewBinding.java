/*
 * Finds the fragment's required recycler view and refresh layout in the inflated view and writes
 * them into its fields, then sets them back to null on unbind.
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

public class ProfitListTab1Fragment_ViewBinding implements Unbinder {
  private ProfitListTab1Fragment target;

  @UiThread
  public ProfitListTab1Fragment_ViewBinding(ProfitListTab1Fragment target, View source) {
    this.target = target;

    // A required lookup fails when the view is missing or has another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.pullrefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullrefreshLayout, "field 'pullrefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitListTab1Fragment target = this.target;
    // A second unbind fails at once, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.pullrefreshLayout = null;
  }
}
