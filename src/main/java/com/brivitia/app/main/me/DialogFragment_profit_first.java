/*
 * Shows a centred, frameless, wrap-content dialog with two image buttons. ivCancel only closes it,
 * while ivChongzhi opens the pay screen through Utils.goToPayActivity and then closes it. onAttach
 * stores the host Context, which onStart casts to Activity and which the analytics and pay calls
 * use later. onCreateView inflates the layout, sets the window animation and binds the views
 * through ButterKnife, and onDestroy releases that binding. Each click, and each resume and pause,
 * is logged through MobclickAgent.
 */
package com.brivitia.app.main.me;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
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
import com.brivitia.app.common.Utils;
import com.umeng.analytics.MobclickAgent;

public class DialogFragment_profit_first extends DialogFragment {

    private Unbinder unbinder;
    private Context context;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_chongzhi)
    ImageView ivChongzhi;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);

        // getDialog() returns null when the fragment is embedded instead of shown as a dialog, so
        // the window changes are guarded.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        rootView = inflater.inflate(R.layout.dialogfragment_profit_first, container, false);

        if (getDialog() != null) {
            Window dialogWindow = getDialog().getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.windowAnimations = R.style.popwin_anim_style_chongzhi;//设置动画
        }

        // Binding fills ivCancel and ivChongzhi and routes both clicks to onViewClicked, and the
        // returned Unbinder is kept so that onDestroy can clear them.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The stored Context is needed by the cast in onStart and by the MobclickAgent and Utils
        // calls, so none of those may run before attachment.
        context = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window settings are made in onStart because the dialog and its window exist by then,
        // and they take effect through setAttributes.
        Window window = getDialog().getWindow(); //对话框窗口实例
        //设置对话框背景颜色透明
        Drawable dr = new ColorDrawable(getResources().getColor(R.color.transparent));//透明
        window.setBackgroundDrawable(dr);

        DisplayMetrics dp = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dp);

        // Touches outside the window do not close the dialog, so the two buttons, which call
        // dismiss(), are the on-screen way out.
        getDialog().setCanceledOnTouchOutside(false);//外部点击不消失

        WindowManager.LayoutParams lp = window.getAttributes();
        // WRAP_CONTENT in both directions sizes the window to the inflated layout, and CENTER
        // places that window in the middle of the screen.
        lp.gravity = Gravity.CENTER;  //设置对话框位置
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; //设置宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //设置高度
        window.setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here is paired with the page end in onPause, so MobclickAgent can time
        // how long the dialog is visible.
        MobclickAgent.onPageStart("CustomerWeChatDialog");
        MobclickAgent.onEvent(context, "Manualclosing_profitablepop-up");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CustomerWeChatDialog");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Both bound views share this handler. The view id picks the branch, and each branch logs its
     * own event before it calls dismiss().
     */
    @OnClick({R.id.iv_cancel,R.id.iv_chongzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                MobclickAgent.onEvent(context, "profitablepop-up_cancel");
                dismiss();
                break;
            case R.id.iv_chongzhi:
                MobclickAgent.onEvent(context, "profitablepop-up_Top-upvouchers");
                // The pay screen is requested first, so the dialog closes only after navigation
                // has started.
                Utils.goToPayActivity(context);
                dismiss();
                break;

        }
    }

}
