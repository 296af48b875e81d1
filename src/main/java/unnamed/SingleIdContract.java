/*
 * Contracts for one request keyed by a circle id; the callback receives the whole HttpResult,
 * while the view receives only a String result.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

public class SingleIdContract {

    public interface SingleIdModel extends BaseRequester {
        void requestAction(long circleId);
    }

    public interface SingleIdCallback extends LoadingView {
        void onResult(HttpResult<String> result);

        void onError(String message);
    }

    public interface SingleIdPresenter extends Releasable {
        void requestAction(long circleId);
    }

    public interface SingleIdView extends BaseView {
        void showResult(String result);

        void showError(String message);
    }
}
