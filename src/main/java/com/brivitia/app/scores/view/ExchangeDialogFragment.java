/*
 * Builds the exchange result view from three arguments stored by newInstance: a success flag, the
 * goods type and a message. The flags are read once in onCreateView and captured by the button's
 * click lambda, so the button's label and its action are both decided by the same openCoupons
 * value.
 */
package com.brivitia.app.scores.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitia.app.R;
import com.brivitia.app.coupon.CouponActivity;

/**
 * The outcome of a score exchange: the message with a success or failure mark. After a voucher
 * (type 1) was bought the button opens the coupons, otherwise it closes the dialog.
 */
public class ExchangeDialogFragment extends DialogFragment {

    public static ExchangeDialogFragment newInstance(boolean isSuccess, int type, String message) {
        ExchangeDialogFragment fragment = new ExchangeDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_success", isSuccess);
        args.putInt("type", type);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Drop the title bar before the content is set; getDialog() is null when the fragment is
        // not shown as a dialog.
        if (getDialog() != null) getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_exchange_result, container, false);
        Bundle args = getArguments();
        // Missing arguments count as failure: isSuccess is false, the && below then never reads
        // args, and the failure mark shows with a null message.
        boolean isSuccess = args != null && args.getBoolean("is_success");
        // Only a successful exchange of type 1 links to the coupons. For example, success with
        // type 2, or failure with type 1, shows the "determine" label and only dismisses.
        boolean openCoupons = isSuccess && args.getInt("type") == 1;
        ((ImageView) view.findViewById(R.id.iv_result)).setImageResource(isSuccess ? R.mipmap.ic_sign_in_success : R.mipmap.icon_cha);
        ((TextView) view.findViewById(R.id.tv_message)).setText(args == null ? null : args.getString("message"));
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setText(openCoupons ? R.string.view_now : R.string.determine);
        btnConfirm.setOnClickListener(v -> {
            // The coupon screen is started before dismiss, while the fragment is still attached.
            if (openCoupons) startActivity(new Intent(getContext(), CouponActivity.class));
            dismiss();
        });
        return view;
    }
}
