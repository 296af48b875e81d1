/*
 * Connects ExchangeVoucherDialog's annotated fields and its click handler to the views of an
 * inflated layout, and later undoes that. The constructor looks up each id in source, casts the
 * view to the field's type and assigns it straight into the dialog's package-visible fields. The
 * four clickable views also get listeners that forward to onViewClicked. unbind clears every field
 * and listener and may run only once per binding.
 */
package com.brivitia.app.scores.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class ExchangeVoucherDialog_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which makes it the marker for an already-cleared binding.
   */
  private ExchangeVoucherDialog target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the dialog's
   * own fields are nulled.
   */
  private View viewIvClose;

  private View viewTvSub;

  private View viewTvAdd;

  private View viewBtnConfirm;

  @UiThread
  public ExchangeVoucherDialog_ViewBinding(final ExchangeVoucherDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout, so a
    // renamed id fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // The debouncing listener drops a tap that arrives right after another has been accepted, so a
    // quick double tap does not run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call; a missing id or wrong type
    // throws using the field description.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvVoucherName = Utils.findRequiredViewAsType(source, R.id.tv_voucher_name, "field 'tvVoucherName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onViewClicked'");
    target.tvSub = Utils.castView(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
    viewTvSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNeedScore = Utils.findRequiredViewAsType(source, R.id.tv_need_score, "field 'tvNeedScore'", TextView.class);
    target.tvExchangeScore = Utils.findRequiredViewAsType(source, R.id.tv_exchange_score, "field 'tvExchangeScore'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecipient = Utils.findRequiredViewAsType(source, R.id.tv_recipient, "field 'tvRecipient'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.rlTypeVoucher = Utils.findRequiredViewAsType(source, R.id.rl_type_voucher, "field 'rlTypeVoucher'", FrameLayout.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeVoucherDialog target = this.target;
    // Clearing target first makes any second unbind call fail with this exception instead of
    // running on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields lets the destroyed view hierarchy be collected even while the
    // fragment instance lives on.
    target.ivClose = null;
    target.ivGoods = null;
    target.tvVoucherName = null;
    target.tvAdd = null;
    target.tvNum = null;
    target.tvSub = null;
    target.tvNeedScore = null;
    target.tvExchangeScore = null;
    target.etName = null;
    target.llGoods = null;
    target.btnConfirm = null;
    target.tvRecipient = null;
    target.tvPhoneNum = null;
    target.tvAddress = null;
    target.etPhoneNum = null;
    target.etAddress = null;
    target.rlTypeVoucher = null;
    target.tvTypeName = null;
    target.tvAmount = null;

    // Removing the listeners drops the views' references back to the dialog through the anonymous
    // classes.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvSub.setOnClickListener(null);
    viewTvSub = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
