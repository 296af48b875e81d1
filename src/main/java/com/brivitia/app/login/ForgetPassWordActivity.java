/*
 * Lets the user request a temporary password by phone number. It checks the typed number, sends it
 * with a "86-" prefix to a FindPasswordContract presenter, and reacts to the presenter's
 * callbacks. Text changes update phoneValid and phoneNumber, which the submit click reads. On
 * success, showResult saves the number and a six-character code cut from the server message as
 * stored login credentials, shows a toast and closes the screen. The presenter is created in
 * handleIntent and must exist before submit is pressed.
 */
package com.brivitia.app.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.LogUtil_;
import com.brivitia.app.common.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import unnamed.FindPasswordContract;
import unnamed.FindPasswordPresenterImpl;

public class ForgetPassWordActivity extends BaseActivity2 implements FindPasswordContract.FindPasswordView {

    private Unbinder unbinder;
    /**
     * Set in handleIntent, with this activity passed as both the view and the context.
     */
    private FindPasswordContract.FindPasswordPresenter presenter;
    @BindView(R.id.et_phonenumber)
    EditText etPhonenumber;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Starts empty, with phoneValid false, so pressing submit before typing shows the format error
     * dialog.
     */
    private String phoneNumber = "";
    private boolean phoneValid;

    @Override
    protected void hideMenuItems(Menu menu) {
        // findItem's result is used without a null check, so these ids must exist in the menu
        // passed in.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_setting).setVisible(false);
        menu.findItem(R.id.action_msg).setVisible(false);
    }

    @Override
    protected void handleIntent(Intent intent) {
        presenter = new FindPasswordPresenterImpl(this, this);
    }

    @Override
    protected View createHeaderView(LinearLayout headerView) {
        // Binding must happen before addHeaderView, which reads etPhonenumber.
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_forget_pass_word, null, false);
        View view = contentView;
        unbinder = ButterKnife.bind(this, view);//unbinder是全局变量
        //初始化控件 即UI
        addHeaderView();
        return contentView;
    }

    private void addHeaderView() {
        etPhonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed from the whole text on each change. A number matching the library's
                // exact mobile pattern sets this true, and adding one more digit sets it false
                // again.
                phoneValid = RegexUtils.isMobileExact(s);
                // Stored with the country prefix, so text "1..." becomes "86-1...". The prefixed
                // value is both sent to the presenter and later saved as userName.
                phoneNumber = "86-" + s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }
    @Override
    protected String translateTitle(String title) {
        // Ignores the title passed in and always returns the retrieve-password string.
        return getString(R.string.retrieve_pwd);
    }
    @Override
    protected Boolean isBackEnabled() {
        return true;
    }
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        if (!phoneValid) {
            // The isFinishing check avoids showing a dialog from an activity that is already
            // closing.
            if (!isFinishing()) {
                DialogUtils.message_failed(getString(R.string.num_format_incorrect), this);
            }
            return;
        } else {
            LogUtil_.i("ForgetPassWordActivity", "onViewClicked: " + '\n' +
                    "type  :  SYSTEM" + '\n' +
                    "mobile  :  " + phoneNumber + '\n');
            // Sends type SYSTEM and the prefixed number. The presenter answers through
            // showProgress, showResult or showError.
            presenter.submitForgetPassword("SYSTEM", phoneNumber + "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause must stay paired for MobclickAgent page
        // timing.
        MobclickAgent.onPageStart("ForgetPassWordActivity");
        MobclickAgent.onResume(this);
        LogUtil_.i("ForgetPassWordActivity", "onResume: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ForgetPassWordActivity");
        MobclickAgent.onPause(this);
        LogUtil_.i("ForgetPassWordActivity", "onPause: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder comes from createHeaderView. unbind nulls the bound views and throws if it runs
        // twice.
        unbinder.unbind();
    }

    @Override
    public void showResult(HttpResult<String> result) {
        String message = result.getMessage();
        // The code is the six characters after the first full-width colon. For "...：ab12cd...",
        // start points at the colon and substring(start + 1, start + 7) yields "ab12cd". The
        // message needs at least six characters after the colon, or substring throws.
        int start = message.indexOf("：");
        String mString = message.substring(start + 1, start + 7);
        LogUtil_.i("ForgetPassWordActivity", "FindPassWordSucessed");
        // Saves the prefixed phone number and the extracted code under userName and passWord in
        // SPUtils' default store.
        SPUtils.getInstance().put("userName", phoneNumber);
        SPUtils.getInstance().put("passWord", mString);
        ToastUtil.showLong(R.string.temporary_password_sent_successfully_please_check);
        finish();
    }

    @Override
    public void showError(String message) {
        // The toast is skipped while the activity is finishing, and the message argument is never
        // shown.
        if (!isFinishing()) {
            LogUtil_.i("ForgetPassWordActivity", "FindPassWordFailed: ");
            ToastUtil.showLong(R.string.temporary_password_send_failed);
        }
    }

    @Override
    public void showProgress() {
        this.showLoading();
    }

    @Override
    public void hideProgress() {
        this.hideLoading();
    }
}
