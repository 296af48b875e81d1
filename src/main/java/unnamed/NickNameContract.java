/*
 * Contracts for reading and updating a nickname, split into view, presenter, model and callback
 * roles; the presenter implements the callback to carry results back.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.NickNameBean;

public interface NickNameContract {

    interface NickNameModel extends BaseRequester {
        void findNickName(String mobile);

        void updateNickName(String mobile, String nickName);
    }

    /**
     * Lookup and update each have their own result and error method, so an implementer must route
     * each outcome to the matching view method.
     */
    interface NickNameCallback extends LoadingView {
        void onNickNameResult(HttpResult<NickNameBean> result);

        void onUpdateResult(HttpResult<String> result);

        void onNickNameError(String message);

        void onUpdateError(String message);
    }

    interface NickNamePresenter extends Releasable {
        void findNickName(String mobile);

        void updateNickName(String mobile, String nickName);
    }

    interface NickNameView extends BaseView {
        void showNickName(HttpResult<NickNameBean> result);

        void showUpdateResult(HttpResult<String> result);

        void showUpdateError(String message);

        void showNickNameError(String message);
    }
}
