/*
 * Connects a ProfitDetailsActivity to the views of its layout. The constructor looks up sixteen
 * views by id, stores each in a field of the activity, and sends clicks on the view with id btn to
 * the activity's onViewClicked. unbind sets those fields back to null and removes the click
 * listener. It works once per binding and throws on a second call. The constructor needs source to
 * already contain every id it looks up.
 */
package com.brivitia.app.ProfitList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.brivitia.app.R;
import com.brivitia.app.widget.CircleImageView;

/**
 * Binds the detail screen's header views and its button; the activity keeps this instance as its
 * unbinder.
 */
public class ProfitDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind. unbind sets it to null and uses that to detect a
   * second call.
   */
  private ProfitDetailsActivity target;

  /**
   * Kept so unbind can detach the listener, whose anonymous class holds the activity.
   */
  private View btnView;

  @UiThread
  public ProfitDetailsActivity_ViewBinding(final ProfitDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view is not of the given class. The quoted
    // field name only goes into that error message.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvHoriTab1 = Utils.findRequiredViewAsType(source, R.id.tv_hori_tab1, "field 'tvHoriTab1'", TextView.class);
    target.tvHoriTab2 = Utils.findRequiredViewAsType(source, R.id.tv_hori_tab2, "field 'tvHoriTab2'", TextView.class);
    target.tvHoriTab3 = Utils.findRequiredViewAsType(source, R.id.tv_hori_tab3, "field 'tvHoriTab3'", TextView.class);
    target.tvSymbolCn = Utils.findRequiredViewAsType(source, R.id.tv_symbol_cn, "field 'tvSymbolCn'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", SuperTextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", SuperTextView.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", SuperTextView.class);
    target.tab4 = Utils.findRequiredViewAsType(source, R.id.tab4, "field 'tab4'", SuperTextView.class);
    target.tab5 = Utils.findRequiredViewAsType(source, R.id.tab5, "field 'tab5'", SuperTextView.class);
    target.tab6 = Utils.findRequiredViewAsType(source, R.id.tab6, "field 'tab6'", SuperTextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    // DebouncingOnClickListener ignores later clicks until it re-enables itself on the main
    // thread, so a rapid double tap normally calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitDetailsActivity target = this.target;
    // A second unbind finds target null and fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivHead = null;
    target.tvSort = null;
    target.tvNickname = null;
    target.tvHoriTab1 = null;
    target.tvHoriTab2 = null;
    target.tvHoriTab3 = null;
    target.tvSymbolCn = null;
    target.tvType = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.tab5 = null;
    target.tab6 = null;
    target.llBtn = null;

    // Without this, the button would keep the listener, and through it the activity, after the
    // activity is gone.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
