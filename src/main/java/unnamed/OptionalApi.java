/*
 * Retrofit endpoint that posts a symbol form field to price/symbolAll and emits the full HTTP
 * response around a string result.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface OptionalApi {
    @FormUrlEncoded
    @POST("price/symbolAll")
    Observable<Response<HttpResult<String>>> requestSymbolAll(@Field("symbol") String symbol);
}
