/*
 * Connects DialogFragment_Newbie2 to its layout: the image and the cancel text are stored in the
 * fragment's fields, while the order button is only looked up to receive clicks. Both clickable
 * views forward debounced clicks to onViewClicked. unbind clears the two fields and both listeners
 * once and throws on a second call.
 */
package com.brivitia.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class DialogFragment_Newbie2_ViewBinding implements Unbinder {
  private DialogFragment_Newbie2 target;

  private View cancelView;

  private View xiadanView;

  @UiThread
  public DialogFragment_Newbie2_ViewBinding(final DialogFragment_Newbie2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks both presence and type for this view, which has no click
    // handler.
    target.ivTiyanjin = Utils.findRequiredViewAsType(source, R.id.iv_tiyanjin, "field 'ivTiyanjin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is attached here; the local reference is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_xiadan, "method 'onViewClicked'");
    xiadanView = view;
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
    DialogFragment_Newbie2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTiyanjin = null;
    target.tvCancle = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    xiadanView.setOnClickListener(null);
    xiadanView = null;
  }
}
