/*
 * Connects a LoginFragment's view fields to views looked up in a given root view, and routes
 * clicks on three of them to the fragment's onViewClicked. The constructor must run on the UI
 * thread after the layout exists. unbind reverses all of this and may succeed only once, because
 * it clears the fragment reference it checks first.
 */
package com.brivitia.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that bindings are gone.
   */
  private LoginFragment fragment;

  /**
   * Click-wired views are kept here so unbind can still detach their listeners after the
   * fragment's fields are nulled.
   */
  private View ivShowpwdView;

  private View btnLoginView;

  private View btnFindPwdView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    fragment.etPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'etPhonenumber'", EditText.class);
    fragment.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // findRequiredView throws if the id is missing; the description names both the field and the
    // method so the error shows what needed the view.
    view = Utils.findRequiredView(source, R.id.iv_showpwd, "field 'ivShowpwd' and method 'onViewClicked'");
    fragment.ivShowpwd = Utils.castView(view, R.id.iv_showpwd, "field 'ivShowpwd'", ImageView.class);
    ivShowpwdView = view;
    // Each listener debounces repeated taps before passing the clicked view to the shared
    // onViewClicked handler, which can tell the three views apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.showPwdView = Utils.findRequiredViewAsType(source, R.id.showPwdView, "field 'showPwdView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    fragment.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_findPwd, "field 'btnFindPwd' and method 'onViewClicked'");
    fragment.btnFindPwd = Utils.castView(view, R.id.btn_findPwd, "field 'btnFindPwd'", Button.class);
    btnFindPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.tvpilushuoming = Utils.findRequiredViewAsType(source, R.id.tv_pilushuoming, "field 'tvpilushuoming'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment fragment = this.fragment;
    // A second unbind fails here instead of nulling already-cleared state.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.etPhonenumber = null;
    fragment.etPwd = null;
    fragment.ivShowpwd = null;
    fragment.showPwdView = null;
    fragment.btnLogin = null;
    fragment.btnFindPwd = null;
    fragment.tvpilushuoming = null;

    // Removing the listeners drops their captured reference to the fragment, so a view that
    // outlives the binding does not keep the fragment alive.
    ivShowpwdView.setOnClickListener(null);
    ivShowpwdView = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    btnFindPwdView.setOnClickListener(null);
    btnFindPwdView = null;
  }
}
