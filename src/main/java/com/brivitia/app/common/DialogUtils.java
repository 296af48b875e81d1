/*
 * Static helpers that show modal message dialogs built with MessageDialogBuilder. Each method
 * first returns silently when the context is null or is an Activity that is finishing. Otherwise
 * it builds a notice, success, error or warning dialog with 14-size text and one or two buttons,
 * then shows it on that context. The button listeners capture the context, and use it to start
 * LoginActivity2 or to call Utils.goToPayActivity. The 401 handler also wipes the local session
 * before it sends the user to log in.
 */
package com.brivitia.app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.bean.MessageCountBean;
import com.brivitia.app.login.LoginActivity2;
import com.qiyukf.unicorn.api.Unicorn;

import unnamed.DialogButton;
import unnamed.DialogClickListener;
import unnamed.DialogContentView;
import unnamed.Dialog2;
import unnamed.LogoutEvent;
import unnamed.MessageDialogBuilder;
import unnamed.RetrofitClient;
import org.greenrobot.eventbus.EventBus;

/**
 * Holds no state; every helper is static and works only from its content text and context
 * arguments.
 */
public class DialogUtils {

    //登录提示，跳转loginActivity
    public static void login_please(String content,Context context){
        // Showing a dialog for an Activity that is already closing could fail. A non-Activity
        // context, such as the application context, passes this check.
        if(context == null || (context instanceof Activity && ((Activity) context).isFinishing())){
            return;
        }
        // The gray cancel button is added before the confirm button, and that order sets the order
        // of the buttons in the dialog.
        MessageDialogBuilder
                .notice("",content)
                .setTextSize(14)
                .addButtons(new DialogButton[]{
                        new DialogButton(context.getString(R.string.cancel), Color.GRAY, new DialogClickListener() {
                            @Override
                            public void onClick(Dialog2 dialog, DialogContentView contentView, DialogButton button) {
                                dialog.dismiss();

                            }
                        })
                })
                .addButtons(new DialogButton[]{
                        //去登录
                        new DialogButton(context.getString(R.string.determine), new DialogClickListener() {
                            @Override
                            public void onClick(Dialog2 dialog, DialogContentView contentView, DialogButton button) {
                                // Starts the login screen first and then dismisses the dialog; the
                                // isShowing check avoids a second dismiss.
                                context.startActivity(new Intent(context, LoginActivity2.class));
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                            }
                        })
                })
                .show(context);
    }
    //操作成功 提示
    public static void message_sucess(String content, Context context){
        if(context == null || (context instanceof Activity && ((Activity) context).isFinishing())){
            return;
        }
        // A success dialog with a single confirm button that only closes it.
        MessageDialogBuilder
                .success("",content)
                .setTextSize(14)
                .addButtons(new DialogButton[]{
                        //确定
                        new DialogButton(context.getString(R.string.determine), new DialogClickListener() {
                            @Override
                            public void onClick(Dialog2 dialog, DialogContentView contentView, DialogButton button) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                            }
                        })
                })
                .show(context);
    }
    //操作失败 提示
    public static void message_failed(String content,Context context){
        if(context == null || (context instanceof Activity && ((Activity) context).isFinishing())){
            return;
        }
        // Same layout as message_sucess, but with the error style.
        MessageDialogBuilder
                .error("",content)
                .setTextSize(14)
                .addButtons(new DialogButton[]{
                        //确定
                        new DialogButton(context.getString(R.string.determine), new DialogClickListener() {
                            @Override
                            public void onClick(Dialog2 dialog, DialogContentView contentView, DialogButton button) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                            }
                        })
                })
                .show(context);
    }
    //操作失败 提示[不让交易]
    public static void message_failed_chongzhi(String content,String cancelText,Context context){
        if(context == null || (context instanceof Activity && ((Activity) context).isFinishing())){
            return;
        }
        MessageDialogBuilder
                .warning("",content)
                .setTextSize(14)
                .addButtons(new DialogButton[]{
                        //取消
                        new DialogButton(cancelText, Color.GRAY,new DialogClickListener() {
                            @Override
                            public void onClick(Dialog2 dialog, DialogContentView contentView, DialogButton button) {
                                dialog.dismiss();

                            }
                        })
                })
                .addButtons(new DialogButton[]{
                        //充值
                        new DialogButton(context.getString(R.string.Recharge), new DialogClickListener() {
                            @Override
                            public void onClick(Dialog2 dialog, DialogContentView contentView, DialogButton button) {
                                //去充值预设界面
                                Utils.goToPayActivity(context);
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                            }
                        })
                })
                .show(context);
    }

    /**
     * Offers re-login after an unauthorized response: the first button clears the session and
     * opens LoginActivity2, and the second only closes the dialog.
     */
    public static void message_failed_ResponseCode_401(String content, Context context) {
        if(context == null || (context instanceof Activity && ((Activity) context).isFinishing())){
            return;
        }
        MessageDialogBuilder
                .warning("",content)
                .setTextSize(14)
                .addButtons(new DialogButton[]{
                        new DialogButton(context.getString(R.string.reRegister), new DialogClickListener() {
                            @Override
                            public void onClick(Dialog2 dialog, DialogContentView contentView, DialogButton button) {
                                // Must run before SPUtils is cleared below, because the user row
                                // to delete is keyed by the "mt4id" value read from preferences.
                                DBManager.deleteUser(DBManager.getInstance().getWritableDatabase(), SPUtils.getInstance().getInt("mt4id"));
                                // Clears the user info previously given to the Unicorn SDK, so the
                                // next session does not inherit it.
                                Unicorn.setUserInfo(null);
                                dialog.dismiss();
                                // clear() wipes every preference key, so "isLoginOut" is written
                                // after it; in the other order the flag would be erased.
                                SPUtils.getInstance().clear();
                                SPUtils.getInstance().put("isLoginOut",true);
                                // LogoutEvent goes to subscribers registered now, while postSticky
                                // keeps the empty MessageCountBean so that subscribers registering
                                // later also receive it.
                                EventBus
                                        .getDefault()
                                        .post(new LogoutEvent());
                                EventBus
                                        .getDefault()
                                        .postSticky(new MessageCountBean());
                                // Drops the in-memory user data along with the persisted data, so
                                // no stale session stays in memory.
                                AppConstans.mt4Users =null;
                                //清空token
                                RetrofitClient.setToken("");

                                //去登录
                                context.startActivity(new Intent(context, LoginActivity2.class));
                                // The dialog was already dismissed above; this guard keeps the
                                // second dismiss from running when it is no longer showing.
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        })
                })
                .addButtons(new DialogButton[]{
                        //关闭
                        new DialogButton(context.getString(R.string.close), Color.GRAY, new DialogClickListener() {
                            // Closes without touching the session, leaving the stored login state
                            // as it was.
                            @Override
                            public void onClick(Dialog2 dialog, DialogContentView contentView, DialogButton button) {
                                dialog.dismiss();

                            }
                        })
                })
                .show(context);
    }
}
