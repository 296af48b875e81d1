/*
 * Retrofit declarations for account calls: login, user info, checkCouponActivate, verification
 * code, registration and withdrawal count. Every method except findWithdrawalNum wraps the
 * HttpResult in a Response so callers can read the status code; findWithdrawalNum emits the parsed
 * body alone, so a non-2xx status arrives as an error. register posts its ccode argument under the
 * channel_code field.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MT4Users;
import com.brivitia.app.bean.RegistDataBean;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface UserApi {

    /**
     * The five arguments are posted form-encoded under the field names shown; the body is
     * HttpResult<String>.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<Response<HttpResult<String>>> login(@Field("username") String username,
                                                   @Field("password") String password,
                                                   @Field("token") String token,
                                                   @Field("imei") String imei,
                                                   @Field("device") String device);

    /**
     * A GET to user with no parameters, whose body carries the user-info object.
     */
    @GET("user")
    Observable<Response<HttpResult<MT4Users>>> getUserInfo();

    /** 检测活动 */
    @FormUrlEncoded
    @POST("admin/coupon/checkActivate")
    Observable<Response<HttpResult<Integer>>> checkCouponActivate(@Field("mt4Id") int mt4Id);

    /**
     * Posts only the mobile field; the body type is HttpResult<String>.
     */
    @FormUrlEncoded
    @POST("sendvcode")
    Observable<Response<HttpResult<String>>> sendVerifyCode(@Field("mobile") String mobile);

    /**
     * @param ccode 渠道码
     */
    @FormUrlEncoded
    @POST("register")
    Observable<Response<HttpResult<RegistDataBean>>> register(@Field("mobile") String mobile,
                                                              @Field("password") String password,
                                                              @Field("fullname") String fullname,
                                                              @Field("vcode") String vcode,
                                                              @Field("device") String device,
                                                              @Field("channel_code") String ccode
    );

    /**
     * 查询出金次数
     * 参数：mt4id
     **/
    @GET("withdraw/findWithdrawalNum")
    Observable<HttpResult<Boolean>> findWithdrawalNum(@Query("mt4id") int mt4id);
}
