/*
 * Declares a Retrofit GET on trackOrder/pushOrderList that emits the list of push orders inside
 * the wrapped response.
 */
package unnamed;

import com.brivitia.app.bean.GenDanBean;
import com.brivitia.app.bean.HttpResult;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;

import io.reactivex.Observable;

public interface GenDanApi {

    @GET("trackOrder/pushOrderList")
    Observable<Response<HttpResult<List<GenDanBean>>>> getPushOrderList();
}
