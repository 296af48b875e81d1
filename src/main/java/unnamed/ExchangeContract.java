/*
 * Groups the contracts for the point exchange screen: the view shows the balance, the goods list
 * and the outcome of one redemption, while model and presenter only inherit their base interfaces.
 */
package unnamed;

import com.brivitia.app.bean.UserGoodsListBean;
import com.brivitia.app.bean.UserScoreAmountBean;

import java.util.List;

public class ExchangeContract {

    public interface View2 extends BaseView {

        void showScoreAmount(UserScoreAmountBean scoreAmountBean);

        void showGoodsList(List<UserGoodsListBean> goodsLists);

        void showExchangeResult(boolean result, int position, String message);
    }

    public interface Model extends BaseRequester {

    }

    public interface Presenter extends Releasable {

    }
}
