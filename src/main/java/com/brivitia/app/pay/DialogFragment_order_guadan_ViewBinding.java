/*
 * Connects the views of an inflated order dialog layout to fields of a DialogFragment_order_guadan
 * and sends clicks on sixteen of those views to the fragment's single onViewClicked method, using
 * ButterKnife's internal helpers. The constructor looks up every view by resource id under the
 * given root, stores each one on the fragment, and keeps the clickable ones in its own fields as
 * well. unbind reverses this. It nulls every fragment field it set and detaches every click
 * listener it added, so it can run only once per binding, after the constructor has finished.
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
 * Implements ButterKnife's Unbinder, so the owner keeps this object after binding and calls unbind
 * when the dialog's views go away.
 */
public class DialogFragment_order_guadan_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It stays non-null until unbind runs, and unbind uses it as the flag
   * that says the bindings are still live.
   */
  private DialogFragment_order_guadan target;

  /**
   * Each of these sixteen fields holds the clickable view itself, not a listener object. unbind
   * needs them because the fragment's fields are cleared before the listeners are removed, and
   * each one is set only in the constructor.
   */
  private View lessnumViewListener;
  private View addnumViewListener;
  private View lossViewLeftListener;
  private View lessLossViewListener;
  private View addLossViewListener;
  private View profitViewLeftListener;
  private View lessProfitViewListener;
  private View addProfitViewListener;
  private View tvCashinListener;
  private View btnOrderListener;
  private View lessnumView2Listener;
  private View edNum2Listener;
  private View addnumView2Listener;
  private View rlDateListener;
  private View ivCheckOrderListener;
  private View rlGuadanTypeListener;

  /**
   * Must run on the main thread. source must be the root that contains every id used below, and
   * each lookup that fails throws, which stops construction partway.
   */
  @UiThread
  public DialogFragment_order_guadan_ViewBinding(final DialogFragment_order_guadan target,
      View source) {
    // Stored first, because unbind later reads this field to find the fragment whose fields it
    // must clear.
    this.target = target;

    // Scratch holder reused for each clickable view. The view is first found as a plain View and
    // then cast, so one instance is both stored on the fragment and given the listener.
    View view;
    // findRequiredViewAsType combines the lookup and the type check. The quoted text names the
    // field in the IllegalStateException message if the id is missing or the view has another
    // type.
    target.tvSymbolcn = Utils.findRequiredViewAsType(source, R.id.tv_symbol_cn, "field 'tvSymbolcn'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.tv_sell, "field 'tvSell'", TextView.class);
    target.tvNumhint = Utils.findRequiredViewAsType(source, R.id.tv_numhint, "field 'tvNumhint'", TextView.class);
    target.lessnumImg = Utils.findRequiredViewAsType(source, R.id.lessnumImg, "field 'lessnumImg'", ImageView.class);
    // Clickable views take two steps: findRequiredView, whose message also names onViewClicked,
    // then castView to the field's declared type.
    view = Utils.findRequiredView(source, R.id.lessnumView, "field 'lessnumView' and method 'onViewClicked'");
    target.lessnumView = Utils.castView(view, R.id.lessnumView, "field 'lessnumView'", RelativeLayout.class);
    // Kept here so unbind can still reach this view and remove its listener after
    // target.lessnumView has been nulled.
    lessnumViewListener = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending
    // on the main thread. A fast double tap then reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same method with itself as the argument, so the fragment
        // must tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.edNum = Utils.findRequiredViewAsType(source, R.id.ed_num, "field 'edNum'", EditText.class);
    target.addnumImg = Utils.findRequiredViewAsType(source, R.id.addnumImg, "field 'addnumImg'", ImageView.class);
    // Mirrors lessnumView: looked up, cast to RelativeLayout, remembered and debounced in the same
    // way.
    view = Utils.findRequiredView(source, R.id.addnumView, "field 'addnumView' and method 'onViewClicked'");
    target.addnumView = Utils.castView(view, R.id.addnumView, "field 'addnumView'", RelativeLayout.class);
    addnumViewListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.numRView = Utils.findRequiredViewAsType(source, R.id.numRView, "field 'numRView'", LinearLayout.class);
    target.checkLoss = Utils.findRequiredViewAsType(source, R.id.checkLoss, "field 'checkLoss'", ImageView.class);
    // The loss and profit rows each have three clickable areas (left view, less, add) that all
    // reach onViewClicked, while their check images and hint texts are bound without listeners.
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
    target.addLossImg = Utils.findRequiredViewAsType(source, R.id.addLossImg, "field 'addLossImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.addLossView, "field 'addLossView' and method 'onViewClicked'");
    target.addLossView = Utils.castView(view, R.id.addLossView, "field 'addLossView'", RelativeLayout.class);
    addLossViewListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lossViewRight = Utils.findRequiredViewAsType(source, R.id.lossViewRight, "field 'lossViewRight'", LinearLayout.class);
    target.tvLossHint = Utils.findRequiredViewAsType(source, R.id.tv_lossHint, "field 'tvLossHint'", TextView.class);
    target.checkPorfit = Utils.findRequiredViewAsType(source, R.id.checkPorfit, "field 'checkPorfit'", ImageView.class);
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
    target.addProfitImg = Utils.findRequiredViewAsType(source, R.id.addProfitImg, "field 'addProfitImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.addProfitView, "field 'addProfitView' and method 'onViewClicked'");
    target.addProfitView = Utils.castView(view, R.id.addProfitView, "field 'addProfitView'", RelativeLayout.class);
    addProfitViewListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.profitViewRight = Utils.findRequiredViewAsType(source, R.id.profitViewRight, "field 'profitViewRight'", LinearLayout.class);
    target.tvProfitHint = Utils.findRequiredViewAsType(source, R.id.tv_profitHint, "field 'tvProfitHint'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.lineCheckUsecasher = Utils.findRequiredViewAsType(source, R.id.line_check_usecasher, "field 'lineCheckUsecasher'", LinearLayout.class);
    // tvCashin is a TextView but is made clickable the same way as the layout containers.
    view = Utils.findRequiredView(source, R.id.tv_cashin, "field 'tvCashin' and method 'onViewClicked'");
    target.tvCashin = Utils.castView(view, R.id.tv_cashin, "field 'tvCashin'", TextView.class);
    tvCashinListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnOrder is declared as a RelativeLayout, so the layout must use RelativeLayout or a
    // subclass for btn_order, or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", RelativeLayout.class);
    btnOrderListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lessnumView2, "field 'lessnumView2' and method 'onViewClicked'");
    target.lessnumView2 = Utils.castView(view, R.id.lessnumView2, "field 'lessnumView2'", RelativeLayout.class);
    lessnumView2Listener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lessnumImg2 = Utils.findRequiredViewAsType(source, R.id.lessnumImg2, "field 'lessnumImg2'", ImageView.class);
    // Unlike edNum, which is bound without a listener, edNum2 is an EditText that also gets a
    // click listener. A tap on this field reaches onViewClicked as well as focusing it.
    view = Utils.findRequiredView(source, R.id.ed_num2, "field 'edNum2' and method 'onViewClicked'");
    target.edNum2 = Utils.castView(view, R.id.ed_num2, "field 'edNum2'", EditText.class);
    edNum2Listener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGuaDanHint = Utils.findRequiredViewAsType(source, R.id.tv_guaDanHint, "field 'tvGuaDanHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addnumView2, "field 'addnumView2' and method 'onViewClicked'");
    target.addnumView2 = Utils.castView(view, R.id.addnumView2, "field 'addnumView2'", RelativeLayout.class);
    addnumView2Listener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addnumImg2 = Utils.findRequiredViewAsType(source, R.id.addnumImg2, "field 'addnumImg2'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'onViewClicked'");
    // rlDate is cast to LinearLayout, so the view with id rl_date must be a LinearLayout or a
    // subclass.
    target.rlDate = Utils.castView(view, R.id.rl_date, "field 'rlDate'", LinearLayout.class);
    rlDateListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGuadantype = Utils.findRequiredViewAsType(source, R.id.tv_guadantype, "field 'tvGuadantype'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    // The loading indicator comes from an external widget library. It is checked against that
    // class like the platform widgets.
    target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.avi_loading, "field 'avLoadingIndicatorView'", AVLoadingIndicatorView.class);
    target.llAllowOrder = Utils.findRequiredViewAsType(source, R.id.ll_allowOrder, "field 'llAllowOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_check_order, "field 'ivCheckOrder' and method 'onViewClicked'");
    target.ivCheckOrder = Utils.castView(view, R.id.iv_check_order, "field 'ivCheckOrder'", ImageView.class);
    ivCheckOrderListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPushOrder = Utils.findRequiredViewAsType(source, R.id.et_pushOrder, "field 'etPushOrder'", EditText.class);
    // The last clickable view, matched by rlGuadanTypeListener and the final detach in unbind.
    view = Utils.findRequiredView(source, R.id.rl_guadan_type, "field 'rlGuadanType' and method 'onViewClicked'");
    target.rlGuadanType = Utils.castView(view, R.id.rl_guadan_type, "field 'rlGuadanType'", RelativeLayout.class);
    rlGuadanTypeListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGendanHint = Utils.findRequiredViewAsType(source, R.id.tv_gendan_hint, "field 'tvGendanHint'", TextView.class);
    // The field name ivGuanDanTypeMore differs from the id iv_guadantype_more. Only the id matters
    // for the lookup, and the quoted text only labels error messages.
    target.ivGuanDanTypeMore = Utils.findRequiredViewAsType(source, R.id.iv_guadantype_more, "field 'ivGuanDanTypeMore'", ImageView.class);
  }

  /**
   * Must be called at most once per binding. Afterwards every bound field on the fragment is null,
   * so fragment code that touches them must not run until a new binding is made.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local because the field is cleared right away, yet the fragment's fields still
    // need resetting below.
    DialogFragment_order_guadan target = this.target;
    // A second call finds target already null and fails here, before any listener field is used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so this object no longer refers to the fragment.
    this.target = null;

    // Nulling each field drops the fragment's references to views of a layout that is being torn
    // down. The fragment can then outlive its views without keeping them alive.
    target.tvSymbolcn = null;
    target.tvBuy = null;
    target.tvSymbol = null;
    target.tvSell = null;
    target.tvNumhint = null;
    target.lessnumImg = null;
    target.lessnumView = null;
    target.edNum = null;
    target.addnumImg = null;
    target.addnumView = null;
    target.numRView = null;
    target.checkLoss = null;
    target.lossViewLeft = null;
    target.lessLossImg = null;
    target.lessLossView = null;
    target.edLoss = null;
    target.addLossImg = null;
    target.addLossView = null;
    target.lossViewRight = null;
    target.tvLossHint = null;
    target.checkPorfit = null;
    target.profitViewLeft = null;
    target.lessProfitImg = null;
    target.lessProfitView = null;
    target.edProfit = null;
    target.addProfitImg = null;
    target.addProfitView = null;
    target.profitViewRight = null;
    target.tvProfitHint = null;
    target.tvBalance = null;
    target.lineCheckUsecasher = null;
    target.tvCashin = null;
    target.btnOrder = null;
    target.lessnumView2 = null;
    target.lessnumImg2 = null;
    target.edNum2 = null;
    target.tvGuaDanHint = null;
    target.addnumView2 = null;
    target.addnumImg2 = null;
    target.tvDate = null;
    target.rlDate = null;
    target.tvGuadantype = null;
    target.tvDeposit = null;
    target.avLoadingIndicatorView = null;
    target.llAllowOrder = null;
    target.ivCheckOrder = null;
    target.etPushOrder = null;
    target.rlGuadanType = null;
    target.tvGendanHint = null;
    target.ivGuanDanTypeMore = null;

    // The anonymous listeners capture target, so a view that kept its listener would keep the
    // fragment reachable. Each one is removed before its reference is dropped.
    lessnumViewListener.setOnClickListener(null);
    // Dropped after detaching, so this binding no longer keeps the view alive.
    lessnumViewListener = null;
    addnumViewListener.setOnClickListener(null);
    addnumViewListener = null;
    lossViewLeftListener.setOnClickListener(null);
    lossViewLeftListener = null;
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
    tvCashinListener.setOnClickListener(null);
    tvCashinListener = null;
    btnOrderListener.setOnClickListener(null);
    btnOrderListener = null;
    lessnumView2Listener.setOnClickListener(null);
    lessnumView2Listener = null;
    // Detaches the listener from the edNum2 text field, the only EditText given one.
    edNum2Listener.setOnClickListener(null);
    edNum2Listener = null;
    addnumView2Listener.setOnClickListener(null);
    addnumView2Listener = null;
    rlDateListener.setOnClickListener(null);
    rlDateListener = null;
    ivCheckOrderListener.setOnClickListener(null);
    ivCheckOrderListener = null;
    // Last of the sixteen detach pairs. Each field that got a listener in the constructor has
    // exactly one pair here.
    rlGuadanTypeListener.setOnClickListener(null);
    rlGuadanTypeListener = null;
  }
}
