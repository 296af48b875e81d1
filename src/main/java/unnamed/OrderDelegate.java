/*
 * Adapts a PositionContract.View2 screen to OrderPresenter, which it creates with itself as the
 * callback. It forwards position, history and close requests, plus disposal, to the presenter. It
 * turns the presenter's callbacks into view calls, unwrapping each HttpResult with getDataObject.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.OrderCloseDataBean;

import java.util.List;

public class OrderDelegate implements PositionContract.Presenter, PositionContract.Callback {

    /**
     * The OrderPresenter built in the constructor; dispose() releases its requests.
     */
    private PositionContract.Requester presenter;
    private PositionContract.View2 view;

    public OrderDelegate(PositionContract.View2 view, Context context) {
        this.view = view;
        presenter = new OrderPresenter(this, context);
    }

    @Override
    public void dispose() {
        presenter.dispose();
    }

    @Override
    public void fetchHistory(int mt4id, String server, String startDate, String endDate) {
        presenter.fetchHistory(mt4id,server,startDate,endDate);
    }

    @Override
    public void fetchPositions(int mt4id, String server,String startDate,String endDate) {
        presenter.fetchPositions(mt4id,server,startDate,endDate);

    }
    /**
     * Passes all thirteen arguments through in the same order, and OrderPresenter hands them on
     * unchanged to TradingApi.closeOrder.
     */
    @Override
    public void submitClose(String token,int mt4id,String code,String type,int volume,double sl,double tp,String ticket,double price,
                            String expiredDate,String coupAmount,String rid,String cancleExplain) {
        presenter.submitClose(token,mt4id,code,type,volume,sl,tp,ticket,price,expiredDate,coupAmount,rid,cancleExplain);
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
     * Calls getDataObject without a null check on httpResult, as the other result callbacks here
     * also do.
     */
    @Override
    public void onPositionsLoaded(HttpResult<List<ChiCangDateBean>> httpResult) {
        view.showPositions(httpResult.getDataObject());
    }

    @Override
    public void onPositionsError(String message) {
        view.showCloseError(message);
    }

    @Override
    public void onHistoryLoaded(HttpResult<List<ChiCangDateBean>> httpResult) {
        view.showHistory(httpResult.getDataObject());
    }

    @Override
    public void onHistoryError(String reason) {
        view.showPositionsError(reason);
    }

    @Override
    public void onCloseResult(HttpResult<OrderCloseDataBean> result) {
        view.showCloseResult(result.getDataObject());
    }

    @Override
    public void onCloseError(String reason) {
        view.showHistoryError(reason);
    }

}
