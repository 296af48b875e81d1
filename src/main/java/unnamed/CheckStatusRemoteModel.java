/*
 * Runs the status request on an IO thread and reports to a single callback. Loading is shown when
 * the request is subscribed and hidden when it ends, and the result or the error text is delivered
 * on the main thread. Subscriptions share one CompositeDisposable, which is handed to the observer
 * and cleared by dispose.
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

public class CheckStatusRemoteModel implements CheckStatusContract.CheckStatusModel {
    private CheckStatusContract.CheckStatusCallback callback;
    private CompositeDisposable disposables;
    private CheckStatusApi api;
    private Context context;

    public CheckStatusRemoteModel(CheckStatusContract.CheckStatusCallback callback, Context context){
        this.callback = callback;
        this.context = context;
        disposables = new CompositeDisposable();
        // The API proxy is built once per model from the client that RetrofitClient.getInstance
        // returns.
        api = RetrofitClient.getInstance().create(CheckStatusApi.class);
    }

    @Override
    public void dispose() {
        // clear disposes every tracked subscription but leaves the container usable, so
        // checkStatus can still be called afterwards.
        disposables.clear();
    }

    @Override
    public void checkStatus(String symbol) {
        api.queryStatus(symbol)
                .subscribeOn(Schedulers.io())
                //设置先展示Loading
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        //显示Loading
                        callback.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                //请求完成后进行Loading的隐藏
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        callback.hideLoading();
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                //拿到请求的数据之后进行处理，相当于new Observer
                .subscribe(new ResponseObserver<Response<HttpResult<Boolean>>>(context,disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> httpResult) {
                        //请求成功
                        callback.onResult((HttpResult<Boolean>)httpResult);
                    }

                    @Override
                    public void onFailure(String error) {
                        //请求失败
                        callback.onError(error);
                    }
                });
    }
}
