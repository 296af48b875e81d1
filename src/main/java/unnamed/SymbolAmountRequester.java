/*
 * Model layer for the symbol list. fetchSymbolAmount runs SymbolAmountApi.getSymbolAmount on the
 * IO scheduler, calls showLoading on subscribe and hideLoading when the stream ends, and reports
 * the parsed list or an error message to the callback on the main thread.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.CircleSymbolBean;
import com.brivitia.app.bean.HttpResult;

import java.util.List;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 品种列表 Model 层实现类
 *
 */
public class SymbolAmountRequester implements SymbolAmountContract.Requester {
    private SymbolAmountContract.Callback callback;
    private final SymbolAmountApi api;

    // 结束观察者生命周期
    private CompositeDisposable disposables;
    private Context context;

    public SymbolAmountRequester(SymbolAmountContract.Callback callback, Context context) {
        this.callback = callback;
        this.context = context;
        this.disposables = new CompositeDisposable();
        this.api = RetrofitClient.getInstance().create(SymbolAmountApi.class);
    }

    @Override
    public void dispose() {

        // Once disposed, the composite disposes anything added later, so make no further fetch
        // calls after this.
        disposables.dispose();
    }

    @Override
    public void fetchSymbolAmount() {
        // doOnSubscribe sits below subscribeOn, so showLoading runs on the caller's thread before
        // the IO work starts.
        api.getSymbolAmount()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        callback.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    // Runs once on success, error or disposal, so the indicator never stays up.
                    @Override
                    public void run() {
                        callback.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<List<CircleSymbolBean>>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> t) {
                        // The cast is unchecked; it holds because the observer uses the same type
                        // that getSymbolAmount declares.
                        callback.onSymbolsLoaded((HttpResult<List<CircleSymbolBean>>) t);
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onSymbolsError(msg);
                    }
                });
    }

}
