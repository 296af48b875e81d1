/*
 * Binds the name and content text views of one row in the nested hot-comment list onto its view
 * holder, and unbind nulls them again. unbind may be called only once.
 */
package com.brivitia.app.main.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class CircleDetailsActivity$MyRecyclerAdapter_commentHot_item$ViewHolder_ViewBinding
  implements Unbinder
{
  private CircleDetailsActivity.MyRecyclerAdapter_commentHot_item.ViewHolder target;
  
  @UiThread
  public CircleDetailsActivity$MyRecyclerAdapter_commentHot_item$ViewHolder_ViewBinding(CircleDetailsActivity.MyRecyclerAdapter_commentHot_item.ViewHolder target, View source)
  {
    this.target = target;
    // Throws if the row has no view with this id, or if that view is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    CircleDetailsActivity.MyRecyclerAdapter_commentHot_item.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.tvName = null;
    target.tvContent = null;
  }
}
