/*
 * Issues the check-push request through a TuiDanApi built at construction from the shared Retrofit
 * client, and reports to the callback that TuiDanPresenterImpl supplies as itself. Subscriptions
 * are kept in one CompositeDisposable, and clear disposes them all while keeping the container
 * open for new requests.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.TuiDanBean;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Follows the shared pipeline: io thread, loading shown on subscribe and hidden in doFinally,
 * results routed through ResponseObserver.
 */
public class TuiDanModelImpl implements TuiDanContract.TuiDanModel {

    private Context context;
    private TuiDanContract.TuiDanResultCallback callback;
    private CompositeDisposable disposables;
    private final TuiDanApi api;

    public TuiDanModelImpl(TuiDanContract.TuiDanResultCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
        disposables = new CompositeDisposable();

        // 在此构造并封装 网络接口
        api = RetrofitClient.getInstance().create(TuiDanApi.class);
    }

    //Model层销毁网络请求
    @Override
    public void cancelRequests() {
        // 解除引用
        disposables.clear();
    }

    @Override
    public void requestTuiDan(int mt4id, Integer ticket) {
        // Both arguments go straight into the form; Retrofit omits a null ticket from the body.
        api.checkPush(mt4id, ticket)
                .subscribeOn(Schedulers.io()) //异步请求
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Runs on the thread that called requestTuiDan, before the io request begins.
                    @Override
                    public void accept(Disposable disposable) {
                        callback.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) // 请求后切回主线程
                .doFinally(new Action() { // 请求结束时隐藏加载
                    // Runs after delivery on success or error, or on disposal, so progress is
                    // hidden exactly once per request.
                    @Override
                    public void run() {
                        callback.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<TuiDanBean>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        callback.onTuiDanResult((HttpResult<TuiDanBean>) result);
                    }
                    // Also receives mapped exceptions from onError. An HTTP 401 is handled by a
                    // dialog and skips this method.
                    @Override
                    public void onFailure(String errorMsg) {
                        callback.onTuiDanError(errorMsg);
                    }
                });
    }

}
