/*
 * Retrofit declaration of a form-encoded POST to profit/addProfit that sends an int id and an
 * integer list and is answered with an HttpResult of integers.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface ProfitAddApi {

    @POST("profit/addProfit")
    @FormUrlEncoded
    Observable<Response<HttpResult<List<Integer>>>> addProfit(@Field("mt4id") int mt4id, @Field("list") List<Integer> mt4ids);
}
