/*
 * Groups the view, presenter, callback and router roles of the rank feature: the router requests a
 * rank for a user name, the presenter loads it, and the callback and view receive the list or a
 * failure.
 */
package unnamed;

import com.brivitia.app.bean.DaShenBangBean;
import com.brivitia.app.bean.HttpResult;

import java.util.List;

public interface DaShenBangContract {

    interface DaShenBangPresenter extends BasePresenter {
        void loadRank(String mUsername);

    }

    interface DaShenBangView extends BaseView {
        void showRankFailed(String reasonMsg);

        void showRank(List<DaShenBangBean> result);
    }

    interface DaShenBangCallback extends LoadingView {
        void onRankLoaded(HttpResult<List<DaShenBangBean>> result);

        void onRankFailed(String reason);
    }

    interface DaShenBangRouter extends Releasable {
        void requestRank(String mUsername);
    }


}
