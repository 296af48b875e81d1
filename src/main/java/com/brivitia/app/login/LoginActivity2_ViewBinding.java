/*
 * Binds a tab strip, a pager, a back icon, a banner image and a text view into a LoginActivity2.
 * Debounced taps on the back icon go to the activity's onViewClicked. Only the back icon gets a
 * listener, so besides nulling the five fields, unbind has one listener to remove.
 */
package com.brivitia.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brivitia.app.R;

public class LoginActivity2_ViewBinding implements Unbinder {
  private LoginActivity2 target;

  private View goBackView;

  @UiThread
  public LoginActivity2_ViewBinding(LoginActivity2 target, View source) {
    this.target = target;

    View view;
    // SlidingTabLayout comes from the flyco tablayout library. Like every lookup here, a missing
    // id throws with the field name.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onViewClicked'");
    target.ivGoback = Utils.castView(view, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.ivBannerLogin = Utils.findRequiredViewAsType(source, R.id.iv_banner_login, "field 'ivBannerLogin'", ImageView.class);
    // This lookup casts to TextView, so the view with this id must be a TextView even though the
    // field is named like an image.
    target.ivLingQuan = Utils.findRequiredViewAsType(source, R.id.iv_lingquan, "field 'ivLingQuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity2 target = this.target;
    // unbind may run only once, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.ivGoback = null;
    target.ivBannerLogin = null;
    target.ivLingQuan = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
