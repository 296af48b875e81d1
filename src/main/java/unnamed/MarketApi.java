/*
 * Retrofit endpoints for market data: a symbol-status tab list, public price lists filtered by
 * server and type, and account-specific prices posted as form fields.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.MarketTabTitleBean;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface MarketApi {
    @GET("symbol/symbolStatusList")
    Observable<HttpResult<List<MarketTabTitleBean>>> getTabTitles();

    /**
     * Unlike getTabTitles, both price calls keep the full HTTP Response, so the status code
     * reaches the observer.
     */
    @GET("price/symbols")
    Observable<Response<HttpResult<List<MarketDataBean>>>> getMarketData(@Query("server") String server, @Query("type") String type);

    @FormUrlEncoded
    @POST("price/private")
    Observable<Response<HttpResult<List<MarketDataBean>>>> getPrivateData(@Field("username") String username, @Field("server") String server, @Field("mt4id") int mt4Id);
}
