/*
 * Connects a CouponView to a CouponInteractor by serving as the interactor's loading view. It
 * forwards loading state and error strings unchanged. Each successful HTTP result is checked
 * before the view sees it: a null result or a non-zero code turns into an error message, and only
 * code 0 passes the data through.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.brivitia.app.R;
import com.brivitia.app.bean.CouponDateBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.UsableCouponDateBean;
import com.brivitia.app.common.LogUtil_;

import java.util.List;

public class CouponPresenterImpl implements CouponContract.CouponDetailPresenter
        , CouponContract.CouponLoadingView {
    private final Context context;
    private CouponContract.CouponPresenter interactor;
    private CouponContract.CouponView view;

    public CouponPresenterImpl(CouponContract.CouponView view, Context context) {
        this.context = context;
        this.view = view;
        // Passes itself as the view, so the interactor's callbacks come back into the show and
        // hide methods below.
        this.interactor = new CouponInteractor(this, context);
    }

    @Override
    public void dispose() {
        interactor.dispose();
    }

    @Override
    public void loadCouponDetail(int mt4id) {
        interactor.loadCoupons(mt4id);
    }
    @Override
    public void cancelCoupon(int mt4id) {
        // Starts the usable-coupon request, so its outcome arrives through showUsableCouponList or
        // showUsableCouponError.
        interactor.loadUsableCoupons(mt4id);
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }


    @Override
    public void showCouponList(HttpResult<List<CouponDateBean>> result) {
        // A null body is reported as an error using a localized string instead of throwing.
        if (result == null) {
            view.showCouponsError(context.getString(R.string.error_jsoncode_result_null));
            return;
        }
        int code = result.getCode();
        LogUtils.d("服务器返回的数据字段" + "  code   " + code);

        LogUtil_.i("CouponPresenterImpl", "result.toString()  : "+result.toString());

        // Code 0 means success here. For example, code 0 shows getDataObject(), while any other
        // code shows the text built by ErrorMessages.resultErrorMessage.
        if (code == 0) {
            view.showCoupons(result.getDataObject());
        } else {
            view.showCouponsError(ErrorMessages.resultErrorMessage(result));
        }
    }

    @Override
    public void showCouponError(String result) {
        view.showCouponsError(result);
    }

    @Override
    public void showUsableCouponList(HttpResult<List<UsableCouponDateBean>> result) {
        // Same null guard and code-0 rule as showCouponList, but routed to the usable-coupon view
        // methods.
        if (result == null) {
            view.showUsableCouponsError(context.getString(R.string.error_jsoncode_result_null));
            return;
        }
        int code = result.getCode();
        LogUtils.d("服务器返回的数据字段" + "  code   " + code);

        LogUtil_.i("CouponPresenterImpl", "result.toString()  : "+result.toString());

        if (code == 0) {
            view.showUsableCoupons(result.getDataObject());
        } else {
            view.showUsableCouponsError(ErrorMessages.resultErrorMessage(result));
        }
    }

    @Override
    public void showUsableCouponError(String result) {
        view.showUsableCouponsError(result);
    }


}
