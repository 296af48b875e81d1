package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.UserExchangeGoodsResultBean;
import com.brivitia.app.bean.UserGoodsListBean;
import com.brivitia.app.bean.UserScoreAmountBean;

import java.util.List;

/**
 * Model for score balance, goods list and exchange; each request subscribes on IO and observes on
 * the main thread.
 */
public class ExchangeModel implements ExchangeContract.Model {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ApiService apiService = RetrofitClient.getInstance()
    .create(ApiService.class);

    public void requestScoreAmount(Observer2<HttpResult<UserScoreAmountBean>> observer, int mt4Id) {
        apiService.getScoreAmount(mt4Id)
        .subscribeOn(IoScheduler.b())
        .observeOn(MainThreadScheduler.a())
        .subscribe(observer);
    }

    public void requestGoodsList(Observer2<HttpResult<List<UserGoodsListBean>>> observer) {
        apiService.getGoodsList()
        .subscribeOn(IoScheduler.b())
        .observeOn(MainThreadScheduler.a())
        .subscribe(observer);
    }

    /**
     * The observer comes first; the other arguments pass through unchanged to the exchange POST.
     */
    public void requestExchange(Observer2<HttpResult<UserExchangeGoodsResultBean>> observer, int mt4Id,
                                Long id, Integer amount, String userName,
                                String userMobile, String userAddress) {
        apiService.exchangeGoods(mt4Id, id, amount, userName, userMobile, userAddress)
        .subscribeOn(IoScheduler.b())
        .observeOn(MainThreadScheduler.a())
        .subscribe(observer);
    }

    /**
     * Callers add the disposable in onSubscribe so dispose can cancel in-flight requests.
     */
    public void addDisposable(Disposable disposable) {
        disposables.a(disposable);
    }

    @Override
    public void dispose() {
        // After this, later subscriptions are disposed straight away, so the model is not reused.
        this.disposables.a();
    }
}
