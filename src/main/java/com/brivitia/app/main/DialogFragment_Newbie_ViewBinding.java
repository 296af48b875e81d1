/*
 * Connects DialogFragment_Newbie to its layout by looking up the cancel and claim images, storing
 * them in the fragment's fields and forwarding their debounced clicks to onViewClicked. unbind
 * nulls those fields, detaches both listeners and throws if the bindings were already cleared, so
 * it must run at most once per bind.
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

public class DialogFragment_Newbie_ViewBinding implements Unbinder {
  private DialogFragment_Newbie target;

  private View cancelView;

  private View lingquView;

  @UiThread
  public DialogFragment_Newbie_ViewBinding(final DialogFragment_Newbie target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails here with a message naming the field and method,
    // rather than as a null at click time.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lingqu, "field 'ivLingqu' and method 'onViewClicked'");
    target.ivLingqu = Utils.castView(view, R.id.iv_lingqu, "field 'ivLingqu'", ImageView.class);
    lingquView = view;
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
    DialogFragment_Newbie target = this.target;
    // target is captured and cleared before the views are released, so a repeated call fails at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.ivLingqu = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    lingquView.setOnClickListener(null);
    lingquView = null;
  }
}
