/*
 * Groups the coupon screen contracts into two views and two presenters. CouponView receives
 * already unwrapped lists or error text, while CouponLoadingView receives whole HttpResult
 * wrappers and also gets the show and hide loading callbacks from LoadingView. CouponPresenter
 * loads coupons by type or usable coupons by voucher id, and CouponDetailPresenter loads or
 * cancels one coupon and is released through dispose.
 */
package unnamed;

import com.brivitia.app.bean.CouponDateBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.UsableCouponDateBean;

import java.util.List;

public interface CouponContract {
    interface CouponView extends BaseView {
        void showCoupons(List<CouponDateBean> dateBeanList);

        void showUsableCoupons(List<UsableCouponDateBean> voucherDateList);

        void showCouponsError(String msg);

        void showUsableCouponsError(String msg);

    }

    interface CouponPresenter extends BaseRequester {
        void loadCoupons(int type);

        void loadUsableCoupons(int voucherid);
    }

    interface CouponLoadingView extends LoadingView {

        void showCouponList(HttpResult<List<CouponDateBean>> httpResult);

        void showCouponError(String msg);

        void showUsableCouponList(HttpResult<List<UsableCouponDateBean>> httpResult);

        void showUsableCouponError(String msg);

    }

    interface CouponDetailPresenter extends Releasable {
        void loadCouponDetail(int cid);

        void cancelCoupon(int vid);
    }
}
