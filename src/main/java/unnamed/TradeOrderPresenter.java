/*
 * Presenter for order placement. It builds a TradeOrderRequester with itself as the callback,
 * forwards both order calls with their arguments in the same order, and relays loading state,
 * Object payloads or error text to the view. Stop-order results come back through onCancelSuccess
 * and onCancelError, so they reach the view's showCancel methods.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;

public class TradeOrderPresenter implements TradeOrderContract.Presenter,TradeOrderContract.Callback {
    private TradeOrderContract.View2 view;
    private TradeOrderContract.Requester requester;

    public TradeOrderPresenter(TradeOrderContract.View2 view, Context context) {
        this.view = view;
        this.requester = new TradeOrderRequester(this, context);
    }

    @Override
    public void dispose() {
        // Disposes the requester's subscriptions; call it when the view is torn down.
        requester.dispose();
    }

    @Override
    public void submitOrder(String account, int type, String side, int volume, String symbol, double execPrice, double profitPrice, String tag) {
        requester.submitOrder(account,type,side,volume,symbol,execPrice,profitPrice,tag);
    }

    @Override
    public void submitStopOrder(String account, int type, String side, int volume, String symbol, double execPrice, double profitPrice, String operatorId, double stopprice, String tag) {
        // tag is passed into the requester's final slot, which that interface names
        // n_wapiOrigType.
        requester.submitStopOrder(account,type,side,volume,symbol,execPrice,profitPrice,operatorId,stopprice,tag);
    }

    @Override
    public void onOrderSuccess(HttpResult<Object> ret) {
        view.showOrderSuccess(ret.getDataObject());
    }

    @Override
    public void onOrderError(String error) {
        view.showOrderError(error);
    }

    @Override
    public void onCancelSuccess(HttpResult<Object> ret) {
        view.showCancelSuccess(ret.getDataObject());
    }

    @Override
    public void onCancelError(String error) {
        view.showCancelError(error);
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }
}
