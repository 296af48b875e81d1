/*
 * Links the market view to MarketModelImpl. View requests go to the model, and the model's
 * results, errors and loading changes go to the matching view methods. Tab titles are handled
 * here. A response with code 0 is saved to the local database and then shown. A non-zero code or a
 * request error shows the cached list instead, if there is one.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.MarketTabTitleBean;
import com.brivitia.app.common.DBManager;
import com.brivitia.app.common.MessageSQLiteOpenHelper;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MarketPresenterImpl implements MarketContract.MarketDataCallback, MarketContract.MarketPresenter {
    private MarketContract.MarketModel model;
    private MarketContract.MarketView view;
    private MessageSQLiteOpenHelper dbHelper;
    private Context context;

    /**
     * The context field is still null at this point, so the model built here receives a null
     * context.
     */
    public MarketPresenterImpl(MarketContract.MarketView view) {
        this.view = view;
        dbHelper = DBManager.getInstance();
        // Without a context the model cannot show the re-login dialog on HTTP 401.
        model = new MarketModelImpl(this, context);
    }

    /**
     * Runs the view-only constructor first, then sets the context and replaces that model with one
     * built with it.
     */
    public MarketPresenterImpl(Context context, MarketContract.MarketView view) {
        this(view);
        this.context = context;
        model = new MarketModelImpl(this, context);
        // dbHelper is also set by the view-only constructor, so both can save and load tabs.
        dbHelper = DBManager.getInstance();
    }

    @Override
    public void dispose() {
        model.dispose();
    }

    @Override
    public void loadPrivateData(String username, String server, int mt4Id) {
        model.fetchPrivateData(username, server, mt4Id);
    }

    @Override
    public void loadMarketData(String server, String type) {
        model.fetchMarketData(server, type);
    }

    @Override
    public void loadTabs() {
        model.fetchTabs(new Observer<HttpResult<List<MarketTabTitleBean>>>() {
            // The cast works because both constructors assign a MarketModelImpl. Adding the
            // subscription to its composite lets dispose cancel the tab request.
            @Override
            public void onSubscribe(Disposable disposable) {
                ((MarketModelImpl) model).addDisposable(disposable);
            }

            @Override
            public void onNext(HttpResult<List<MarketTabTitleBean>> result) {
                handleResult(result);
            }

            public void handleResult(HttpResult<List<MarketTabTitleBean>> result) {
                // Code 0 means success, and the new list replaces the cached copy before it is
                // shown. Any other code falls back to the cache, and nothing is shown when the
                // cache query returns null.
                if (result.getCode() == 0) {
                    saveTabs(result.getDataObject());
                    view.showTabs(result.getDataObject());
                } else {
                    List<MarketTabTitleBean> tabTitles = loadCachedTabs();
                    if (tabTitles != null) view.showTabs(tabTitles);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any error from the request takes the same cache fallback as a non-zero code.
                List<MarketTabTitleBean> tabTitles = loadCachedTabs();
                if (tabTitles != null) view.showTabs(tabTitles);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * This runs on the main thread, because onNext is delivered after observeOn(mainThread).
     */
    private void saveTabs(List<MarketTabTitleBean> tabTitles) {
        DBManager.updateTabDataList(dbHelper.getWritableDatabase(), tabTitles);
    }

    private List<MarketTabTitleBean> loadCachedTabs() {
        return DBManager.queryTabList(dbHelper.getWritableDatabase());
    }

    @Override
    public void showLoading() {
        view.showProgress();
    }

    @Override
    public void hideLoading() {
        view.hideProgress();
    }

    /**
     * Receives the private-account prices from fetchPrivateData.
     */
    @Override
    public void onMarketData(HttpResult<List<MarketDataBean>> result) {
        view.showMarketData(result.getDataObject());
    }

    @Override
    public void onMarketError(String msg) {
        view.showMarketError(msg);
    }

    /**
     * Receives the public prices from fetchMarketData.
     */
    @Override
    public void onSymbolData(HttpResult<List<MarketDataBean>> result) {
        view.showSymbolData(result.getDataObject());
    }

    @Override
    public void onSymbolError(String msg) {
        view.showSymbolError(msg);
    }
}
