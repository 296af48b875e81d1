/*
 * Presenter for the user search. It builds its own CircleUserRequester with itself as the
 * callback, turns loadUsers into fetchUsers, and relays loading state, the unwrapped user list or
 * the error text to the view.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.CircleUserbean;
import com.brivitia.app.bean.HttpResult;

import java.util.List;

/**
 * 查找用户
 *
 */
public class CircleUserPresenter implements CircleUserContract.Callback, CircleUserContract.Presenter {

    private CircleUserContract.View2 view;
    private CircleUserContract.Requester requester;

    public CircleUserPresenter(CircleUserContract.View2 view, Context context) {
        this.view = view;
        this.requester = new CircleUserRequester(this, context);
    }

    @Override
    public void dispose() {
        // Releases the requester's subscriptions; call it when the view is torn down.
        requester.dispose();
    }

    @Override
    public void loadUsers(String nickName) {
        requester.fetchUsers(nickName);
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void onUsersLoaded(HttpResult<List<CircleUserbean>> ret) {
        // The list from getDataObject goes to the view as is.
        view.showUsers(ret.getDataObject());
    }

    @Override
    public void onUsersError(String error) {
        view.showUsersError(error);
    }
}
