/*
 * Groups the four roles of the market screen. A view renders tabs and price lists, and the view
 * drives a presenter. The model reports results and loading state back through a callback and
 * issues the requests. Market data and symbol data each have their own success and error methods.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.MarketTabTitleBean;

import java.util.List;

import io.reactivex.Observer;

public interface MarketContract {
    interface MarketView extends BaseView {
        void showTabs(List<MarketTabTitleBean> tabs);

        void showMarketData(List<MarketDataBean> data);

        void showMarketError(String msg);

        void showSymbolData(List<MarketDataBean> data);

        void showSymbolError(String msg);
    }

    interface MarketPresenter extends Releasable {
        void loadTabs();

        void loadMarketData(String server, String type);

        void loadPrivateData(String username, String server, int mt4Id);
    }

    interface MarketDataCallback extends LoadingView {
        void onMarketData(HttpResult<List<MarketDataBean>> result);

        void onMarketError(String msg);

        void onSymbolData(HttpResult<List<MarketDataBean>> result);

        void onSymbolError(String msg);
    }

    interface MarketModel extends BaseRequester {
        /**
         * Tab results go to an observer the caller supplies, not through the callback.
         */
        void fetchTabs(Observer<HttpResult<List<MarketTabTitleBean>>> tabsObserver);

        void fetchMarketData(String server, String type);

        void fetchPrivateData(String username, String server, int mt4Id);
    }
}
