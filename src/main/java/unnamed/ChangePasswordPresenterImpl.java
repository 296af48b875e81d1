/*
 * Connects a change-password view to its model. The presenter passes itself as the model's
 * callback, so requests flow from view to presenter to model, and results, errors and loading
 * signals flow back to the view unchanged. dispose() only forwards to the model.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;

public class ChangePasswordPresenterImpl implements ChangePasswordContract.ChangePasswordPresenter,
    ChangePasswordContract.ChangePasswordCallback {

  private String TAG = "ChangePasswordPresenterImpl";
  private ChangePasswordContract.ChangePasswordView view;
  private ChangePasswordContract.ChangePasswordModel model;

  public ChangePasswordPresenterImpl(ChangePasswordContract.ChangePasswordView view,
      Context context) {
    this.view = view;
    // Passing this makes the presenter the model's callback; one model is created per presenter
    // and kept for its lifetime.
    model = new ChangePasswordModelImpl(this, context);
  }

  @Override
  public void dispose() {
    model.dispose();
  }

  @Override
  public void changePassword(String type, String oldPw, String newPw) {
    model.changePassword(type, oldPw, newPw);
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
}
