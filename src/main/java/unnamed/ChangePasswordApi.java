/*
 * Retrofit endpoint for changing a password: a form-encoded POST to user/changepw with one field
 * per argument, emitted as an Observable of the full Response so the status code stays readable.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface ChangePasswordApi {

  //POST
  //请求参数： type , oldpw (原密码) , newpw ( 新密码 )
  @FormUrlEncoded
  @POST("user/changepw")
  Observable<Response<HttpResult<String>>> changePassword(@Field("type") String type,
      @Field("oldpw") String oldpw, @Field("newpw") String newpw);
}
