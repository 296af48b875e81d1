/*
 * Binds the change-password screen's views into a ChangePasswordActivity and routes taps on its
 * two show-password icons and its submit button to the activity's onViewClicked, which tells them
 * apart by the clicked view. The constructor fills the activity's fields from the given root view
 * and keeps the three clickable views in its own fields. unbind later clears both the activity's
 * fields and those listeners. It works once per binding, because it nulls target and throws on a
 * second call.
 */
package com.brivitia.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ChangePasswordActivity target;

  /**
   * The clickable views are also held here, so unbind can still detach their listeners after the
   * activity's fields have been nulled.
   */
  private View showPwdIcon1View;
  private View showPwdIcon2View;
  private View submitView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, if the layout lacks that id, so the
    // layout and these ids must change together.
    target.etOldpwd = Utils.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'etOldpwd'", EditText.class);
    target.etNewpwd1 = Utils.findRequiredViewAsType(source, R.id.et_newpwd1, "field 'etNewpwd1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_showpwd1, "field 'imgShowpwd1' and method 'onViewClicked'");
    target.imgShowpwd1 = Utils.castView(view, R.id.img_showpwd1, "field 'imgShowpwd1'", ImageView.class);
    showPwdIcon1View = view;
    // Butter Knife's debouncing listener ignores a click that follows another too closely, so a
    // fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.showPwdView1 = Utils.findRequiredViewAsType(source, R.id.showPwdView1, "field 'showPwdView1'", RelativeLayout.class);
    target.edUpwd2 = Utils.findRequiredViewAsType(source, R.id.ed_upwd2, "field 'edUpwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_showpwd2, "field 'imgShowpwd2' and method 'onViewClicked'");
    target.imgShowpwd2 = Utils.castView(view, R.id.img_showpwd2, "field 'imgShowpwd2'", ImageView.class);
    showPwdIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.showPwdView2 = Utils.findRequiredViewAsType(source, R.id.showPwdView2, "field 'showPwdView2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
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
    ChangePasswordActivity target = this.target;
    // Stops a second unbind here instead of letting it dereference the click views that the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldpwd = null;
    target.etNewpwd1 = null;
    target.imgShowpwd1 = null;
    target.showPwdView1 = null;
    target.edUpwd2 = null;
    target.imgShowpwd2 = null;
    target.showPwdView2 = null;
    target.btnSubmit = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer hold it.
    showPwdIcon1View.setOnClickListener(null);
    showPwdIcon1View = null;
    showPwdIcon2View.setOnClickListener(null);
    showPwdIcon2View = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
