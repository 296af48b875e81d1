/*
 * Binds RegistFragment's view fields to views found under a source layout, and routes clicks on
 * four of those views to the fragment's onViewClicked. The constructor looks up each view by id,
 * casts it to its expected widget type and assigns it to the matching fragment field. unbind
 * reverses this by clearing every field and detaching the listeners. The binding is meant to be
 * built once and unbound once, because a second unbind throws.
 */
package com.brivitia.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class RegistFragment_ViewBinding implements Unbinder {
  /**
   * This reference is set to null by unbind, so a null value here marks the bindings as already
   * released.
   */
  private RegistFragment target;

  /**
   * These four views are kept here, apart from the fragment's fields, so that unbind can still
   * remove their click listeners after it has nulled those fields.
   */
  private View btnGetCodeView;
  private View imgShowpwdView;
  private View btnSubmitRegView;
  private View tvRuleView;

  @UiThread
  public RegistFragment_ViewBinding(RegistFragment target, View source) {
    this.target = target;

    target.edUname = Utils.findRequiredViewAsType(source, R.id.ed_uname, "field 'edUname'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // For clickable views the lookup and the cast are done as separate steps, so the uncast View
    // can be stored and given a listener; a missing id or wrong type fails with a message naming
    // the field.
    View view;
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // All four listeners pass the clicked view to the same onViewClicked, so a single fragment
    // method handles the code button, password toggle, submit button and rule text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", RelativeLayout.class);
    target.edUpwd = Utils.findRequiredViewAsType(source, R.id.ed_upwd, "field 'edUpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_showpwd, "field 'imgShowpwd' and method 'onViewClicked'");
    target.imgShowpwd = Utils.castView(view, R.id.img_showpwd, "field 'imgShowpwd'", ImageView.class);
    imgShowpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.showPwdView = Utils.findRequiredViewAsType(source, R.id.showPwdView, "field 'showPwdView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_reg, "field 'btnSubmitReg' and method 'onViewClicked'");
    target.btnSubmitReg = Utils.castView(view, R.id.btn_submit_reg, "field 'btnSubmitReg'", Button.class);
    btnSubmitRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ruleView = Utils.findRequiredViewAsType(source, R.id.ruleView, "field 'ruleView'", LinearLayout.class);
    target.tvpilushuoming = Utils.findRequiredViewAsType(source, R.id.tv_pilushuoming, "field 'tvpilushuoming'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistFragment target = this.target;
    // Calling unbind a second time lands here, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is copied to a local before being cleared, so the steps below can still reach the
    // fragment.
    this.target = null;

    target.edUname = null;
    target.edCode = null;
    target.btnGetCode = null;
    target.codeView = null;
    target.edUpwd = null;
    target.imgShowpwd = null;
    target.showPwdView = null;
    target.btnSubmitReg = null;
    target.tvRule = null;
    target.ruleView = null;
    target.tvpilushuoming = null;

    // Each anonymous listener captured the fragment, so detaching them stops the views from
    // keeping it reachable.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    imgShowpwdView.setOnClickListener(null);
    imgShowpwdView = null;
    btnSubmitRegView.setOnClickListener(null);
    btnSubmitRegView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
