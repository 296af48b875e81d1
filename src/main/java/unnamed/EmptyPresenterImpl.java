/*
 * Creates an EmptyModelImpl with itself as the callback and relays the model's loading toggles to
 * the view. dispose cancels whatever subscriptions the model holds.
 */
package unnamed;

import android.content.Context;

public class EmptyPresenterImpl implements EmptyContract.EmptyResultCallback,
        EmptyContract.EmptyPresenter {


    private EmptyContract.EmptyView view;
    private EmptyContract.EmptyModel model;

    public EmptyPresenterImpl(EmptyContract.EmptyView view, Context context) {
        this.view = view;
        this.model = new EmptyModelImpl(this, context);

    }

    @Override
    public void dispose() {
        model.cancelRequests(); // 调用接口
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
