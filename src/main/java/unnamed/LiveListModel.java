/*
 * Loads the live list and the ptNum flag. loadLives builds its whole pipeline here: it shows and
 * hides loading through the listener and reports results through onLiveListLoaded or
 * onLiveListFailed on the main thread. loadPtNum only subscribes an observer supplied by the
 * caller. dispose() clears the one CompositeDisposable that ResponseObserver receives and
 * addDisposable fills.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.LiveListDataBean;

import java.util.List;

import retrofit2.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LiveListModel implements LiveListContract.Model {
    private LiveListContract.Listener listener;
    private Context context;
    private CompositeDisposable disposables;
    private LiveApi api;

    public LiveListModel(LiveListContract.Listener listener, Context context) {
        this.listener = listener;
        this.context = context;
        disposables = new CompositeDisposable();
        api = RetrofitClient.getInstance().create(LiveApi.class);
    }

    @Override
    public void dispose() {
        disposables.clear();
    }

    @Override
    public void loadLives() {
        api.getLiveList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // This sits after subscribeOn, so it runs on the caller's thread before
                        // any network work starts.
                        listener.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Runs after success, after failure and on disposal, so loading is hidden
                        // in each of those cases.
                        listener.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<List<LiveListDataBean>>>>(context, disposables) {

                    @Override
                    public void onSuccess(HttpResult<?> data) {
                        // Unchecked cast back to the list type requested from getLiveList.
                        HttpResult<List<LiveListDataBean>> result = (HttpResult<List<LiveListDataBean>>) data;
                        listener.onLiveListLoaded(result);
                    }

                    @Override
                    public void onFailure(String message) {
                        listener.onLiveListFailed(message);
                    }
                });
    }

    /**
     * Lets observers supplied from outside join the same set that dispose() cancels.
     */
    @Override
    public void addDisposable(Disposable d) {
        disposables.add(d);
    }

    @Override
    public void loadPtNum(int storeId, Observer<HttpResult<Boolean>> observer) {
        // observeOn written before subscribeOn still works: subscribeOn moves the request to IO
        // wherever it appears, and results are delivered on the main thread. Nothing here
        // registers the subscription; the observer must do that itself.
        api.requestPtNum(storeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }
}
