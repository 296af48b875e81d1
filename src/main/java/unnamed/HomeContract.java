package unnamed;

import com.brivitia.app.bean.BannerDate;
import com.brivitia.app.bean.DealChanceDate;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.MessageCountBean;
import com.brivitia.app.bean.ProfitHistoryBean;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Contracts between the home screens and their presenters.
 */
public interface HomeContract {

    /**
     * Presenter for the home page, which requests data and owns the subscriptions it starts.
     */
    interface HomePresenter extends  BaseRequester {

        /**
         * Asks for the tradable symbols for this token and user.
         */
        void getMarketSymbols(String token,String weixinId);

        /**
         * Asks for recent trades, limited by count and filtered by code.
         */
        void getDealChances(int limit, int code);

        /**
         * 每30秒轮询一次消息条数.
         *
         * @param observer
         */

        void pollMessageCount(Observer<HttpResult<MessageCountBean>> observer);

        /**
         * Keeps track of the given disposable.
         *
         * @param disposable the Disposable
         */
        void addDisposable(Disposable disposable);

        /**
         * Get profit history
         *
         * @param timestamp Timestamp
         * @param observer  Observer
         */
        void getProfitHistory(Long timestamp, Observer<HttpResult<List<ProfitHistoryBean>>> observer);

        /**
         * Get the message count
         *
         * @param observer Observer
         */
        void getMessageCount(Observer<HttpResult<MessageCountBean>> observer);

        /**
         * 检查host是否可用.
         */
        void checkStatus();

        /**
         * Sign status
         *
         * @param userId Uid
         */
        void getSignStatus(int userId);

        /**
         * 签到.
         */
        void signIn(int userId);

        /**
         * Banners
         */
        void getBanners(String wordId,String weixinId);

    }

    /**
     * View that receives the home page results or error messages, one pair of callbacks for each
     * request.
     */
    public interface HomeView extends LoadingView {

        /**
         * 显示行情.
         */
        void showMarketSymbols(HttpResult<List<MarketDataBean>> marketSymbols);

        /**
         * Takes a plain list, whereas the method above takes the whole response.
         */
        void showMarketSymbols(List<MarketDataBean> marketSymbols);

        void showMarketSymbolsFailed(String message);

        void checkSign(String count, String date);

        /**
         * 显示最近交易.
         */
        void showDealChances(HttpResult<List<DealChanceDate>> dealChances);

        void showDealChancesFailed(String message);

        /**
         * 显示签到信息.
         */
        void showSignResult(int count, String date);

        void showSignFailed(String message);

        /**
         * 显示轮播.
         */
        void showBanners(HttpResult<List<BannerDate>> banners, String wordId);

        void showBannersFailed(String message);
    }

    /**
     * Presenter for the trade screen, which can be released.
     */
    interface TradePresenter extends Releasable {

        /**
         * 获取可交易品种.
         */
        void getMarketSymbols(String token,String weixinId);

        /**
         * Signs the given user in for today.
         */
        void requestSign(int userId);

        /**
         * 获取签到状态.
         *
         * @param userId
         */
        void getSignStatus(int userId);

        /**
         * Banners
         *
         * @param wordId
         */
        void getBanners(String wordId,String weixinId);

        void getDealChances(int limit, int code);

        /**
         * Starts checking whether the host is available.
         */
        void checkStatus();

        /**
         * Get profit history
         *
         * @param timestamp Timestamp
         */
        void getProfitHistory(Long timestamp);

        /**
         * Shows the sign-in success dialog
         *
         * @param score
         * @param time
         */
        void showSignInSuccess(int score, String time);

        /**
         * Starts polling the number of new circle posts.
         */
        void requestMessageCountUpdate();

        /**
         * Loads the number of unread messages.
         */
        void loadMessageCount();
    }

    /**
     * View for the main screen, which receives lists, counts and error messages.
     */
    interface MainView extends BaseView {
        void showMessage(String msg);

        /**
         * Show the empty view
         */
        void showEmpty();

        /**
         * Shows the profit history returned for a timestamp.
         */
        void showProfitHistory(List<ProfitHistoryBean> historyBeanList);

        void showMessageCount(MessageCountBean result);

        /**
         * Update the message count
         *
         * @param response Response
         */
        void showUnreadCount(MessageCountBean response);

        /**
         * Show code and message
         *
         * @param code Code
         * @param msg  Message
         */
        void showMessageWithCode(int code, String msg);

        /**
         * 显示错误.
         */
        void showDealChancesError(String message);

        /**
         * 显示货币对
         */
        void showMarketSymbols(List<MarketDataBean> marketSymbols);

        void showMarketSymbolsError(String message);

        /**
         * 显示最近交易.
         */
        void showDealChances(List<DealChanceDate> dealChances);

        /**
         * 显示轮播banners.
         */
        void showBanners(List<BannerDate> banners, String wordId);

        void showBannersError(String message);

        /**
         * Shows the symbols that can be traded.
         */
        void showTradeSymbols(List<MarketDataBean> tradeSymbols);
    }
}
