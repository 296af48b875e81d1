/*
 * Binds MyScoresActivity's four annotated views and its detail-button handler to the inflated
 * root, and releases them. The constructor assigns each found view into the activity's fields and
 * forwards debounced clicks on the detail button to onViewClick. unbind nulls those fields,
 * detaches the listener and throws if called a second time.
 */
package com.brivitia.app.scores.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;

public class MyScoresActivity_ViewBinding implements Unbinder {
  private MyScoresActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own field is cleared.
   */
  private View viewBtnScoreDetail;

  @UiThread
  public MyScoresActivity_ViewBinding(final MyScoresActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws at bind time with the field description.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score_amount, "field 'tvScore'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_score_detail, "field 'btnScoreDetail' and method 'onViewClick'");
    target.btnScoreDetail = Utils.castView(view, R.id.btn_score_detail, "field 'btnScoreDetail'", Button.class);
    viewBtnScoreDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rvScoresGift = Utils.findRequiredViewAsType(source, R.id.rv_scores_gift, "field 'rvScoresGift'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScoresActivity target = this.target;
    // The target is cleared before anything else, so a repeated unbind fails here instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvRanking = null;
    target.btnScoreDetail = null;
    target.rvScoresGift = null;

    // Detaching the listener drops the view's reference to the activity held through the anonymous
    // class.
    viewBtnScoreDetail.setOnClickListener(null);
    viewBtnScoreDetail = null;
  }
}
