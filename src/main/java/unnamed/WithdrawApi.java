/*
 * Retrofit declaration of a form-encoded POST to withdraw/applyNew. Each argument is sent under
 * the form field named in its own annotation, and the reply is the raw Response around an
 * HttpResult of Object.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * 取现的API.
 */

public interface WithdrawApi {
    @POST("withdraw/applyNew")
    @FormUrlEncoded
    Observable<Response<HttpResult<Object>>> applyWithdraw(@Field("mt4id") int mt4id, @Field("type") String gateway
            , @Field("amount") double amount, @Field("accountNumber") String bankName, @Field("accountName") String accountNumber
            , @Field("bankName") String accountName, @Field("bankAddress") String currency, @Field("mobile") String childBank
            , @Field("address") String province);
}
