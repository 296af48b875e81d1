/*
 * Connects a UrlView to a UrlModelImpl that this presenter creates itself, passing itself in as
 * the model's callback. URL loading comes back through onUrlLoaded and onUrlError. Profiles, fund
 * data and banners are handled by anonymous observers built inside each load method, and these
 * filter on business code 0 before they touch the view. dispose clears whatever subscriptions the
 * model holds.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.AllUrlBean;
import com.brivitia.app.bean.BannerDate;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.ProfileBean;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AccountPresenter implements AccountContract.AccountPresenterContract,
        AccountContract.UrlResultCallback {

    private String TAG = "AllUrlPresenterImpl";

    private AccountContract.UrlView view;
    private AccountContract.UrlModel model;
    private Context context;



    public AccountPresenter(Context context, AccountContract.UrlView view) {
        this.view = view;
        this.context = context;
        // The model receives this presenter as its UrlResultCallback, so the model's showLoading
        // and hideLoading calls come back here and reach the view.
        this.model = new UrlModelImpl(this, context);

    }



    /**
     * This only cancels subscriptions the model holds: the URL request, plus any request whose
     * observer passes its Disposable to addDisposable.
     */
    @Override
    public void dispose() {
        model.cancelRequests(); // 调用接口
    }



    @Override
    public void onUrlLoaded(HttpResult<AllUrlBean> allUrlHttpResult) {
        // ResponseObserver only calls onSuccess for HTTP 200 with a non-null body and business
        // code 0, so allUrlHttpResult is non-null here.
        view.showAllUrl(allUrlHttpResult.getDataObject());
    }

    @Override
    public void onUrlError(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void showLoading() {
        view.showProgress();
    }

    @Override
    public void hideLoading() {
        view.hideProgress();
    }


    @Override
    public void loadAllUrl(String type,int mt4) {
        model.requestAllUrl(type,mt4);
    }



    @Override
    public void loadProfiles() {
        model.requestProfiles(new Observer<HttpResult<List<ProfileBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<ProfileBean>> httpResult) {
                onProfilesResult(httpResult);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            // Only a code-0 result with at least one profile reaches the view. An empty list, a
            // null list, a non-zero code or a stream error leave the view unchanged.
            private void onProfilesResult(HttpResult<List<ProfileBean>> httpResult) {

                if (httpResult.getCode() == 0) {
                    List<ProfileBean> list = httpResult.getDataObject();
                    if (list != null && list.size() > 0) {
                        view.showProfiles(list);
                    }
                }
            }
        });
    }

    @Override
    public void loadFundData(int mt4) {
        model.requestFundData(new Observer<HttpResult<FundDataBean>>() {


            @Override
            public void onSubscribe(Disposable d) {
                // 交给Model统一取消订阅
                model.addDisposable(d);
            }

            @Override
            public void onNext(HttpResult<FundDataBean> fundDataBeanHttpResult) {
                onFundResult(fundDataBeanHttpResult);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            // Code 0 forwards getDataObject as it is; other codes and stream errors update
            // nothing.
            private void onFundResult(HttpResult<FundDataBean> httpResult) {
                if (httpResult.getCode() == 0) {
                    view.showFund(httpResult.getDataObject());
                }
            }
        }, mt4);
    }

    @Override
    public void loadBanners(String device, String type) {
        model.requestBanners(new Observer<HttpResult<List<BannerDate>>>() {


            @Override
            public void onSubscribe(Disposable d) {
                // Registering here lets dispose cancel an in-flight banner request.
                model.addDisposable(d);
            }

            @Override
            public void onNext(HttpResult<List<BannerDate>> listHttpResult) {
                onBannersResult(listHttpResult);
            }

            @Override
            public void onError(Throwable e) {
                // A network or parsing failure is shown the same way as an empty result.
                view.showBannersEmpty();
            }

            @Override
            public void onComplete() {

            }

            // Each path ends in exactly one view call. showBanners is used for code 0 with a
            // non-empty list; showBannersEmpty is used for a null result, a non-zero code, a null
            // list or size 0. Example: code 0 with an empty list takes the inner else.
            private void onBannersResult(HttpResult<List<BannerDate>> bannerHttpResult) {
                if (bannerHttpResult != null && bannerHttpResult.getCode() == 0) {
                    List<BannerDate> list = bannerHttpResult.getDataObject();
                    if (list != null && list.size() > 0) {
                        view.showBanners(list);
                    } else {
                        view.showBannersEmpty();
                    }
                } else {
                    view.showBannersEmpty();
                }
            }
        }, device, type);
    }
}
