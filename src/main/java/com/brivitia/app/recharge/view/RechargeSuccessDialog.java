/*
 * Wraps a two-button AlertDialog in a DialogFragment: newInstance stores the title, message and
 * both button labels in the arguments bundle, and onCreateDialog reads them back under the same
 * keys. Button presses go to a listener set separately with setListener. The listener is a plain
 * field, not part of the arguments, so a dialog rebuilt by the system has none until it is set
 * again, and presses are then ignored.
 */
package com.brivitia.app.recharge.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A question after a recharge step (or when no channel is available): a title, a message and two
 * buttons reported to the listener.
 */
public class RechargeSuccessDialog extends DialogFragment {

    private ButtonClickListener listener;

    /**
     * All four strings go into the arguments, which the framework keeps when it recreates the
     * fragment; the keys must match those read in onCreateDialog.
     */
    public static RechargeSuccessDialog newInstance(String title, String msg, String negative, String positive) {
        RechargeSuccessDialog dialog = new RechargeSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("msg", msg);
        bundle.putString("negative", negative);
        bundle.putString("positive", positive);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Expects the arguments set by newInstance; a dialog built without them has a null bundle
        // here.
        Bundle bundle = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setTitle(bundle.getString("title"))
                .setMessage(bundle.getString("msg"))
                .setNegativeButton(bundle.getString("negative"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The null check lets the buttons work with no listener; the AlertDialog
                        // closes itself after either press, so no dismiss is needed.
                        if (listener != null) listener.onNegationClick();
                    }
                })
                .setPositiveButton(bundle.getString("positive"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onPositiveClick();
                    }
                })
                .create();
    }

    public interface ButtonClickListener {
        void onNegationClick();

        void onPositiveClick();
    }
}
