/*
 * Sends a single request for a circle id through DeleteCircleApi's deleteCircle call and reports
 * the outcome to the callback. The API is built once from RetrofitClient, and one
 * CompositeDisposable is shared with the ResponseObserver and disposed by dispose(). Loading is
 * shown at subscription and hidden when the stream ends or is disposed.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SingleIdModelImpl implements SingleIdContract.SingleIdModel {

    private Context context;
    private CompositeDisposable disposables;
    private SingleIdContract.SingleIdCallback callback;
    /**
     * Final and created once in the constructor; it is the only API that requestAction uses.
     */
    private final DeleteCircleApi api;

    public SingleIdModelImpl(SingleIdContract.SingleIdCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
        disposables = new CompositeDisposable();
        api = RetrofitClient.getInstance().create(DeleteCircleApi.class);
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public void requestAction(long circleId) {
        api.deleteCircle(circleId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Below subscribeOn, so this runs on the thread that called requestAction,
                        // at subscription time.
                        callback.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // doFinally fires once after completion, error or disposal, so every shown
                        // loading state is matched by a hide.
                        callback.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<String>>>(context, disposables) {

                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        // The unchecked cast agrees with the observer's own HttpResult<String>
                        // type parameter; erasure means no runtime check happens.
                        callback.onResult((HttpResult<String>) result);
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onError(message);
                    }
                });
    }
}
