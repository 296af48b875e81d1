/*
 * Connects a TradeView screen to FundPresenterImpl. Record and account requests from the screen go
 * to the presenter it creates, and the presenter's loading and result callbacks come back here.
 * Each success callback unwraps the HttpResult with getDataObject and hands the payload to the
 * matching show method; each failure passes the reason string to the matching error method.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.PaymentDateBean;
import com.brivitia.app.bean.WithdrawalDataBean;

import java.util.List;

public class TradeRouter implements TradeContract.RecordsPresenter,TradeContract.FundCallback {

    private TradeContract.FundPresenter presenter;
    private TradeContract.TradeView view;

    /**
     * Passes itself as the callback, so the presenter's results come back through this object.
     */
    public TradeRouter(TradeContract.TradeView view, Context context) {
        this.view = view;
        presenter = new FundPresenterImpl(this, context);
    }

    @Override
    public void dispose() {
        // Forwards to FundPresenterImpl.dispose, which clears its composite of subscriptions.
        presenter.dispose();
    }

    @Override
    public void loadAccount(int mt4id) {
        presenter.loadFund(mt4id);
    }
    @Override
    public void refreshAccount(int mt4id) {
        // refreshFund sends the same request as loadFund, but its result is shown through
        // showFundSummary.
        presenter.refreshFund(mt4id);
    }

    @Override
    public void loadWithdrawalRecords(int mt4id, String dateBegin, String dateEnd, int page, int size) {
        presenter.loadWithdrawals(mt4id,dateBegin,dateEnd,page,size);
    }

    @Override
    public void loadPaymentRecords(int mt4id, String dateBegin, String dateEnd, int page, int size) {
        presenter.loadPayments(mt4id,dateBegin,dateEnd,page,size);
    }

    @Override
    public void loadTradeRecords(int mt4id, String account, String dateBegin, String dateEnd, int page, int size) {
        presenter.loadOrders(mt4id, account,dateBegin,dateEnd,page,size);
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
    public void onFundLoaded(HttpResult<FundDataBean> fundDataBeanHttpResult) {
        // getDataObject is called without a null check, so a null HttpResult here throws
        // NullPointerException.
        view.showFund(fundDataBeanHttpResult.getDataObject());
    }

    @Override
    public void onFundFailed(String reason) {
        view.showFundError(reason);
    }

    @Override
    public void onFundSummaryLoaded(HttpResult<FundDataBean> result) {
        view.showFundSummary(result.getDataObject());
    }

    @Override
    public void onFundSummaryFailed(String reason) {
        view.showFundSummaryError(reason);
    }

    @Override
    public void onWithdrawalLoaded(HttpResult<WithdrawalDataBean> result) {
        view.showWithdrawals(result.getDataObject());
    }

    @Override
    public void onWithdrawalFailed(String reason) {
        view.showWithdrawalError(reason);
    }

    @Override
    public void onPaymentLoaded(HttpResult<PaymentDateBean> httpResult) {
        view.showPayments(httpResult.getDataObject());
    }

    @Override
    public void onPaymentFailed(String reason) {
        view.showPaymentError(reason);
    }

    @Override
    public void onOrdersLoaded(HttpResult<List<ChiCangDateBean>> result) {
        view.showOrders(result.getDataObject());
    }

    @Override
    public void onOrdersFailed(String reason) {
        view.showOrdersError(reason);
    }


}
