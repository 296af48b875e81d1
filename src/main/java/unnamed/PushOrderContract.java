/*
 * Declares the push-order roles: a model that saves a push for an id, explanation and optional
 * ticket, a callback and view each with a result and error method, and a presenter entry point.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

public interface PushOrderContract {

    //请求结果返回的Callback
    interface PushResultCallback extends BaseCallback {
        void onPushResult(HttpResult<Object> httpResult);
        void onPushError(String errorMsg);
    }

    interface PushModel extends BaseModel {

        /**
         * ticket is an Integer so it can be null, matching the API field.
         */
        void requestPush(int mt4id, String explain, Integer ticket);

    }

    interface PushView extends BaseView {

        void showPush(Object data);
        void showPushError(String errorMsg);


    }

    //跟后台接口相关的代码
    interface PushPresenter extends BasePresenter {

        void loadPush(int mt4id, String explain, Integer ticket);
    }

}
