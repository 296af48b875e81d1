/*
 * Attaches GenDanActivity's tab strip, view pager and rule row to views found under a source view,
 * and sends taps on the rule row to activity.onViewClicked through a debouncing listener. The
 * constructor does all the lookups. unbind() undoes every assignment and detaches the listener.
 */
package com.brivitia.app.main.gendan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brivitia.app.R;
import com.brivitia.app.widget.SwitchSlidingViewPager;

public class GenDanActivity_ViewBinding implements Unbinder {
  private GenDanActivity activity;

  private View rlRuleView;

  @UiThread
  public GenDanActivity_ViewBinding(GenDanActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    activity.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", SwitchSlidingViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_rule, "field 'rlRule' and method 'onViewClicked'");
    activity.rlRule = Utils.castView(view, R.id.rl_rule, "field 'rlRule'", RelativeLayout.class);
    // The row is kept here because unbind() must still reach it to clear its listener after
    // activity.rlRule has been nulled.
    rlRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GenDanActivity activity = this.activity;
    // A null activity means unbind() already ran, so a second call fails instead of passing
    // silently.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tablayout = null;
    activity.viewpager = null;
    activity.rlRule = null;

    rlRuleView.setOnClickListener(null);
    rlRuleView = null;
  }
}
