/*
 * Defines the roles for loading KLineData: the presenter passes the five query strings to the
 * model, the model reports loading, a result or an error message to the callback, and the view
 * shows the list or the error. Both the model and the presenter can be disposed.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.KLineData;

import java.util.List;

public class KLineContract {
    public interface KLineModel extends BaseRequester {
        void requestKLine(String symbol, String startDate, String endDate, String period, String server);
    }

    public interface KLinePresenter extends Releasable {
        void requestKLine(String symbol, String startDate, String endDate, String period, String server);
    }

    public interface KLineView extends BaseView{
        void showKLine(List<KLineData> data);

        void showError(String msg);
    }


    public interface KLineCallback extends LoadingView{
        void onResult(HttpResult<List<KLineData>> data);

        void onError(String msg);
    }
}
