/*
 * Model layer for order placement. submitOrder calls OrderExecuteApi.executeOrder and
 * submitStopOrder calls executePendingOrder, each on the IO scheduler, with showLoading on
 * subscribe and hideLoading once the stream ends. Plain-order results go to onOrderSuccess or
 * onOrderError, and stop-order results go to onCancelSuccess or onCancelError. Both are delivered
 * on the main thread, and every observer is handed the same CompositeDisposable.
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

public class TradeOrderRequester implements TradeOrderContract.Requester {
    private TradeOrderContract.Callback callback;
    /**
     * Assigned only in the constructor and reused by both submit methods.
     */
    private OrderExecuteApi api;

    // 结束观察者生命周期
    private CompositeDisposable disposables;
    private Context context;

    public TradeOrderRequester(TradeOrderContract.Callback callback, Context context) {
        this.callback = callback;
        this.context = context;

        this.disposables = new CompositeDisposable();
        this.api = RetrofitClient.getInstance().create(OrderExecuteApi.class);
    }

    @Override
    public void dispose() {

        // A disposed composite disposes anything added later, so neither submit method should be
        // called after this.
        disposables.dispose();
    }

    @Override
    public void submitOrder(String account, int type, String side,
                               int volume, String symbol, double execPrice,
                               double profitPrice, String tag) {
        // Arguments go to executeOrder in the order received. showLoading runs on the caller's
        // thread because doOnSubscribe sits below subscribeOn.
        api.executeOrder(account, type, side, volume, symbol, execPrice, profitPrice, tag)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        callback.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    // Fires once on success, error or disposal, so the indicator is hidden on
                    // every path, including when dispose() cuts a request short.
                    @Override
                    public void run() {
                        callback.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<Object>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> t) {
                        // The cast to HttpResult<Object> is unchecked, and the payload stays
                        // untyped all the way to the view.
                        callback.onOrderSuccess((HttpResult<Object>) t);
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onOrderError(msg);
                    }
                });

    }

    @Override
    public void submitStopOrder(String account, int type, String side,
                                   int volume, String symbol, double execPrice,
                                   double profitPrice, String operatorId,
                                   double stopprice, String n_wapiOrigType) {
        // stopprice and n_wapiOrigType follow the shared order fields, in the order
        // executePendingOrder takes them.
        api.executePendingOrder(account, type, side, volume, symbol, execPrice, profitPrice, operatorId, stopprice, n_wapiOrigType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        callback.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        callback.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<Object>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> t) {
                        // A successful stop order is reported through onCancelSuccess, which the
                        // presenter shows through showCancelSuccess.
                        callback.onCancelSuccess((HttpResult<Object>) t);
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onCancelError(msg);
                    }
                });

    }
}
