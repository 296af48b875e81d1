/*
 * Performs the order screen's four network calls through an OrderApi built from the shared
 * Retrofit client. It reports each result to the callback given at construction, which
 * OrderPresenterImpl supplies as itself. All subscriptions go into one CompositeDisposable, so
 * cancelRequests stops every pending request at once while the model stays usable. Each request
 * calls showLoading and hideLoading once, so when two requests overlap, the first to finish calls
 * hideLoading while the other is still running.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.CouponStopDataBean;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.OrderBean;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Every request follows the same pipeline. It runs on io, shows loading on subscribe and hides it
 * in doFinally. A ResponseObserver bound to this model's holder then routes results to the callback.
 */
public class OrderModelImpl implements OrderContract.OrderModel {

    private Context context;
    /**
     * Receives every result, error and loading toggle from all four requests.
     */
    private OrderContract.OrderResultCallback callback;
    /**
     * Shared by all requests: ResponseObserver adds each subscription here in onSubscribe.
     */
    private CompositeDisposable disposables;
    /**
     * OrderApi methods all return Response, as ResponseObserver requires.
     */
    private final OrderApi api;

    /**
     * Building the model already creates the OrderApi proxy from the shared client instance; no
     * request is sent here.
     */
    public OrderModelImpl(OrderContract.OrderResultCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
        disposables = new CompositeDisposable();

        // 在此构造并封装 网络接口
        api = RetrofitClient.getInstance().create(OrderApi.class);
    }

    //Model层销毁网络请求
    @Override
    public void cancelRequests() {
        // 解除引用
        disposables.clear();
    }

    /**
     * Passes the sixteen values unchanged to executeOrder. showLoading runs on the calling thread
     * as soon as subscribe is reached, because doOnSubscribe sits below subscribeOn, while the
     * request itself runs on io. doFinally runs after the observer's success or error path, so the
     * view gets the result before progress is hidden.
     */
    @Override
    public void placeOrder(String server, int mt4id, String symbol, String type, int volume, double sl, double tp, String ticket, double price, String expiredDate, String coupAmount, String couponType, String rid, String push, String explain, String track) {

        api.executeOrder(server,
                mt4id,
                symbol,
                type,
                volume,
                sl,
                tp,
                ticket,
                price,
                expiredDate,
                coupAmount,
                couponType,
                rid,
                push,
                explain,
                track)
                .subscribeOn(Schedulers.io()) //异步请求
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Runs once per subscription, on the thread that called placeOrder, before the
                    // request starts on io.
                    @Override
                    public void accept(Disposable disposable) {
                        callback.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) // 请求后切回主线程
                .doFinally(new Action() { // 请求结束时隐藏加载
                    // Runs once whether the stream completes, errors or is disposed, so progress
                    // is hidden in all three cases.
                    @Override
                    public void run() {
                        callback.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<OrderBean>>>(context, disposables) {
                    // ResponseObserver passes the body typed as HttpResult<?>; the cast back
                    // matches the declared return type of executeOrder.
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        callback.onOrderResult((HttpResult<OrderBean>) result);
                    }
                    // Receives business-code errors, HTTP errors other than 401, and mapped
                    // exceptions. A 401 shows a dialog instead and never reaches this method.
                    @Override
                    public void onFailure(String errorMsg) {
                        callback.onOrderError(errorMsg);
                    }
                });
    }

    /**
     * Same pipeline as placeOrder; only the endpoint and the callback pair differ.
     */
    @Override
    public void requestFundData(int mt4) {
        api.getFundData(mt4)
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
                .subscribe(new ResponseObserver<Response<HttpResult<FundDataBean>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        callback.onFundResult((HttpResult<FundDataBean>) result);
                    }
                    @Override
                    public void onFailure(String errorMsg) {
                        callback.onFundError(errorMsg);
                    }
                });

    }

    /**
     * Same pipeline again; the product name is sent as the symbol query.
     */
    @Override
    public void requestCouponStop(String productName) {
        api.getCouponStop(productName)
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
                .subscribe(new ResponseObserver<Response<HttpResult<CouponStopDataBean>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        callback.onCouponResult((HttpResult<CouponStopDataBean>) result);
                    }
                    @Override
                    public void onFailure(String errorMsg) {
                        callback.onCouponError(errorMsg);
                    }
                });
    }


    /**
     * Same pipeline as requestCouponStop, with the same symbol query sent to the market price
     * endpoint.
     */
    @Override
    public void requestMarket(String productName) {
        api.getMarketPrice(productName)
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
                .subscribe(new ResponseObserver<Response<HttpResult<MarketDataBean>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        callback.onMarketResult((HttpResult<MarketDataBean>) result);
                    }
                    @Override
                    public void onFailure(String errorMsg) {
                        callback.onMarketError(errorMsg);
                    }
                });
    }


}
