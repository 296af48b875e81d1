/*
 * Declares a Retrofit service with one form-encoded POST to trackOrder/pushOrderUserList that
 * sends the given id as the focus field and emits the wrapped response as an RxJava Observable.
 */
package unnamed;

import com.brivitia.app.bean.DaShenBangBean;
import com.brivitia.app.bean.HttpResult;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface DaShenApi {
    @FormUrlEncoded
    @POST("trackOrder/pushOrderUserList")
    Observable<Response<HttpResult<List<DaShenBangBean>>>> getPushOrderUserList(@Field("focus") String weixinId);
}
