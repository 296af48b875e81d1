/*
 * Sends the forgotten-password request and maps its outcome onto the callback. The API is built
 * once from RetrofitClient, and one CompositeDisposable is shared with each ResponseObserver and
 * disposed by dispose(). Loading is shown at subscription, the call runs on the io scheduler, and
 * loading is hidden once the stream ends or is disposed.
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

public class FindPasswordModelImpl implements FindPasswordContract.FindPasswordModel {

  private Context context;
  private CompositeDisposable disposables;
  private FindPasswordContract.FindPasswordCallback callback;
  private FindPasswordApi api;

  public FindPasswordModelImpl(FindPasswordContract.FindPasswordCallback callback, Context context) {
    this.callback = callback;
    this.context = context;
    disposables = new CompositeDisposable();
    api = RetrofitClient.getInstance().create(FindPasswordApi.class);
  }

  @Override
  public void dispose() {
    disposables.dispose();
  }

  @Override
  public void submitForgetPassword(String type, String mobile) {
    api.forgetPassword(type, mobile)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) {
            // Because it sits below subscribeOn, this runs on the caller's thread as soon as the
            // chain is subscribed.
            callback.showLoading();
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(new Action() {
          @Override
          public void run() {
            // Runs exactly once per request, whether it completes, errors or is disposed, so
            // loading is always paired with a hide.
            callback.hideLoading();
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseObserver<Response<HttpResult<String>>>(context, disposables) {

          @Override
          public void onSuccess(HttpResult<?> result) {
            // Unchecked cast that matches the observer's HttpResult<String> type parameter;
            // erasure means no runtime check happens here.
            callback.onResult((HttpResult<String>) result);
          }

          @Override
          public void onFailure(String message) {
            callback.onError(message);
          }
        });
  }
}
