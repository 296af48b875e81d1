/*
 * Binds the ten child views of one row in the hot comment list onto the fields of that row's view
 * holder. The binding holds the holder until unbind clears both the fields and its own reference.
 * The click listener for likes reads tvZanNumber, ivZan and ivAdd through these fields, so it only
 * works between binding and unbind.
 */
package com.brivitia.app.main.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.brivitia.app.widget.CircleImageView;

public class CircleDetailsActivity$MyRecyclerAdapter_commentHot$ViewHolder_ViewBinding
  implements Unbinder
{
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private CircleDetailsActivity.MyRecyclerAdapter_commentHot.ViewHolder target;
  
  @UiThread
  public CircleDetailsActivity$MyRecyclerAdapter_commentHot$ViewHolder_ViewBinding(CircleDetailsActivity.MyRecyclerAdapter_commentHot.ViewHolder target, View source)
  {
    this.target = target;
    // A missing id or a view of the wrong type throws at once. The quoted text names the affected
    // field in the error message.
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerviewRevert = Utils.findRequiredViewAsType(source, R.id.recyclerview_revert, "field 'recyclerviewRevert'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvZanNumber = Utils.findRequiredViewAsType(source, R.id.tv_zan_number, "field 'tvZanNumber'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_, "field 'tv'", TextView.class);
    target.tvRevert = Utils.findRequiredViewAsType(source, R.id.tv_revert, "field 'tvRevert'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    CircleDetailsActivity.MyRecyclerAdapter_commentHot.ViewHolder target = this.target;
    if (target == null) {
      // Thrown when unbind runs a second time on the same binding.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so the binding releases the holder before nulling the holder's views.
    this.target = null;
    target.ivPerson = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.recyclerviewRevert = null;
    target.tvTime = null;
    target.tvZanNumber = null;
    target.ivZan = null;
    target.ivAdd = null;
    target.tv = null;
    target.tvRevert = null;
  }
}
