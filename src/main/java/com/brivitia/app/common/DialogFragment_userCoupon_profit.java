/*
 * Shows a centred, borderless pop-up with two image buttons. Views are bound when the view is
 * created, the dialog window is styled in onStart, and the binding is released in onDestroyView.
 * Either button dismisses the pop-up; only the top-up image first opens the pay screen.
 */
package com.brivitia.app.common;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivitia.app.R;

/**
 * The profit pop-up after an order opened with a voucher closed in profit: cancel closes it,
 * the top-up image opens the pay screen. Laid out and bound like DialogFragment_profit_first.
 */
public class DialogFragment_userCoupon_profit extends DialogFragment {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_chongzhi)
    ImageView ivChongzhi;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        // getDialog() is null when the fragment is used as a plain view rather than shown as a
        // dialog, hence the check before removing the title bar.
        if (getDialog() != null) getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialogfragment_usercoupon_profit, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is styled here because it exists only once the dialog is started. getDialog()
        // is not checked, so this fragment has to be shown as a dialog.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        // Only a touch outside is blocked from closing it; the back key still dismisses it.
        getDialog().setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound views so the fragment keeps no reference to a destroyed view hierarchy.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_cancel, R.id.iv_chongzhi})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_chongzhi) {
            Utils.goToPayActivity(getContext());
        }
        dismiss();
    }
}
