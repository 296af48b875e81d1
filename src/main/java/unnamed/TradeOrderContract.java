package unnamed;

import com.brivitia.app.bean.HttpResult;

/**
 * Contract for placing orders. The presenter and the requester each offer a plain order and a stop
 * order. The callback receives the raw HttpResult<Object> plus loading signals, and the view
 * receives only the payload, typed as Object.
 */
public interface TradeOrderContract {
    interface View2 extends BaseView {
        void showOrderSuccess(Object data);
        void showOrderError(String error);
        void showCancelSuccess(Object data);
        void showCancelError(String error);
    }

    interface Presenter extends Releasable {
        void submitOrder(String account, int type, String side, int volume, String symbol, double execPrice, double profitPrice, String tag);
        void submitStopOrder(String account, int type, String side, int volume, String symbol, double execPrice, double profitPrice, String operatorId, double stopprice, String tag);
    }

    interface Requester extends BaseRequester {
        void submitOrder(String account, int type, String side, int volume, String symbol, double execPrice, double profitPrice, String tag);
        /**
         * The last parameter is named tag in Presenter and n_wapiOrigType here, but it is the same
         * positional slot, so the presenter's tag value lands in it.
         */
        void submitStopOrder(String account, int type, String side, int volume, String symbol, double execPrice, double profitPrice, String operatorId, double stopprice, String n_wapiOrigType);
    }

    interface Callback extends LoadingView {
        void onOrderSuccess(HttpResult<Object> ret);
        void onOrderError(String error);
        void onCancelSuccess(HttpResult<Object> ret);
        void onCancelError(String error);
    }
}
