/*
 * Wires the nickname dialog's three views into a DialogFragment_ChangeNickName and sends taps on
 * its cancel and confirm texts to the fragment's onViewClicked. unbind reverses this once: it
 * nulls the fragment's fields and removes both listeners.
 */
package com.brivitia.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class DialogFragment_ChangeNickName_ViewBinding implements Unbinder {
  private DialogFragment_ChangeNickName target;

  /**
   * Kept here so unbind can remove the listeners after the fragment's own fields are already
   * nulled.
   */
  private View cancleView;
  private View confirmView;

  @UiThread
  public DialogFragment_ChangeNickName_ViewBinding(DialogFragment_ChangeNickName target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws with the quoted field name in the message, which points to the layout
    // entry to check.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    cancleView = view;
    // Both texts share one handler, and the fragment tells cancel from confirm by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragment_ChangeNickName target = this.target;
    // A second unbind fails here instead of reaching the already-nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickname = null;
    target.tvCancle = null;
    target.tvConfirm = null;

    cancleView.setOnClickListener(null);
    cancleView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
