/*
 * Retrofit endpoints for the home screen. Methods that return Response<...> emit even on a non-2xx
 * status, so callers must read the code themselves. Methods that return HttpResult directly emit
 * only the body and turn a non-2xx status into an error. Form-encoded POSTs send their @Field
 * values as the request body.
 */
package unnamed;

import com.brivitia.app.bean.BannerDate;
import com.brivitia.app.bean.DealChanceDate;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.MessageCountBean;
import com.brivitia.app.bean.ProfitHistoryBean;
import com.brivitia.app.bean.SignBean;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface MainApi {
    @GET("message/messageRemind")
    Observable<HttpResult<MessageCountBean>> getMessageCount();

    @GET("user/paymentStatus")
    Observable<Response<HttpResult<Integer>>> getPaymentStatus(@Query("mt4id") int stored);

    @POST("chance")
    @FormUrlEncoded
    Observable<Response<HttpResult<List<DealChanceDate>>>> getDealChances(
            @Field("size") int size, @Field("page") int page);

    @GET("profitHistory/list")
    Observable<HttpResult<List<ProfitHistoryBean>>> getProfitHistory(@Query("id") Long storeInfoId);

    @POST("circle/countCircle")
    @FormUrlEncoded
    Observable<HttpResult<MessageCountBean>> getCircleCount(@Field("startDate") String date);

    @POST("banner")
    @FormUrlEncoded
    Observable<Response<HttpResult<List<BannerDate>>>> getBanners(
            @Field("device") String device, @Field("type") String type);

    /**
     * The leading slash makes this path resolve from the host root instead of under the base URL's
     * path; a HEAD reply has no body, which is why it is Response<Void>.
     */
    @HEAD("/status")
    Observable<Response<Void>> checkStatus();

    @GET("score/getSign")
    Observable<Response<HttpResult<SignBean>>> getSignStatus(@Query("mt4id") int mt4Id);

    @GET("price/symbols")
    Observable<Response<HttpResult<List<MarketDataBean>>>> getMarketSymbols(
            @Query("server") String server,
            @Query("type") String type);

    @FormUrlEncoded
    @POST("score/sign")
    Observable<Response<HttpResult<Integer>>> signIn(@Field("mt4id") int mt4Id);

}
