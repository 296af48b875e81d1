/*
 * Model layer for the user search. fetchUsers runs CircleUserApi.findUsers on the IO scheduler,
 * calls showLoading on subscribe and hideLoading when the stream ends, and reports the parsed list
 * or an error message to the callback on the main thread.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.CircleUserbean;
import com.brivitia.app.bean.HttpResult;

import java.util.List;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 查找用户 Model 层实现类
 *
 */
public class CircleUserRequester implements CircleUserContract.Requester {
    private CircleUserContract.Callback callback;
    private final CircleUserApi api;

    // 结束观察者生命周期
    private CompositeDisposable disposables;
    private Context context;

    public CircleUserRequester(CircleUserContract.Callback callback, Context context) {
        this.callback = callback;
        this.context = context;
        this.disposables =  new CompositeDisposable();
        this.api = RetrofitClient.getInstance().create(CircleUserApi.class);
    }

    @Override
    public void dispose(){

        // Once disposed, the composite disposes anything added later, so make no further
        // fetchUsers calls after this.
        disposables.dispose();
    }

    @Override
    public void fetchUsers(String nickName) {
        // doOnSubscribe sits below subscribeOn, so showLoading runs on the caller's thread before
        // the IO work starts.
        api.findUsers(nickName)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        callback.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    // Runs once on success, error or disposal, so the indicator never stays up.
                    @Override
                    public void run() {
                        callback.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<List<CircleUserbean>>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> t) {
                        // The cast is unchecked; it holds because the observer uses the same
                        // HttpResult<List<CircleUserbean>> type that findUsers declares.
                        callback.onUsersLoaded((HttpResult<List<CircleUserbean>>) t);
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onUsersError(msg);
                    }
                });
    }

}
