/*
 * View and presenter contract for profit data: the presenter loads a profit list or a count, and
 * the view receives the result or error text.
 */
package unnamed;

import com.brivitia.app.bean.ProfitDataBean;

import java.util.List;

public interface ProfitContract {

    interface ProfitView extends BaseView {
        void showProfitList(List<ProfitDataBean> profitDataBeanList);

        void showProfitListError(String error);

        void showBaskNumber(int number);

        void showBaskNumberError(String error);
    }

    interface ProfitPresenter extends Releasable {
        void loadProfitList(int mt4id, String sort, long date);

        void loadBaskNumber();
    }
}
