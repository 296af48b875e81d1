/*
 * Contract in which the presenter loads tickets for one id and the view shows the list or error
 * text.
 */
package unnamed;

import com.brivitia.app.bean.ChiCangDateBean;

import java.util.List;

public interface TicketContract {

    interface TicketView extends BaseView {
        void showTicketList(List<ChiCangDateBean> chiCangDateBeans);

        void showTicketError(String error);
    }

    interface TicketPresenter extends Releasable {
        void loadTicketList(int mt4Id);
    }
}
