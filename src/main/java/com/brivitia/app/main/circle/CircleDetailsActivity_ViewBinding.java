/*
 * Binds the detail screen's views onto the activity's fields. It attaches click handlers to five
 * of them: back, more, delete, the reply box and send. Each handler forwards the clicked view to
 * the activity's one onViewClicked method. The title bar, the list and the pull-to-refresh layout
 * get fields only. unbind nulls the fields and removes the five handlers, and it must not be
 * called twice.
 */
package com.brivitia.app.main.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.yan.pullrefreshlayout.PullRefreshLayout;

public class CircleDetailsActivity_ViewBinding
  implements Unbinder
{
  private CircleDetailsActivity target;
  /**
   * The clickable views are kept here so unbind can remove their listeners even after the
   * activity's fields are nulled.
   */
  private View viewIvBack;
  private View viewIvMore;
  private View viewTvDelete;
  private View viewEtRevert;
  private View viewTvSend;
  
  @UiThread
  public CircleDetailsActivity_ViewBinding(final CircleDetailsActivity target, View source)
  {
    this.target = target;
    // Looked up as a plain View first, because the same view gets both a typed field and a click
    // listener.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.viewIvBack = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // The clicked view is passed along, so the same method serves all five views.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    this.viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener, like the list and the refresh layout below.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    this.viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.recyclerCircle = Utils.findRequiredViewAsType(source, R.id.recycler_circle, "field 'recyclerCircle'", RecyclerView.class);
    target.pullrefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullrefreshLayout, "field 'pullrefreshLayout'", PullRefreshLayout.class);
    // The reply text box is clickable too, and its clicks go to the same handler.
    view = Utils.findRequiredView(source, R.id.et_revert, "field 'etRevert' and method 'onViewClicked'");
    target.etRevert = Utils.castView(view, R.id.et_revert, "field 'etRevert'", EditText.class);
    this.viewEtRevert = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    this.viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    CircleDetailsActivity target = this.target;
    if (target == null) {
      // A second unbind lands here, because the first one set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.ivBack = null;
    target.ivMore = null;
    target.llTitle = null;
    target.tvDelete = null;
    target.recyclerCircle = null;
    target.pullrefreshLayout = null;
    target.etRevert = null;
    target.tvSend = null;
    // Removing the listeners stops the anonymous handlers from keeping the activity reachable
    // through these views.
    this.viewIvBack.setOnClickListener(null);
    this.viewIvBack = null;
    this.viewIvMore.setOnClickListener(null);
    this.viewIvMore = null;
    this.viewTvDelete.setOnClickListener(null);
    this.viewTvDelete = null;
    this.viewEtRevert.setOnClickListener(null);
    this.viewEtRevert = null;
    this.viewTvSend.setOnClickListener(null);
    this.viewTvSend = null;
  }
}
