/*
 * Groups the symbol-lookup roles: a view that shows a string result or an error, the presenter it
 * drives, the model's callback for results and loading, and the model that sends the request.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

public interface OptionalContract {
    interface OptionalView extends BaseView {
        void showResult(HttpResult<String> result);

        void showError(String errorMsg);
    }

    interface OptionalPresenter extends Releasable {
        void loadSymbols(String symbol);
    }

    interface OptionalModelCallback extends LoadingView {
        void onResult(HttpResult<String> result);

        void onError(String errorMsg);
    }

    interface OptionalModel extends BaseRequester {
        void requestSymbols(String symbol);
    }
}
