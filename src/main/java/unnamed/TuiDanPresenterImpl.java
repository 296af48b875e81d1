/*
 * Forwards loadTuiDan to a TuiDanModelImpl that it creates with itself as the callback, and relays
 * loading toggles and outcomes to the TuiDanView. Successes pass on only the data object; errors
 * pass on the ready message.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.TuiDanBean;

public class TuiDanPresenterImpl implements TuiDanContract.TuiDanResultCallback,
                                    TuiDanContract.TuiDanPresenter {


    private TuiDanContract.TuiDanView view;
    private TuiDanContract.TuiDanModel model;

    public TuiDanPresenterImpl(TuiDanContract.TuiDanView view, Context context) {
        this.view = view;
        this.model = new TuiDanModelImpl(this, context);

    }

    @Override
    public void dispose() {
        model.cancelRequests(); // 调用接口
    }

    @Override
    public void loadTuiDan(int mt4id, Integer ticket) {
        model.requestTuiDan(mt4id, ticket);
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
    public void onTuiDanResult(HttpResult<TuiDanBean> httpResult) {
        // This is reached only after ResponseObserver confirmed HTTP 200, a non-null body and
        // business code 0.
        view.showTuiDan(httpResult.getDataObject());
    }

    @Override
    public void onTuiDanError(String errorMsg) {
        view.showTuiDanError(errorMsg);
    }
}
