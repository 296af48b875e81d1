/*
 * Sits between the login view and LoginModelImpl and passes itself as the model's callback.
 * Requests are forwarded to the model unchanged. On the way back, login results, the early login
 * response and all errors reach the view as whole values, while user-info, verify-code and
 * register results are unwrapped with getDataObject, so the view receives only their data.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MT4Users;
import com.brivitia.app.bean.RegistDataBean;

public class LoginPresenterImpl implements LoginContract.LoginPresenter, LoginContract.LoginCallback {

  private String TAG = "LoginPresenterImpl";
  private LoginContract.LoginView view;
  private LoginContract.LoginModel model;

  public LoginPresenterImpl(LoginContract.LoginView view, Context context) {
    this.view = view;
    // Creating the model with this wires every model result back into the callback methods below.
    model = new LoginModelImpl(this, context);
  }

  @Override
  public void dispose() {
    model.dispose();
  }

  @Override
  public void login(String username, String password, String token, String imei, String device) {
    model.login(username, password, token, imei, device);
  }

  @Override
  public void getUserInfo() {
    model.getUserInfo();
  }

  @Override
  public void sendVerifyCode(String mobile) {
    model.sendVerifyCode(mobile);
  }

  @Override
  public void register(
      String mobile, String password, String fullname, String vcode, String device, String ccode) {
    model.register(mobile, password, fullname, vcode, device, ccode);
  }

  @Override
  public void showLoading() {
    view.showLoading();
  }

  @Override
  public void onLoginResult(HttpResult<String> result) {
    view.showLoginResult(result);
  }

  /**
   * Fired from the model's HTTP 200 check before the switch to the main thread, so this forwarding
   * and the view call both run on the io thread.
   */
  @Override
  public void onLoginResponse(HttpResult<String> result) {
    view.showLoginResponse(result);
  }

  @Override
  public void onLoginError(String message) {
    view.showLoginError(message);
  }

  @Override
  public void onUserInfoResult(HttpResult<MT4Users> result) {
    // Only the data object reaches the view; the other fields of the wrapper are dropped here.
    view.showUserInfo(result.getDataObject());
  }

  @Override
  public void onUserInfoError(String message) {
    view.showUserInfoError(message);
  }

  @Override
  public void onVerifyCodeResult(HttpResult<String> result) {
    // Same unwrapping as the user-info result, so the view gets the String data rather than the
    // HttpResult.
    view.showVerifyCodeResult(result.getDataObject());
  }

  @Override
  public void onVerifyCodeError(String message) {
    view.showVerifyCodeError(message);
  }

  @Override
  public void onRegisterResult(HttpResult<RegistDataBean> result) {
    view.showRegisterResult(result.getDataObject());
  }

  @Override
  public void onRegisterError(String message) {
    view.showRegisterError(message);
  }

  @Override
  public void hideLoading() {
    view.hideLoading();
  }
}
