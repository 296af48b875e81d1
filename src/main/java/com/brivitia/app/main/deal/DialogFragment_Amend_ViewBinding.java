/*
 * Binds the views of a DialogFragment_Amend layout into thirty-three fields of that dialog and
 * routes clicks on twelve views to its single onViewClicked method. The clickable views are the
 * lessX and addX images, the EditTexts edNum2, edLoss and edProfit, rlDate, btnOrder, and a
 * tv_cancle view with no field of its own. Each clickable view is also remembered in a private
 * field here, so unbind can detach its listener after the dialog's fields are nulled. The
 * constructor must run once on the main thread with an inflated layout; unbind then undoes
 * everything and cannot be repeated.
 */
package com.brivitia.app.main.deal;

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

public class DialogFragment_Amend_ViewBinding implements Unbinder {
    /**
     * Set to the dialog at construction and to null in unbind, which treats that null as the sign
     * that bindings are already cleared.
     */
    private DialogFragment_Amend target;

    /**
     * Twelve references, one per view given a listener. Eleven of them duplicate a dialog field,
     * while cancleView exists only here.
     */
    private View lessnumImg2View;
    private View edNum2View;
    private View addnumImg2View;
    private View lessLossImgView;
    private View edLossView;
    private View addLossImgView;
    private View lessProfitImgView;
    private View edProfitView;
    private View addProfitImgView;
    private View rlDateView;
    private View btnOrderView;
    private View cancleView;

    @UiThread
    public DialogFragment_Amend_ViewBinding(final DialogFragment_Amend target, View source) {
        this.target = target;

        // Holds each clickable view from its lookup through the optional cast, storage and
        // listener setup.
        View view;
        // Each plain lookup throws IllegalStateException naming the field if source lacks the id
        // or the view has a different class. A layout missing any of these views therefore fails
        // construction at the first absent one, with the earlier fields already assigned.
        target.tvSymbolcn = Utils.findRequiredViewAsType(source, R.id.tv_symbol_en, "field 'tvSymbolcn'", TextView.class);
        target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        target.tvSell = Utils.findRequiredViewAsType(source, R.id.tv_sell, "field 'tvSell'", TextView.class);
        target.tabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'tabView'", RelativeLayout.class);
        target.tvGuadantype = Utils.findRequiredViewAsType(source, R.id.tv_guadantype, "field 'tvGuadantype'", TextView.class);
        target.rlGuadanType = Utils.findRequiredViewAsType(source, R.id.rl_guadan_type, "field 'rlGuadanType'", RelativeLayout.class);
        // Clickable views take two steps. findRequiredView fails only on a missing id, then
        // castView fails only on a wrong type, and the same found view then receives the listener.
        view = Utils.findRequiredView(source, R.id.lessnumImg2, "field 'lessnumImg2' and method 'onViewClicked'");
        target.lessnumImg2 = Utils.castView(view, R.id.lessnumImg2, "field 'lessnumImg2'", ImageView.class);
        lessnumImg2View = view;
        // DebouncingOnClickListener ignores a click while a previous one is pending, using a flag
        // shared by every instance, so two quick taps on different views here deliver only the
        // first. Each anonymous listener captures target, keeping the dialog reachable from the
        // view until unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lessnumView2 = Utils.findRequiredViewAsType(source, R.id.lessnumView2, "field 'lessnumView2'", RelativeLayout.class);
        // The EditText gets a click listener too, so taps on the input reach onViewClicked just as
        // taps on the images do.
        view = Utils.findRequiredView(source, R.id.ed_num2, "field 'edNum2' and method 'onViewClicked'");
        target.edNum2 = Utils.castView(view, R.id.ed_num2, "field 'edNum2'", EditText.class);
        edNum2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.addnumImg2, "field 'addnumImg2' and method 'onViewClicked'");
        target.addnumImg2 = Utils.castView(view, R.id.addnumImg2, "field 'addnumImg2'", ImageView.class);
        addnumImg2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.addnumView2 = Utils.findRequiredViewAsType(source, R.id.addnumView2, "field 'addnumView2'", RelativeLayout.class);
        target.numRView2 = Utils.findRequiredViewAsType(source, R.id.numRView2, "field 'numRView2'", LinearLayout.class);
        target.llGuadanjia = Utils.findRequiredViewAsType(source, R.id.ll_guadanjia, "field 'llGuadanjia'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lessLossImg, "field 'lessLossImg' and method 'onViewClicked'");
        target.lessLossImg = Utils.castView(view, R.id.lessLossImg, "field 'lessLossImg'", ImageView.class);
        lessLossImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lessLossView = Utils.findRequiredViewAsType(source, R.id.lessLossView, "field 'lessLossView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ed_loss, "field 'edLoss' and method 'onViewClicked'");
        target.edLoss = Utils.castView(view, R.id.ed_loss, "field 'edLoss'", EditText.class);
        edLossView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.addLossImg, "field 'addLossImg' and method 'onViewClicked'");
        target.addLossImg = Utils.castView(view, R.id.addLossImg, "field 'addLossImg'", ImageView.class);
        addLossImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.addLossView = Utils.findRequiredViewAsType(source, R.id.addLossView, "field 'addLossView'", RelativeLayout.class);
        target.lossViewRight = Utils.findRequiredViewAsType(source, R.id.lossViewRight, "field 'lossViewRight'", LinearLayout.class);
        target.tvLossHint = Utils.findRequiredViewAsType(source, R.id.tv_lossHint, "field 'tvLossHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lessProfitImg, "field 'lessProfitImg' and method 'onViewClicked'");
        target.lessProfitImg = Utils.castView(view, R.id.lessProfitImg, "field 'lessProfitImg'", ImageView.class);
        lessProfitImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lessProfitView = Utils.findRequiredViewAsType(source, R.id.lessProfitView, "field 'lessProfitView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ed_profit, "field 'edProfit' and method 'onViewClicked'");
        target.edProfit = Utils.castView(view, R.id.ed_profit, "field 'edProfit'", EditText.class);
        edProfitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.addProfitImg, "field 'addProfitImg' and method 'onViewClicked'");
        target.addProfitImg = Utils.castView(view, R.id.addProfitImg, "field 'addProfitImg'", ImageView.class);
        addProfitImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.addProfitView = Utils.findRequiredViewAsType(source, R.id.addProfitView, "field 'addProfitView'", RelativeLayout.class);
        target.profitViewRight = Utils.findRequiredViewAsType(source, R.id.profitViewRight, "field 'profitViewRight'", LinearLayout.class);
        target.tvProfitHint = Utils.findRequiredViewAsType(source, R.id.tv_profitHint, "field 'tvProfitHint'", TextView.class);
        target.ivDateMore = Utils.findRequiredViewAsType(source, R.id.iv_date_more, "field 'ivDateMore'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // rlDate is stored both as the dialog's field and here. The field is typed RelativeLayout,
        // so any other layout class under rl_date fails the cast.
        view = Utils.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'onViewClicked'");
        target.rlDate = Utils.castView(view, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
        rlDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_order is cast to TextView, so any TextView subclass, such as a Button, passes the
        // cast.
        view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
        target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", TextView.class);
        btnOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGuaDanHint = Utils.findRequiredViewAsType(source, R.id.tv_guaDanHint, "field 'tvGuaDanHint'", TextView.class);
        // tv_cancle has only a handler, so it must exist in the layout but is never stored on the
        // dialog.
        view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
        cancleView = view;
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
        // Reading target into a local and nulling the field first lets this call finish normally
        // while a second unbind throws.
        DialogFragment_Amend target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, including the eleven that also have
        // listeners, so the dialog drops its views once its view hierarchy is gone.
        target.tvSymbolcn = null;
        target.tvSymbol = null;
        target.tvBuy = null;
        target.tvSell = null;
        target.tabView = null;
        target.tvGuadantype = null;
        target.rlGuadanType = null;
        target.lessnumImg2 = null;
        target.lessnumView2 = null;
        target.edNum2 = null;
        target.addnumImg2 = null;
        target.addnumView2 = null;
        target.numRView2 = null;
        target.llGuadanjia = null;
        target.lessLossImg = null;
        target.lessLossView = null;
        target.edLoss = null;
        target.addLossImg = null;
        target.addLossView = null;
        target.lossViewRight = null;
        target.tvLossHint = null;
        target.lessProfitImg = null;
        target.lessProfitView = null;
        target.edProfit = null;
        target.addProfitImg = null;
        target.addProfitView = null;
        target.profitViewRight = null;
        target.tvProfitHint = null;
        target.ivDateMore = null;
        target.tvDate = null;
        target.rlDate = null;
        target.btnOrder = null;
        target.tvGuaDanHint = null;

        // Listeners are removed through the binding's own references because the dialog's fields
        // are null by now and tv_cancle never had one. This also breaks the view-to-dialog
        // reference held by each listener.
        lessnumImg2View.setOnClickListener(null);
        lessnumImg2View = null;
        edNum2View.setOnClickListener(null);
        edNum2View = null;
        addnumImg2View.setOnClickListener(null);
        addnumImg2View = null;
        lessLossImgView.setOnClickListener(null);
        lessLossImgView = null;
        edLossView.setOnClickListener(null);
        edLossView = null;
        addLossImgView.setOnClickListener(null);
        addLossImgView = null;
        lessProfitImgView.setOnClickListener(null);
        lessProfitImgView = null;
        edProfitView.setOnClickListener(null);
        edProfitView = null;
        addProfitImgView.setOnClickListener(null);
        addProfitImgView = null;
        rlDateView.setOnClickListener(null);
        rlDateView = null;
        btnOrderView.setOnClickListener(null);
        btnOrderView = null;
        cancleView.setOnClickListener(null);
        // After this the binding holds no views and no dialog.
        cancleView = null;
    }
}
