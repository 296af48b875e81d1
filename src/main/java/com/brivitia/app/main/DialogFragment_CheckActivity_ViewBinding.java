/*
 * Connects DialogFragment_CheckActivity to its inflated layout. The constructor looks up the image
 * and close views, stores them in the fragment's fields, and routes their clicks through debounced
 * listeners to onViewClicked. unbind reverses this once, clearing the fragment's fields and both
 * listeners, and throws if the bindings were already cleared.
 */
package com.brivitia.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class DialogFragment_CheckActivity_ViewBinding implements Unbinder {
  private DialogFragment_CheckActivity target;

  private View ivActivityView;

  private View ivCancelView;

  @UiThread
  public DialogFragment_CheckActivity_ViewBinding(
      final DialogFragment_CheckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so a missing view
    // shows up at bind time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.iv_activity, "field 'ivActivity' and method 'onViewClicked'");
    target.ivActivity = Utils.castView(view, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
    ivActivityView = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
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
    DialogFragment_CheckActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivActivity = null;
    target.ivCancel = null;

    ivActivityView.setOnClickListener(null);
    ivActivityView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
