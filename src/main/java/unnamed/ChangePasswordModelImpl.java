package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;

import retrofit2.Response;

/**
 * Issues the password change request and reports loading, result and error to the callback.
 */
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
    // Cancels any pending change request; call when the screen closes.
    disposables.a();
  }

  @Override
  public void changePassword(String type, String oldPw, String newPw) {
    // Loading is shown when the chain is subscribed; the request itself runs on the IO scheduler.
    api.changePassword(type, oldPw, newPw)
        .subscribeOn(IoScheduler.io())
        .doOnSubscribe(new SubscribeConsumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) {
            callback.showLoading();
          }
        })
        .observeOn(MainThreadScheduler.mainThread())
        .doFinally(new FinallyAction() {
          @Override
          public void run() {
            callback.hideLoading();
          }
        })
        .observeOn(MainThreadScheduler.mainThread())
        .subscribe(new ResponseObserver<Response<HttpResult<String>>>(context, disposables) {

          @Override
          public void onSuccess(HttpResult<?> result) {
            // Unchecked cast tied to the ChangePasswordApi return type.
            callback.onResult((HttpResult<String>) result);
          }

          @Override
          public void onFailure(String message) {
            callback.onError(message);
          }
        });
  }
}
