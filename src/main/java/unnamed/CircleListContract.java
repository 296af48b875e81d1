/*
 * Declares the model, callback, presenter and view contracts for three circle queries: a paged
 * list, one circle's detail and a user's circles.
 */
package unnamed;

import com.brivitia.app.bean.CircleListBean;
import com.brivitia.app.bean.HttpResult;

public class CircleListContract {


    public interface CircleListModel extends BaseRequester {
        void loadCircles(long circleId, int page, int rows,String token);

        void loadCircleDetail(long phone, long id, String token, String accessToken);

        void loadUserCircles(long phone, String token);
    }


    /**
     * Callback methods receive the whole HttpResult, while the matching view methods take the bare
     * CircleListBean, so an implementing presenter must unwrap the data before showing it.
     */
    public interface CircleListCallback extends LoadingView {
        void onLoadCirclesResult(HttpResult<CircleListBean> result);

        void onLoadCirclesError(String message);

        void onLoadDetailResult(HttpResult<CircleListBean> result);

        void onLoadDetailError(String message);

        void onLoadUserResult(HttpResult<CircleListBean> result);

        void onLoadUserError(String message);
    }


    public interface CircleListPresenter extends Releasable {

        void loadCircles(long circleId, int page, int rows,String token);

        void loadCircleDetail(long phone, long id, String token, String accessToken);

        void loadUserCircles(long phone, String accessToken);
    }

    /**
     * Each of the three queries has its own show and error pair, so a failure in one query is
     * reported apart from the others.
     */
    public interface CircleListView extends BaseView {

        void showCircles(CircleListBean result);

        void showDetail(CircleListBean result);

        void showUserCircles(CircleListBean result);

        void showCirclesError(String message);

        void showDetailError(String message);

        void showUserCirclesError(String message);
    }
}
