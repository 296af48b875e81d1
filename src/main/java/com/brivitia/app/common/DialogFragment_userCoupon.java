/*
 * Shows a centred, frameless dialog whose prompt and highlighted reminder text are chosen by an
 * int passed through newInstance. onCreate reads that argument. onCreateView inflates the layout,
 * binds the views and fills the text through init and insertIndex. onStart then styles the window,
 * and onDestroy releases the bindings. Each of the two buttons opens another screen, dismisses the
 * dialog and records an analytics event, and page start and end events are logged in onResume and
 * onPause.
 */
package com.brivitia.app.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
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

import com.brivitia.app.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.HomeContract;
import unnamed.AccountContract;

public class DialogFragment_userCoupon extends DialogFragment {

    private static String TAG = "DialogFragment_userCoupon";
    @BindView(R.id.tv_left)
    Button tvLeft;
    @BindView(R.id.tv_right)
    Button tvRight;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_gift_reminder)
    TextView tvGiftReminder;
    private Unbinder unbinder;
    private Context mContext;
    private View inflate;
    /**
     * The Bundle key that carries closeorder_amount from newInstance to onCreate.
     */
    public final static String CLOSEORDER_AMOUNT_FLAG = "closeOrder_amount";
    /**
     * Selects the text variant in init. Values 0 to 4 have their own case; any other value leaves
     * the layout's own text unchanged.
     */
    public int closeorder_amount;
    private HomeContract.TradePresenter marketPresenter;
    private AccountContract.AccountPresenterContract allUrlPresenter;

    /**
     * The value is stored in the fragment arguments rather than a field, so onCreate can read it
     * again after the fragment is recreated.
     */
    public static DialogFragment_userCoupon newInstance(int closeorder_amount) {
        DialogFragment_userCoupon userCouponFragment = new DialogFragment_userCoupon();
        Bundle args = new Bundle();
        args.putInt(CLOSEORDER_AMOUNT_FLAG, closeorder_amount);
        userCouponFragment.setArguments(args);
        return userCouponFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for string lookups, analytics calls, navigation and the Activity cast in onStart.
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            closeorder_amount = getArguments().getInt(CLOSEORDER_AMOUNT_FLAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the frame and title bar, and sets the enter and exit animation style on the
        // dialog window when a dialog exists.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        inflate = inflater.inflate(R.layout.dialogfragment_usercoupon, container, false);
        if (getDialog() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.popwin_anim_style;
        }
        // Views must be bound before init runs, because init writes into tvPrompt, tvRight and
        // tvGiftReminder.
        unbinder = ButterKnife.bind(this, inflate);
        init();
        return inflate;
    }

    /**
     * Every case sets the shared prompt text and a reminder built by insertIndex. Only case 0 also
     * changes the right button label.
     */
    private void init() {
        switch (closeorder_amount) {
            case 0:
                tvPrompt.setText(R.string.almost_profitable);
                tvRight.setText(R.string.one_more_order);
                insertIndex(getString(R.string.use_coupon_content_1), getString(R.string.use_coupon_content_1_3_placeholder));
                break;
            case 1:
                insertIndex(getString(R.string.use_coupon_content_2), getString(R.string.use_coupon_content_2_placeholder));
                tvPrompt.setText(R.string.almost_profitable);
                break;
            case 2:
                insertIndex(getString(R.string.use_coupon_content_3), getString(R.string.use_coupon_content_1_3_placeholder));
                tvPrompt.setText(R.string.almost_profitable);
                break;
            case 3:
                tvPrompt.setText(R.string.almost_profitable);
                insertIndex(getString(R.string.use_coupon_content_4), getString(R.string.use_coupon_content_4_5_place_holder));
                break;
            case 4:
                tvPrompt.setText(R.string.almost_profitable);
                String content = getString(R.string.use_coupon_content_5);
                String plcaceHolder = getString(R.string.use_coupon_content_4_5_place_holder);
                insertIndex(content, plcaceHolder);
                break;
        }
    }

    //添加特殊字体效果
    private void insertIndex(String content, String placceHolder) {
        // content must contain a format specifier that receives placceHolder. The first occurrence
        // of placceHolder in the result is then coloured #E0493E. If the placeholder text also
        // appears before that specifier, the earlier copy is the one coloured.
        String reduceAmout = String.format(content, placceHolder);
        int indexOf = reduceAmout.indexOf(placceHolder);
        SpannableStringBuilder spannableString4 = new SpannableStringBuilder(reduceAmout);
        spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#E0493E")), indexOf, indexOf + placceHolder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvGiftReminder.setText(spannableString4);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window background transparent so only the layout's own shape shows.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

        DisplayMetrics d = new DisplayMetrics();
        // The cast requires the fragment to be attached to an Activity.
        Activity activity = (Activity) mContext;
        activity.getWindowManager().getDefaultDisplay().getMetrics(d); //获取屏幕大小用
        //使得点击对话框外部不消失对话框
        getDialog().setCanceledOnTouchOutside(false);
        // Centres the dialog on screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is logged as one page view.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onEvent(mContext, "Manualclosing_Losspop-up");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and click listeners set in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        // The left button goes to the payment screen and the right one to the order screen. Both
        // dismiss the dialog before logging their event.
        switch (view.getId()) {
            case R.id.tv_left:
                Utils.goToPayActivity(mContext);
                dismiss();
                MobclickAgent.onEvent(mContext, "Losspop-up_Top-upvouchers");
                break;
            case R.id.tv_right:
                LogUtil_.i(TAG, "onViewClicked: right");
                Utils.openXiaDan(mContext);
                dismiss();
                MobclickAgent.onEvent(mContext, "Losspop-up_Ordernow");
                break;
        }
    }
}
