/*
 * Wraps ApiService calls for the exchange screen, with each request subscribed on the io scheduler
 * and delivered to the caller's Observer on the main thread. The model keeps no result state.
 * Callers register the Disposable they receive in onSubscribe through addDisposable, and dispose
 * then cancels every registered request at once.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.UserExchangeGoodsResultBean;
import com.brivitia.app.bean.UserGoodsListBean;
import com.brivitia.app.bean.UserScoreAmountBean;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ExchangeModel implements ExchangeContract.Model {

    /**
     * Once this CompositeDisposable is disposed, any Disposable added later is disposed
     * immediately, so a request started after dispose is cancelled as soon as it subscribes.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ApiService apiService = RetrofitClient.getInstance()
    .create(ApiService.class);

    /**
     * Subscribing here starts the HTTP call, and the Observer runs on the main thread so it may
     * touch views directly.
     */
    public void requestScoreAmount(Observer<HttpResult<UserScoreAmountBean>> observer, int mt4Id) {
        apiService.getScoreAmount(mt4Id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
    }

    public void requestGoodsList(Observer<HttpResult<List<UserGoodsListBean>>> observer) {
        apiService.getGoodsList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
    }

    public void requestExchange(Observer<HttpResult<UserExchangeGoodsResultBean>> observer, int mt4Id,
                                Long id, Integer amount, String userName,
                                String userMobile, String userAddress) {
        apiService.exchangeGoods(mt4Id, id, amount, userName, userMobile, userAddress)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void dispose() {
        this.disposables.dispose();
    }
}
