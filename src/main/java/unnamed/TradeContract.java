/*
 * Defines the fund and records feature as three layers. TradeView displays data and errors,
 * FundPresenter starts the AccountApi requests, and FundCallback receives their HttpResult or
 * failure reason. RecordsPresenter is what a screen calls; TradeRouter implements it together with
 * FundCallback, forwarding requests to a FundPresenter and unwrapping results for TradeView.
 */
package unnamed;

import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.PaymentDateBean;
import com.brivitia.app.bean.WithdrawalDataBean;

import java.util.List;

public interface TradeContract {
    /**
     * Each of the five requests has its own show method and error method, so a screen renders each
     * result separately.
     */
    interface TradeView extends BaseView {
        void showFund(FundDataBean fundDataBean);

        void showFundSummary(FundDataBean fundDataBean);


        void showWithdrawals(WithdrawalDataBean withdrawalDataBean);

        void showPayments(PaymentDateBean paymentDateBean);

        void showOrders(List<ChiCangDateBean> orders);

        void showFundError(String errorMessage);

        void showFundSummaryError(String errorMessage);

        void showWithdrawalError(String errorMessage);

        void showPaymentError(String errorMessage);

        void showOrdersError(String errorMessage);


    }

    /**
     * Each method maps one-to-one onto a FundPresenter method, e.g. loadAccount to loadFund and
     * loadTradeRecords to loadOrders.
     */
    interface RecordsPresenter extends Releasable {

        void loadAccount(int mt4id);
        void refreshAccount(int mt4id);

        void loadWithdrawalRecords(int mt4id, String dateStart, String dateEnd, int page, int size);

        void loadPaymentRecords(int mt4id, String dateStart, String dateEnd, int page, int size);

        void loadTradeRecords(int mt4id, String account, String dateStart, String dateEnd, int page, int size);
    }
    interface FundPresenter extends BasePresenter {

        void loadFund(int mt4id);

        void refreshFund(int mt4id);

        void loadWithdrawals(int mt4id, String dateBegin, String dateEnd, int page, int size);

        void loadPayments(int mt4id, String dateBegin, String dateEnd, int page, int size);

        void loadOrders(int mt4id, String account, String dateBegin, String dateEnd, int page, int size);
    }


    /**
     * Every request has a Loaded and a Failed pair: success receives the whole HttpResult, and
     * failure receives only a message string.
     */
    interface FundCallback extends LoadingView {

        void onFundLoaded(HttpResult<FundDataBean> result);

        void onFundFailed(String reason);

        void onFundSummaryLoaded(HttpResult<FundDataBean> result);

        void onFundSummaryFailed(String reason);

        void onWithdrawalLoaded(HttpResult<WithdrawalDataBean> result);

        void onWithdrawalFailed(String reason);

        void onPaymentLoaded(HttpResult<PaymentDateBean> httpResult);

        void onPaymentFailed(String reason);

        void onOrdersLoaded(HttpResult<List<ChiCangDateBean>> httpResultList);

        void onOrdersFailed(String reason);


    }
}
