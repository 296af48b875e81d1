/*
 * Declares the Retrofit endpoints for trading: one form-encoded POST that executes an order, and
 * three GETs for fund data, coupon stop data and market price. Each returns an Observable of
 * Response wrapping an HttpResult, which is the shape that ResponseObserver casts and inspects in
 * OrderModelImpl.
 */
package unnamed;

import com.brivitia.app.bean.CouponStopDataBean;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.OrderBean;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface OrderApi {

    @FormUrlEncoded
    @POST("trading/execute")
    Observable<Response<HttpResult<OrderBean>>> executeOrder(@Field("server") String server,
                                                                @Field("mt4id") int mt4id,
                                                                @Field("symbol") String symbol,
                                                                @Field("type") String type,
                                                                @Field("volume") int volume,
                                                                @Field("sl") double sl,
                                                                @Field("tp") double tp,
                                                                @Field("ticket") String ticket,
                                                                @Field("price") double price,
                                                                @Field("expiredDate") String expiredDate,
                                                                @Field("coupAmount") String coupAmount,
                                                                @Field("couponType") String couponType,
                                                                @Field("rid") String rid,
                                                                @Field("push") String push,
                                                                @Field("explain") String explain,
                                                                @Field("track") String track); // !!! 返回不加Response的话后面走不了


    /**
     * The id goes into the query string, for example mt4id=12345 for an argument of 12345.
     */
    @GET("user/extened")
    Observable<Response<HttpResult<FundDataBean>>> getFundData(@Query("mt4id") int query);

    /**
     * The parameter named offer is still sent under the query name symbol.
     */
    @GET("symbol/getCouponStop")
    Observable<Response<HttpResult<CouponStopDataBean>>> getCouponStop(@Query("symbol") String offer);

    @GET("price/getCouponStop")
    Observable<Response<HttpResult<MarketDataBean>>> getMarketPrice(@Query("symbol") String symbol);


}
