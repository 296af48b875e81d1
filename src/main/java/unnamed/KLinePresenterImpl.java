/*
 * Sits between a KLine view and a KLineRemoteModel that it creates, and serves as that model's
 * callback: requests go straight to the model, loading events become the view's progress calls,
 * and results or errors are passed to the view.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.KLineData;

import java.util.List;

public class KLinePresenterImpl implements KLineContract.KLineCallback, KLineContract.KLinePresenter {
    private KLineContract.KLineView view;
    private KLineContract.KLineModel model;

    public KLinePresenterImpl(KLineContract.KLineView view, Context context) {
        this.view = view;
        // The presenter registers itself as the callback, so every model event comes back through
        // this class.
        model = new KLineRemoteModel(this, context);
    }

    @Override
    public void dispose() {
        model.dispose();
    }

    @Override
    public void requestKLine(String symbol, String startDate, String endDate, String period, String server) {
        model.requestKLine(symbol, startDate, endDate, period, server);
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
    public void onResult(HttpResult<List<KLineData>> data) {
        // Only the data object reaches the view; the result code is not checked here.
        view.showKLine(data.getDataObject());
    }

    @Override
    public void onError(String msg) {
        view.showError(msg);
    }
}
