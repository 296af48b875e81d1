package unnamed;

import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.OrderCloseDataBean;

import java.util.List;

/**
 * Contract for positions, history and closing orders. The presenter and the requester share
 * identical method signatures, so the presenter can forward calls unchanged. The callback receives
 * each HttpResult plus loading signals, and the view receives the unwrapped data. Each of the
 * three operations has one success method and one error method on both the view and the callback.
 */
public interface PositionContract {
    interface View2 extends BaseView {
        void showPositions(List<ChiCangDateBean> ret);
        void showCloseResult(OrderCloseDataBean ret);
        void showCloseError(String error);
        void showHistory(List<ChiCangDateBean> ret);
        void showPositionsError(String error);
        void showHistoryError(String error);
    }

    interface Presenter extends Releasable {
        /**
         * Presenter and Requester both declare this with the same thirteen parameters in the same
         * order, and the two must stay in step. brokerType is a String here but an int in
         * fetchPositions and fetchHistory.
         */
        void submitClose(String transactionId, int takeProfitOrStopLossSign,
                         String brokerType, String symbol, int orderSign,
                         double takeProfit, double quantity, String riskLevel,
                         double priceToTake, String towardsChange, String
                                 degreeOfUnintendedChange, String currentPrice,String orderPrice);
        void fetchPositions(int brokerType,String symbol,String date,String orderSign);
        void fetchHistory(int brokerType,String symbol,String date,String orderSign);
    }

    interface Requester extends BaseRequester {
        void submitClose(String transactionId, int takeProfitOrStopLossSign,
                         String brokerType, String symbol, int orderSign,
                         double takeProfit, double quantity, String riskLevel,
                         double priceToTake, String towardsChange, String
                                 degreeOfUnintendedChange, String currentPrice,String orderPrice);
        void fetchPositions(int brokerType,String symbol,String date,String orderSign);
        void fetchHistory(int brokerType,String symbol,String date,String orderSign);
    }

    interface Callback extends LoadingView {
        void onCloseResult(HttpResult<OrderCloseDataBean> ret);
        void onCloseError(String error);
        void onPositionsLoaded(HttpResult<List<ChiCangDateBean>> ret);
        void onPositionsError(String error);
        void onHistoryLoaded(HttpResult<List<ChiCangDateBean>> ret);
        void onHistoryError(String error);
    }
}
