/*
 * Binds DialogFragment_userCoupon's four view fields to the views found by id in an inflated
 * layout. It also sends clicks on the two buttons to the fragment's onViewClicked. unbind reverses
 * both steps, and it may run only once.
 */
package com.brivitia.app.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.brivitia.app.R;

public class DialogFragment_userCoupon_ViewBinding implements Unbinder {
  private DialogFragment_userCoupon target;

  /**
   * Kept so unbind can remove the click listeners from these exact views.
   */
  private View tvLeftView;
  private View tvRightView;

  @UiThread
  public DialogFragment_userCoupon_ViewBinding(final DialogFragment_userCoupon target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the message passed in
    // names the field and method that needed it.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = butterknife.internal.Utils.castView(view, R.id.tv_left, "field 'tvLeft'", Button.class);
    tvLeftView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one tap leads to one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = butterknife.internal.Utils.castView(view, R.id.tv_right, "field 'tvRight'", Button.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPrompt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tvGiftReminder = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_gift_reminder, "field 'tvGiftReminder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragment_userCoupon target = this.target;
    // A second unbind fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields and then detaches both listeners, so neither side keeps the
    // views alive.
    target.tvLeft = null;
    target.tvRight = null;
    target.tvPrompt = null;
    target.tvGiftReminder = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
