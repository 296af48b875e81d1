/*
 * Retrofit declarations for the recharge screen: a GET to payPage/get with mt4Id as a query
 * parameter, and a form-encoded POST to payment/topup sending mt4id, amount and gateway. Both emit
 * the parsed HttpResult directly, not a raw Response.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.RechargeBean;
import com.brivitia.app.bean.RechargeResultBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface RechargeApi {

    @GET("payPage/get")
    Observable<HttpResult<RechargeBean>> queryRecharge(@Query("mt4Id") int mt4Id);

    @POST("payment/topup")
    @FormUrlEncoded
    Observable<HttpResult<RechargeResultBean>> submitRecharge(@Field("mt4id") int mt4id, @Field("amount") String amount, @Field("gateway") String gateway);
}
