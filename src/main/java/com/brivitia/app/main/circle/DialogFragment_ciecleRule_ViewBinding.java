/*
 * Binds the title, the two content text views and the acknowledge button of the rules dialog onto
 * the dialog fragment's fields. A click on the button calls the fragment's onViewClicked with no
 * argument. unbind releases the fields and the button's listener.
 */
package com.brivitia.app.main.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class DialogFragment_ciecleRule_ViewBinding
  implements Unbinder
{
  private DialogFragment_ciecleRule target;
  private View viewIvKnow;
  
  @UiThread
  public DialogFragment_ciecleRule_ViewBinding(final DialogFragment_ciecleRule target, View source)
  {
    this.target = target;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    // Looked up untyped first, because the button needs both a field and a click listener.
    View view = Utils.findRequiredView(source, R.id.iv_know, "field 'ivKnow' and method 'onViewClicked'");
    target.ivKnow = Utils.castView(view, R.id.iv_know, "field 'ivKnow'", Button.class);
    this.viewIvKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // Only one view has a handler here, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    DialogFragment_ciecleRule target = this.target;
    if (target == null) {
      // A repeated unbind fails here, because target is already null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.tvTitle = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.ivKnow = null;
    // The listener is removed through the saved view, since the fragment's field was just set to
    // null.
    this.viewIvKnow.setOnClickListener(null);
    this.viewIvKnow = null;
  }
}
