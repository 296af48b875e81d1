/*
 * Retrofit GET to profit/findTicket, queried by mt4id and answered with an HttpResult list of
 * ChiCangDateBean.
 */
package unnamed;

import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.HttpResult;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface TicketApi {
    @GET("profit/findTicket")
    Observable<Response<HttpResult<List<ChiCangDateBean>>>> findTicket(@Query("mt4id") int mt4id);
}
