/*
 * Shows the rules dialog centered, three quarters of the screen wide and as tall as its content.
 * Its views are bound when the view is made and unbound when it is destroyed, and the one button
 * dismisses it.
 */
package com.brivitia.app.main.circle;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.brivitia.app.R;

/**
 * The circle's rules, shown once on the first visit to the circle feed; the button closes it.
 */
public class DialogFragment_ciecleRule extends DialogFragment {
    /**
     * The title and text views are only bound here; nothing in this class changes them.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.iv_know)
    Button ivKnow;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View rootView = inflater.inflate(R.layout.dialogfragment_ciecle_rule, container, false);
        // Binding fills the fields and sets the iv_know click handler; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            // Only the button closes it, so the rules are not skipped by a stray tap.
            getDialog().setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Width is 75% of the screen width in pixels, cut down to an int; for example, a
            // 1080-pixel-wide screen gives 810.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.75);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields and the click listener once the view goes away.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_know)
    public void onViewClicked() {
        dismiss();
    }
}
