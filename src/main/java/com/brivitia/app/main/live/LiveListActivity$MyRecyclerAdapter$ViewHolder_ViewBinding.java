/*
 * Looks up the seven views of one live-list grid cell by id in the cell's view and stores them in
 * the holder's fields, then sets those fields back to null on unbind. Each lookup goes through
 * ButterKnife's required-view helper, so an id that is absent or bound to another view type fails
 * there, with the quoted field description in the error.
 */
package com.brivitia.app.main.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class LiveListActivity$MyRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null afterwards marks the binding as cleared.
   */
  private LiveListActivity.MyRecyclerAdapter.ViewHolder target;

  @UiThread
  public LiveListActivity$MyRecyclerAdapter$ViewHolder_ViewBinding(
      LiveListActivity.MyRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCoverLive = Utils.findRequiredViewAsType(source, R.id.iv_cover_live, "field 'ivCoverLive'", ImageView.class);
    target.tvOpentime = Utils.findRequiredViewAsType(source, R.id.tv_opentime, "field 'tvOpentime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMark1 = Utils.findRequiredViewAsType(source, R.id.tv_mark1, "field 'tvMark1'", TextView.class);
    target.tvMark2 = Utils.findRequiredViewAsType(source, R.id.tv_mark2, "field 'tvMark2'", TextView.class);
    target.ivIsLive = Utils.findRequiredViewAsType(source, R.id.iv_islive, "field 'ivIsLive'", ImageView.class);
    target.llLiveStatus = Utils.findRequiredViewAsType(source, R.id.ll_live_status, "field 'llLiveStatus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListActivity.MyRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoverLive = null;
    target.tvOpentime = null;
    target.tvTitle = null;
    target.tvMark1 = null;
    target.tvMark2 = null;
    target.ivIsLive = null;
    target.llLiveStatus = null;
  }
}
