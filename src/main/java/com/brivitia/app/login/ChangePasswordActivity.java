/*
 * Lets a signed-in user change their password. Text watchers copy each field into a string on
 * every keystroke, and mark the new and confirm entries valid when they are 6 to 12 characters
 * long. On submit, the typed old password is hashed with the stored user name through
 * LoginFragment.passwordHash and compared to the hash saved in SPUtils under "passWordHash". Only
 * after that, the length check and the equality check does the presenter send the change. The
 * presenter reports back through showProgress, hideProgress, showResult and showError, and success
 * overwrites the stored hash with one built from the new password.
 */
package com.brivitia.app.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.LogUtil_;
import com.umeng.analytics.MobclickAgent;

import unnamed.ChangePasswordContract;
import unnamed.ChangePasswordPresenterImpl;
import unnamed.Dialog2;
import unnamed.DialogButton;
import unnamed.DialogClickListener;
import unnamed.DialogContentView;
import unnamed.MessageDialogBuilder;

/**
 * Implements the view side of ChangePasswordContract, so the presenter drives the loading state
 * and the result dialogs through the callbacks at the bottom.
 */
public class ChangePasswordActivity extends BaseActivity2 implements ChangePasswordContract.ChangePasswordView {

    /**
     * Set in handleIntent; while it is null, a valid submit does nothing and shows no message.
     */
    private ChangePasswordContract.ChangePasswordPresenter presenter;

    /**
     * Comes from ButterKnife.bind in createHeaderView and is released in onDestroy, which expects
     * createHeaderView to have run.
     */
    private Unbinder binder;

    @BindView(R.id.img_showpwd1)
    ImageView imgShowpwd1;
    @BindView(R.id.et_oldpwd)
    EditText etOldpwd;
    @BindView(R.id.et_newpwd1)
    EditText etNewpwd1;
    @BindView(R.id.img_showpwd2)
    ImageView imgShowpwd2;
    @BindView(R.id.ed_upwd2)
    EditText edUpwd2;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.showPwdView1)
    RelativeLayout showPwdView1;
    @BindView(R.id.showPwdView2)
    RelativeLayout showPwdView2;

    /**
     * These mirror the field text and start empty, so submitting an untouched field checks the
     * hash of an empty password.
     */
    private String oldPassword = "";
    private String newPassword = "";
    private String confirmPassword = "";

    /**
     * Both start false, so an untouched new or confirm field fails the length check on submit.
     */
    private boolean newPasswordValid, confirmPasswordValid;

    /**
     * False means the field is masked; both are reset to false whenever the header view is built.
     */
    private boolean passwordVisible1;
    private boolean passwordVisible2;
    private String tag = "ChangePasswordActivity";


    @Override
    protected void hideMenuItems(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_setting).setVisible(false);
        menu.findItem(R.id.action_msg).setVisible(false);
    }

    @Override
    protected void handleIntent(Intent intent) {
        presenter = new ChangePasswordPresenterImpl(this, this);
    }

    @Override
    protected View createHeaderView(LinearLayout layout) {
        passwordVisible1 = false;
        passwordVisible2 = false;
        // Inflated without a parent; the view is returned to the base class rather than attached
        // here.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_change_password, null, false);
        // Binding must come before addHeaderView, because the watchers are attached to the bound
        // EditTexts.
        binder = ButterKnife.bind(this, view);
        addHeaderView();
        return view;
    }

    private void addHeaderView() {
        // The old password is only recorded here; it is checked against the stored hash on submit,
        // not while typing.
        etOldpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                oldPassword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etNewpwd1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                newPassword = s.toString();
                LogUtils.d("输入的密码长度为：" + s.length());
                int passwordLength = s.length();
                // Inclusive range of 6 to 12 characters: a length of 5 or 13 gives false, and 6 or
                // 12 gives true.
                if (passwordLength < 6 || passwordLength > 12) {
                    newPasswordValid = false;
                } else {
                    newPasswordValid = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edUpwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                confirmPassword = s.toString();
                LogUtils.d("输入的密码长度为：" + s.length());
                int passwordLength = s.length();
                // Same range as the new password field, tracked separately so each entry must pass
                // on its own.
                if (passwordLength < 6 || passwordLength > 12) {
                    confirmPasswordValid = false;
                } else {
                    confirmPasswordValid = true;
                }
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
        return getString(R.string.modify_pwd);
    }

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
        LogUtil_.i(tag,"onResume: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
        LogUtil_.i(tag,"onPause: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binder.unbind();
    }



    @OnClick({R.id.img_showpwd1, R.id.img_showpwd2, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_showpwd1://修改框1
                togglePassword1Visibility();
                break;
            case R.id.img_showpwd2://修改框2
                togglePassword2Visibility();
                break;
            case R.id.btn_submit://提交
                // The stored hash; an empty string is used when no value has been saved.
                String oldPwd = SPUtils.getInstance().getString("passWordHash", "");
                // The hash is rebuilt from the stored user name (empty if absent) plus the typed
                // old password and must equal the stored value exactly.
                boolean oldPasswordWrong = !LoginFragment.passwordHash(SPUtils.getInstance().getString("userName", ""), oldPassword).equals(oldPwd);
                if (oldPasswordWrong) {
                    if (!isFinishing())
                        DialogUtils.message_failed(getString(R.string.old_new_pwd_same), this);
                } else {
                    // The checks run in a fixed order: old password, then both lengths, then
                    // equality. For example, "abc123" and "abc124" pass the length check but fail
                    // equality, so the inconsistent-entry message is shown.
                    if (newPasswordValid && confirmPasswordValid) {
                        if (newPassword.equals(confirmPassword)) {
                            if (presenter != null) {
                                LogUtil_.i(tag,"onViewClicked: \ntype  :  " + "SYSTEM" + "\n");
                                // The literal "SYSTEM" is passed as the change type along with the
                                // plain old and new passwords.
                                presenter.changePassword("SYSTEM", oldPassword, newPassword);
                            }
                        } else {
                            //密码修改两次输入不一致
                            if (!isFinishing())
                                DialogUtils.message_failed(getString(R.string.new_password_entered_twice_inconsistent), this);
                        }
                    } else {
                        //密码长度限制 6-12
                        if (!isFinishing())
                            DialogUtils.message_failed(getString(R.string.pwd_len_prompt), this);
                    }
                }
                break;
        }
    }

    /**
     * The first toggle acts on the new password field, not the old one. The selection is set to
     * the end before and after the transformation change so the cursor stays after the last
     * character.
     */
    private void togglePassword1Visibility() {
        if (!passwordVisible1) {  //显示密码
            imgShowpwd1.setImageResource(R.mipmap.icon_show_pwd);
            etNewpwd1.setSelection(etNewpwd1.getText().length());
            etNewpwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());       //   使文本可见
            etNewpwd1.setSelection(etNewpwd1.getText().toString().length());

        } else { //隐藏密码
            imgShowpwd1.setImageResource(R.mipmap.icon_hide_pwd);
            etNewpwd1.setSelection(etNewpwd1.getText().length());
            etNewpwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());       //   使文本不可见
            etNewpwd1.setSelection(etNewpwd1.getText().toString().length());
        }
        // The flag flips only after the icon and mask change, so each call switches to the
        // opposite state.
        passwordVisible1 = !passwordVisible1;
    }

    /**
     * Same logic as the first toggle, applied to the confirm field with its own flag.
     */
    private void togglePassword2Visibility() {
        if (!passwordVisible2) {  //显示密码
            imgShowpwd2.setImageResource(R.mipmap.icon_show_pwd);
            edUpwd2.setSelection(edUpwd2.getText().length());
            edUpwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());       //   使文本可见
            edUpwd2.setSelection(edUpwd2.getText().toString().length());

        } else { //隐藏密码
            imgShowpwd2.setImageResource(R.mipmap.icon_hide_pwd);
            edUpwd2.setSelection(edUpwd2.getText().length());
            edUpwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());       //   使文本不可见
            edUpwd2.setSelection(edUpwd2.getText().toString().length());
        }
        passwordVisible2 = !passwordVisible2;
    }

    @Override
    public void showResult(HttpResult<String> result) {
        LogUtil_.i(tag,"changePasswordSucessed: ");
        // Updating the stored hash keeps the next old-password check on this device matched to the
        // new password. It uses newPassword as it is now, when the result arrives.
        SPUtils.getInstance().put("passWordHash", LoginFragment.passwordHash(SPUtils.getInstance().getString("userName", ""), newPassword));
        MessageDialogBuilder.create(getString(R.string.pwd_modify_success), "").setTextSize(14).setButtons(new
                DialogButton[]{
                new DialogButton(getString(R.string.determine), new DialogClickListener() {
                    @Override
                    public void onClick(Dialog2 dialog, DialogContentView contentView,
                                        DialogButton which) {
                        // Confirming the success dialog closes it and leaves the screen.
                        dialog.dismiss();
                        finish();
                    }
                })
        }).show(this);
    }

    @Override
    public void showError(String message) {
        // Skips the dialog when the activity is already finishing, for example when a result
        // arrives after the user has left.
        if (!isFinishing()) {
            LogUtil_.i(tag,"changePasswordFailed: ");
            DialogUtils.message_failed(message, this);
        }
    }

    @Override
    public void showProgress() {
        // Loading display is delegated to the base activity and paired with hideProgress below.
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

}
