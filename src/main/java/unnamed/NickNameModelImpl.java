/*
 * Runs the nickname lookup and update requests and turns each outcome into a callback call. The
 * constructor builds NickNameApi from RetrofitClient and creates one CompositeDisposable, which
 * both requests' observers receive and dispose() disposes. Each request shows loading at
 * subscription, runs on the io scheduler and hides loading when its stream ends or is disposed, so
 * two overlapping requests each send their own show and hide.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.NickNameBean;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NickNameModelImpl implements NickNameContract.NickNameModel {

  private Context context;
  private CompositeDisposable disposables;
  private NickNameContract.NickNameCallback callback;
  private NickNameApi api;

  public NickNameModelImpl(NickNameContract.NickNameCallback callback, Context context) {
    this.callback = callback;
    this.context = context;
    disposables = new CompositeDisposable();
    api = RetrofitClient.getInstance().create(NickNameApi.class);
  }

  @Override
  public void dispose() {
    disposables.dispose();
  }

  @Override
  public void findNickName(String mobile) {
    api.findNickName(mobile)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) {
            // Below subscribeOn, so this runs on the thread that called findNickName, as soon as
            // the chain is subscribed.
            callback.showLoading();
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(new Action() {
          @Override
          public void run() {
            // Runs once whether the lookup completes, errors or is disposed, so the loading
            // indicator is cleared on every exit path.
            callback.hideLoading();
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseObserver<Response<HttpResult<NickNameBean>>>(context, disposables) {
          @Override
          public void onSuccess(HttpResult<?> result) {
            // Unchecked cast matching the observer's HttpResult<NickNameBean> type parameter;
            // erasure means it is not checked at runtime.
            callback.onNickNameResult((HttpResult<NickNameBean>) result);
          }

          @Override
          public void onFailure(String message) {
            callback.onNickNameError(message);
          }
        });
  }

  @Override
  public void updateNickName(String mobile, String nickName) {
    // The mobile and the new nickname go out as query parameters of a GET, in that order.
    api.updateNickName(mobile, nickName)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) {
            // Same placement as in findNickName, so loading shows on the calling thread before the
            // update is scheduled.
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
        .subscribe(new ResponseObserver<Response<HttpResult<String>>>(context, disposables) {

          @Override
          public void onSuccess(HttpResult<?> result) {
            // The cast matches the observer's HttpResult<String> type parameter.
            callback.onUpdateResult((HttpResult<String>) result);
          }

          @Override
          public void onFailure(String message) {
            callback.onUpdateError(message);
          }
        });
  }
}
