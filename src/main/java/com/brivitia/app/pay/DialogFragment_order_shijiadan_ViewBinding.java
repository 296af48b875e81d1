/*
 * Finds each view the order dialog's layout must hold under source, stores it in the matching
 * field of target, and sends clicks on twenty-two of those views to target.onViewClicked(View),
 * which can tell them apart only by the clicked view's id. The constructor does all the lookups
 * and wiring in one pass, in layout field order. unbind undoes it: it nulls the fifty-nine view
 * fields on target and removes every listener. The View fields kept here exist so that unbind can
 * reach the clicked views again. A missing id or wrong view type stops the constructor with an
 * exception, and the fields already assigned by then stay set on target.
 */
package com.brivitia.app.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.app.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the views of DialogFragment_order_shijiadan to its fields and routes twenty-two of them to
 * target.onViewClicked; one instance serves one target and must be unbound exactly once.
 */
public class DialogFragment_order_shijiadan_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null here marks the binding as
   * spent, which is how a second unbind call is detected.
   */
  private DialogFragment_order_shijiadan target;

  /**
   * One field per clickable view, each holding the exact view that got a listener so unbind can
   * remove it. For ll_chongzhi and rl_coupon_btn these fields are the only references kept,
   * because target has no field for those two views.
   */
  private View lessnumViewListener;
  private View btnOrderListener;
  private View downViewListener;
  private View llChongzhiListener;
  private View addnumViewListener;
  private View upViewListener;
  private View lossViewLeftListener;
  private View tvCashinListener;
  private View lessLossViewListener;
  private View addLossViewListener;
  private View profitViewLeftListener;
  private View lessProfitViewListener;
  private View addProfitViewListener;
  private View volume_tab1Listener;
  private View volume_tab2Listener;
  private View volume_tab3Listener;
  private View volume_tab4Listener;
  private View volume_tab5Listener;
  private View volume_tab6Listener;
  private View ivCouponMoreListener;
  private View tvCouponListener;
  private View rlCouponBtnListener;

  /**
   * Must run on the main thread because it attaches listeners to live views. Lookups search under
   * source, not target, so source has to be the root of the inflated dialog layout. Each lookup
   * throws IllegalStateException naming the field or method when the id is absent, and each typed
   * lookup or cast also throws when the view is not of the given class.
   */
  @UiThread
  public DialogFragment_order_shijiadan_ViewBinding(final DialogFragment_order_shijiadan target,
      View source) {
    this.target = target;

    // Shared holder for views that need both a field and a listener: found once untyped, then cast
    // for the field and stored raw in the listener field, so all three uses refer to one instance.
    View view;
    // Views with a field but no click are found and cast in a single call; nothing else is kept
    // for them here, so unbind only has to null the field.
    target.addLossImg = Utils.findRequiredViewAsType(source, R.id.addLossImg, "field 'addLossImg'", ImageView.class);
    target.textDownView = Utils.findRequiredViewAsType(source, R.id.textDownView, "field 'textDownView'", TextView.class);
    target.textUpView = Utils.findRequiredViewAsType(source, R.id.textUpView, "field 'textUpView'", TextView.class);
    target.llSymbol = Utils.findRequiredViewAsType(source, R.id.ll_symbol, "field 'llSymbol'", RelativeLayout.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.tv_sell, "field 'tvSell'", TextView.class);
    // The description names both the field and the method, so a missing upView is reported against
    // both uses.
    view = Utils.findRequiredView(source, R.id.upView, "field 'upView' and method 'onViewClicked'");
    target.upView = Utils.castView(view, R.id.upView, "field 'upView'", RelativeLayout.class);
    upViewListener = view;
    // ButterKnife's DebouncingOnClickListener ignores a click while an earlier click from any such
    // listener is still pending, until a post to the main thread re-enables clicks, so a quick
    // double tap reaches onViewClicked once. The anonymous class captures target, which is why
    // unbind must clear every listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v on is what lets one handler serve all twenty-two click sources.
        target.onViewClicked(v);
      }
    });
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.downView, "field 'downView' and method 'onViewClicked'");
    target.downView = Utils.castView(view, R.id.downView, "field 'downView'", RelativeLayout.class);
    downViewListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lessnumView, "field 'lessnumView' and method 'onViewClicked'");
    target.lessnumView = Utils.castView(view, R.id.lessnumView, "field 'lessnumView'", RelativeLayout.class);
    lessnumViewListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addnumView, "field 'addnumView' and method 'onViewClicked'");
    target.addnumView = Utils.castView(view, R.id.addnumView, "field 'addnumView'", RelativeLayout.class);
    addnumViewListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three EditTexts edNum, edLoss and edProfit are bound here with no click or text listener
    // attached.
    target.edNum = Utils.findRequiredViewAsType(source, R.id.ed_num, "field 'edNum'", EditText.class);
    target.lessnumImg = Utils.findRequiredViewAsType(source, R.id.lessnumImg, "field 'lessnumImg'", ImageView.class);
    target.addnumImg = Utils.findRequiredViewAsType(source, R.id.addnumImg, "field 'addnumImg'", ImageView.class);
    target.ivxinshou1 = Utils.findRequiredViewAsType(source, R.id.iv_xinshou1, "field 'ivxinshou1'", ImageView.class);
    target.ivxinshou2 = Utils.findRequiredViewAsType(source, R.id.iv_xinshou2, "field 'ivxinshou2'", ImageView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.numRView = Utils.findRequiredViewAsType(source, R.id.numRView, "field 'numRView'", LinearLayout.class);
    // The six volume tabs are TextViews that share the one handler; only the id of v separates
    // volume_tab1 through volume_tab6 there.
    view = Utils.findRequiredView(source, R.id.volume_tab1, "field 'volume_tab1' and method 'onViewClicked'");
    target.volume_tab1 = Utils.castView(view, R.id.volume_tab1, "field 'volume_tab1'", TextView.class);
    volume_tab1Listener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_tab2, "field 'volume_tab2' and method 'onViewClicked'");
    target.volume_tab2 = Utils.castView(view, R.id.volume_tab2, "field 'volume_tab2'", TextView.class);
    volume_tab2Listener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_tab3, "field 'volume_tab3' and method 'onViewClicked'");
    target.volume_tab3 = Utils.castView(view, R.id.volume_tab3, "field 'volume_tab3'", TextView.class);
    volume_tab3Listener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_tab4, "field 'volume_tab4' and method 'onViewClicked'");
    target.volume_tab4 = Utils.castView(view, R.id.volume_tab4, "field 'volume_tab4'", TextView.class);
    volume_tab4Listener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_tab5, "field 'volume_tab5' and method 'onViewClicked'");
    target.volume_tab5 = Utils.castView(view, R.id.volume_tab5, "field 'volume_tab5'", TextView.class);
    volume_tab5Listener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_tab6, "field 'volume_tab6' and method 'onViewClicked'");
    target.volume_tab6 = Utils.castView(view, R.id.volume_tab6, "field 'volume_tab6'", TextView.class);
    volume_tab6Listener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // lossViewLeft and profitViewLeft each get a field and a click; the matching right-hand
    // LinearLayouts and hint TextViews below them are bound as plain fields only.
    view = Utils.findRequiredView(source, R.id.lossViewLeft, "field 'lossViewLeft' and method 'onViewClicked'");
    target.lossViewLeft = Utils.castView(view, R.id.lossViewLeft, "field 'lossViewLeft'", RelativeLayout.class);
    lossViewLeftListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lessLossImg = Utils.findRequiredViewAsType(source, R.id.lessLossImg, "field 'lessLossImg'", ImageView.class);
    target.tvLossHint = Utils.findRequiredViewAsType(source, R.id.tv_lossHint, "field 'tvLossHint'", TextView.class);
    target.lossViewRight = Utils.findRequiredViewAsType(source, R.id.lossViewRight, "field 'lossViewRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lessLossView, "field 'lessLossView' and method 'onViewClicked'");
    target.lessLossView = Utils.castView(view, R.id.lessLossView, "field 'lessLossView'", RelativeLayout.class);
    lessLossViewListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edLoss = Utils.findRequiredViewAsType(source, R.id.ed_loss, "field 'edLoss'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addLossView, "field 'addLossView' and method 'onViewClicked'");
    target.addLossView = Utils.castView(view, R.id.addLossView, "field 'addLossView'", RelativeLayout.class);
    addLossViewListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profitViewLeft, "field 'profitViewLeft' and method 'onViewClicked'");
    target.profitViewLeft = Utils.castView(view, R.id.profitViewLeft, "field 'profitViewLeft'", RelativeLayout.class);
    profitViewLeftListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lessProfitImg = Utils.findRequiredViewAsType(source, R.id.lessProfitImg, "field 'lessProfitImg'", ImageView.class);
    target.tvProfitHint = Utils.findRequiredViewAsType(source, R.id.tv_profitHint, "field 'tvProfitHint'", TextView.class);
    target.profitViewRight = Utils.findRequiredViewAsType(source, R.id.profitViewRight, "field 'profitViewRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lessProfitView, "field 'lessProfitView' and method 'onViewClicked'");
    target.lessProfitView = Utils.castView(view, R.id.lessProfitView, "field 'lessProfitView'", RelativeLayout.class);
    lessProfitViewListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edProfit = Utils.findRequiredViewAsType(source, R.id.ed_profit, "field 'edProfit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addProfitView, "field 'addProfitView' and method 'onViewClicked'");
    target.addProfitView = Utils.castView(view, R.id.addProfitView, "field 'addProfitView'", RelativeLayout.class);
    addProfitViewListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addProfitImg = Utils.findRequiredViewAsType(source, R.id.addProfitImg, "field 'addProfitImg'", ImageView.class);
    target.llZhiyingZhisun = Utils.findRequiredViewAsType(source, R.id.ll_zhiying_zhisun, "field 'llZhiyingZhisun'", LinearLayout.class);
    target.checkPorfit = Utils.findRequiredViewAsType(source, R.id.checkPorfit, "field 'checkPorfit'", ImageView.class);
    target.checkLoss = Utils.findRequiredViewAsType(source, R.id.checkLoss, "field 'checkLoss'", ImageView.class);
    target.llVolume = Utils.findRequiredViewAsType(source, R.id.ll_volume, "field 'llVolume'", LinearLayout.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.ivChongzhi = Utils.findRequiredViewAsType(source, R.id.iv_chongzhi, "field 'ivChongzhi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cashin, "field 'tvCashin' and method 'onViewClicked'");
    target.tvCashin = Utils.castView(view, R.id.tv_cashin, "field 'tvCashin'", TextView.class);
    tvCashinListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlChongZhi = Utils.findRequiredViewAsType(source, R.id.rl_chongzhi, "field 'rlChongZhi'", RelativeLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvSymbolCN = Utils.findRequiredViewAsType(source, R.id.tv_symbol_cn, "field 'tvSymbolCN'", TextView.class);
    // btn_order is cast to RelativeLayout, not Button; if the layout changes the view's class,
    // this cast must change with it or the constructor throws.
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", RelativeLayout.class);
    btnOrderListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The loading indicator is cast to the library's AVLoadingIndicatorView, so avi_loading in the
    // layout must be that class or a subclass of it.
    target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.avi_loading, "field 'avLoadingIndicatorView'", AVLoadingIndicatorView.class);
    target.tvNumhint = Utils.findRequiredViewAsType(source, R.id.tv_numhint, "field 'tvNumhint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'onViewClicked'");
    target.tvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    tvCouponListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCouponRegiterHint = Utils.findRequiredViewAsType(source, R.id.tv_coupon_regiter_hint, "field 'tvCouponRegiterHint'", TextView.class);
    target.llXiaDan = Utils.findRequiredViewAsType(source, R.id.ll_xiadan, "field 'llXiaDan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_coupon_more, "field 'ivCouponMore' and method 'onViewClicked'");
    target.ivCouponMore = Utils.castView(view, R.id.iv_coupon_more, "field 'ivCouponMore'", ImageView.class);
    ivCouponMoreListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
    target.lineCheckUsecasher = Utils.findRequiredViewAsType(source, R.id.line_check_usecasher, "field 'lineCheckUsecasher'", LinearLayout.class);
    // ll_chongzhi and rl_coupon_btn are only clickable, with no field in target, so there is no
    // cast; the description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_chongzhi, "method 'onViewClicked'");
    llChongzhiListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coupon_btn, "method 'onViewClicked'");
    rlCouponBtnListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragment_order_shijiadan target = this.target;
    // Without this guard a second call would go on to call setOnClickListener on listener fields
    // that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, which uses the local copy, so once this line has run the
    // binding counts as spent even if a later step throws.
    this.target = null;

    // With these fields nulled, the fragment no longer holds the old view hierarchy; any fragment
    // code running after unbind sees null in these fields and has to expect it.
    target.addLossImg = null;
    target.textDownView = null;
    target.textUpView = null;
    target.llSymbol = null;
    target.tvSymbol = null;
    target.tvSell = null;
    target.upView = null;
    target.tvBuy = null;
    target.downView = null;
    target.llType = null;
    target.lessnumView = null;
    target.addnumView = null;
    target.edNum = null;
    target.lessnumImg = null;
    target.addnumImg = null;
    target.ivxinshou1 = null;
    target.ivxinshou2 = null;
    target.tvCommission = null;
    target.numRView = null;
    target.volume_tab1 = null;
    target.volume_tab2 = null;
    target.volume_tab3 = null;
    target.volume_tab4 = null;
    target.volume_tab5 = null;
    target.volume_tab6 = null;
    target.lossViewLeft = null;
    target.lessLossImg = null;
    target.tvLossHint = null;
    target.lossViewRight = null;
    target.lessLossView = null;
    target.edLoss = null;
    target.addLossView = null;
    target.profitViewLeft = null;
    target.lessProfitImg = null;
    target.tvProfitHint = null;
    target.profitViewRight = null;
    target.lessProfitView = null;
    target.edProfit = null;
    target.addProfitView = null;
    target.addProfitImg = null;
    target.llZhiyingZhisun = null;
    target.checkPorfit = null;
    target.checkLoss = null;
    target.llVolume = null;
    target.tvDeposit = null;
    target.ivChongzhi = null;
    target.tvCashin = null;
    target.rlChongZhi = null;
    target.tvBalance = null;
    target.tvSymbolCN = null;
    target.btnOrder = null;
    target.avLoadingIndicatorView = null;
    target.tvNumhint = null;
    target.tvCoupon = null;
    target.tvCouponRegiterHint = null;
    target.llXiaDan = null;
    target.ivCouponMore = null;
    target.ivCoupon = null;
    target.lineCheckUsecasher = null;

    // setOnClickListener(null) drops the view's reference to the anonymous listener and, through
    // it, to the fragment. The order differs from the constructor's, but each pair is independent
    // of the others. Every listener field is non-null here because the constructor set all
    // twenty-two before returning.
    lessnumViewListener.setOnClickListener(null);
    lessnumViewListener = null;
    btnOrderListener.setOnClickListener(null);
    btnOrderListener = null;
    downViewListener.setOnClickListener(null);
    downViewListener = null;
    llChongzhiListener.setOnClickListener(null);
    llChongzhiListener = null;
    addnumViewListener.setOnClickListener(null);
    addnumViewListener = null;
    upViewListener.setOnClickListener(null);
    upViewListener = null;
    lossViewLeftListener.setOnClickListener(null);
    lossViewLeftListener = null;
    tvCashinListener.setOnClickListener(null);
    tvCashinListener = null;
    lessLossViewListener.setOnClickListener(null);
    lessLossViewListener = null;
    addLossViewListener.setOnClickListener(null);
    addLossViewListener = null;
    profitViewLeftListener.setOnClickListener(null);
    profitViewLeftListener = null;
    lessProfitViewListener.setOnClickListener(null);
    lessProfitViewListener = null;
    addProfitViewListener.setOnClickListener(null);
    addProfitViewListener = null;
    volume_tab1Listener.setOnClickListener(null);
    volume_tab1Listener = null;
    volume_tab2Listener.setOnClickListener(null);
    volume_tab2Listener = null;
    volume_tab3Listener.setOnClickListener(null);
    volume_tab3Listener = null;
    volume_tab4Listener.setOnClickListener(null);
    volume_tab4Listener = null;
    volume_tab5Listener.setOnClickListener(null);
    volume_tab5Listener = null;
    volume_tab6Listener.setOnClickListener(null);
    volume_tab6Listener = null;
    ivCouponMoreListener.setOnClickListener(null);
    ivCouponMoreListener = null;
    tvCouponListener.setOnClickListener(null);
    tvCouponListener = null;
    rlCouponBtnListener.setOnClickListener(null);
    rlCouponBtnListener = null;
  }
}
