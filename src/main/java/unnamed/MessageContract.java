/*
 * Groups the view and presenter interfaces for the message screens so presenters and fragments
 * depend only on these contracts. MessageListPresenter drives a MessageListView: loadMessages
 * shows loading, then the messages, the empty state or the error state, and hides loading at the
 * end.
 */
package unnamed;

import com.brivitia.app.bean.MessageItemDataBean;

import java.util.ArrayList;
import java.util.List;

public interface MessageContract {
    interface MessageView extends Releasable {

    }


    // 消息列表View
    interface MessageListView extends BaseView {
        // 请求回来的数据
        void showMessages(List<MessageItemDataBean> items);

        // 什么都没有
        void showEmpty();

        // 出错了
        void showError();

        void hideLoading();

        void showContent();

        void showLoading();

        ArrayList<MessageItemDataBean> getMessages();

    }

    // 消息Item
    interface MessageItemView extends BaseView {
        void showMessage(MessageItemDataBean dataBean);

        void showMessageList(ArrayList<MessageItemDataBean> dataBeans);

        void showDetails(MessageItemDataBean dataBean);
    }

    interface MessagePresenter extends Releasable {

        // 载入数据
        void loadMessages(String type);

        /**
         * The first argument is passed to a nickname lookup, and the id is used only once that
         * lookup succeeds.
         */
        void openCircleDetails(String nickName, long id);

    }

    interface DealView extends BaseRequester {

    }

    interface ChiCangView extends BaseRequester {

    }
}
