/*
 * Screen where the signed-in user changes a nickname, starting from the value stored under the
 * "nickName" preference. A text watcher trims each edit and checks its length. Past 16 it rolls
 * the field back to the last value that was exactly 16 long. On submit the name must be non-empty
 * and must differ from the stored one before the presenter sends it with the stored "userName". On
 * success the new name is broadcast over EventBus and saved, and then a dialog closes the screen.
 */
package com.brivitia.app.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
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

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.bean.ChangeNickNameBean_eventbus;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.NickNameBean;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.LogUtil_;
import com.brivitia.app.common.StringUtil;
import com.brivitia.app.common.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import unnamed.DialogButton;
import unnamed.DialogClickListener;
import unnamed.DialogContentView;
import unnamed.Dialog2;
import org.greenrobot.eventbus.EventBus;
import unnamed.MessageDialogBuilder;
import unnamed.NickNameContract;
import unnamed.NickNamePresenterImpl;

public class ChangeNickNameActivity extends BaseActivity2  implements NickNameContract.NickNameView {

    private NickNameContract.NickNamePresenter presenter;
    private Unbinder binder;

    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Current candidate, kept up to date by the text watcher and read on submit.
     */
    private String nickName = SPUtils.getInstance().getString("nickName", "");
    /**
     * Read once when the activity is created; submit compares against it to reject an unchanged
     * name.
     */
    private String oldNickName = SPUtils.getInstance().getString("nickName", "");
    private String tag = "ChangeNickNameActivity";

    /**
     * Holds the last input that measured exactly 16, for rolling back longer input; it starts
     * empty.
     */
    private String lastNickname = "";

    @Override
    protected void hideMenuItems(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_setting).setVisible(false);
        menu.findItem(R.id.action_msg).setVisible(false);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Creates the presenter that onViewClicked needs for the update request.
        presenter = new NickNamePresenterImpl(this, this);
    }

    @Override
    protected View createHeaderView(LinearLayout layout) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_change_nick_name, null,
                false);
        // Binding must come before addHeaderView, which uses etNickName.
        binder = ButterKnife.bind(this, view);
        addHeaderView();
        return view;
    }

    private void addHeaderView() {
        etNickName.setText(oldNickName);
        // Puts the cursor after the trimmed prefilled name.
        etNickName.setSelection(etNickName.getText().toString().trim().length());
        //昵称输入限制
        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nickName = s.toString().trim();
                if (nickName != null) {
                    int length = StringUtil.getNickLength(nickName);
                    // The length comes from StringUtil.getNickLength, not from String.length().
                    if (length < 1) {
                        ToastUtil.showShort(R.string.hint_nickname);
                    } else if (length > 16){
                        // Example: with a saved 16-unit name, typing a 17th unit restores that
                        // name. The setText call fires this watcher again with the restored text.
                        nickName = lastNickname;
                        etNickName.setText(nickName);
                        ToastUtil.showShort(R.string.len_beyond_limit);
                    } else if (length == 16){
                        lastNickname = nickName;
                    }

                    // Keeps the cursor at the end of the trimmed value after every change,
                    // including a rollback.
                    etNickName.setSelection(nickName.length());
                    LogUtil_.i(tag,"onTextChanged: nickName_   :" + lastNickname);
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
        return getString(R.string.modify_nickname);
    }

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause under the same tag.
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

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        //昵称修改时判断和原有昵称相同或为空
        if (TextUtils.isEmpty(nickName)) {//新昵称判空
            // Dialogs are skipped while the activity is finishing.
            if (!isFinishing())
                DialogUtils.message_failed(getString(R.string.nickname_not_empty), this);
        } else {
            if (nickName.equals(oldNickName)) {//新旧昵称比较
                if (!isFinishing())
                    DialogUtils.message_failed(getString(R.string.old_new_nicknames_same), this);
            } else {
                String userName = SPUtils.getInstance().getString("userName", "");
                // The outcome comes back through showUpdateResult or showUpdateError.
                presenter.updateNickName(userName, nickName);
            }
        }
    }

    @Override
    public void showNickName(HttpResult<NickNameBean> result) {
    }

    @Override
    public void showNickNameError(String error) {
    }

    @Override
    public void showUpdateResult(HttpResult<String> result) {
        // Subscribers get the new name first, then it is stored, so later screens read it from
        // preferences.
        EventBus.getDefault().post(new ChangeNickNameBean_eventbus(nickName));
        LogUtil_.i(tag,"ChangeNickNameSucessed: ");
        SPUtils.getInstance().put("nickName", nickName);
        MessageDialogBuilder.create(getString(R.string.modify_nickname_success), "").setTextSize(14).setButtons(new
                DialogButton[]{
                new DialogButton(getString(R.string.determine), new DialogClickListener() {
                    @Override
                    public void onClick(Dialog2 dialog, DialogContentView contentView,
                                        DialogButton which) {
                        dialog.dismiss();
                        // Confirming the success dialog closes both the dialog and this screen.
                        finish();
                    }
                })
        }).show(this);
    }

    @Override
    public void showUpdateError(String error) {
        // A failure message appears only while the activity is not finishing.
        if (!isFinishing()) {
            LogUtil_.i(tag,"ChangeNickNameFailed: ");
            DialogUtils.message_failed(error, this);
        }
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }
}
