/*
 * Sits between OrderView and an OrderModelImpl that it creates, passing itself in as the model's
 * callback. The load and place methods forward their arguments unchanged to the model. Each
 * callback forwards to the matching view method: fund, coupon and market results are unwrapped to
 * their data object, while order results keep the whole HttpResult.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.CouponStopDataBean;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.OrderBean;

public class OrderPresenterImpl implements OrderContract.OrderPresenter, OrderContract.OrderResultCallback {

    private OrderContract.OrderModel model;

    private OrderContract.OrderView view;

    public OrderPresenterImpl(OrderContract.OrderView view, Context context) {
        this.view = view;
        // Passing this wires the model's loading toggles and results back into this presenter.
        this.model = new OrderModelImpl(this, context);
    }

    @Override
    public void dispose() {
        model.cancelRequests();
    }

    /**
     * This method is public but not declared in OrderPresenter, so callers need the concrete type
     * to place an order.
     */
    public void placeOrder(String server, int mt4id, String symbol, String type, int volume, double sl, double tp, String ticket, double price, String expiredDate, String coupAmount, String couponType, String rid, String push, String explain, String track) {
        model.placeOrder(server, mt4id, symbol, type, volume,
                sl, tp, ticket, price, expiredDate, coupAmount, couponType, rid, push, explain, track);
    }

    @Override
    public void loadFundData(int mt4id) {
        model.requestFundData(mt4id);
    }

    public void loadCouponStop(String productName) {
        model.requestCouponStop(productName);
    }

    public void loadMarket(String productName) {
        model.requestMarket(productName);
    }

    @Override
    public void showLoading() {
        view.showProgress();
    }

    @Override
    public void hideLoading() {
        view.hideProgress();
    }

    @Override
    public void onOrderResult(HttpResult<OrderBean> httpResult) {
        // The view gets the whole HttpResult here, not only its data object.
        view.showOrderResult(httpResult);

    }

    @Override
    public void onOrderError(String errorMsg) {
        view.showOrderError(errorMsg);

    }

    @Override
    public void onFundResult(HttpResult<FundDataBean> httpResult) {
        // This is only reached after ResponseObserver saw business code 0, so no code check is
        // repeated.
        view.showFund(httpResult.getDataObject());

    }

    @Override
    public void onFundError(String errorMsg) {
        view.showFundError(errorMsg);

    }

    @Override
    public void onCouponResult(HttpResult<CouponStopDataBean> httpResult) {
        view.showCoupon(httpResult.getDataObject());
    }

    @Override
    public void onCouponError(String errorMsg) {
        view.showCouponError(errorMsg);
    }

    @Override
    public void onMarketResult(HttpResult<MarketDataBean> httpResult) {
        view.showMarket(httpResult.getDataObject());
    }

    @Override
    public void onMarketError(String errorMsg) {
        view.showMarketError(errorMsg);
    }
}
