/*
 * Wires the voucher dialog's views to its fields and its click handler, and later undoes that
 * wiring. The constructor looks up each required view under the given root and assigns the two
 * buttons and the notice text to the dialog. Clicks on both buttons go to the same onViewClicked,
 * which has to tell them apart by view id. unbind may run only once; a second call throws because
 * the target is already null.
 */
package com.brivitia.app.scores.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class OpenVoucherDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as spent.
   */
  private OpenVoucherDialog target;

  /**
   * Kept only so unbind can detach the listener that the constructor attached.
   */
  private View viewBtnCancel;

  private View viewBtnGoSetting;

  @UiThread
  public OpenVoucherDialog_ViewBinding(OpenVoucherDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description in its message when the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_setting, "field 'btnGoSetting' and method 'onViewClicked'");
    target.btnGoSetting = Utils.castView(view, R.id.btn_go_setting, "field 'btnGoSetting'", Button.class);
    viewBtnGoSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVoucherDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnGoSetting = null;
    target.tvNotify = null;

    // Detaching the listeners stops later clicks from reaching a dialog whose fields are now null.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnGoSetting.setOnClickListener(null);
    viewBtnGoSetting = null;
  }
}
