/*
 * Presenter for the live list that also serves as its model's listener. requestLives goes to
 * LiveListModel, whose loading and result callbacks come back here and are forwarded to View2.
 * checkPayment builds its own Observer, registers the subscription with the model so that
 * dispose() clears it, and turns each result or error into one boolean for showPayment.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.LiveListDataBean;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LiveListPresenter implements LiveListContract.Listener, LiveListContract.Presenter {

    private LiveListContract.View2 view;
    private LiveListContract.Model model;

    public LiveListPresenter(LiveListContract.View2 view, Context context) {
        this.view = view;
        model = new LiveListModel(this, context);
    }

    @Override
    public void dispose() {
        model.dispose();
    }

    @Override
    public void checkPayment(int storeId) {
        model.loadPtNum(storeId, new Observer<HttpResult<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Without this, the model's dispose() would leave this request running.
                model.addDisposable(d);
            }

            @Override
            public void onNext(HttpResult<Boolean> httpResult) {
                handleCheckPayment(httpResult);
            }

            @Override
            public void onError(Throwable e) {
                // Any error, whether HTTP or network, is shown as false.
                view.showPayment(false);
            }

            @Override
            public void onComplete() {

            }

            // Only code 0 uses the server value. A null Boolean there is shown as false by
            // showPayment.
            public void handleCheckPayment(HttpResult<Boolean> httpResult) {
                if (httpResult.getCode() == 0) {
                    Boolean payed = httpResult.getDataObject();
                    view.showPayment(Boolean.TRUE.equals(payed));
                } else {
                    view.showPayment(false);
                }
            }
        });
    }

    @Override
    public void requestLives() {
        model.loadLives();
    }

    @Override
    public void showLoading() {
        view.showProgress();
    }

    @Override
    public void hideLoading() {
        view.hideProgress();
    }

    @Override
    public void onLiveListLoaded(HttpResult<List<LiveListDataBean>> result) {
        // getDataObject is passed as it is, so a null list reaches showLives.
        view.showLives(result.getDataObject());
    }

    @Override
    public void onLiveListFailed(String message) {
        view.showError(message);
    }

}
