package com.brivitia.app.main.me.net;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brivitia.app.R;

/**
 * A question with a confirm and a cancel button. The buttons only report to the listener, which
 * decides what to dismiss; without a listener they close this dialog.
 */
public class CommonDialog extends DialogFragment {

    private OnDialogClickListener listener;

    public static CommonDialog newInstance(String msg, String confirm, String cancel) {
        CommonDialog dialog = new CommonDialog();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        args.putString("confirm", confirm);
        args.putString("cancel", cancel);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_common, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.tv_message)).setText(args.getString("msg"));
        TextView confirm = view.findViewById(R.id.btn_confirm);
        TextView cancel = view.findViewById(R.id.btn_cancel);
        confirm.setText(args.getString("confirm"));
        cancel.setText(args.getString("cancel"));
        confirm.setOnClickListener(v -> {
            if (listener != null) listener.onConfirmClick(this);
            else dismiss();
        });
        cancel.setOnClickListener(v -> {
            if (listener != null) listener.onCancelClick(this);
            else dismiss();
        });
        return view;
    }

    public interface OnDialogClickListener {
        void onConfirmClick(DialogFragment dialog);

        void onCancelClick(DialogFragment dialog);
    }
}
