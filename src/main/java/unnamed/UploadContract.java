/*
 * Contracts for the two upload kinds, a head image alone and a typed upload. Requests carry
 * ready-made OkHttp multipart parts from view to presenter to model, and outcomes return through
 * the callback the presenter implements.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.UploadDataBean;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

public interface UploadContract {

    interface UploadModel extends BaseRequester {
        void uploadHead(MultipartBody.Part image);

        void upload(RequestBody type, MultipartBody.Part image);
    }

    /**
     * Each upload kind has its own result and error method; the view receives UploadDataBean
     * itself, so the presenter must unwrap the HttpResult.
     */
    interface UploadCallback extends LoadingView {
        void onUploadResult(HttpResult<UploadDataBean> result);

        void onUploadHeadResult(HttpResult<UploadDataBean> result);

        void onUploadError(String message);

        void onUploadHeadError(String message);
    }

    interface UploadPresenter extends Releasable {
        void uploadHead(MultipartBody.Part image);

        void upload(RequestBody type, MultipartBody.Part image);
    }

    interface UploadView  extends BaseView {
        void showUploadResult(UploadDataBean data);

        void showUploadHeadResult(UploadDataBean data);

        void showUploadHeadError(String message);

        void showUploadError(String message);
    }
}
