/*
 * Contract for the live list screen. The Presenter asks the Model for lives, which come back
 * through Listener. checkPayment instead hands a caller-built Observer to loadPtNum. View2
 * receives the list, errors and a boolean payment flag.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.LiveListDataBean;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public interface LiveListContract {

    interface Presenter extends Releasable {
        void requestLives();
        void checkPayment(int storeId);
    }

    interface Model extends BaseRequester {
        void loadLives();
        /**
         * The caller subscribes; it should pass its disposable to addDisposable so dispose() can
         * cancel it.
         */
        void loadPtNum(int storeId, Observer<HttpResult<Boolean>> observer);
        void addDisposable(Disposable d);
    }

    interface Listener extends LoadingView {
        void onLiveListLoaded(HttpResult<List<LiveListDataBean>> result);

        void onLiveListFailed(String message);
    }

    interface View2 extends BaseView {
        void showError(String message);

        void showLives(List<LiveListDataBean> lives);

        void showPayment(boolean b);
    }
}
