/*
 * Shows a dialog with a WeChat id and two buttons, passing each tap to an optional
 * ButtonClickListener and logging a Umeng event. newInstance stores the id in the arguments, and
 * onCreate copies it into wechatId. onCreateView inflates and binds the views, onViewCreated fills
 * the text, and onStart sizes the window. The analytics calls use the context saved in onAttach.
 */
package com.brivitia.app.qiyucustomer.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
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

/**
 * <pre>
 *     desc  : 客服微信弹窗
 * </pre>
 */
public class CustomerWeChatDialog extends DialogFragment {


    /**
     * Bound in onCreateView and released through unbinder in onDestroyView.
     */
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.btn_online_customer)
    Button btnOnlineCustomer;
    @BindView(R.id.btn_wechat)
    Button btnWechat;
    private Unbinder unbinder;

    private ButtonClickListener buttonClickListener;
    /**
     * Saved in onAttach and used only for the Umeng events.
     */
    private Context context;
    /**
     * Null when there are no arguments or no "wechat" key.
     */
    private String wechatId;

    /**
     * 实例化该Dialog
     */
    public static CustomerWeChatDialog newInstance(String wechatUrl) {
        CustomerWeChatDialog dialog = new CustomerWeChatDialog();
        // Storing the id in arguments lets it survive the fragment being recreated, which a
        // constructor parameter would not.
        Bundle bundle = new Bundle();
        bundle.putString("wechat", wechatUrl);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //屏蔽物理返回键
        setCancelable(false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            wechatId = arguments.getString("wechat");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_customer_wechat, container, false);
        // No title bar, and outside taps are ignored; together with setCancelable(false), neither
        // back nor outside taps dismiss the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so tvWechat is set; wechatId is substituted into the
        // R.string.WeChat_id format.
        tvWechat.setText(getString(R.string.WeChat_id, wechatId));
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Sizing happens here because the dialog window exists by now.
     */
    @Override
    public void onStart() {
        super.onStart();
        //绘制dialog大小
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
                // Width is 75% of the screen, truncated by the cast; a 1080 px screen gives 810.
                // Height wraps the content.
                window.setLayout((int) (dm.widthPixels * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @OnClick({R.id.btn_online_customer, R.id.btn_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The online-service listener is called before the event is logged.
            case R.id.btn_online_customer:
                if (buttonClickListener != null) {
                    buttonClickListener.onOnlineCustomerClick();
                }
                MobclickAgent.onEvent(context, "customer_service_pop_up_window_online_customer_service");
                break;
            case R.id.btn_wechat:
                // For the copy button, the event is logged before the listener is called.
                MobclickAgent.onEvent(context, "customer_service_popup_click_to_copy_wechat");
                if (buttonClickListener != null) {
                    buttonClickListener.onCopyWeChatClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; with none set, taps are still logged.
     */
    public void setOnButtonClickListener(ButtonClickListener listener) {
        buttonClickListener = listener;
    }

    public interface ButtonClickListener {
        void onOnlineCustomerClick();

        void onCopyWeChatClick();
    }
}
