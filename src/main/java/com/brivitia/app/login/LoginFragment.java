/*
 * Handles the login page: it checks the mobile and password, sends them through the presenter and,
 * when the presenter reports back, saves the session and then the chosen trading account. Control
 * runs login() → presenter.login → showLoginResult → saveToken → presenter.getUserInfo →
 * showUserInfo → saveUser → the activity finishes. Either error callback only shows a failure
 * dialog. The fields userName and passWord carry the values from login() to showLoginResult. The
 * static helpers take all they need as arguments, so other pages can call them.
 */
package com.brivitia.app.login;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.webview.CommonActivity;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MT4Users;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.DBManager;
import com.brivitia.app.common.DialogUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.greenrobot.eventbus.EventBus;

import unnamed.LoginEvent;
import unnamed.RetrofitClient;
import unnamed.TimestampedCount;

/**
 * Login page of LoginActivity2: logs in with mobile and password, loads the user's accounts,
 * stores the session under the keys the rest of the app reads and closes the screen.
 */
public class LoginFragment extends LoginAndRegistFragment {

    EditText etPhonenumber;
    EditText etPwd;
    ImageView ivShowpwd;
    RelativeLayout showPwdView;
    Button btnLogin;
    Button btnFindPwd;
    TextView tvpilushuoming;

    /**
     * Set in createContentView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Whether the password is shown as plain text; togglePassword returns each new value.
     */
    private boolean passwordVisible;
    /**
     * Kept from login() until showLoginResult. The name already carries the "86-" prefix.
     */
    private String userName;
    private String passWord;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // The root is null, so the layout is inflated without parent layout params.
        View view = inflater.inflate(R.layout.fragment_login, null, false);
        unbinder = ButterKnife.bind(this, view);
        tvpilushuoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(LoginFragment.this, tvpilushuoming.getText().toString(), AppConstans.PDS);
            }
        });
        return view;
    }

    /**
     * ForgetPassWordActivity leaves the mobile and the temporary password in the preferences; they
     * are filled in when the page shows again.
     */
    @Override
    public void onResume() {
        super.onResume();
        SPUtils sp = SPUtils.getInstance();
        // After a successful login saveToken removes "passWord", so this second field then stays
        // empty and only the mobile is filled in.
        String name = sp.getString("userName", "");
        if (!TextUtils.isEmpty(name)) {
            // A stored "86-13800000001" is shown as "13800000001". login() adds the prefix back.
            etPhonenumber.setText(name.startsWith("86-") ? name.substring(3) : name);
            etPwd.setText(sp.getString("passWord", ""));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_showpwd:
                passwordVisible = togglePassword(etPwd, ivShowpwd, passwordVisible);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_findPwd:
                startActivity(new Intent(getActivity(), ForgetPassWordActivity.class));
                break;
        }
    }

    private void login() {
        // Both inputs are trimmed. A password of " abc123 " is checked and sent as "abc123".
        String phone = etPhonenumber.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (!RegexUtils.isMobileExact(phone)) {
            showFailed(getString(R.string.num_format_incorrect));
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            showFailed(getString(R.string.pwd_len_prompt));
        } else {
            userName = "86-" + phone;
            passWord = pwd;
            // The result or the error comes back asynchronously through showLoginResult or
            // showLoginError.
            presenter.login(userName, pwd, AppConstans.deviceToken_UM, DeviceUtils.getAndroidID(), "android");
        }
    }

    @Override
    public void showLoginResult(HttpResult<String> result) {
        // saveToken runs before getUserInfo, so RetrofitClient already holds the token when the
        // user-info request is made.
        saveToken(result.getDataObject(), userName, passWord);
        presenter.getUserInfo();
    }

    @Override
    public void showLoginError(String message) {
        showFailed(message);
    }

    @Override
    public void showUserInfo(MT4Users users) {
        saveUser(users);
        // Nothing else on the login screen runs after this. The hosting activity closes as soon as
        // the account is stored.
        getActivity().finish();
    }

    @Override
    public void showUserInfoError(String message) {
        showFailed(message);
    }

    private void showFailed(String message) {
        // A reply can arrive after the fragment has left its activity or while the activity is
        // closing. In that case no dialog is shown.
        if (getActivity() != null && !getActivity().isFinishing())
            DialogUtils.message_failed(message, getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The token goes with every later request (RetrofitClient reads it per request); the mobile
     * is kept for the next login and only a hash of the password for the password change check,
     * so no password stays in plain text (a temporary one left for the login form goes too).
     */
    static void saveToken(String token, String userName, String passWord) {
        SPUtils sp = SPUtils.getInstance();
        sp.put("token", token);
        sp.put("userName", userName);
        sp.put("passWordHash", passwordHash(userName, passWord));
        // Runs on every login, so any plain password written to the preferences by another page is
        // dropped here.
        sp.remove("passWord");
        RetrofitClient.setToken(token);
    }

    /**
     * PBKDF2 of the password, salted with the user name.
     */
    static String passwordHash(String userName, String passWord) {
        try {
            // 10000 iterations with a 256-bit key give 32 bytes, which appear as 64 hex
            // characters. The same user name and password always give the same hash.
            PBEKeySpec spec = new PBEKeySpec(passWord.toCharArray(), userName.getBytes(StandardCharsets.UTF_8), 10000, 256);
            return ConvertUtils.bytes2HexString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded());
        } catch (GeneralSecurityException e) {
            // The checked exception becomes unchecked, so callers need no throws clause. It is
            // raised only if the algorithm is unavailable.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Picks the account of the stored type (LIVE unless another was chosen), keeps the names the
     * screens show, then tells the me tab, the circle and the quote socket that a user is in.
     */
    static void saveUser(MT4Users users) {
        AppConstans.mt4Users = users;
        SPUtils sp = SPUtils.getInstance();
        // With type "DEMO" stored and accounts [LIVE, DEMO], the DEMO account is picked. If no
        // account matches, the first one is used.
        String type = sp.getString("type", "LIVE");
        List<MT4Users.Mt4UsersBean> accounts = users.getMt4Users();
        // At least one account is expected, because get(0) on an empty list throws.
        MT4Users.Mt4UsersBean account = accounts.get(0);
        for (MT4Users.Mt4UsersBean bean : accounts) {
            if (type.equals(bean.getType())) {
                account = bean;
                break;
            }
        }
        sp.put("mt4id", account.getMt4id());
        // The type of the account actually picked is written back. A stored type that matched
        // nothing is replaced by the first account's type.
        sp.put("type", account.getType());
        sp.put("fullName", users.getFullname());
        MT4Users.CircleUserInfoBean info = users.getCircleUserInfo();
        // A missing circle profile or nickname is stored as an empty string, never null.
        sp.put("nickName", info == null || info.getNickName() == null ? "" : info.getNickName());
        DBManager.queryUser(DBManager.getInstance().getWritableDatabase(), account.getMt4id());
        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new TimestampedCount(System.currentTimeMillis(), account.getMt4id()));
    }

    static boolean togglePassword(EditText editText, ImageView icon, boolean visible) {
        // Goes from hidden to shown: the show icon appears and the text is displayed plainly. The
        // else branch restores the masked state.
        if (!visible) {
            icon.setImageResource(R.mipmap.icon_show_pwd);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            icon.setImageResource(R.mipmap.icon_hide_pwd);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text.
        editText.setSelection(editText.getText().length());
        // Returns the new state; the caller must store it, as onViewClicked does.
        return !visible;
    }

    /**
     * The page's title and address travel as the "title" and "url" extras of the web-view
     * activity.
     */
    static void openPage(LoginAndRegistFragment fragment, String title, String url) {
        Intent intent = new Intent(fragment.getActivity(), CommonActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        fragment.startActivity(intent);
    }
}
