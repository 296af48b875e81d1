/*
 * Declares the Retrofit endpoints for the points store: a GET for the goods list, a GET for the
 * point balance of one mt4id, a form POST that redeems an item and a form POST for point history.
 * Each call returns an RxJava Observable wrapping an HttpResult, so nothing is sent until a caller
 * subscribes, and the subscriber reads the code and data off that envelope.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.UserExchangeGoodsResultBean;
import com.brivitia.app.bean.UserGoodsListBean;
import com.brivitia.app.bean.UserScoreAmountBean;
import com.brivitia.app.bean.UserScoreDetailBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface ApiService {

    @GET("score/scoreGoodsList")
    Observable<HttpResult<List<UserGoodsListBean>>> getGoodsList();

    @GET("score/scoreAmount")
    Observable<HttpResult<UserScoreAmountBean>> getScoreAmount(@Query("mt4id") int mt4id);

    /**
     * Form-encoded, so id, amount and the three user strings travel as body fields, and Retrofit
     * leaves out any field whose value is null.
     */
    @FormUrlEncoded
    @POST("score/exchange")
    Observable<HttpResult<UserExchangeGoodsResultBean>> exchangeGoods(@Field("mt4id") int mt4id,
                                                                      @Field("id") Long id,
                                                                      @Field("amount") Integer amount,
                                                                      @Field("userName") String userName,
                                                                      @Field("userMobile") String userMobile,
                                                                      @Field("userAddress") String userAddress);

    /**
     * ScoreDetailModel feeds its page number string into date and its page size into type, so
     * these two fields carry paging values.
     */
    @FormUrlEncoded
    @POST("score/scoreDetail")
    Observable<HttpResult<List<UserScoreDetailBean>>> getScoreDetail(@Field("mt4id") int mt4id,
                                                                     @Field("date") String date,
                                                                     @Field("type") Integer type);
}
