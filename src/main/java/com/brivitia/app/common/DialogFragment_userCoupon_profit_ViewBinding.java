/*
 * Binds two ImageViews of a DialogFragment_userCoupon_profit by view id, and sends clicks on
 * either of them to the fragment's one onViewClicked handler. The constructor looks each required
 * view up in the source view, casts it into the fragment's field and keeps its own reference so
 * the listener can be removed later. unbind must come after construction and may run only once; a
 * second call throws.
 */
package com.brivitia.app.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.brivitia.app.R;

public class DialogFragment_userCoupon_profit_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; that null is how a repeated
   * unbind is detected.
   */
  private DialogFragment_userCoupon_profit target;

  /**
   * Kept apart from the fragment's fields so unbind can still detach the listener after those
   * fields are nulled.
   */
  private View ivCancelView;
  private View ivChongzhiView;

  @UiThread
  public DialogFragment_userCoupon_profit_ViewBinding(final DialogFragment_userCoupon_profit target, View source) {
    this.target = target;

    View view;
    // butterknife's Utils is qualified because this package has its own Utils class
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = butterknife.internal.Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // Both views feed the same handler, so onViewClicked has to tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_chongzhi, "field 'ivChongzhi' and method 'onViewClicked'");
    target.ivChongzhi = butterknife.internal.Utils.castView(view, R.id.iv_chongzhi, "field 'ivChongzhi'", ImageView.class);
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
    DialogFragment_userCoupon_profit target = this.target;
    // Fails fast on a second unbind instead of dereferencing the view fields that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.ivChongzhi = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivChongzhiView.setOnClickListener(null);
    ivChongzhiView = null;
  }
}
