/*
 * Presenter for circle lists and comments that sits between a view and a CircleCommentRequester it
 * builds itself. Load calls pass straight to the requester, which calls back into this object; the
 * presenter then forwards loading state, unwrapped payloads or error text to the view. It holds no
 * state besides these two references, so dispose() is its only cleanup step.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.CircleListBean;
import com.brivitia.app.bean.HttpResult;

/**
 * p层对外提供接口
 */
public class CircleCommentPresenter implements CircleListContract.CircleListPresenter, CircleListContract.CircleListCallback {

    private CircleListContract.CircleListView view;
    private CircleListContract.CircleListModel requester;

    public CircleCommentPresenter(CircleListContract.CircleListView view, Context context) {
        this.view = view;
        // Passing this as the callback is what routes every result and loading signal back into
        // the methods below.
        this.requester = new CircleCommentRequester(this, context);
    }

    @Override
    public void dispose() {
        // Disposes the requester's CompositeDisposable; call it when the view is torn down.
        requester.dispose();
    }

    @Override
    public void loadUserCircles(long id, String nickName) {
        requester.loadUserCircles(id, nickName);
    }

    @Override
    public void loadCircles(long id, int size, int pageIndex, String nickname) {
        requester.loadCircles(id, size, pageIndex,nickname);
    }

    @Override
    public void loadCircleDetail(long circleId, long commentId, String nickName,String comment) {
        requester.loadCircleDetail(circleId, commentId,nickName, comment);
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
    public void onLoadCirclesResult(HttpResult<CircleListBean> ret) {
        // Only getDataObject's payload reaches the view. Which of these result methods fires for a
        // given load call is decided in the requester, not here.
        view.showCircles(ret.getDataObject());
    }

    @Override
    public void onLoadCirclesError(String error) {
        view.showCirclesError(error);
    }

    @Override
    public void onLoadDetailResult(HttpResult<CircleListBean> ret) {
        view.showDetail(ret.getDataObject());
    }

    @Override
    public void onLoadDetailError(String error) {
        view.showDetailError(error);
    }

    @Override
    public void onLoadUserResult(HttpResult<CircleListBean> ret) {
        view.showUserCircles(ret.getDataObject());
    }

    @Override
    public void onLoadUserError(String error) {
        view.showUserCirclesError(error);
    }
}
