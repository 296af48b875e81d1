/*
 * Finds each annotated view of UserSettingActivity inside the given source view and stores it in
 * the matching field. The five clickable views get a debouncing listener that forwards to
 * onViewClicked. Required lookups fail, quoting the field description, when an id is missing or
 * the view has the wrong type. unbind clears the target reference, nulls every field and removes
 * each listener, and it may succeed only once.
 */
package com.brivitia.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.brivitia.app.widget.CircleImageView;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a second unbind is detected.
   */
  private UserSettingActivity target;

  /**
   * Views that received click listeners are kept so that unbind can remove those listeners.
   */
  private View viewUserHead;

  private View viewNick;

  private View viewPwd;

  private View viewMt4id;

  private View viewLoginOut;

  @UiThread
  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    target.imgPerson = Utils.findRequiredViewAsType(source, R.id.img_person, "field 'imgPerson'", CircleImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    // Views that need both a field and a listener use findRequiredView followed by castView. The
    // description string names both for error messages.
    view = Utils.findRequiredView(source, R.id.ll_user_head, "field 'llUserHead' and method 'onViewClicked'");
    target.llUserHead = Utils.castView(view, R.id.ll_user_head, "field 'llUserHead'", LinearLayout.class);
    viewUserHead = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after another, so a double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nick, "field 'llNick' and method 'onViewClicked'");
    target.llNick = Utils.castView(view, R.id.ll_nick, "field 'llNick'", LinearLayout.class);
    viewNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUname = Utils.findRequiredViewAsType(source, R.id.tv_uname, "field 'tvUname'", TextView.class);
    target.llUname = Utils.findRequiredViewAsType(source, R.id.ll_uname, "field 'llUname'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pwd, "field 'llPwd' and method 'onViewClicked'");
    target.llPwd = Utils.castView(view, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    viewPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineRoot = Utils.findRequiredViewAsType(source, R.id.line_root, "field 'lineRoot'", LinearLayout.class);
    target.tvMt4id = Utils.findRequiredViewAsType(source, R.id.tv_mt4id, "field 'tvMt4id'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mt4id, "field 'llMt4id' and method 'onViewClicked'");
    target.llMt4id = Utils.castView(view, R.id.ll_mt4id, "field 'llMt4id'", LinearLayout.class);
    viewMt4id = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llJiaoyi = Utils.findRequiredViewAsType(source, R.id.ll_jiaoyi, "field 'llJiaoyi'", LinearLayout.class);
    // The logout button has only a click handler and no field, so it is not cast.
    view = Utils.findRequiredView(source, R.id.btn_loginout, "method 'onViewClicked'");
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingActivity target = this.target;
    // Fails on a second call, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; changeNickName checks
    // tvNickname for null for this reason.
    target.imgPerson = null;
    target.imgMore = null;
    target.llUserHead = null;
    target.tvNickname = null;
    target.llNick = null;
    target.tvUname = null;
    target.llUname = null;
    target.llPwd = null;
    target.lineRoot = null;
    target.tvMt4id = null;
    target.llMt4id = null;
    target.llJiaoyi = null;

    // Removing each listener breaks the link from the view back to the activity.
    viewUserHead.setOnClickListener(null);
    viewUserHead = null;
    viewNick.setOnClickListener(null);
    viewNick = null;
    viewPwd.setOnClickListener(null);
    viewPwd = null;
    viewMt4id.setOnClickListener(null);
    viewMt4id = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
  }
}
