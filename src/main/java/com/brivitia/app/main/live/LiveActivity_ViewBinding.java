/*
 * ButterKnife-style view binding for LiveActivity: the constructor finds the activity's views in
 * the source layout, stores them in the activity's fields, and routes clicks on eleven of them to
 * the single target.onViewClicked. The binding keeps its own references to those eleven clickable
 * views so unbind can detach their listeners after the activity's fields are nulled. Construct
 * once per layout and call unbind once; a second unbind throws.
 */
package com.brivitia.app.main.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.brivitia.app.widget.RoundProgressBar;
import com.brivitia.app.widget.SwitchSlidingViewPager;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  /**
   * Kept separately from the target's fields because unbind nulls those first and still needs
   * these views to remove their listeners.
   */
  private View rlBackView;
  private View rlClosevideoView;
  private View ivGofullscreenView;
  private View tvJiancangView;
  private View tvPingcangView;
  private View tvHangqingView;
  private View tvKefuView;
  private View relChatroomNoticeView;
  private View tab1View;
  private View tab2View;
  private View framelayoutVideoView;

  /**
   * Must run on the UI thread; each required lookup throws if its id is missing from the source or
   * has the wrong class.
   */
  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as plain Views first, then cast, so the same reference can be
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's debouncing listener drops further clicks until a re-enable posted to the main
    // thread runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart, e.g. by view id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are bound in one step with a type check.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", TextView.class);
    // Same pattern as the back button: look up, cast, keep the reference, attach a debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_closevideo, "field 'rlClosevideo' and method 'onViewClicked'");
    target.rlClosevideo = Utils.castView(view, R.id.rl_closevideo, "field 'rlClosevideo'", RelativeLayout.class);
    rlClosevideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_gofullscreen, "field 'ivGofullscreen' and method 'onViewClicked'");
    target.ivGofullscreen = Utils.castView(view, R.id.iv_gofullscreen, "field 'ivGofullscreen'", ImageView.class);
    ivGofullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a custom ViewPager type from the app's own widget package on the next line; the
    // cast fails if the layout uses a plain ViewPager.
    target.recyclerLiveSymbol = Utils.findRequiredViewAsType(source, R.id.recycler_live_symbol, "field 'recyclerLiveSymbol'", RecyclerView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", SwitchSlidingViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_jiancang, "field 'tvJiancang' and method 'onViewClicked'");
    target.tvJiancang = Utils.castView(view, R.id.tv_jiancang, "field 'tvJiancang'", TextView.class);
    tvJiancangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pingcang, "field 'tvPingcang' and method 'onViewClicked'");
    target.tvPingcang = Utils.castView(view, R.id.tv_pingcang, "field 'tvPingcang'", TextView.class);
    tvPingcangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hangqing, "field 'tvHangqing' and method 'onViewClicked'");
    target.tvHangqing = Utils.castView(view, R.id.tv_hangqing, "field 'tvHangqing'", TextView.class);
    tvHangqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // RoundProgressBar is the app's own widget; the layout must declare that exact class.
    target.proTime = Utils.findRequiredViewAsType(source, R.id.pro_time, "field 'proTime'", RoundProgressBar.class);
    target.relTime = Utils.findRequiredViewAsType(source, R.id.rel_time, "field 'relTime'", RelativeLayout.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    // The notice bar is clickable too and also reports through onViewClicked.
    view = Utils.findRequiredView(source, R.id.rel_chatroom_notice, "field 'relChatroomNotice' and method 'onViewClicked'");
    target.relChatroomNotice = Utils.castView(view, R.id.rel_chatroom_notice, "field 'relChatroomNotice'", RelativeLayout.class);
    relChatroomNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icOnline = Utils.findRequiredViewAsType(source, R.id.ic_online, "field 'icOnline'", ImageView.class);
    target.tvOnlineCount = Utils.findRequiredViewAsType(source, R.id.tv_onlineCount, "field 'tvOnlineCount'", TextView.class);
    // The separator lines are bound as plain Views, so no class check is made.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // Both tabs get debounced listeners; their handling is left to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onViewClicked'");
    target.tab1 = Utils.castView(view, R.id.tab1, "field 'tab1'", RelativeLayout.class);
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onViewClicked'");
    target.tab2 = Utils.castView(view, R.id.tab2, "field 'tab2'", RelativeLayout.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks on the video container also go to onViewClicked, alongside the fullscreen and close
    // buttons above.
    view = Utils.findRequiredView(source, R.id.framelayout_video, "field 'framelayoutVideo' and method 'onViewClicked'");
    target.framelayoutVideo = Utils.castView(view, R.id.framelayout_video, "field 'framelayoutVideo'", RelativeLayout.class);
    framelayoutVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining container layouts are bound for layout changes only, with no listeners.
    target.llChatroom = Utils.findRequiredViewAsType(source, R.id.ll_chatroom, "field 'llChatroom'", LinearLayout.class);
    target.rlVedioParent = Utils.findRequiredViewAsType(source, R.id.rl_vedio_parent, "field 'rlVedioParent'", RelativeLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // Guards against a second unbind; target is cleared immediately after so the next call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the activity no longer references the views.
    target.rlBack = null;
    target.tvTitle = null;
    target.btnExit = null;
    target.rlClosevideo = null;
    target.rlTitle = null;
    target.ivGofullscreen = null;
    target.recyclerLiveSymbol = null;
    target.viewpager = null;
    target.tvJiancang = null;
    target.tvPingcang = null;
    target.tvHangqing = null;
    target.tvKefu = null;
    target.proTime = null;
    target.relTime = null;
    target.tvNotify = null;
    target.relChatroomNotice = null;
    target.icOnline = null;
    target.tvOnlineCount = null;
    target.line1 = null;
    target.tab1 = null;
    target.line2 = null;
    target.tab2 = null;
    target.framelayoutVideo = null;
    target.llChatroom = null;
    target.rlVedioParent = null;
    target.llRight = null;
    target.llRoot = null;

    // Listeners are removed through the binding's own references, since the target's fields are
    // already null; dropping them also lets the views release the binding.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlClosevideoView.setOnClickListener(null);
    rlClosevideoView = null;
    ivGofullscreenView.setOnClickListener(null);
    ivGofullscreenView = null;
    tvJiancangView.setOnClickListener(null);
    tvJiancangView = null;
    tvPingcangView.setOnClickListener(null);
    tvPingcangView = null;
    tvHangqingView.setOnClickListener(null);
    tvHangqingView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    relChatroomNoticeView.setOnClickListener(null);
    relChatroomNoticeView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    // Last of the eleven; after this every listener the constructor attached has been removed.
    framelayoutVideoView.setOnClickListener(null);
    framelayoutVideoView = null;
  }
}
