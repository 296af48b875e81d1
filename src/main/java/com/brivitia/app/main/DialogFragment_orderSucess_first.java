/*
 * Shows a centered, content-sized notice whose one button closes the notice and also the order
 * dialog handed in through setOrderDialog. That dialog must be set before the button is tapped, or
 * only the notice closes.
 */
package com.brivitia.app.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.brivitia.app.R;
import com.brivitia.app.pay.DialogFragment_order_shijiadan;

/**
 * Shown after a user's first market order went through. Closing it also closes the order dialog
 * that placed the order.
 */
public class DialogFragment_orderSucess_first extends DialogFragment {

    /**
     * The order dialog to close along with this one; while it is null, only this notice closes.
     */
    private DialogFragment_order_shijiadan orderDialog;

    public void setOrderDialog(DialogFragment_order_shijiadan orderDialog) {
        this.orderDialog = orderDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View rootView = inflater.inflate(R.layout.dialogfragment_ordersucess_first, container, false);
        rootView.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // isAdded is false once the order dialog has been dismissed or removed, so it is
                // closed only while it is still attached.
                if (orderDialog != null && orderDialog.isAdded()) {
                    orderDialog.dismiss();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        // A tap outside does not cancel the notice, so it closes only through the button, which is
        // the path that also closes the order dialog.
        getDialog().setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
