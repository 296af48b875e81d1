/*
 * Retrofit endpoint that posts a mobile form field to chat/create and emits the full HTTP response
 * around a string result.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface ChatApi {
    @FormUrlEncoded
    @POST("chat/create")
    Observable<Response<HttpResult<String>>> createChat(@Field("mobile") String mobile);
}
