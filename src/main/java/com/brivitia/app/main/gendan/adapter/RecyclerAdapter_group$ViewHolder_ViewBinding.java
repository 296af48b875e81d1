/*
 * Wires the row views of the ranking adapter's ViewHolder to their layout ids, and clears them
 * again on unbind. The constructor looks up each view under the given source view and assigns it
 * to the matching holder field. unbind drops the holder reference first and then nulls every
 * field, and a second call is rejected.
 */
package com.brivitia.app.main.gendan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.brivitia.app.widget.CircleImageView;

public class RecyclerAdapter_group$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null by unbind, which is what marks the bindings as cleared.
   */
  private RecyclerAdapter_group.ViewHolder target;

  @UiThread
  public RecyclerAdapter_group$ViewHolder_ViewBinding(RecyclerAdapter_group.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time, naming the quoted field, if the id is missing from the
    // source view or the view has a different type, so a layout change shows up on the first bind.
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", CircleImageView.class);
    target.ivPersonBg = Utils.findRequiredViewAsType(source, R.id.iv_person_bg, "field 'ivPersonBg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    target.tvYinglilv = Utils.findRequiredViewAsType(source, R.id.tv_yinglilv, "field 'tvYinglilv'", TextView.class);
    target.tvGendanNumber = Utils.findRequiredViewAsType(source, R.id.tv_gendanNumber, "field 'tvGendanNumber'", TextView.class);
    target.tvHenchman = Utils.findRequiredViewAsType(source, R.id.tv_henchman, "field 'tvHenchman'", TextView.class);
    target.recyclerviewItem = Utils.findRequiredViewAsType(source, R.id.recyclerview_item, "field 'recyclerviewItem'", RecyclerView.class);
    target.tvLatestOrders = Utils.findRequiredViewAsType(source, R.id.tv_latestOrders, "field 'tvLatestOrders'", TextView.class);
    target.ivLatestOrders = Utils.findRequiredViewAsType(source, R.id.iv_latestOrders, "field 'ivLatestOrders'", ImageView.class);
    target.llLatestOrders = Utils.findRequiredViewAsType(source, R.id.ll_latestOrders, "field 'llLatestOrders'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdapter_group.ViewHolder target = this.target;
    // A second unbind throws rather than doing nothing, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the row's views.
    target.ivPerson = null;
    target.ivPersonBg = null;
    target.tvName = null;
    target.tvGuanzhu = null;
    target.tvYinglilv = null;
    target.tvGendanNumber = null;
    target.tvHenchman = null;
    target.recyclerviewItem = null;
    target.tvLatestOrders = null;
    target.ivLatestOrders = null;
    target.llLatestOrders = null;
  }
}
