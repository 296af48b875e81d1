/*
 * The factory a() stores the earned score in the arguments, and the score is read twice: once to
 * build the view text and again when the dialog closes. A close comes either from a tap on the
 * content, which dismisses, or from cancellation by back or an outside touch, which arrives
 * through onCancel. Both paths end in openVoucher. The listener is a plain field set after
 * creation, so it must be set before the dialog closes or the hand-off is skipped.
 */
package com.brivitia.app.scores.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivitia.app.R;

/**
 * Tells the score a sign-in earned (the sign-in time is not shown). A score of -1 is the voucher
 * day of the sign-in table (SignDialogFragment.stepScores): closing the dialog (a tap, or back)
 * then hands on to the open-voucher listener.
 */
public class SignInSuccessDialogFragment extends DialogFragment {

    @BindView(R.id.tv_success)
    TextView tvSuccess;
    private Unbinder unbinder;
    private OnOpenVoucherListener openVoucherListener;

    /**
     * The score goes into the arguments so it is still there when the fragment is recreated and
     * when openVoucher reads it after closing.
     */
    public static SignInSuccessDialogFragment a(int score, String time) {
        SignInSuccessDialogFragment fragment = new SignInSuccessDialogFragment();
        Bundle args = new Bundle();
        args.putInt("score", score);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnOpenVoucherListener(OnOpenVoucherListener listener) {
        openVoucherListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_sign_in_success, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Without arguments the score is 0, which shows the plus-score text with 0 and never
        // triggers the hand-off.
        int score = getArguments() == null ? 0 : getArguments().getInt("score");
        // -1 swaps the score text for the voucher text; any other value, 0 included, fills the
        // plus_score string, so 5 gives sign_in_success, a space, then plus_score formatted with
        // 5.
        tvSuccess.setText(score == -1 ? getString(R.string.sign_in_success) + " " + getString(R.string.ten_dollar_voucher)
                : getString(R.string.sign_in_success) + " " + getString(R.string.plus_score, score));
        view.setOnClickListener(v -> {
            // dismiss() does not go through onCancel, so openVoucher is called here as well; back
            // and outside touches reach it through onCancel instead, so each kind of close calls
            // it once.
            dismiss();
            openVoucher();
        });
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        openVoucher();
    }

    private void openVoucher() {
        int score = getArguments() == null ? 0 : getArguments().getInt("score");
        // Both conditions must hold; a -1 score with no listener closes without any hand-off.
        if (score == -1 && openVoucherListener != null) openVoucherListener.onOpenVoucher();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public interface OnOpenVoucherListener {
        void onOpenVoucher();
    }
}
