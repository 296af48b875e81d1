/*
 * Declares the push-check roles: a model request taking an id and a nullable ticket, a callback
 * and view each with a result and error method, and a presenter entry point.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.TuiDanBean;

public interface TuiDanContract {

    //请求结果返回的Callback
    interface TuiDanResultCallback extends BaseCallback {
        void onTuiDanResult(HttpResult<TuiDanBean> httpResult);
        void onTuiDanError(String errorMsg);
    }

    interface TuiDanModel extends BaseModel {

        /**
         * ticket is an Integer, so callers may pass null.
         */
        void requestTuiDan(int mt4id, Integer ticket);

    }

    interface TuiDanView extends BaseView {

        void showTuiDan(TuiDanBean data);
        void showTuiDanError(String errorMsg);

    }

    //跟后台接口相关的代码
    interface TuiDanPresenter extends BasePresenter {

        void loadTuiDan(int mt4id, Integer ticket);
    }

}
