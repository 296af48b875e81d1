/*
 * Shows a full-screen, see-through layer built from one layout; tapping any part of that layout
 * dismisses the dialog.
 */
package com.brivitia.app.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.brivitia.app.R;

/**
 * A see-through hint over the first order dialog that the newcomer pop-up opens, telling how to
 * place the order; a tap anywhere closes it.
 */
public class DialogFragment_guide extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is embedded instead of shown as a dialog, so the
        // title bar is dropped only in the dialog case; the request has to come before the
        // dialog's content is set.
        if (getDialog() != null) getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialogfragment_guide, container, false);
        view.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background and a match-parent size let the layout cover the
            // whole screen while what lies beneath stays visible.
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }
}
