/*
 * Shows a post-registration popup offering a first order, blocking the back key and outside taps
 * like the other popups. Cancelling writes false to the flag_xiadan preferences and finishes the
 * login activity if one was handed over through setLoginActivity. Choosing to order writes true,
 * then adds two fragments to the host activity: an order dialog built from the WTI entry of the
 * shared market data list, and a guide dialog. The context saved in onAttach is used for every
 * fragment transaction, so the popup must be attached to a FragmentActivity.
 */
package com.brivitia.app.main;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.LogUtil_;
import com.brivitia.app.login.LoginActivity2;
import com.brivitia.app.pay.DialogFragment_order_shijiadan;
import com.umeng.analytics.MobclickAgent;

public class DialogFragment_Newbie2 extends DialogFragment {

    private Unbinder unbinder;
    private View view;
    private Context context;

    /**
     * Optional screen to close on cancel; it stays null unless setLoginActivity was called, in
     * which case cancelling only dismisses the popup.
     */
    private LoginActivity2 loginActivity;

    @BindView(R.id.iv_tiyanjin)
    ImageView ivTiyanjin;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int style = DialogFragment.STYLE_NO_FRAME, theme = android.R.style.Theme_Holo_Light;
        setStyle(style, theme);

        // 不显示Dialog的标题
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        view = inflater.inflate(R.layout.dialogfragment_newbie2, container,
                false);

        // 设置DialogFragment动画
        if (getDialog() != null) {
            WindowManager.LayoutParams wlp = getDialog().getWindow()
                    .getAttributes();
            wlp.windowAnimations = R.style.popwin_anim_style; // 添加动画
        }

        unbinder = ButterKnife.bind(this, view);

        return view;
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
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DialogFragment_Newbie2"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DialogFragment_Newbie2");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * tv_xiadan has no field of its own; the binding only attaches the click handler to it.
     */
    @OnClick({R.id.tv_cancle, R.id.tv_xiadan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                MobclickAgent.onEvent(context, "register_order_cancel");
                dismiss();
                if (loginActivity != null) {
                    loginActivity.finish();
                }
                // The preference file and key are both named flag_xiadan; false is stored after
                // cancel and true after the order button.
                SPUtils.getInstance("flag_xiadan").put("flag_xiadan", false);
                break;
            case R.id.tv_xiadan:
                MobclickAgent.onEvent(context, "ordering_pop_up_window_horse_order");
                dismiss();
                SPUtils.getInstance("flag_xiadan").put("flag_xiadan", true);
                // The order dialog and then the guide dialog are added in separate transactions on
                // the activity's manager, not this popup's, so neither is removed with the popup
                // being dismissed.
                showOrderFragment(this);
                DialogFragment_guide dialogFragment_guide = new DialogFragment_guide();
                FragmentTransaction beginTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                beginTransaction.add(dialogFragment_guide, "DialogFragment_guide");
                // commitAllowingStateLoss lets the transaction run even after the activity has
                // saved its state, at the cost of it not being restored later.
                beginTransaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Must be called before the cancel button is pressed for the activity to be finished; the
     * reference is then held for the popup's lifetime.
     */
    public void setLoginActivity(LoginActivity2 loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * 显示WTI的下单界面
     */
    public void showOrderFragment(Fragment ownerFragment) {
        // Linear search of the shared market list for the first entry whose symbol is exactly WTI.
        // A null list or no match adds no order dialog, and the break after a match means at most
        // one is added.
        if (AppConstans.marketDataBeanList != null) {
            for (int i = 0; i < AppConstans.marketDataBeanList.size(); i++) {
                MarketDataBean marketDataBean = AppConstans.marketDataBeanList.get(i);
                LogUtil_.i("DialogFragment_Newbie2", "openXiaDan: " + marketDataBean.getSymbol());
                if (marketDataBean.getSymbol().equals("WTI")) {
                    DialogFragment_order_shijiadan dialogFragment_order2 = new DialogFragment_order_shijiadan();
                    Bundle bundle = new Bundle();
                    // The ask and bid go in as strings by concatenation with an empty string, and
                    // the order side is fixed to BUY.
                    bundle.putString("price_buy", marketDataBean.getAsk() + "");
                    bundle.putString("price_sell", marketDataBean.getBid() + "");
                    bundle.putString("symbol_cn", marketDataBean.getSymbol_cn());
                    bundle.putString("symbol", marketDataBean.getSymbol());
                    bundle.putString("type", "BUY");
                    bundle.putInt("digit", marketDataBean.getDigit());
                    bundle.putInt("stops_level", marketDataBean.getStops_level());
                    dialogFragment_order2.setArguments(bundle);
                    FragmentTransaction beginTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    beginTransaction.add(dialogFragment_order2, "dialogFragment_order2");
                    beginTransaction.commitAllowingStateLoss();

                    break;
                }
            }
        }
    }
}
