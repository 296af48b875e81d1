/*
 * Model layer for circle lists and comments. Each public method starts one CircleApi call on the
 * IO scheduler, brackets it with showLoading and hideLoading, and reports the body or an error
 * message to the callback on the main thread. The routing is fixed per method: loadUserCircles
 * uses findCircle and reports to onLoadCircles*, loadCircles uses getComments and reports to
 * onLoadDetail*, and loadCircleDetail posts a comment and reports to onLoadUser*. Every observer
 * is handed the same CompositeDisposable.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.CircleListBean;
import com.brivitia.app.bean.HttpResult;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 加载评论列表Api
 */
public class CircleCommentRequester implements CircleListContract.CircleListModel {

    private CircleListContract.CircleListCallback callback;
    private Context context;

    private final CircleApi api;
    //结束观察者生命周期
    private CompositeDisposable disposables;

    public CircleCommentRequester(CircleListContract.CircleListCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
        this.disposables = new CompositeDisposable();

        // The proxy is built once here and reused by every request this object starts.
        this.api = RetrofitClient.getInstance().create(CircleApi.class);
    }

    @Override
    public void dispose() {
        // A disposed CompositeDisposable stays disposed and disposes anything added to it later,
        // so this requester should start no new requests after this call.
        this.disposables.dispose();
    }

    @Override
    public void loadUserCircles(long id, String nickName) {
        // doOnSubscribe sits below subscribeOn, so showLoading runs on the thread that calls this
        // method; only the network call itself moves to the IO scheduler.
        api.findCircle(id, nickName)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        callback.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    // doFinally fires once, after success, error or disposal, so the indicator is
                    // hidden on every path; placed after observeOn, it sees termination on the
                    // main thread.
                    @Override
                    public void run() {
                        callback.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<CircleListBean>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> t) {
                        // The cast is unchecked because of erasure; it holds as long as
                        // findCircle's declared type matches the observer's type argument.
                        callback.onLoadCirclesResult((HttpResult<CircleListBean>) t);
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onLoadCirclesError(msg);
                    }
                });
    }

    @Override
    public void loadCircles(long id, int size, int pageIndex, String nickname) {

        // Uses the same loading bracket as loadUserCircles; size and pageIndex reach the server
        // unchanged, with no range check here.
        api.getComments(id, size, pageIndex,nickname)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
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
                .subscribe(new ResponseObserver<Response<HttpResult<CircleListBean>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> t) {
                        // A page of comments is reported through onLoadDetailResult, which the
                        // presenter shows with showDetail.
                        callback.onLoadDetailResult((HttpResult<CircleListBean>) t);
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onLoadDetailError(msg);
                    }
                });
    }

    @Override
    public void loadCircleDetail(long circleId, long commentId, String nickName,String comment) {

        // Sends the comment as a form POST through postComment; the reply goes to onLoadUser*,
        // which the presenter shows with showUserCircles.
        api.postComment(circleId, commentId,nickName,comment)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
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
                .subscribe(new ResponseObserver<Response<HttpResult<CircleListBean>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> t) {
                        callback.onLoadUserResult((HttpResult<CircleListBean>) t);
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onLoadUserError(msg);
                    }
                });
    }

}
