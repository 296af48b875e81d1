/*
 * Sends the symbol request on the io scheduler and reports loading, then the result or an error
 * message, through the callback given at construction, on the main thread. The CompositeDisposable
 * and the context are handed to ResponseObserver, and dispose clears the composite.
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

public class OptionalModelImpl implements OptionalContract.OptionalModel {
    private final OptionalApi api;
    private OptionalContract.OptionalModelCallback callback;
    private CompositeDisposable disposables;
    private Context context;

    public OptionalModelImpl(OptionalContract.OptionalModelCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
        this.disposables = new CompositeDisposable();
        this.api = RetrofitClient.getInstance().create(OptionalApi.class);
    }

    @Override
    public void dispose() {
        disposables.clear();
    }

    @Override
    public void requestSymbols(String symbol) {
        api.requestSymbolAll(symbol)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Because this comes after subscribeOn, showLoading runs on the calling thread
                    // as soon as the request is subscribed.
                    @Override
                    public void accept(Disposable disposable) {
                        callback.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    // This runs after success, error or disposal, so the loading indicator is
                    // hidden on every path.
                    @Override
                    public void run() {
                        callback.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<String>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        // ResponseObserver hands back a wildcard result. The unchecked cast relies
                        // on requestSymbolAll being declared with HttpResult<String>.
                        callback.onResult((HttpResult<String>) result);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        callback.onError(errorMsg);

                    }
                });
    }
}
