/*
 * Links the symbol-lookup view to OptionalModelImpl. loadSymbols goes to the model, and the
 * model's results, errors and loading changes pass straight to the view. dispose forwards to the
 * model so it can cancel its pending request.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;

public class OptionalPresenterImpl implements OptionalContract.OptionalPresenter, OptionalContract.OptionalModelCallback {
    private OptionalContract.OptionalModel model;
    private OptionalContract.OptionalView view;
    private String TAG = "OptionalPresenterImpl";

    public OptionalPresenterImpl(OptionalContract.OptionalView view, Context context) {
        this.view = view;
        // The presenter is its own model callback, so it passes itself as this.
        this.model = new OptionalModelImpl(this, context);
    }

    @Override
    public void dispose() {
        model.dispose();
    }

    @Override
    public void loadSymbols(String symbol) {
        model.requestSymbols(symbol);
    }

    @Override
    public void onResult(HttpResult<String> result) {
        view.showResult(result);
    }

    @Override
    public void onError(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void showLoading() {
        view.showProgress();
    }

    @Override
    public void hideLoading() {
        view.hideProgress();
    }
}
