/*
 * Retrofit service with one parameterless GET whose body parses to a list of CircleSymbolBean.
 */
package unnamed;

import com.brivitia.app.bean.CircleSymbolBean;
import com.brivitia.app.bean.HttpResult;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;

import io.reactivex.Observable;

/**
 * 品种列表Api
 *
 */
public interface SymbolAmountApi {
    @GET("circle/getSymbolAmount")
    Observable<Response<HttpResult<List<CircleSymbolBean>>>> getSymbolAmount();
}
