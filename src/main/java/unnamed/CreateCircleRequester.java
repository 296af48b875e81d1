/*
 * Model layer for creating a post. createCircle sends the multipart request through
 * CreateCircleApi on the IO scheduler, shows loading on subscribe and hides it once the stream
 * ends. It reports the HttpResult or an error message to the callback on the main thread.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.CircleListBean;
import com.brivitia.app.bean.HttpResult;

import java.util.Map;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * 创建文字图片动态
 * <p>
 */
public class CreateCircleRequester implements CreateCircleContract.Requester{

    private CreateCircleContract.Callback callback;
    private Context context;

    private final CreateCircleApi api;
    //结束观察者生命周期
    private CompositeDisposable disposables;

    public CreateCircleRequester(CreateCircleContract.Callback callback, Context context) {
        this.callback = callback;
        this.context = context;
        this.disposables =  new CompositeDisposable();

        // The API proxy is built once and reused by each createCircle call.
        this.api = RetrofitClient.getInstance().create(CreateCircleApi.class);
    }

    @Override
    public void dispose(){
        // After this the composite stays disposed and disposes anything added later, so the
        // requester cannot be reused.
        this.disposables.dispose();
    }


    @Override
    public void createCircle(RequestBody requestBody,
                             Map<String, RequestBody> photoRequestBody,
                             String title,
                             String content,
                             String symbol) {
        // symbol fills the API's type query parameter; both bodies are passed through as given.
        api.createCircle(requestBody, photoRequestBody, title, content,symbol)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Runs on the calling thread, because doOnSubscribe sits below subscribeOn.
                    @Override
                    public void accept(Disposable disposable) {
                        callback.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    // Fires once on success, error or disposal, so the indicator is hidden on
                    // every path.
                    @Override
                    public void run() {
                        callback.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<CircleListBean>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> t) {
                        // The unchecked cast matches the HttpResult<CircleListBean> that
                        // createCircle declares.
                        callback.onCreated((HttpResult<CircleListBean>) t);
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onCreateError(msg);
                    }
                });
    }

}
