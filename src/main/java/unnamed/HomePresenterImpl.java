/*
 * Issues the home screen's MainApi requests and hands their results to HomeView. Market symbols,
 * deal chances and banners show the loading state while subscribed, hide it in doFinally, and
 * report through ResponseObserver callbacks. Message counts and profit history go straight to an
 * observer the caller passes in. Two interval streams repeat requests: the circle-message count
 * every 30 seconds, and the host check every 60 seconds, which saves its result in SPUtils under
 * host_status. dispose clears the shared CompositeDisposable, which ends the interval streams
 * added to it.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.bean.BannerDate;
import com.brivitia.app.bean.DealChanceDate;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.MessageCountBean;
import com.brivitia.app.bean.ProfitHistoryBean;
import com.brivitia.app.bean.SignBean;
import com.brivitia.app.bean.SignEvent;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * Home presenter; every subscription it starts is collected in disposables so that dispose can end
 * it.
 */
public class HomePresenterImpl implements HomeContract.HomePresenter {

    private HomeContract.HomeView view;

    private Context context;

    /**
     * Shared by the subscriptions started here. clear() disposes its contents but leaves the
     * container usable, so later requests can still be added.
     */
    private CompositeDisposable disposables;

    /**
     * Created once from the RetrofitClient instance; every request method uses it.
     */
    private final MainApi api;

    public HomePresenterImpl(HomeContract.HomeView view, Context context) {
        this.view = view;
        this.context = context;
        disposables = new CompositeDisposable();
        api = RetrofitClient.getInstance().create(MainApi.class);
    }

    @Override
    public void getMarketSymbols(String token,String weixinId) {
        // On a status of 200, doOnNext hands the list on from the IO thread (the view's
        // showTradeSymbols stores it); the observer shows the result or the error on the main thread.
        api.getMarketSymbols(token,weixinId).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // doOnSubscribe sits after subscribeOn, so showLoading runs on the thread
                        // that calls subscribe, not on the IO scheduler.
                        view.showLoading();
                    }
                }).doOnNext(new Consumer<Response<HttpResult<List<MarketDataBean>>>>() {
            @Override
            public void accept(Response<HttpResult<List<MarketDataBean>>> marketSymbols) {
                int code = marketSymbols.code();
                if (code == 200) {
                    // body() is only read for a 200 status. For other codes the list step is
                    // skipped and only the observer sees the response.
                    view.showMarketSymbols(marketSymbols.body().getDataObject());
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        view.hideLoading();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<Response<HttpResult<List<MarketDataBean>>>>(context, disposables) {
            @Override
            public void onSuccess(HttpResult<?> result) {
                view.showMarketSymbols((HttpResult<List<MarketDataBean>>) result);
            }

            @Override
            public void onFailure(String message) {
                view.showMarketSymbolsFailed(message);
            }
        });
    }

    @Override
    public void getDealChances(int limit, int code) {
        api.getDealChances(limit, code)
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
                .subscribe(new ResponseObserver<Response<HttpResult<List<DealChanceDate>>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        view.showDealChances((HttpResult<List<DealChanceDate>>) result);
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showDealChancesFailed(message);
                    }
                });
    }

    @Override
    public void getBanners(String accountType,String weixinId) {
        api.getBanners(accountType,weixinId)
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
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<List<BannerDate>>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        // The accountType argument goes into the request, while the view receives
                        // weixinId as its wordId parameter.
                        view.showBanners((HttpResult<List<BannerDate>>) result, weixinId);
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showBannersFailed(message);
                    }
                });
    }

    /**
     * clear() ends every collected subscription, including both polling intervals. The container
     * itself is disposed only when isDisposed already reports true, so after this call it normally
     * stays open for reuse.
     */
    @Override
    public void dispose() {
        disposables.clear();
        if (disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void pollMessageCount(Observer<HttpResult<MessageCountBean>> observer) {
        // Polls at once and then every 30 seconds until dispose clears the subscription. Each poll
        // starts a new request, and every response goes to the same observer.
        Observable.interval(0, 30, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        poll(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // The start date is read from SPUtils on every tick, so a new start_data value
                    // takes effect at the next poll. The subscription of each request is given to
                    // the caller's observer, not added to disposables.
                    public void poll(Long aLong) {
                        //如果为空，设置默认时间：2018-09-01 00:00:00.
                        api.getCircleCount(SPUtils.getInstance().
                                getString("start_data", "2018-09-01 00:00:00"))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(observer);
                    }
                });
    }

    @Override
    public void getMessageCount(Observer<HttpResult<MessageCountBean>> observer) {
        api.getMessageCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void checkStatus() {
        Observable
                .interval(0, 60, TimeUnit.SECONDS)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        api.checkStatus()
                                .subscribe(new Observer<Response<Void>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        // A new Disposable is added to the shared container every
                                        // minute, so dispose also cancels a check that is still in
                                        // flight.
                                        disposables.add(d);
                                    }

                                    @Override
                                    public void onNext(Response<Void> response) {
                                        handleStatus(response);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A timeout leaves the stored status unchanged; any other
                                        // failure marks the host unavailable.
                                        if (!(e instanceof SocketTimeoutException)) {
                                            SPUtils.getInstance().put("host_status", false);
                                        }
                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    void handleStatus(Response<Void> response) {
                                        // Any 2xx code stores true. For example, 204 stores true,
                                        // while 199 or 301 store false.
                                        SPUtils.getInstance().put("host_status",
                                                response.code() >= 200 && response.code() < 300);
                                    }
                                });
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        onTick(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // The interval's values are not used here; the request work happens in
                    // doOnNext above.
                    public void onTick(Long time) {

                    }
                });

    }

    @Override
    public void getSignStatus(int userId) {
        api.getSignStatus(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<Response<HttpResult<SignBean>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        // Code 0 passes the returned count and date to checkSign. Code 100 only
                        // shows the server's message, and any other code is ignored.
                        if (result.getCode() == 0) {
                            SignBean bean = ((HttpResult<SignBean>) result).getDataObject();
                            view.checkSign(bean.count, bean.date);
                        } else if (result.getCode() == 100) {
                            Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void signIn(int userId) {
        api.signIn(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<Response<HttpResult<Integer>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        // The server's message field is used as the sign-in date.
                        final String date = result.getMessage();
                        if (result.getCode() == 0) {
                            view.showSignResult(((HttpResult<Integer>) result).getDataObject(), date);
                        } else if (result.getCode() == 100) {
                            SignEvent event = new SignEvent();
                            event.setSign(true);
                            EventBus.getDefault().postSticky(event);
                        } else {
                            view.showSignFailed(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showSignFailed(message);
                    }
                });
    }

    @Override
    public void getProfitHistory(Long timestamp, Observer<HttpResult<List<ProfitHistoryBean>>> observer) {
        api.getProfitHistory(timestamp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
