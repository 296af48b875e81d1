/*
 * Generated view binding for the quote-strip ViewHolder. The constructor looks up three child
 * views of the item view by id and stores them in the holder's fields. unbind clears those fields
 * and the stored target, so a second unbind throws IllegalStateException.
 */
package com.brivitia.app.main.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class LiveActivity$MyHorizontalRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveActivity.MyHorizontalRecyclerAdapter.ViewHolder target;

  @UiThread
  public LiveActivity$MyHorizontalRecyclerAdapter$ViewHolder_ViewBinding(LiveActivity.MyHorizontalRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // string names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvvalueAndRate = Utils.findRequiredViewAsType(source, R.id.tv_valueAndRate, "field 'tvvalueAndRate'", TextView.class);
    target.relativeRoot = Utils.findRequiredViewAsType(source, R.id.relative_root, "field 'relativeRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity.MyHorizontalRecyclerAdapter.ViewHolder target = this.target;
    // The target field doubles as the "still bound" flag, so it is cleared before the holder's
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvvalueAndRate = null;
    target.relativeRoot = null;
  }
}
