/*
 * Retrofit GET declarations for a profit list, queried by size, type and date, and for a single
 * integer count.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.ProfitDataBean;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface ProfitApi {
    /**
     * The first argument, named mt4id, is sent as the size query parameter.
     */
    @GET("profit/profitList")
    Observable<Response<HttpResult<List<ProfitDataBean>>>> fetchProfitList(@Query("size") int mt4id, @Query("type") String sort, @Query("date") long date);

    @GET("profit/baskNumber")
    Observable<Response<HttpResult<Integer>>> fetchBaskNumber();
}
