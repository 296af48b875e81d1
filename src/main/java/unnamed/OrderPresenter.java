/*
 * fetchPositions, fetchHistory and submitClose each wrap one TradingApi call in the same RxJava
 * chain. The request is subscribed on an io thread, showLoading runs during subscription, results
 * switch to the Android main thread, and doFinally calls hideLoading. Success passes the raw
 * HttpResult to the matching callback method, and failure passes a reason string. OrderDelegate
 * constructs it with itself as the callback.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.OrderCloseDataBean;

import java.util.List;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Relays the order endpoints of TradingApi to a PositionContract.Callback and keeps every
 * subscription in one CompositeDisposable, so dispose() can drop them together.
 */
public class OrderPresenter implements PositionContract.Requester {

    private Context context;
    private final TradingApi api;
    private CompositeDisposable disposables;
    /**
     * Receives loading state and results; in OrderDelegate's use, this is the delegate itself.
     */
    private PositionContract.Callback view;

    public OrderPresenter(PositionContract.Callback view, Context context) {
        this.view = view;
        this.context = context;
        disposables = new CompositeDisposable();
        api = RetrofitClient.getInstance().create(TradingApi.class);

    }

    @Override
    public void dispose() {
        // clear() leaves the composite reusable, so new requests can still be issued after
        // dispose(). The chains here hand the composite to ResponseObserver rather than adding to
        // it themselves.
        disposables.clear();
    }

    @Override
    public void fetchPositions(int mt4id, String server, String startDate, String endDate) {
        // Asks trading/orders for the given account, server and date range; no paging parameters
        // are sent.
        api.fetchOrders(mt4id, server, startDate, endDate)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Runs on the caller's thread, since doOnSubscribe sits below subscribeOn.
                        view.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Fires after the main-thread delivery, or on disposal, so the indicator
                        // clears on success, failure or cancel.
                        view.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<List<ChiCangDateBean>>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult result) {
                        view.onPositionsLoaded(result);
                    }

                    @Override
                    public void onFailure(String reason) {
                        view.onPositionsError(reason);
                    }
                });
    }

    @Override
    public void fetchHistory(int mt4id, String server, String startDate, String endDate) {
        // fetchOrdersPage has the same path and query parameters as fetchOrders, so history and
        // positions send identical requests. They differ only in which callbacks receive the
        // reply.
        api.fetchOrdersPage(mt4id, server, startDate, endDate)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        view.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        view.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<List<ChiCangDateBean>>>>(context, disposables) {

                    @Override
                    public void onSuccess(HttpResult result) {

                        view.onHistoryLoaded(result);
                    }

                    @Override
                    public void onFailure(String reason) {

                        view.onHistoryError(reason);

                    }
                });
    }

    @Override
    public void submitClose(String token, int mt4id, String code, String type, int volume, double sl, double tp, String ticket, double price,
                            String expiredDate, String coupAmount, String rid, String cancleExplain) {
        // All thirteen arguments are posted unchanged as form fields of trading/execute, and the
        // reply's payload is an OrderCloseDataBean.
        api.closeOrder(token, mt4id, code, type, volume, sl, tp, ticket, price, expiredDate, coupAmount, rid, cancleExplain)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        view.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        view.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<OrderCloseDataBean>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult result) {
                        // Hands the raw HttpResult on; OrderDelegate unwraps it with
                        // getDataObject.
                        view.onCloseResult(result);
                    }

                    @Override
                    public void onFailure(String reason) {
                        view.onCloseError(reason);

                    }
                });

    }
}
