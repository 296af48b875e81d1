/*
 * Runs the market requests on the io scheduler and delivers their results on the Android main
 * thread. The two price requests report loading start and end, and then success or failure,
 * through the callback given at construction. The tab request only forwards to the caller's
 * observer. One CompositeDisposable is handed to each ResponseObserver and to addDisposable, and
 * dispose clears it.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.MarketTabTitleBean;

import java.util.List;

import retrofit2.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MarketModelImpl implements MarketContract.MarketModel {
    private final MarketApi api;
    private MarketContract.MarketDataCallback callback;
    /**
     * clear disposes everything that was added but leaves the composite open, so later requests
     * can still be added to it.
     */
    private CompositeDisposable disposables;
    private Context context;

    public MarketModelImpl(MarketContract.MarketDataCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
        this.disposables = new CompositeDisposable();
        this.api = RetrofitClient.getInstance().create(MarketApi.class);
    }

    @Override
    public void dispose() {
        disposables.clear();
    }

    @Override
    public void fetchPrivateData(String username, String server, int mt4Id) {
        api.getPrivateData(username, server, mt4Id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Because this comes after subscribeOn, showLoading runs on the thread that
                    // called fetch, before the request starts on io.
                    @Override
                    public void accept(Disposable disposable) {
                        callback.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    // This runs after the stream completes, fails or is disposed. It sits after
                    // observeOn(mainThread), so on completion or error hideLoading runs on the
                    // main thread.
                    @Override
                    public void run() {
                        callback.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<List<MarketDataBean>>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        // Prices for a private account are reported through onMarketData, and the
                        // presenter shows them with showMarketData.
                        callback.onMarketData((HttpResult<List<MarketDataBean>>) result);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        callback.onMarketError(errorMsg);

                    }
                });
    }

    @Override
    public void fetchMarketData(String server, String type) {
        api.getMarketData(server, type)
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
                .subscribe(new ResponseObserver<Response<HttpResult<List<MarketDataBean>>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        // Public prices for a server and type are reported through onSymbolData,
                        // the symbol side of the callback.
                        callback.onSymbolData((HttpResult<List<MarketDataBean>>) result);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        callback.onSymbolError(errorMsg);

                    }
                });
    }

    /**
     * This uses no loading callbacks and no ResponseObserver. The observer sees raw HttpResult
     * values and has to register its own Disposable, for example through addDisposable.
     */
    @Override
    public void fetchTabs(Observer<HttpResult<List<MarketTabTitleBean>>> tabsObserver) {
        api.getTabTitles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tabsObserver);
    }

    /**
     * Puts an outside subscription into the same composite, so dispose cancels it too.
     */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
