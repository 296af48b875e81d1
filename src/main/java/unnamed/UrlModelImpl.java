/*
 * Serves the account screen's four requests through one UrlApi proxy. requestAllUrl uses the full
 * pipeline: loading toggles, Response checking in ResponseObserver, and delivery to the callback.
 * The profile, fund and banner requests only switch threads and hand the bare HttpResult stream to
 * an observer from the caller, so no loading is shown and no HTTP or business check happens here.
 * Those subscriptions reach the CompositeDisposable only if the observer calls addDisposable.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.AllUrlBean;
import com.brivitia.app.bean.BannerDate;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.ProfileBean;

import java.util.List;

import retrofit2.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UrlModelImpl implements AccountContract.UrlModel {

    private Context context;

    private AccountContract.UrlResultCallback callback;
    private CompositeDisposable disposables;
    private UrlApi api;

    public UrlModelImpl(AccountContract.UrlResultCallback callback, Context context) {
        this.context = context;
        this.callback = callback;

        disposables = new CompositeDisposable(); // 统一管理订阅,便于一起取消
        api = RetrofitClient.getInstance().create(UrlApi.class);
    }


    @Override
    public void cancelRequests() {
        // 取消请求
        disposables.clear();
    }

    @Override
    public void requestAllUrl(String type, int mt4) {
        api.postVariableUrl(mt4, type)
                .subscribeOn(Schedulers.io()) //异步请求
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Reaches the presenter's showLoading on the calling thread, which shows
                        // the view's progress.
                        callback.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) // 切回主线程
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        callback.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<AllUrlBean>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        // 注意要强制转换
                        callback.onUrlLoaded((HttpResult<AllUrlBean>) result);

                    }

                    // Gets business-code, non-401 HTTP and exception messages alike; a 401 opens a
                    // dialog instead.
                    @Override
                    public void onFailure(String errorMsg) {
                        callback.onUrlError(errorMsg);
                    }
                });



    }


    @Override
    public void requestProfiles(Observer<HttpResult<List<ProfileBean>>> observer) {
        // All outcome handling, including errors and the business code, is left to the observer.
        api.getWithdrawalPrompt()
                .subscribeOn(Schedulers.io()) // 异步
                .observeOn(AndroidSchedulers.mainThread()) // 监听绑定主线程
                .subscribe(observer);
    }

    @Override
    public void requestFundData(Observer<HttpResult<FundDataBean>> observer, int mt4) {
        api.getFundData(mt4)
                .subscribeOn(Schedulers.io()) // 异步
                .observeOn(AndroidSchedulers.mainThread()) // 监听绑定主线程
                .subscribe(observer);
    }

    @Override
    public void requestBanners(Observer<HttpResult<List<BannerDate>>> observer, String device, String type) {
        api.postBanners(device, type)
                .subscribeOn(Schedulers.io()) // 异步请求
                .observeOn(AndroidSchedulers.mainThread()) // 监听绑定主线程
                .subscribe(observer);
    }

    /**
     * Lets observers passed to the request methods above join the set that cancelRequests clears.
     */
    @Override
    public void addDisposable(Disposable d) {
        disposables.add(d);
    }
}
