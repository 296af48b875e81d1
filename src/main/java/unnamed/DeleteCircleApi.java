/*
 * Retrofit service that deletes a post by id, sent as a form field in a POST, and returns a String
 * payload inside the HttpResult.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * 删除一条帖子
 * <p>
 */
public interface DeleteCircleApi {
    @FormUrlEncoded
    @POST("circle/deleteCircle")
    Observable<Response<HttpResult<String>>>  deleteCircle(@Field("id") long id);
}
