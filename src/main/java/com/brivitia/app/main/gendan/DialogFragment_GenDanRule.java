/*
 * A frameless dialog that explains the rules and has one acknowledge button. Pressing the button
 * dismisses the dialog and posts a GenDanRuleDimissMessage on the default EventBus, which
 * GenDanActivity uses to show its rule banner. onCreateView inflates and binds the layout, and
 * onAttach stores the host context. onStart sizes and centers the window, but only if onAttach has
 * already supplied that context. The ButterKnife binding made in onCreateView is released in
 * onDestroyView.
 */
package com.brivitia.app.main.gendan;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.brivitia.app.R;
import com.brivitia.app.bean.GenDanRuleDimissMessage;

import org.greenrobot.eventbus.EventBus;

public class DialogFragment_GenDanRule extends DialogFragment {
    private View rootView;
    private Unbinder unbinder;
    @BindView(R.id.iv_know)
    Button ivKnow;
    /**
     * Host context from onAttach. onStart casts it to FragmentActivity, so the dialog must be
     * hosted by one.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        rootView = inflater.inflate(R.layout.dialogfragment_gendan_rule, container, false);

        if (getDialog() != null) {
            // The enter and exit animation is set on the dialog window's attributes while the view
            // is being created, before the dialog is shown.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.popwin_anim_style_chongzhi;
        }

        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets only the inflated layout's own shape show
            // around the content.
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            // Without an attached context, none of the sizing below runs, and the window keeps its
            // default size and outside-touch behaviour.
            if (context != null) {
                ((FragmentActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Touches outside the dialog do not cancel it, so the button is the on-screen way
                // to close it.
                getDialog().setCanceledOnTouchOutside(false);

                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;

                // Width is 75% of the screen width reported by ScreenUtils, not of the metrics
                // just read into dm. For example, 1080 px gives 810 px.
                lp.width = (int) (ScreenUtils.getScreenWidth() * 0.75);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is always set in onCreateView, which runs before this.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_know)
    public void onViewClicked() {
        // The dialog is dismissed first, then the message is posted. GenDanActivity's subscriber
        // receives it on the main thread.
        dismiss();
        EventBus.getDefault().post(new GenDanRuleDimissMessage());
    }
}
