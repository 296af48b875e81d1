/*
 * Connects the views of a withdrawal screen's layout to fields of a WithdrawActivity and later
 * disconnects them. The constructor looks up each view by id in the source view and assigns it to
 * the activity. For four of those views it also keeps its own reference and installs a click
 * listener. Each of those listeners forwards the click to the activity's single onViewClicked
 * method. unbind reverses all of this: it nulls the activity's view fields and removes the
 * listeners from the four views it kept.
 */
package com.brivitia.app.pay;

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

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * The four View fields below exist only so unbind can remove the click listeners it installed;
   * the other bound views need no such reference.
   */
  private View viewImageHelp;

  private View viewSelectBank;

  private View viewSelectAddress;

  private View viewSubmit;

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent from the
    // layout or the view has another type, so layout and activity must stay in step.
    target.edInputMoney = Utils.findRequiredViewAsType(source, R.id.ed_inputMoney, "field 'edInputMoney'", EditText.class);
    target.tvDaozhangshijian = Utils.findRequiredViewAsType(source, R.id.tv_daozhangshijian, "field 'tvDaozhangshijian'", TextView.class);
    // This view is looked up and cast in two steps because the uncast View is also kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.image_help, "field 'imageHelp' and method 'onViewClicked'");
    target.imageHelp = Utils.castView(view, R.id.image_help, "field 'imageHelp'", ImageView.class);
    viewImageHelp = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call this same method, so onViewClicked must tell the sender apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    target.edInputBankNumber = Utils.findRequiredViewAsType(source, R.id.ed_inputBankNumber, "field 'edInputBankNumber'", EditText.class);
    target.edInputUserName = Utils.findRequiredViewAsType(source, R.id.ed_inputUserName, "field 'edInputUserName'", EditText.class);
    target.tvSelectBank = Utils.findRequiredViewAsType(source, R.id.tv_selectBank, "field 'tvSelectBank'", TextView.class);
    target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_selectAddress, "field 'tvSelectAddress'", TextView.class);
    target.edBankBranch = Utils.findRequiredViewAsType(source, R.id.ed_bankBranch, "field 'edBankBranch'", EditText.class);
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_selectBank, "field 'rlSelectBank' and method 'onViewClicked'");
    target.rlSelectBank = Utils.castView(view, R.id.rl_selectBank, "field 'rlSelectBank'", RelativeLayout.class);
    viewSelectBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_selectAddress, "field 'rlSelectAddress' and method 'onViewClicked'");
    target.rlSelectAddress = Utils.castView(view, R.id.rl_selectAddress, "field 'rlSelectAddress'", RelativeLayout.class);
    viewSelectAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws rather than failing on the already cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the activity release its views after unbind.
    target.edInputMoney = null;
    target.tvDaozhangshijian = null;
    target.imageHelp = null;
    target.edInputBankNumber = null;
    target.edInputUserName = null;
    target.tvSelectBank = null;
    target.tvSelectAddress = null;
    target.edBankBranch = null;
    target.edMobile = null;
    target.rlSelectBank = null;
    target.rlSelectAddress = null;
    target.btnSubmit = null;
    target.tvDate = null;

    // The listeners capture target, so removing them drops the views' references back to the
    // activity.
    viewImageHelp.setOnClickListener(null);
    viewImageHelp = null;
    viewSelectBank.setOnClickListener(null);
    viewSelectBank = null;
    viewSelectAddress.setOnClickListener(null);
    viewSelectAddress = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
