/*
 * Retrofit declaration of a GET to price/records that sends symbol, startDate, endDate, period and
 * server as query parameters and emits the raw Response around an HttpResult holding a list of
 * KLineData.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.KLineData;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface KLineApi {
    @GET("price/records")
    Observable<Response<HttpResult<List<KLineData>>>> queryKLine(@Query("symbol") String symbol, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("period") String period, @Query("server") String server);
}
