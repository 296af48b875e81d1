/*
 * Runs the change-password request and turns its outcome into callback calls. The constructor
 * builds the API from RetrofitClient and creates one CompositeDisposable, which is handed to each
 * ResponseObserver; dispose() disposes that composite. Loading is shown at subscription, the
 * request runs on the io scheduler, and loading is hidden when the stream ends or is disposed.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ChangePasswordModelImpl implements ChangePasswordContract.ChangePasswordModel {

  private Context context;
  private CompositeDisposable disposables;
  private ChangePasswordContract.ChangePasswordCallback callback;
  private ChangePasswordApi api;

  public ChangePasswordModelImpl(ChangePasswordContract.ChangePasswordCallback callback,
      Context context) {
    this.callback = callback;
    this.context = context;
    disposables = new CompositeDisposable();
    api = RetrofitClient.getInstance().create(ChangePasswordApi.class);
  }

  @Override
  public void dispose() {
    disposables.dispose();
  }

  @Override
  public void changePassword(String type, String oldPw, String newPw) {
    api.changePassword(type, oldPw, newPw)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) {
            // Sitting below subscribeOn, this runs on the thread that called changePassword, at
            // subscription time and before the request is scheduled on the io pool.
            callback.showLoading();
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(new Action() {
          @Override
          public void run() {
            // doFinally fires once after completion, error or disposal, so the loading indicator
            // is also cleared when the password change fails or is cancelled.
            callback.hideLoading();
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseObserver<Response<HttpResult<String>>>(context, disposables) {

          @Override
          public void onSuccess(HttpResult<?> result) {
            // The cast is unchecked and erasure means nothing verifies it at runtime; it agrees
            // with the observer's own HttpResult<String> type parameter.
            callback.onResult((HttpResult<String>) result);
          }

          @Override
          public void onFailure(String message) {
            callback.onError(message);
          }
        });
  }
}
