/*
 * Forwards loadPush to a PushModelImpl that it creates with itself as the callback, and relays
 * loading toggles and results to the PushView. A success passes on only the untyped data object;
 * an error passes on the ready message.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;

public class PushPresenterImpl implements PushOrderContract.PushResultCallback,
                                    PushOrderContract.PushPresenter {


    private PushOrderContract.PushView view;
    private PushOrderContract.PushModel model;

    public PushPresenterImpl(PushOrderContract.PushView view, Context context) {
        this.view = view;
        this.model = new PushModelImpl(this, context);

    }

    @Override
    public void dispose() {
        model.cancelRequests(); // 调用接口
    }

    @Override
    public void loadPush(int mt4id, String explain, Integer ticket) {
        model.requestPush(mt4id, explain, ticket);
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
    public void onPushResult(HttpResult<Object> httpResult) {
        // This is reached only after ResponseObserver saw business code 0.
        view.showPush(httpResult.getDataObject());
    }

    @Override
    public void onPushError(String errorMsg) {
        view.showPushError(errorMsg);
    }
}
