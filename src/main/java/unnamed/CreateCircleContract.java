/*
 * Contract for creating a post, split into view, presenter, requester and callback roles. The
 * presenter and the requester share one createCircle signature, so the presenter can forward calls
 * without change. The callback receives the raw HttpResult<CircleListBean>, while the view
 * receives only the created CircleListBean or an error string.
 */
package unnamed;

import com.brivitia.app.bean.CircleListBean;
import com.brivitia.app.bean.HttpResult;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 创建文字图片动态
 * <p>
 */
public class CreateCircleContract {

    public interface View2 extends BaseView {
        void showCreated(CircleListBean circle);

        void showCreateError(String error);
    }

    public interface Presenter extends Releasable {
        void createCircle(RequestBody requestBody,
                          Map<String, RequestBody> photoRequestBody,
                          String title, String content,String symbol);
    }


    public interface Requester extends BaseRequester {
        void createCircle(RequestBody requestBody,
                          Map<String, RequestBody> photoRequestBody,
                          String title, String content,String symbol);
    }


    public interface Callback extends LoadingView {
        void onCreated(HttpResult<CircleListBean> ret);

        void onCreateError(String error);
    }
}
