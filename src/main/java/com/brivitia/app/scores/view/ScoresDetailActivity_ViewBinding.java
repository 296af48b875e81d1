/*
 * Connects the score detail screen's layout to its fields and click handler. The constructor
 * fetches each required view from the root and assigns the month label, type label, tab row, list
 * and no-data text. Clicks on the month label and on the type frame are routed to the screen's
 * onViewClicked. The type frame gets no field and is held here only for its listener. unbind
 * clears every field and listener, and throws if called twice.
 */
package com.brivitia.app.scores.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.brivitia.app.widget.IconTextView;

public class ScoresDetailActivity_ViewBinding implements Unbinder {
  private ScoresDetailActivity target;

  private View viewItvSortMouth;

  private View viewFlAll;

  @UiThread
  public ScoresDetailActivity_ViewBinding(final ScoresDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.itv_sort_mouth, "field 'itvSortMouth' and method 'onViewClicked'");
    target.itvSortMouth = Utils.castView(view, R.id.itv_sort_mouth, "field 'itvSortMouth'", IconTextView.class);
    viewItvSortMouth = view;
    // The debouncing listener ignores a click that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itvAll = Utils.findRequiredViewAsType(source, R.id.itv_all, "field 'itvAll'", TextView.class);
    target.llTabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'llTabs'", LinearLayout.class);
    target.rvScores = Utils.findRequiredViewAsType(source, R.id.rv_scores, "field 'rvScores'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // Looked up only to attach a click listener; no field of the screen receives it.
    view = Utils.findRequiredView(source, R.id.fl_all, "method 'onViewClicked'");
    viewFlAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoresDetailActivity target = this.target;
    // A spent binding has a null target, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itvSortMouth = null;
    target.itvAll = null;
    target.llTabs = null;
    target.rvScores = null;
    target.tvNoData = null;

    // Detaching both listeners stops later clicks from calling into a screen whose views are now
    // null.
    viewItvSortMouth.setOnClickListener(null);
    viewItvSortMouth = null;
    viewFlAll.setOnClickListener(null);
    viewFlAll = null;
  }
}
