/*
 * Relays both upload kinds from the view to UploadModelImpl and acts as the model's callback.
 * Successful results are unwrapped with getDataObject, so the view receives UploadDataBean alone,
 * while errors and loading signals pass through unchanged. dispose() only forwards to the model.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.UploadDataBean;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

public class UploadPresenterImpl implements UploadContract.UploadPresenter, UploadContract.UploadCallback {

    private String TAG = "UploadPresenterImpl";
    private UploadContract.UploadView view;
    private UploadContract.UploadModel model;

    public UploadPresenterImpl(UploadContract.UploadView view, Context context) {
        this.view = view;
        // Passing this makes the presenter the receiver of every upload outcome and loading
        // signal.
        model = new UploadModelImpl(this, context);
    }

    @Override
    public void dispose() {
        model.dispose();
    }

    @Override
    public void uploadHead(MultipartBody.Part image) {
        model.uploadHead(image);
    }

    @Override
    public void upload(RequestBody type, MultipartBody.Part image) {
        model.upload(type, image);
    }

    @Override
    public void onUploadResult(HttpResult<UploadDataBean> result) {
        // Only the data object reaches the view; the rest of the HttpResult is dropped here.
        view.showUploadResult(result.getDataObject());
    }

    @Override
    public void onUploadHeadResult(HttpResult<UploadDataBean> result) {
        view.showUploadHeadResult(result.getDataObject());
    }

    @Override
    public void onUploadHeadError(String message) {
        view.showUploadHeadError(message);
    }

    @Override
    public void onUploadError(String message) {
        view.showUploadError(message);
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }
}
