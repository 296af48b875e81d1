/*
 * Shows a newcomer popup with two buttons that cannot be closed by the back key or an outside tap.
 * Pressing close first opens a CommonDialog asking the user to confirm giving up; only the confirm
 * button there dismisses both dialogs, while the other button returns to this popup. The claim
 * button dismisses the popup and opens LoginActivity2. Views are bound in onCreateView and
 * released in onDestroyView, and each button press and page visit is reported to the analytics
 * agent.
 */
package com.brivitia.app.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.brivitia.app.login.LoginActivity2;
import com.brivitia.app.main.me.net.CommonDialog;
import com.umeng.analytics.MobclickAgent;

public class DialogFragment_Newbie extends DialogFragment {

    private Unbinder unbinder;
    private View view;
    /**
     * Host context saved in onAttach; onStart casts it to FragmentActivity, and the click handler
     * uses it for analytics and the login intent.
     */
    private Context context;

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_lingqu)
    ImageView ivLingqu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int style = DialogFragment.STYLE_NO_FRAME, theme = android.R.style.Theme_Holo_Light;
        setStyle(style, theme);

        // 不显示Dialog的标题
        if (getDialog() != null){
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        view = inflater.inflate(R.layout.dialogfragment_newbie, container,
                false);

        // 设置DialogFragment动画
        if (getDialog() != null) {
            WindowManager.LayoutParams wlp = getDialog().getWindow()
                    .getAttributes();
            wlp.windowAnimations = R.style.popwin_anim_style; // 添加动画
        }

        // Binding assigns ivCancel and ivLingqu and attaches the click handlers; it is paired with
        // unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();

        // 设置DialogFragment宽度
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.transparent))); // 设置背景色透明

        DisplayMetrics d = new DisplayMetrics();
        ((FragmentActivity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(d); // 获取屏幕尺寸

        // 设置dialogFragment点击dialog外部区域不取消
        getDialog().setCanceledOnTouchOutside(false);

        // 设置居中显示
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 设置在window上的宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置在window上的高度
        window.setAttributes(lp); // 设置用于显示dialog的窗口的属性

        // 让dialogFragment不能响应back键
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DialogFragment_Newbie"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DialogFragment_Newbie");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; the binding throws if this runs twice for one bind.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_cancel, R.id.iv_lingqu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                MobclickAgent.onEvent(context, "novice_pop_up_window_close");
                CommonDialog commonDialog = CommonDialog.newInstance(getString(R.string.are_you_sure_give_up_only_once),
                        getString(R.string.give_up), getString(R.string.continue_receive));
                // The confirmation is shown through the child fragment manager, so it belongs to
                // this popup rather than to the activity.
                commonDialog.show(getChildFragmentManager(), CommonDialog.class.getSimpleName());
                commonDialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirmClick(DialogFragment dialog) {
                        MobclickAgent.onEvent(context, "ordering_pop_up_window_later");
                        dialog.dismiss();
                        // Confirming the give-up closes the confirmation and then this popup;
                        // cancelling closes only the confirmation and leaves the newcomer popup on
                        // screen.
                        DialogFragment_Newbie.this.dismiss();
                    }

                    @Override
                    public void onCancelClick(DialogFragment dialog) {
                        dialog.dismiss();
                    }

                });
                break;
            case R.id.iv_lingqu:
                MobclickAgent.onEvent(context, "novice_pop_up_window_get_it_now");
                // The popup is dismissed before the login screen starts, so it is already gone
                // when the user returns.
                dismiss();
                Intent intent = new Intent(context, LoginActivity2.class);
                startActivity(intent);
                break;
        }
    }
}
