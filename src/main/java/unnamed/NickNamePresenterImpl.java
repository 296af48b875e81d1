/*
 * Relays nickname lookups and updates from the view to NickNameModelImpl. The presenter is also
 * the model's callback, so each result, error and loading signal is forwarded to the matching view
 * method as a whole value, without unwrapping. dispose() only forwards to the model.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.NickNameBean;

public class NickNamePresenterImpl implements NickNameContract.NickNamePresenter, NickNameContract.NickNameCallback {

    private String TAG = "NickNamePresenterImpl";
    private NickNameContract.NickNameView view;
    private NickNameContract.NickNameModel model;

    public NickNamePresenterImpl(NickNameContract.NickNameView view, Context context) {
        this.view = view;
        // Passing this routes the model's four outcome callbacks and its loading signals into this
        // presenter.
        model = new NickNameModelImpl(this, context);
    }

    @Override
    public void dispose() {
        model.dispose();
    }

    @Override
    public void findNickName(String mobile) {
        model.findNickName(mobile);
    }

    @Override
    public void updateNickName(String mobile, String nickName) {
        model.updateNickName(mobile, nickName);
    }

    @Override
    public void onNickNameResult(HttpResult<NickNameBean> result) {
        // The view gets the whole HttpResult and must read the NickNameBean out of it itself.
        view.showNickName(result);
    }

    @Override
    public void onNickNameError(String message) {
        view.showNickNameError(message);
    }

    @Override
    public void onUpdateResult(HttpResult<String> result) {
        view.showUpdateResult(result);
    }

    @Override
    public void onUpdateError(String message) {
        view.showUpdateError(message);
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }
}
