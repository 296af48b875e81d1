package unnamed;

import com.brivitia.app.bean.HttpResult;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PushOrderApi {

    /**
     * Returns Response so ApiObserver can check the HTTP code; a null ticket is passed as is.
     */
    @FormUrlEncoded
    @POST("trackOrder/savePushOrder")
    ApiObservable<Response<HttpResult<Object>>> savePushOrder(@Field("mt4id") int mt4id,
                                                              @Field("explain") String explain,
                                                              @Field("ticket") Integer ticket); // !!! 返回不加Response的话后面走不了


}
