/*
 * Binds the sign-in success dialog's single text view, tvSuccess, from the given root, and fails
 * if that view is missing. unbind clears that field and throws on a second call, because the first
 * call sets the target to null.
 */
package com.brivitia.app.scores.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class SignInSuccessDialogFragment_ViewBinding implements Unbinder {
  private SignInSuccessDialogFragment target;

  @UiThread
  public SignInSuccessDialogFragment_ViewBinding(SignInSuccessDialogFragment target, View source) {
    this.target = target;

    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInSuccessDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuccess = null;
  }
}
