/*
 * Retrofit endpoints for the live list and the ptNum check. getLiveList keeps the HTTP Response,
 * while requestPtNum emits only the body, so a non-2xx status arrives as an error.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.LiveListDataBean;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface LiveApi {
    @GET("live/getAllLive")
    Observable<Response<HttpResult<List<LiveListDataBean>>>> getLiveList();

    @POST("payment/ptNum")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> requestPtNum(@Field("mt4id") int storeId);
}
