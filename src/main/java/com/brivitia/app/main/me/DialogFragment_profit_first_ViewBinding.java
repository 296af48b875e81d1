/*
 * Connects a DialogFragment_profit_first to its inflated views. The constructor looks up both
 * ImageViews by id, stores them in the target's fields and routes their clicks to onViewClicked.
 * unbind reverses all of this, and it can be called only once.
 */
package com.brivitia.app.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class DialogFragment_profit_first_ViewBinding implements Unbinder {
  /**
   * The target is non-null while the views are bound. unbind sets it to null and uses that null to
   * reject a second call.
   */
  private DialogFragment_profit_first target;

  /**
   * These views are held apart from the target's fields so that unbind can still detach their
   * listeners after those fields are cleared.
   */
  private View ivCancelView;
  private View ivChongzhiView;

  @UiThread
  public DialogFragment_profit_first_ViewBinding(final DialogFragment_profit_first target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the message names the field
    // and the method that need it.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so
    // rapid taps do not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chongzhi, "field 'ivChongzhi' and method 'onViewClicked'");
    target.ivChongzhi = Utils.castView(view, R.id.iv_chongzhi, "field 'ivChongzhi'", ImageView.class);
    ivChongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragment_profit_first target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.ivChongzhi = null;

    // The listeners capture the target, so removing them stops the views from keeping the fragment
    // reachable.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivChongzhiView.setOnClickListener(null);
    ivChongzhiView = null;
  }
}
