/*
 * Retrofit endpoint for a forgotten password: a form-encoded POST to forgetpw carrying the type
 * and mobile fields, emitted as an Observable of the full Response.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface FindPasswordApi {

  //POST
  //请求参数：type、 mobile(手机号)
  @FormUrlEncoded
  @POST("forgetpw")
  Observable<Response<HttpResult<String>>> forgetPassword(@Field("type") String type,
      @Field("mobile") String mobile);
}
