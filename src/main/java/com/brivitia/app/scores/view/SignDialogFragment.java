/*
 * Shows the daily sign-in dialog: the number of days signed, a 30-step track of rewards and a sign
 * button. The day count arrives as a string argument from newInstance. onViewCreated parses it to
 * build the label and the steps, and the click handler parses it again to choose the score handed
 * to the registered OnCommitClickListener. The dialog is centered, has no title, is not closed by
 * outside taps and gets a transparent window background in onStart.
 */
package com.brivitia.app.scores.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SpanUtils;
import com.brivitia.app.R;
import com.brivitia.app.bean.StepBean;
import com.brivitia.app.widget.StepView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SignDialogFragment extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;
    @BindView(R.id.btn_sign)
    Button btnSign;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.stepView)
    StepView stepView;

    private String signDay;
    private List<StepBean> steps;
    /**
     * Reward for each step position; the final -1 marks the voucher step instead of a score. The
     * click handler uses position i as the reward for a count of i signed days.
     */
    public int[] stepScores = new int[]{5, 5, 5, 20, 5, 5, 30, 5,
                                        5, 40, 5, 5, 5, 60, 5, 5,
                                        5, 80, 5, 5, 100, 5, 5, 120,
                                        5, 5, 5, 5, 5, -1};

    /**
     * Kept from onAttach for the analytics event sent when signing.
     */
    private Context context;

    /**
     * Passing the day through arguments lets the framework recreate the fragment with the same
     * value. signDay has to be a decimal integer string, because it is parsed without a guard.
     */
    public static SignDialogFragment newInstance(String signDay) {
        SignDialogFragment fragment = new SignDialogFragment();
        Bundle args = new Bundle();
        args.putString("sign_day", signDay);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            signDay = bundle.getString("sign_day");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside taps do not close the dialog; only the sign and cancel controls do.
        getDialog().setCanceledOnTouchOutside(false);

        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

        return inflater.inflate(R.layout.dialog_sign_in, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        int signedDay = Integer.parseInt(signDay);
        // Negative counts are shown as 0; "-2", for example, becomes 0 in both the label and the
        // steps.
        if (signedDay <= 0) {
            signedDay = 0;
        }
        tvSignDay.setText(new SpanUtils()
                .append(getString(R.string.signed_in)).setForegroundColor(Color.WHITE)
                .append(String.valueOf(signedDay)).setForegroundColor(getResources().getColor(R.color.y_F7CE5D))
                .append(getString(R.string.day)).create()
        );

        initSteps(signedDay);
    }

    private void initSteps(int signedDay) {
        steps = new ArrayList<>();
        // With signedDay 3, for example, step 3 gets the sign icon, every other score step gets
        // the success icon, and step 29 gets the voucher icon and text.
        for (int i = 0; i < stepScores.length; i++) {
            int score = stepScores[i];

            StepBean bean = new StepBean();
            if (score == -1) {
                bean.setImgId(R.mipmap.ic_voucher);
                bean.setText(getString(R.string.ten_dollar_voucher));
            } else {
                if (signedDay == i) {
                    bean.setImgId(R.mipmap.ic_sign);
                } else {
                    bean.setImgId(R.mipmap.ic_sign_in_success);
                }
                bean.setText(getString(R.string.plus_score, score));
            }

            steps.add(bean);
        }

        // StepView receives signedDay - 1 along with the list, and signedDay + 1 as current; for
        // signedDay 1 these are 0 and 2.
        stepView.setSteps(steps, signedDay - 1);
        stepView.setCurrent(signedDay + 1);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the layout's own drawing visible
                // around the dialog content.
                window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and listeners; onViewCreated binds them again if the view is
        // recreated.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_sign, R.id.iv_cancel})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_sign) {
            // With no listener set, signing still logs the event and closes the dialog.
            if (commitListener != null) {
                int index = Integer.parseInt(signDay);

                // A negative count picks position 1. "-1", for example, gives stepScores[1] = 5,
                // while "3" gives stepScores[3] = 20.
                if (index < 0) {
                    index = 1;
                }
                int score;
                // Array indexing throws ArrayIndexOutOfBoundsException, a subclass of the caught
                // type, so a count of 30 or more falls back to stepScores[0] = 5.
                try {
                    score = stepScores[index];
                } catch (IndexOutOfBoundsException e) {
                    score = stepScores[0];
                }
                commitListener.onCommit(score);
            }
            MobclickAgent.onEvent(context, "sign_in_to_the_pop_up_window_check_in");
            dismiss();
        } else if (view.getId() == R.id.iv_cancel) {
            if (getDialog().isShowing()) {
                dismiss();
            }
        }
    }

    /**
     * Holds a single listener; a later call to the setter replaces it.
     */
    private OnCommitClickListener commitListener;

    public void setOnCommitClickListener(OnCommitClickListener listener) {
        commitListener = listener;
    }

    public interface OnCommitClickListener {
        void onCommit(int score);
    }
}
