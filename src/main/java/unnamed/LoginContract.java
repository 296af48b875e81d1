/*
 * Groups four interfaces for login, the user's accounts, verification codes and registration.
 * Model and presenter expose the same four requests. The callback gets each outcome as a raw
 * HttpResult or an error message. The view gets either the unwrapped payload (MT4Users,
 * RegistDataBean or a String) or an error message, except login, whose two result methods keep the
 * whole HttpResult.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MT4Users;
import com.brivitia.app.bean.RegistDataBean;

/**
 * Contract for logging in, loading the user's accounts, sending a verification code and
 * registering.
 */
public interface LoginContract {

    /**
     * Because it extends BaseRequester, dispose ends any of these requests that are still pending.
     */
    interface LoginModel extends BaseRequester {
        void login(String username, String password, String token, String imei, String device);

        void getUserInfo();

        void sendVerifyCode(String mobile);

        void register(String mobile, String password, String fullname, String vcode, String device, String ccode);
    }

    interface LoginCallback extends LoadingView {
        void onLoginResult(HttpResult<String> result);

        void onLoginResponse(HttpResult<String> result);

        void onLoginError(String message);

        void onUserInfoResult(HttpResult<MT4Users> result);

        void onUserInfoError(String message);

        void onVerifyCodeResult(HttpResult<String> result);

        void onVerifyCodeError(String message);

        void onRegisterResult(HttpResult<RegistDataBean> result);

        void onRegisterError(String message);
    }

    interface LoginPresenter extends Releasable {
        void login(String username, String password, String token, String imei, String device);

        void getUserInfo();

        void sendVerifyCode(String mobile);

        void register(String mobile, String password, String fullname, String vcode, String device, String ccode);
    }

    /**
     * Because it extends BaseView, a presenter calling showProgress or hideProgress reaches the
     * view's loading pair.
     */
    interface LoginView extends BaseView {
        void showLoginResult(HttpResult<String> result);

        void showLoginResponse(HttpResult<String> result);

        void showLoginError(String message);

        void showUserInfo(MT4Users users);

        void showUserInfoError(String message);

        void showVerifyCodeResult(String result);

        void showVerifyCodeError(String message);

        void showRegisterResult(RegistDataBean result);

        void showRegisterError(String message);
    }
}
