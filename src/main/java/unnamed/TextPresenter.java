/*
 * Submits text through ChatApi.createChat on an IO thread and reports to View2 on the main thread,
 * with loading shown while the request is pending. Each subscription joins a CompositeDisposable,
 * which dispose() clears. A failure with no HTTP reply becomes a user message through
 * ThrowableMapper, and an HTTP reply is split by status code in handleResponse.
 */
package unnamed;

import com.blankj.utilcode.util.LogUtils;
import com.brivitia.app.bean.HttpResult;

import retrofit2.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TextPresenter implements TextContract.Presenter {
    private TextContract.View2 view;
    private CompositeDisposable disposables;
    private ChatApi api;

    public TextPresenter(TextContract.View2 view) {
        this.view = view;
        disposables = new CompositeDisposable();
        api = RetrofitClient.getInstance().create(ChatApi.class);
    }

    @Override
    public void dispose() {
        disposables.clear();
    }

    @Override
    public void submit(String content) {
        api.createChat(content)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // This sits after subscribeOn, so loading is shown on the caller's thread
                        // before the request goes out.
                        view.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // This also runs when dispose() cancels the call, so loading is hidden
                        // then too, on the disposing thread.
                        view.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<HttpResult<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Without this, dispose() could not cancel the request.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<HttpResult<String>> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only failures without an HTTP response land here, such as network or
                        // conversion errors, because the Response wrapper delivers every status
                        // code to onNext.
                        String message = ThrowableMapper.toUserMessage(e);
                        view.showError(message);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(Response<HttpResult<String>> response) {
                        int code = response.code();
                        LogUtils.d("服务器返回的响应码：  " + code);
                        // Only exactly 200 counts as success. For example, a 201 or a 404 goes to
                        // httpErrorMessage with that code.
                        if (code == 200) {
                            view.showResult(response.body());
                        } else {
                            view.showError(ErrorMessages.httpErrorMessage(code));
                        }
                    }
                });
    }
}
