/*
 * Binds the views of one deal-list row into a Deal_tab1_Fragment.MyRecyclerAdapter.ViewHolder and
 * later releases them. The constructor looks up each view by id under the row's root view and
 * stores it in the matching holder field. unbind clears the same fields and the stored target. The
 * constructor must run first, and unbind may run only once.
 */
package com.brivitia.app.main.deal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.brivitia.app.widget.MyLinearLayout;
import com.brivitia.app.widget.MyLinearLayoutParent;

public class Deal_tab1_Fragment$MyRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null once unbind has run, which is how a second unbind
   * call is detected.
   */
  private Deal_tab1_Fragment.MyRecyclerAdapter.ViewHolder target;

  /**
   * Each lookup finds the id under source and casts the view to the given class. ButterKnife's
   * Utils throws, naming the quoted field, when a view is missing or has another type. A layout
   * missing any of these ids therefore fails here rather than at first use.
   */
  @UiThread
  public Deal_tab1_Fragment$MyRecyclerAdapter$ViewHolder_ViewBinding(Deal_tab1_Fragment.MyRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.tv_sell, "field 'tvSell'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", LinearLayout.class);
    target.item_parent = Utils.findRequiredViewAsType(source, R.id.item_parent, "field 'item_parent'", MyLinearLayoutParent.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice01 = Utils.findRequiredViewAsType(source, R.id.tv_price01, "field 'tvPrice01'", TextView.class);
    target.tvCangwei1 = Utils.findRequiredViewAsType(source, R.id.tv_cangwei_1, "field 'tvCangwei1'", TextView.class);
    target.item01 = Utils.findRequiredViewAsType(source, R.id.item01, "field 'item01'", MyLinearLayout.class);
    target.tvPrice02 = Utils.findRequiredViewAsType(source, R.id.tv_price02, "field 'tvPrice02'", TextView.class);
    target.tvCangwei2 = Utils.findRequiredViewAsType(source, R.id.tv_cangwei2, "field 'tvCangwei2'", TextView.class);
    target.item02 = Utils.findRequiredViewAsType(source, R.id.item02, "field 'item02'", MyLinearLayout.class);
    target.tvPrice03 = Utils.findRequiredViewAsType(source, R.id.tv_price03, "field 'tvPrice03'", TextView.class);
    target.tvCangwei3 = Utils.findRequiredViewAsType(source, R.id.tv_cangwei_3, "field 'tvCangwei3'", TextView.class);
    target.item03 = Utils.findRequiredViewAsType(source, R.id.item03, "field 'item03'", MyLinearLayout.class);
    target.tvPrice04 = Utils.findRequiredViewAsType(source, R.id.tv_price04, "field 'tvPrice04'", TextView.class);
    target.tvCangwei4 = Utils.findRequiredViewAsType(source, R.id.tv_cangwei_4, "field 'tvCangwei4'", TextView.class);
    target.item04 = Utils.findRequiredViewAsType(source, R.id.item04, "field 'item04'", MyLinearLayout.class);
    target.tvEntryorder = Utils.findRequiredViewAsType(source, R.id.tv_entryorder, "field 'tvEntryorder'", TextView.class);
    target.tvBuyUp = Utils.findRequiredViewAsType(source, R.id.tv_buyUp, "field 'tvBuyUp'", TextView.class);
    target.tvBuyDown = Utils.findRequiredViewAsType(source, R.id.tv_buyDown, "field 'tvBuyDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Deal_tab1_Fragment.MyRecyclerAdapter.ViewHolder target = this.target;
    // Clearing the target before the fields makes any later unbind throw instead of running a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views, the same set the
    // constructor filled.
    target.tvTitle = null;
    target.tvBuy = null;
    target.tvSell = null;
    target.titleView = null;
    target.item_parent = null;
    target.tvTime = null;
    target.tvPrice01 = null;
    target.tvCangwei1 = null;
    target.item01 = null;
    target.tvPrice02 = null;
    target.tvCangwei2 = null;
    target.item02 = null;
    target.tvPrice03 = null;
    target.tvCangwei3 = null;
    target.item03 = null;
    target.tvPrice04 = null;
    target.tvCangwei4 = null;
    target.item04 = null;
    target.tvEntryorder = null;
    target.tvBuyUp = null;
    target.tvBuyDown = null;
  }
}
