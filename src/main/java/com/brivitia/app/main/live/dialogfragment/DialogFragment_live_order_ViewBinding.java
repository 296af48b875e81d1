/*
 * Fills the order dialog's list field and its three text-button fields from a view tree by ID, and
 * clears them again on unbind. Each lookup is required, so a missing ID or a view of another type
 * fails at bind time with a message that names the field.
 */
package com.brivitia.app.main.live.dialogfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class DialogFragment_live_order_ViewBinding implements Unbinder {
  private DialogFragment_live_order target;

  @UiThread
  public DialogFragment_live_order_ViewBinding(DialogFragment_live_order target, View source) {
    this.target = target;

    target.recyclerView_hold = Utils.findRequiredViewAsType(source, R.id.recyclerView_hold, "field 'recyclerView_hold'", ListView.class);
    target.cancle_button = Utils.findRequiredViewAsType(source, R.id.cancleDialog, "field 'cancle_button'", TextView.class);
    target.pingcang_button = Utils.findRequiredViewAsType(source, R.id.qucikPingCang, "field 'pingcang_button'", TextView.class);
    target.btn_order = Utils.findRequiredViewAsType(source, R.id.tv_btn_xiadan, "field 'btn_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragment_live_order target = this.target;
    // A second unbind throws, so each binding may be unbound only once; the target reference is
    // dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_hold = null;
    target.cancle_button = null;
    target.pingcang_button = null;
    target.btn_order = null;
  }
}
