/*
 * Defines the four roles of the order flow. The model issues order, fund, coupon stop and market
 * requests, OrderResultCallback receives each outcome as a result and error pair, OrderView shows
 * them, and OrderPresenter is the entry point. Each request type has its own callback and view
 * pair, so one request's errors never reach another request's handlers.
 */
package unnamed;

import com.brivitia.app.bean.CouponStopDataBean;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.OrderBean;

public interface OrderContract {

    //请求结果返回的Callback
    interface OrderResultCallback extends BaseCallback {
        /**
         * Each request reports through one success method taking the full HttpResult and one error
         * method taking a ready message string.
         */
        void onOrderResult(HttpResult<OrderBean> httpResult);
        void onOrderError(String errorMsg);
        void onFundResult(HttpResult<FundDataBean> httpResult);
        void onFundError(String errorMsg);
        void onCouponResult(HttpResult<CouponStopDataBean> httpResult);
        void onCouponError(String errorMsg);
        void onMarketResult(HttpResult<MarketDataBean> httpResult);
        void onMarketError(String errorMsg);

    }

    interface OrderModel extends BaseModel {

        /**
         * Parameters follow the same order as the form fields of OrderApi.executeOrder.
         */
        void placeOrder(String server,
                        int mt4id,
                        String symbol,
                        String type,
                        int volume,
                        double sl,
                        double tp,
                        String ticket,
                        double price,
                        String expiredDate,
                        String coupAmount,
                        String couponType,
                        String rid,
                        String push,
                        String explain,
                        String track);

        void requestFundData(int mt4);

        void requestCouponStop(String productName);

        void requestMarket(String productName);
    }

    interface OrderView extends BaseView {
        void showOrderResult(HttpResult<OrderBean> httpResult);
        void showOrderError(String errorMsg);
        //请求的结果子类实现
        void showFund(FundDataBean data);
        void showFundError(String errorMsg);
        void showCoupon(CouponStopDataBean data);
        void showCouponError(String errorMsg);
        void showMarket(MarketDataBean data);
        void showMarketError(String errorMsg);

    }

    //跟后台接口相关的代码
    interface OrderPresenter extends BasePresenter {
        /**
         * Only fund loading is declared here. The implementation's order, coupon and market
         * loaders are public methods outside this interface.
         */
        void loadFundData(int mt4);
    }

}
