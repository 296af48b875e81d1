/*
 * Binds the sign-in dialog's views to its fields and click handler. The constructor fetches the
 * day text, sign button, cancel image and step track from the given root. Clicks on the sign
 * button and the cancel image go through debouncing listeners to onViewClicked, which tells them
 * apart by id. unbind clears the four fields and both listeners; a second call throws.
 */
package com.brivitia.app.scores.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.brivitia.app.widget.StepView;

public class SignDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as spent.
   */
  private SignDialogFragment target;

  private View viewBtnSign;

  private View viewIvCancel;

  @UiThread
  public SignDialogFragment_ViewBinding(SignDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
    viewBtnSign = view;
    // Quick repeat taps are dropped, so a fast double tap on the sign button reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.stepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'stepView'", StepView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDialogFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignDay = null;
    target.btnSign = null;
    target.ivCancel = null;
    target.stepView = null;

    // Detaching both listeners stops clicks from reaching a fragment whose fields are now null.
    viewBtnSign.setOnClickListener(null);
    viewBtnSign = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
  }
}
