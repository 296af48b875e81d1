/*
 * Drives the exchange screen. Each public method asks the ExchangeModel for one request and passes
 * an anonymous Observer that registers its Disposable with the model, checks the HttpResult code
 * and calls back into the view. A code of 0 counts as success; other codes are dropped for balance
 * and goods but reported for an exchange. dispose must be called when the screen goes away so
 * pending requests stop reaching the view.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.brivitia.app.R;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.UserExchangeGoodsResultBean;
import com.brivitia.app.bean.UserGoodsListBean;
import com.brivitia.app.bean.UserScoreAmountBean;
import com.brivitia.app.common.ToastUtil;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ExchangePresenter implements ExchangeContract.Presenter {
    private final ExchangeContract.View2 view;
    private final Context context;
    private final ExchangeModel model;

    public ExchangePresenter(ExchangeContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
        this.model = new ExchangeModel();
    }

    public void loadScoreAmount(int mt4Id) {
        model.requestScoreAmount(new Observer<HttpResult<UserScoreAmountBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                model.addDisposable(disposable);
            }

            @Override
            public void onNext(HttpResult<UserScoreAmountBean> result) {
                // Only code 0 with non-null data reaches the view; any other code is ignored
                // without feedback.
                if (result.getCode() == 0) {
                    UserScoreAmountBean userScoreAmountBean = result.getDataObject();
                    if (userScoreAmountBean != null) {
                        view.showScoreAmount(userScoreAmountBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network failures for the balance become a long toast built by ThrowableMapper
                // rather than a view call.
                String message = ThrowableMapper.toUserMessage(e);
                ToastUtil.show(message, Toast.LENGTH_LONG);
            }

            @Override
            public void onComplete() {}
        }, mt4Id);
    }

    public void loadGoodsList() {
        model.requestGoodsList(new Observer<HttpResult<List<UserGoodsListBean>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                model.addDisposable(disposable);
            }

            @Override
            public void onNext(HttpResult<List<UserGoodsListBean>> result) {
                if (result.getCode() == 0) {
                    List<UserGoodsListBean> goodsLists = result.getDataObject();
                    if (goodsLists != null) {
                        view.showGoodsList(goodsLists);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onComplete() {}
        });
    }

    /**
     * position is never sent to the server; it is echoed back through showExchangeResult so the
     * view can update the row that was redeemed.
     */
    public void exchangeGoods(int mt4Id, int position, Long id, Integer amount, String userName,
                              String userMobile, String userAddress) {
        model.requestExchange(new Observer<HttpResult<UserExchangeGoodsResultBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                model.addDisposable(disposable);
            }

            @Override
            public void onNext(HttpResult<UserExchangeGoodsResultBean> result) {
                if (result.getCode() == 0) {
                    view.showExchangeResult(true, position, context.getString(R.string.exchangeSucess));
                } else {
                    // Any non-zero code is a failure, and the server's own message text goes to
                    // the view unchanged.
                    view.showExchangeResult(false, position, result.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                // Transport errors show a fixed resource string instead of the exception text.
                view.showExchangeResult(false, position, context.getString(R.string.system_busy_try_again_later));
            }

            @Override
            public void onComplete() {}
        }, mt4Id, id, amount, userName, userMobile, userAddress);
    }

    @Override
    public void dispose() {
        this.model.dispose();
    }
}
