package unnamed;

import com.brivitia.app.bean.HttpResult;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface PushOrderApi {

    /**
     * Returns Response so ResponseObserver can check the HTTP code; a null ticket is passed as is.
     */
    @FormUrlEncoded
    @POST("trackOrder/savePushOrder")
    Observable<Response<HttpResult<Object>>> savePushOrder(@Field("mt4id") int mt4id,
                                                              @Field("explain") String explain,
                                                              @Field("ticket") Integer ticket); // !!! 返回不加Response的话后面走不了


}
