/*
 * Declares two form-encoded POST calls to trading/execute that send an order for one mt4id and
 * server. Each returns the raw Retrofit Response around an HttpResult whose payload is typed
 * Object. The pending-order variant sends the same fields plus a price and an expiry date string.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface OrderExecuteApi {
    /**
     * Sends no price or expiredDate field; that is the only difference between this request and
     * executePendingOrder.
     */
    @FormUrlEncoded
    @POST("trading/execute")
    Observable<Response<HttpResult<Object>>> executeOrder(@Field("server") String server,
                                                          @Field("mt4id") int mt4id,
                                                          @Field("symbol") String symbol,
                                                          @Field("volume") int volume,
                                                          @Field("type") String type,
                                                          @Field("sl") double sl,
                                                          @Field("tp") double tp,
                                                          @Field("ticket") String ticket
    );

    /**
     * Same path and first eight fields as executeOrder, in the same order, with price as a double
     * and expiredDate as the given string appended.
     */
    @FormUrlEncoded
    @POST("trading/execute")
    Observable<Response<HttpResult<Object>>> executePendingOrder(@Field("server") String server,
                                                                 @Field("mt4id") int mt4id,
                                                                 @Field("symbol") String symbol,
                                                                 @Field("volume") int volume,
                                                                 @Field("type") String type,
                                                                 @Field("sl") double sl,
                                                                 @Field("tp") double tp,
                                                                 @Field("ticket") String ticket,
                                                                 @Field("price") double price,
                                                                 @Field("expiredDate") String expiredDate
    );
}
