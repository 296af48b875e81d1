/*
 * Sends the push-order save request through PushOrderApi and reports back to the callback, which
 * PushPresenterImpl supplies as itself. The request runs on io, showLoading fires on subscribe,
 * and hideLoading fires in doFinally on success, error or cancel. ResponseObserver turns the
 * Response into onPushResult or onPushError, and every subscription is held in one
 * CompositeDisposable that cancelRequests clears.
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

public class PushModelImpl implements PushOrderContract.PushModel {

    private Context context;
    private PushOrderContract.PushResultCallback callback;
    private CompositeDisposable disposables;
    private final PushOrderApi api;

    public PushModelImpl(PushOrderContract.PushResultCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
        disposables = new CompositeDisposable();

        // 在此构造并封装 网络接口
        api = RetrofitClient.getInstance().create(PushOrderApi.class);
    }

    //Model层销毁网络请求
    @Override
    public void cancelRequests() {
        // 解除引用
        disposables.clear();
    }

    @Override
    public void requestPush(int mt4id, String explain, Integer ticket) {
        api.savePushOrder(mt4id, explain, ticket)
                .subscribeOn(Schedulers.io()) //异步请求
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        callback.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) // 请求后切回主线程
                .doFinally(new Action() { // 请求结束时隐藏加载
                    @Override
                    public void run() {
                        callback.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<Object>>>(context, disposables) {
                    // Success carries an HttpResult<Object>, so its data object has no fixed type.
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        callback.onPushResult((HttpResult<Object>) result);
                    }
                    // A 401 response opens a dialog in ResponseObserver instead of calling this
                    // method.
                    @Override
                    public void onFailure(String errorMsg) {
                        callback.onPushError(errorMsg);
                    }
                });
    }

}
