/*
 * Declares the Retrofit calls OrderPresenter uses: two GETs on trading/orders that take mt4id,
 * server and a date range, and one form-encoded POST on trading/execute. Each returns an RxJava
 * Observable of the raw Response around an HttpResult, holding a ChiCangDateBean list for the GETs
 * and an OrderCloseDataBean for the POST.
 */
package unnamed;

import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.OrderCloseDataBean;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface TradingApi {
    /**
     * Takes no page or size parameters, so the server decides how many orders come back.
     */
    @GET("trading/orders")
    Observable<Response<HttpResult<List<ChiCangDateBean>>>> fetchOrders(@Query("mt4id") int mt4id,
                                                                        @Query("server") String server,
                                                                        @Query("startDate") String startDate,
                                                                        @Query("endDate") String endDate
    );

    /**
     * Posts thirteen form fields to the same path as OrderExecuteApi, whose calls send a subset of
     * them; this one adds coupAmount, rid and cancleExplain.
     */
    @FormUrlEncoded
    @POST("trading/execute")
    Observable<Response<HttpResult<OrderCloseDataBean>>>
    closeOrder(@Field("server") String server,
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
               @Field("rid") String rid,
               @Field("cancleExplain") String cancleExplain
    );

    /**
     * Identical path and parameters to fetchOrders; the two differ only in name.
     */
    @GET("trading/orders")
    Observable<Response<HttpResult<List<ChiCangDateBean>>>> fetchOrdersPage(@Query("mt4id") int mt4id,
                                                                        @Query("server") String server,
                                                                        @Query("startDate") String startDate,
                                                                        @Query("endDate") String endDate
    );



}
