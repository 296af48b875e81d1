/*
 * Retrofit GET definition that fetches a price string for a server name and an mt4id.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface PriceApi {

    @GET("price/pricesr")
    Observable<Response<HttpResult<String>>> fetchPrice(@Query("server") String server, @Query("mt4id") int mt4id);




}
