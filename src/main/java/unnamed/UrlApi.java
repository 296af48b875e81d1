package unnamed;

import com.brivitia.app.bean.AllUrlBean;
import com.brivitia.app.bean.BannerDate;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.ProfileBean;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface UrlApi {

    /**
     * Returns Response because ResponseObserver reads the HTTP code from it; without Response the cast
     * in onNext fails.
     */
    @FormUrlEncoded
    @POST("user/variableUrl")
    Observable<Response<HttpResult<AllUrlBean>>> postVariableUrl(@Field("mt4ID") int mt4ID, @Field("type") String type);// !!! 返回不加Response的话后面走不了



    /**
     * These return a bare HttpResult, so they must be consumed by a plain Observer, not
     * ResponseObserver.
     */
    @GET("admin/withdrawal/withdrawalPrompt")
    Observable<HttpResult<List<ProfileBean>>> getWithdrawalPrompt();

    @FormUrlEncoded
    @POST("banner")
    Observable<HttpResult<List<BannerDate>>> postBanners(@Field("device") String device, @Field("type") String type);

    @GET("user/extened")
    Observable<HttpResult<FundDataBean>> getFundData(@Query("mt4id") int query);



}
