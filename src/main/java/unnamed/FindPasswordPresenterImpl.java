/*
 * Relays a forgotten-password submission from the view to FindPasswordModelImpl and passes every
 * result, error and loading signal straight back to the view. The presenter is the model's
 * callback, and dispose() only forwards to the model.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;

public class FindPasswordPresenterImpl implements FindPasswordContract.FindPasswordPresenter,
    FindPasswordContract.FindPasswordCallback {

  private String TAG = "FindPassWordPresenterImpl";
  private FindPasswordContract.FindPasswordView view;
  private FindPasswordContract.FindPasswordModel model;

  public FindPasswordPresenterImpl(FindPasswordContract.FindPasswordView view, Context context) {
    this.view = view;
    // Handing this to the model routes all of the model's callbacks into the methods below.
    model = new FindPasswordModelImpl(this, context);
  }

  @Override
  public void dispose() {
    model.dispose();
  }

  @Override
  public void onResult(HttpResult<String> result) {
    view.showResult(result);
  }

  @Override
  public void onError(String message) {
    view.showError(message);
  }

  @Override
  public void showLoading() {
    view.showLoading();
  }

  @Override
  public void hideLoading() {
    view.hideLoading();
  }

  @Override
  public void submitForgetPassword(String type, String mobile) {
    model.submitForgetPassword(type, mobile);
  }
}
