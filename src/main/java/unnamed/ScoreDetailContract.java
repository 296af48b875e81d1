/*
 * Contract for the score history screen: the view shows entries, an empty state or a header, while
 * model and presenter only inherit their base interfaces.
 */
package unnamed;

import com.brivitia.app.bean.UserScoreDetailBean;

import java.util.List;

public class ScoreDetailContract {
    public interface View2 extends BaseView {

        void showScoreDetails(List<UserScoreDetailBean> details);

        void addHeaderView();

        void showEmpty();
    }

    public interface Model extends BaseRequester {

    }

    public interface Presenter extends Releasable {

    }
}
