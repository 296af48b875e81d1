/*
 * Declares the callback, model, view and presenter roles for the account screen. The presenter
 * calls the model's request methods. URL loading reports back through UrlResultCallback, while the
 * profile, fund and banner requests take an Observer from the caller. addDisposable lets that
 * caller hand its subscriptions to the model so they can be cancelled.
 */
package unnamed;

import com.brivitia.app.bean.AllUrlBean;
import com.brivitia.app.bean.BannerDate;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.ProfileBean;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public interface AccountContract {

    interface UrlResultCallback extends BaseCallback {

        void onUrlLoaded(HttpResult<AllUrlBean> httpResult);

        void onUrlError(String errorMsg);
    }


    interface UrlModel extends BaseModel {

        void requestAllUrl(String type,int mt4);

        /**
         * Unlike requestAllUrl, results go straight to the given observer and not to a callback.
         */
        void requestProfiles(Observer<HttpResult<List<ProfileBean>>> observer);

        void requestFundData(Observer<HttpResult<FundDataBean>> observer, int mt4);

        void requestBanners(Observer<HttpResult<List<BannerDate>>> observer, String device, String type);

        void addDisposable(Disposable d);
    }

    interface UrlView extends BaseView {

        void showAllUrl(AllUrlBean allUrlBean);




        void showError(String errorMsg);



        void showBanners(List<BannerDate> list);

        void showBannersEmpty();

        void showProfiles(List<ProfileBean> list);

        void showFund(FundDataBean data);


    }

    interface AccountPresenterContract extends BasePresenter {

        void loadAllUrl(String type,int mt4);

        void loadProfiles();

        void loadFundData(int mt4);

        void loadBanners(String device, String type);
    }
}
