/*
 * Lays out the forgotten-password flow in four roles: view to presenter to model, with results and
 * errors returned through the callback that the presenter implements.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

public interface FindPasswordContract {

  interface FindPasswordModel extends BaseRequester {
    void submitForgetPassword(String type, String mobile);
  }

  interface FindPasswordCallback extends LoadingView {
    void onResult(HttpResult<String> result);

    void onError(String message);
  }

  interface FindPasswordPresenter extends Releasable {
    void submitForgetPassword(String type, String mobile);
  }

  interface FindPasswordView extends BaseView {
    void showResult(HttpResult<String> result);

    void showError(String message);
  }
}
