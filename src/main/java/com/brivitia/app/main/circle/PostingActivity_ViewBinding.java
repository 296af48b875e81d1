/*
 * Wires a PostingActivity to its layout. The constructor looks up each required view, stores it in
 * the activity's field and sets a debounced click listener on the six clickable ones, and unbind
 * undoes all of it. The binding holds the activity and every clicked view. unbind may be called
 * only once, after which the activity's view fields are null.
 */
package com.brivitia.app.main.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;

/**
 * Binds the posting screen's views and sends its six footer and title buttons to one onViewClicked
 * handler, which tells them apart by the view passed in.
 */
public class PostingActivity_ViewBinding
  implements Unbinder
{
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private PostingActivity target;
  /**
   * Each clickable view is kept here as well as in the activity, so unbind can remove its listener
   * after the activity's field has been cleared.
   */
  private View viewLlEmoji;
  private View viewLlPicture;
  private View viewLlSymbol;
  private View viewLlUser;
  private View viewTvCancle;
  private View viewTvPostmessage;
  
  @UiThread
  public PostingActivity_ViewBinding(final PostingActivity target, View source)
  {
    this.target = target;
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, naming the field in the message.
    target.emoticonPickerView = Utils.findRequiredViewAsType(source, R.id.emoticon_picker_view, "field 'emoticonPickerView'", EmoticonPickerView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.etPosting = Utils.findRequiredViewAsType(source, R.id.et_posting, "field 'etPosting'", EditText.class);
    // The found view is kept in the shared local so it can be cast into the field, remembered for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_emoji, "field 'llEmoji' and method 'onViewClicked'");
    target.llEmoji = Utils.castView(view, R.id.ll_emoji, "field 'llEmoji'", LinearLayout.class);
    this.viewLlEmoji = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap does not run onViewClicked twice; the clicked view is passed
    // through.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_picture, "field 'llPicture' and method 'onViewClicked'");
    target.llPicture = Utils.castView(view, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    this.viewLlPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // The footer is bound without a click handler.
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_symbol, "field 'llSymbol' and method 'onViewClicked'");
    target.llSymbol = Utils.castView(view, R.id.ll_symbol, "field 'llSymbol'", LinearLayout.class);
    this.viewLlSymbol = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    this.viewLlUser = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    this.viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_postmessage, "field 'tvPostmessage' and method 'onViewClicked'");
    target.tvPostmessage = Utils.castView(view, R.id.tv_postmessage, "field 'tvPostmessage'", TextView.class);
    this.viewTvPostmessage = view;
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
    PostingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // The activity's view fields become null, so activity code that reads them after unbind gets
    // null.
    target.emoticonPickerView = null;
    target.gridview = null;
    target.etPosting = null;
    target.llEmoji = null;
    target.llPicture = null;
    target.llFooter = null;
    target.llSymbol = null;
    target.llUser = null;
    target.tvCancle = null;
    target.tvPostmessage = null;
    // Removing the listeners drops their references to the activity, which each anonymous listener
    // captured as target.
    this.viewLlEmoji.setOnClickListener(null);
    this.viewLlEmoji = null;
    this.viewLlPicture.setOnClickListener(null);
    this.viewLlPicture = null;
    this.viewLlSymbol.setOnClickListener(null);
    this.viewLlSymbol = null;
    this.viewLlUser.setOnClickListener(null);
    this.viewLlUser = null;
    this.viewTvCancle.setOnClickListener(null);
    this.viewTvCancle = null;
    this.viewTvPostmessage.setOnClickListener(null);
    this.viewTvPostmessage = null;
  }
}
