/*
 * Each of the five load methods builds the same RxJava chain around one AccountApi call. The
 * request runs on an io thread, showLoading fires on subscribe, the result is switched to the
 * Android main thread, and hideLoading runs in doFinally. Success hands the raw HttpResult to the
 * matching Loaded callback, and failure hands a reason string to the matching Failed callback.
 * TradeRouter builds this presenter with itself as the callback and forwards its own calls here.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.PaymentDateBean;
import com.brivitia.app.bean.WithdrawalDataBean;

import java.util.List;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the AccountApi requests for fund and record screens and reports each result to
 * FundCallback. All subscriptions share one CompositeDisposable, which dispose() clears.
 */
public class FundPresenterImpl implements TradeContract.FundPresenter {

    /**
     * Named view but typed as the callback; every load method reports loading state and results
     * through it.
     */
    private TradeContract.FundCallback view;
    private Context context;
    private CompositeDisposable disposables;
    private final AccountApi api;

    public FundPresenterImpl(TradeContract.FundCallback callback, Context context) {
        this.view = callback;
        this.context = context;
        this.disposables = new CompositeDisposable();
        this.api = RetrofitClient.getInstance().create(AccountApi.class);
    }

    @Override
    public void dispose() {
        // clear() disposes the subscriptions held by the composite yet leaves it reusable, so
        // loads issued after dispose() still run. The chains here pass the composite to
        // ResponseObserver and add nothing to it themselves.
        disposables.clear();
    }
    /**
     * 请求总资产
     */
    @Override
    public void loadFund(int mt4id) {
        // showLoading runs on the thread that invoked loadFund, because doOnSubscribe sits below
        // subscribeOn and fires during subscription rather than on the io thread.
        api.fetchFund(mt4id).subscribeOn(Schedulers.io())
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
                        // Runs after the result has been delivered on the main thread, and also if
                        // the request is disposed, so the progress indicator is hidden on success,
                        // failure or cancel.
                        view.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<FundDataBean>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult result) {
                        // HttpResult arrives raw; TradeRouter reads getDataObject from it.
                        view.onFundLoaded(result);

                    }

                    @Override
                    public void onFailure(String reason) {
                        view.onFundFailed(reason);
                    }
                });
    }

    @Override
    public void refreshFund(int mt4id) {
        // Sends the same user/extened request as loadFund but reports to the summary callbacks, so
        // through TradeRouter the result lands in showFundSummary instead of showFund.
        api.fetchFundSummary(mt4id).subscribeOn(Schedulers.io())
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
                .subscribe(new ResponseObserver<Response<HttpResult<FundDataBean>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult result) {
                        view.onFundSummaryLoaded(result);

                    }

                    @Override
                    public void onFailure(String reason) {
                        view.onFundSummaryFailed(reason);
                    }
                });
    }
    @Override
    public void loadWithdrawals(int mt4id, String dateBegin, String dateEnd, int page, int size) {

        // The date strings pass through unchanged, and page and size go out as given, e.g. page 2
        // and size 20 become page=2&size=20 on withdraw/recordsNew.
        api.fetchWithdrawRecords(mt4id,dateBegin,dateEnd,page,size).subscribeOn(Schedulers.io())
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
                .subscribe(new ResponseObserver<Response<HttpResult<WithdrawalDataBean>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult result) {
                        view.onWithdrawalLoaded(result);

                    }

                    @Override
                    public void onFailure(String reason) {
                        view.onWithdrawalFailed(reason);

                    }


                });
    }

    @Override
    public void loadPayments(int mt4id, String startDate, String endDate, int page, int size) {
        // Same chain as loadWithdrawals against payment/recordsNew, ending in onPaymentLoaded or
        // onPaymentFailed.
        api.fetchPaymentRecords(mt4id,startDate,endDate,page,size).subscribeOn(Schedulers.io())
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
                .subscribe(new ResponseObserver<Response<HttpResult<PaymentDateBean>>>(context, disposables) {

                    @Override
                    public void onSuccess(HttpResult result) {
                        view.onPaymentLoaded(result);
                    }

                    @Override
                    public void onFailure(String reason) {
                        view.onPaymentFailed(reason);

                    }
                });
    }

    @Override
    public void loadOrders(int mt4id, String account, String dateBegin, String dateEnd, int page, int size) {
        // account is sent as the server query parameter of trading/recordsNew.
        api.fetchTradeRecords(mt4id,account,dateBegin,dateEnd,page,size).subscribeOn(Schedulers.io())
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
                        // The result carries a list of ChiCangDateBean rather than a single bean.
                        view.onOrdersLoaded(result);
                    }
                    @Override
                    public void onFailure(String reason) {
                        view.onOrdersFailed(reason);

                    }
                });


    }
}
