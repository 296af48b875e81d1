/*
 * Groups the four roles of the change-password flow. The view asks the presenter and the presenter
 * asks the model. The model reports back through the callback, which the presenter implements so
 * it can relay each outcome to the view.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

public interface ChangePasswordContract {

  interface ChangePasswordModel extends BaseRequester {
    void changePassword(String type, String oldPw, String newPw);
  }

  interface ChangePasswordCallback extends LoadingView {
    void onResult(HttpResult<String> result);

    void onError(String message);
  }

  interface ChangePasswordPresenter extends Releasable {
    void changePassword(String type, String oldPw, String newPw);
  }

  interface ChangePasswordView extends BaseView {
    void showResult(HttpResult<String> result);

    void showError(String message);
  }
}
