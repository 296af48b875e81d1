/*
 * Defines the view, presenter, callback and router roles for loading a GenDanBean list. The
 * presenter loads, the callback receives the HttpResult or a failure reason, and the view shows
 * the list or the error.
 */
package unnamed;

import com.brivitia.app.bean.GenDanBean;
import com.brivitia.app.bean.HttpResult;

import java.util.List;

public interface GenDanContract {
    interface GenDanView extends BaseView {
        void showGenDanFailed(String reasonMsg);

        void showGenDan(List<GenDanBean> result);
    }

    interface GenDanPresenter extends BasePresenter {
        void loadGenDan();
    }

    interface GenDanCallback extends LoadingView {
        void onGenDanLoaded(HttpResult<List<GenDanBean>> result);

        void onGenDanFailed(String reason);
    }

    interface GenDanRouter extends Releasable {
        void stopLoading();
    }
}
