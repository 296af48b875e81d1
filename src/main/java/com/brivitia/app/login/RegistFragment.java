/*
 * Every step goes through the inherited presenter and comes back in one of the show callbacks. Get
 * code checks the phone and asks for an SMS code, and success starts a one-minute countdown on the
 * button. Submit checks the inputs and registers. Success then logs in with the same credentials,
 * saves the token, fetches the user info, saves the user and opens the newbie dialog. userName and
 * passWord carry the credentials from register to the later callbacks. Every error ends in
 * showFailed.
 */
package com.brivitia.app.login;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.brivitia.app.R;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MT4Users;
import com.brivitia.app.bean.RegistDataBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.main.DialogFragment_Newbie2;

/**
 * Register page of LoginActivity2: sends an SMS code, registers with it (the server checks the
 * code), logs the new user in and offers the first order in DialogFragment_Newbie2.
 */
public class RegistFragment extends LoginAndRegistFragment {

    EditText edUname;
    EditText edCode;
    Button btnGetCode;
    RelativeLayout codeView;
    EditText edUpwd;
    ImageView imgShowpwd;
    RelativeLayout showPwdView;
    Button btnSubmitReg;
    TextView tvRule;
    LinearLayout ruleView;
    TextView tvpilushuoming;

    private Unbinder unbinder;
    private CountDownTimer countDownTimer;
    private boolean passwordVisible;
    private String userName;
    private String passWord;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_regist, null, false);
        unbinder = ButterKnife.bind(this, view);
        tvpilushuoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link passes its own text and AppConstans.PDS to LoginFragment.openPage.
                LoginFragment.openPage(RegistFragment.this, tvpilushuoming.getText().toString(), AppConstans.PDS);
            }
        });
        return view;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetCode:
                String phone = edUname.getText().toString().trim();
                // The phone is trimmed and checked before any request. The request carries the
                // typed digits behind the "86-" prefix.
                if (!RegexUtils.isMobileExact(phone)) {
                    showFailed(getString(R.string.num_format_incorrect));
                } else {
                    presenter.sendVerifyCode("86-" + phone);
                }
                break;
            case R.id.img_showpwd:
                // togglePassword returns the new state, which is kept for the next tap.
                passwordVisible = LoginFragment.togglePassword(edUpwd, imgShowpwd, passwordVisible);
                break;
            case R.id.btn_submit_reg:
                register();
                break;
            case R.id.tv_rule:
                LoginFragment.openPage(this, tvRule.getText().toString(), AppConstans.agreement);
                break;
        }
    }

    private void register() {
        String phone = edUname.getText().toString().trim();
        String code = edCode.getText().toString().trim();
        String pwd = edUpwd.getText().toString().trim();
        // Checks run in order and only the first failure is shown. The password must be 6 to 16
        // characters after trimming.
        if (!RegexUtils.isMobileExact(phone)) {
            showFailed(getString(R.string.num_format_incorrect));
        } else if (code.isEmpty()) {
            showFailed(getString(R.string.hint_code));
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            showFailed(getString(R.string.pwd_len_prompt));
        } else {
            // Stored for the login in showRegisterResult. register gets the prefixed name and the
            // bare phone as separate arguments.
            userName = "86-" + phone;
            passWord = pwd;
            presenter.register(userName, pwd, phone, code, "android", AppConstans.ccode);
        }
    }

    /**
     * The code is on its way: the button waits a minute before it can ask again.
     */
    @Override
    public void showVerifyCodeResult(String result) {
        ToastUtil.showShort(R.string.regist_code_sent);
        btnGetCode.setEnabled(false);
        // Counts 60 000 ms in 1 000 ms ticks and shows whole seconds left, since 59 400 ms shows
        // 59. The field keeps the timer so onDestroyView can cancel it.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetCode.setText(getString(R.string.regist_code_countdown, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                btnGetCode.setEnabled(true);
                btnGetCode.setText(R.string.get_code);
            }
        }.start();
    }

    @Override
    public void showVerifyCodeError(String message) {
        showFailed(message);
    }

    @Override
    public void showRegisterResult(RegistDataBean result) {
        // The login reuses the credentials stored in register() together with the device token and
        // the Android ID.
        presenter.login(userName, passWord, AppConstans.deviceToken_UM, DeviceUtils.getAndroidID(), "android");
    }

    @Override
    public void showRegisterError(String message) {
        showFailed(message);
    }

    @Override
    public void showLoginResult(HttpResult<String> result) {
        // The token is saved first, and only then is the user info requested.
        LoginFragment.saveToken(result.getDataObject(), userName, passWord);
        presenter.getUserInfo();
    }

    @Override
    public void showLoginError(String message) {
        showFailed(message);
    }

    @Override
    public void showUserInfo(MT4Users users) {
        LoginFragment.saveUser(users);
        DialogFragment_Newbie2 newbie2 = new DialogFragment_Newbie2();
        // The cast requires the fragment to be hosted by LoginActivity2. commitAllowingStateLoss
        // lets the dialog be added even after the activity state has been saved.
        newbie2.setLoginActivity((LoginActivity2) getActivity());
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(newbie2, "DialogFragment_Newbie2")
                .commitAllowingStateLoss();
    }

    @Override
    public void showUserInfoError(String message) {
        showFailed(message);
    }

    private void showFailed(String message) {
        // Without an attached activity, or while it is finishing, the message is dropped.
        if (getActivity() != null && !getActivity().isFinishing())
            DialogUtils.message_failed(message, getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first stops ticks from writing to the button after its binding is released.
        if (countDownTimer != null) countDownTimer.cancel();
        unbinder.unbind();
    }
}
