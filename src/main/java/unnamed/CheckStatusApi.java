/*
 * Retrofit declaration of a GET to price/checkStatus with the symbol as a query parameter,
 * emitting the raw Response around an HttpResult of Boolean.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface CheckStatusApi {
    @GET("price/checkStatus")
    Observable<Response<HttpResult<Boolean>>> queryStatus(@Query("symbol") String symbol);
}
