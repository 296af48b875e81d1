/*
 * Declares a Retrofit form-encoded POST to trackOrder/focus that sends the following user's id
 * together with the followed push-order user's id.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface FocusApi {

    @FormUrlEncoded
    @POST("trackOrder/focus")
    Observable<Response<HttpResult<Object>>> focusUser(@Field("userFocusId") Long userId, @Field("pushOrderUserId") Long pushOrderUserid);
}
