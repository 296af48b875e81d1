/*
 * Retrofit service for the user search: one GET that sends nickName as a query parameter and
 * parses the body to a list of CircleUserbean.
 */
package unnamed;

import com.brivitia.app.bean.CircleUserbean;
import com.brivitia.app.bean.HttpResult;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * 查找用户api
 *
 */
public interface CircleUserApi {
    @GET("circle/findUser")
    Observable<Response<HttpResult<List<CircleUserbean>>>> findUsers(@Query("nickName") String nickName);
}
