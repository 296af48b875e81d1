/*
 * Declares the single form-encoded POST that checks push status for an id and an optional ticket,
 * returning a Response-wrapped HttpResult for ResponseObserver.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.TuiDanBean;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface TuiDanApi {


    /**
     * Returns Response for ResponseObserver; mt4id and ticket are form fields.
     */
    @FormUrlEncoded
    @POST("trackOrder/checkOfPush")
    Observable<Response<HttpResult<TuiDanBean>>> checkPush(@Field("mt4id") int mt4id,
                                                              @Field("ticket") Integer ticket);// !!! 返回不加Response的话后面走不了
}
