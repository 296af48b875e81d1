/*
 * Runs the KLine query on an IO thread and reports to a single callback. Loading is shown when the
 * request is subscribed and hidden when it ends, and the list or the error text is delivered on
 * the main thread. The five query strings go to the API unchanged, and dispose clears the shared
 * CompositeDisposable.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.KLineData;

import java.util.List;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class KLineRemoteModel implements KLineContract.KLineModel {
    private CompositeDisposable disposables ;
    private final KLineApi api;
    private Context context;
    private KLineContract.KLineCallback callback;

    public KLineRemoteModel(KLineContract.KLineCallback callback, Context context) {
        disposables = new CompositeDisposable();
        this.context = context;
        this.callback = callback;
        api = RetrofitClient.getInstance().create(KLineApi.class);
    }

    @Override
    public void dispose() {
        // clear disposes pending requests but keeps the container usable, so later calls to
        // requestKLine can still be tracked.
        disposables.clear();
    }

    @Override
    public void requestKLine(String symbol, String startDate, String endDate, String period, String server) {
        api.queryKLine(symbol, startDate, endDate, period, server)
                .subscribeOn(Schedulers.io())
                //先显示Loading
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        //显示loading
                        callback.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                //隐藏Loading
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        callback.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                //请求拿到数据之后的处理
                .subscribe(new ResponseObserver<Response<HttpResult<List<KLineData>>>>(context,disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> httpResult) {
                        //已成功
                        callback.onResult((HttpResult<List<KLineData>>) httpResult);
                    }

                    @Override
                    public void onFailure(String error) {
                        //失败
                        callback.onError(error);
                    }
                });
    }
}
