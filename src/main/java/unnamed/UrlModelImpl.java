package unnamed;

import android.content.Context;

import com.brivitia.app.bean.AllUrlBean;
import com.brivitia.app.bean.BannerDate;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.ProfileBean;

import java.util.List;

import retrofit2.Response;

public class UrlModelImpl implements AccountContract.UrlModel {

    private Context context;

    private AccountContract.UrlResultCallback callback;
    private DisposableHolder disposables;
    private UrlApi api;

    public UrlModelImpl(AccountContract.UrlResultCallback callback, Context context) {
        this.context = context;
        this.callback = callback;

        // One holder per model; cancelRequests clears it and ends every request it tracks.
        disposables = new DisposableHolder(); // 统一管理订阅,便于一起取消
        api = RetrofitManager.getInstance().create(UrlApi.class);
    }


    @Override
    public void cancelRequests() {
        // 取消请求
        disposables.clear();
    }

    @Override
    public void requestAllUrl(String type, int mt4) {
        // The loading indicator is shown on subscribe and hidden in doFinally. That happens on
        // success, on failure and on dispose, so every showLoading is paired with a hideLoading.
        api.postVariableUrl(mt4, type)
                .subscribeOn(BackgroundSchedulers.io()) //异步请求
                .doOnSubscribe(new DoOnSubscribeConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        callback.showLoading();
                    }
                })
                .observeOn(MainThreadSchedulers.mainThread()) // 切回主线程
                .doFinally(new FinallyAction() {
                    @Override
                    public void run() {
                        callback.hideLoading();
                    }
                })
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new ApiObserver<Response<HttpResult<AllUrlBean>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        // 注意要强制转换
                        callback.onUrlLoaded((HttpResult<AllUrlBean>) result);

                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        callback.onUrlError(errorMsg);
                    }
                });



    }


    @Override
    public void requestProfiles(ApiObserver2<HttpResult<List<ProfileBean>>> observer) {
        // The caller's observer gets the HttpResult directly, with no HTTP code check. It is
        // cancellable only if its onSubscribe registers the Disposable.
        api.getWithdrawalPrompt()
                .subscribeOn(BackgroundSchedulers.io()) // 异步
                .observeOn(MainThreadSchedulers.mainThread()) // 监听绑定主线程
                .subscribe(observer);
    }

    @Override
    public void requestFundData(ApiObserver2<HttpResult<FundDataBean>> observer, int mt4) {
        api.getFundData(mt4)
                .subscribeOn(BackgroundSchedulers.io()) // 异步
                .observeOn(MainThreadSchedulers.mainThread()) // 监听绑定主线程
                .subscribe(observer);
    }

    @Override
    public void requestBanners(ApiObserver2<HttpResult<List<BannerDate>>> observer, String device, String type) {
        api.postBanners(device, type)
                .subscribeOn(BackgroundSchedulers.io()) // 异步请求
                .observeOn(MainThreadSchedulers.mainThread()) // 监听绑定主线程
                .subscribe(observer);
    }

    @Override
    public void addDisposable(Disposable d) {
        // Adds to the same holder that cancelRequests clears.
        disposables.add(d);
    }
}
