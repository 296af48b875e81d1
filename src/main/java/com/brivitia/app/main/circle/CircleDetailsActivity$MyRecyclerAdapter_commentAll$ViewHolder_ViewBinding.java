/*
 * Binds the ten child views of one row in the full comment list onto the fields of that row's view
 * holder, and releases them again. The constructor looks up each view by id inside the given row
 * view. unbind later clears every field it filled, and it may run only once for each binding
 * object.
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

public class CircleDetailsActivity$MyRecyclerAdapter_commentAll$ViewHolder_ViewBinding
  implements Unbinder
{
  /**
   * Holder whose fields this binding fills; it becomes null after the first unbind.
   */
  private CircleDetailsActivity.MyRecyclerAdapter_commentAll.ViewHolder target;
  
  @UiThread
  public CircleDetailsActivity$MyRecyclerAdapter_commentAll$ViewHolder_ViewBinding(CircleDetailsActivity.MyRecyclerAdapter_commentAll.ViewHolder target, View source)
  {
    this.target = target;
    // Each lookup throws if the id is missing from the row or the view has a different type. The
    // quoted text names the field in that error, so the row layout must contain all ten ids.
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
    CircleDetailsActivity.MyRecyclerAdapter_commentAll.ViewHolder target = this.target;
    if (target == null) {
      // Reached on a second unbind, because the first call set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so a repeated call fails at the
    // check above instead of clearing the fields again.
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
