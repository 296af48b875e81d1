/*
 * ButterKnife-style view binding for HomepageFragment2: the constructor finds six views in the
 * source layout and stores them in the fragment's fields, and unbind clears those fields again.
 */
package com.brivitia.app.main.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class HomepageFragment2_ViewBinding implements Unbinder {
  private HomepageFragment2 target;

  @UiThread
  public HomepageFragment2_ViewBinding(HomepageFragment2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view is not of the given
    // class, so the layout must contain all six views.
    target.recyclerHomepage = Utils.findRequiredViewAsType(source, R.id.recycler_homepage, "field 'recyclerHomepage'", RecyclerView.class);
    target.ivShouChong = Utils.findRequiredViewAsType(source, R.id.iv_shouchong, "field 'ivShouChong'", ImageView.class);
    target.llTuiDan = Utils.findRequiredViewAsType(source, R.id.ll_tuidan, "field 'llTuiDan'", LinearLayout.class);
    target.tvGendanHint = Utils.findRequiredViewAsType(source, R.id.tv_gendan_hint, "field 'tvGendanHint'", TextView.class);
    target.ivCancelGuadan = Utils.findRequiredViewAsType(source, R.id.iv_cancel_guadan, "field 'ivCancelGuadan'", ImageView.class);
    target.tvGuadanBtn = Utils.findRequiredViewAsType(source, R.id.tv_guadan_btn, "field 'tvGuadanBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageFragment2 target = this.target;
    // A second unbind call throws here; clearing target right after the check is what makes the
    // repeat detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.recyclerHomepage = null;
    target.ivShouChong = null;
    target.llTuiDan = null;
    target.tvGendanHint = null;
    target.ivCancelGuadan = null;
    target.tvGuadanBtn = null;
  }
}
