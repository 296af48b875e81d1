/*
 * Two Retrofit GET endpoints with query parameters: one looks up a nickname by mobile, the other
 * sends a new nickname for a mobile. Both emit the full Response.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.NickNameBean;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface NickNameApi {

    //手机号码
    @GET("chat/findNickName")
    Observable<Response<HttpResult<NickNameBean>>> findNickName(@Query("mobile") String mobile);

    //昵称
    @GET("chat/updateUserInfo")
    Observable<Response<HttpResult<String>>> updateNickName(@Query("mobile") String mobile,
                                                            @Query("nickName") String nickName);
}
