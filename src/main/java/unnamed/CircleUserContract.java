/*
 * Groups the four roles of the user search. The view shows a user list or an error, the presenter
 * and the requester each take a nickname, and the callback receives the raw HttpResult plus
 * loading signals inherited from LoadingView.
 */
package unnamed;

import com.brivitia.app.bean.CircleUserbean;
import com.brivitia.app.bean.HttpResult;

import java.util.List;

/**
 * 查找用户列表
 *
 */
public class CircleUserContract {

    public interface View2 extends BaseView {
        void showUsers(List<CircleUserbean> circle);

        void showUsersError(String error);
    }

    public interface Presenter extends Releasable {
        void loadUsers(String nickName);
    }

    public interface Requester extends BaseRequester {
        void fetchUsers(String nickName);
    }

    public interface Callback extends LoadingView {
        void onUsersLoaded(HttpResult<List<CircleUserbean>> ret);

        void onUsersError(String error);
    }
}
