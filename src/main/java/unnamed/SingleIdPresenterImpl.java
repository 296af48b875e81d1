/*
 * Relays a circle-id request from the view to SingleIdModelImpl. It unwraps the String data object
 * from each successful result before showing it, and passes errors through as messages.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;

public class SingleIdPresenterImpl implements SingleIdContract.SingleIdPresenter,
      SingleIdContract.SingleIdCallback {

    private SingleIdContract.SingleIdView view;
    private SingleIdContract.SingleIdModel model;

    public SingleIdPresenterImpl(SingleIdContract.SingleIdView view, Context context) {
        this.view = view;
        model = new SingleIdModelImpl(this,context);
    }

  @Override
  public void dispose() {
    model.dispose();
  }

  @Override
  public void requestAction(long circleId) {
    model.requestAction(circleId);
  }

  /**
   * Both loading hooks are empty, so the view gets no loading signal from this presenter.
   */
  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void onResult(HttpResult<String> result) {
      view.showResult(result.getDataObject());
  }

  @Override
  public void onError(String message) {
      view.showError(message);
  }
}
