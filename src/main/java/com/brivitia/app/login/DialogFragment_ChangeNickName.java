/*
 * Shows a centered, frameless dialog where the user types a new nickname, then publishes it as a
 * NickNameBean on the default EventBus. Views are bound with Butter Knife in onCreateView and
 * unbound in onDestroyView, so the bound fields are only usable between those two calls. onStart
 * makes the window transparent, wrap-sized and centered, and blocks both outside taps and the back
 * key. That leaves the cancel and confirm texts as the user's ways to close it. Subscribers to
 * NickNameBean receive only a trimmed, non-empty name.
 */
package com.brivitia.app.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivitia.app.R;
import com.brivitia.app.bean.NickNameBean;
import com.brivitia.app.common.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class DialogFragment_ChangeNickName extends DialogFragment {
    private View rootView;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private Unbinder unbinder;
    /**
     * Saved in onAttach. onStart casts it to Activity, so this fragment must be attached to an
     * activity.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        // getDialog() is null when the fragment is not shown as a dialog, so the window changes
        // are skipped in that case.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        rootView = inflater.inflate(R.layout.dialogfragment_changenickname, container, false);
        if (getDialog() != null) {
            // Applies the enter and exit animation from the app style to the dialog window.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.popwin_anim_style_chongzhi;
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike onCreateView, this uses getDialog() without a null check, so the fragment must be
        // shown as a dialog.
        Window mWindow = getDialog().getWindow();
        mWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        //调整dialog背景大小
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.gravity = Gravity.CENTER;//可以改变dialog的位置
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    // Returning true consumes the back key so it does not dismiss the dialog.
                    // Every other key returns false and keeps its default handling.
                    case KeyEvent.KEYCODE_BACK:
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView. unbind nulls the bound views and throws if it is called
        // twice, so nothing may touch them after this.
        unbinder.unbind();
    }


    @OnClick({R.id.tv_cancle, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Leading and trailing spaces are dropped, so "  Ann " is posted as "Ann", and
                // input made only of spaces counts as empty.
                String nickName = etNickname.getText().toString().trim();
                // An empty name shows a hint toast and returns without dismissing, so the user can
                // try again.
                if (nickName.isEmpty()) {
                    ToastUtil.showShort(R.string.hint_nickname);
                    return;
                }
                NickNameBean bean = new NickNameBean();
                bean.setNickName(nickName);
                // Posted before dismiss, so the name is handed to subscribers before the dialog
                // closes.
                EventBus.getDefault().post(bean);
                dismiss();
                break;
        }
    }
}
