/*
 * Retrofit definition of two GET endpoints that fetch coupon lists for an mt4id.
 */
package unnamed;

import com.brivitia.app.bean.CouponDateBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.UsableCouponDateBean;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface CouponApi {

    @GET("user/findCoupon")
    Observable<Response<HttpResult<List<CouponDateBean>>>> findCoupon(@Query("mt4id")int mt4id);


    @GET("user/usableCoupon")
    Observable<Response<HttpResult<List<UsableCouponDateBean>>>> findUsableCoupon(@Query("mt4id") int mt4id);
}
