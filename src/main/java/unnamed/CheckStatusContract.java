/*
 * Groups the four roles of the status check: the model issues the request, the callback receives
 * its result, error and loading events, the presenter offers the same call to a screen and can be
 * released, and the view shows the boolean or an error message.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

public interface CheckStatusContract {
    interface CheckStatusModel extends BaseRequester{
        void checkStatus(String symbol);
    }

    interface CheckStatusPresenter extends Releasable{
        void checkStatus(String symbol);
    }

    interface CheckStatusView extends BaseView{
        void showStatus(Boolean bool);
        void showError(String msg);
    }

    interface CheckStatusCallback extends LoadingView{
        void onResult(HttpResult<Boolean> data);

        void onError(String msg);
    }
}
