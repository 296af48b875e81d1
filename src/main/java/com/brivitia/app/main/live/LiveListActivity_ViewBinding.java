/*
 * Fills the activity's grid, refresh layout and failure-label fields from the inflated screen
 * view, and nulls them on unbind. Lookups use ButterKnife's required-view helper, so a missing id
 * or wrong view type fails when binding.
 */
package com.brivitia.app.main.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.yan.pullrefreshlayout.PullRefreshLayout;

public class LiveListActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the binding as cleared.
   */
  private LiveListActivity target;

  @UiThread
  public LiveListActivity_ViewBinding(LiveListActivity target, View source) {
    this.target = target;

    target.recyclerLive = Utils.findRequiredViewAsType(source, R.id.recycler_live, "field 'recyclerLive'", RecyclerView.class);
    target.pullrefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullrefreshLayout, "field 'pullrefreshLayout'", PullRefreshLayout.class);
    target.tvLoadFailed = Utils.findRequiredViewAsType(source, R.id.tv_loadfailed, "field 'tvLoadFailed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLive = null;
    target.pullrefreshLayout = null;
    target.tvLoadFailed = null;
  }
}
