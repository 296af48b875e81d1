/*
 * Performs the two multipart uploads and maps their outcomes onto the callback. The caller must
 * build the MultipartBody.Part, and for upload the type RequestBody, before calling; they are
 * passed to UploadApi as given. One CompositeDisposable is shared by both requests' observers and
 * disposed by dispose(). Each upload shows loading at subscription, runs on the io scheduler and
 * hides loading once its stream ends or is disposed.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.UploadDataBean;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;

public class UploadModelImpl implements UploadContract.UploadModel {

    private Context context;
    private CompositeDisposable disposables;
    private UploadApi api;
    private UploadContract.UploadCallback callback;

    public UploadModelImpl(UploadContract.UploadCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
        // One composite for both upload kinds, so a single dispose() call covers them together.
        disposables = new CompositeDisposable();
        api = RetrofitClient.getInstance().create(UploadApi.class);
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public void uploadHead(MultipartBody.Part image) {
        api.uploadHead(image)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Placed below subscribeOn, this runs on the thread that called
                        // uploadHead, before the upload is scheduled on the io pool.
                        callback.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Fires once after completion, error or disposal, so loading is cleared
                        // even if the upload fails partway.
                        callback.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<UploadDataBean>>>(context, disposables) {

                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        // Unchecked cast matching the observer's HttpResult<UploadDataBean> type
                        // parameter; erasure means nothing checks it at runtime.
                        callback.onUploadHeadResult((HttpResult<UploadDataBean>) result);
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onUploadHeadError(message);
                    }
                });
    }

    @Override
    public void upload(RequestBody type, MultipartBody.Part image) {
        // The type part is sent first and the file second, matching UploadApi's parameter order.
        api.upload(type, image)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Same placement as in uploadHead, so loading shows on the calling thread
                        // as soon as the chain is subscribed.
                        callback.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        callback.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<UploadDataBean>>>(context, disposables) {

                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        // The result goes to the upload callback, not the head one, so the two
                        // kinds never share a handler.
                        callback.onUploadResult((HttpResult<UploadDataBean>) result);
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onUploadError(message);
                    }
                });
    }
}
