/*
 * Retrofit service for the circle endpoints. Each method returns an RxJava Observable that
 * performs its HTTP call when subscribed and emits the whole Retrofit Response wrapping an
 * HttpResult, so callers can read the status as well as the parsed body. The requesters in this
 * package obtain it through RetrofitClient's create.
 */
package unnamed;

import com.brivitia.app.bean.CircleListBean;
import com.brivitia.app.bean.HttpResult;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * 获取全部评论API
 * <p>
 */
public interface CircleApi {
    /**
     * Paged comment query: id, size, page and nickName all travel as URL query parameters, and
     * Retrofit leaves a null nickName out of the URL.
     */
    @GET("circle/getAllComment")
    Observable<Response<HttpResult<CircleListBean>>> getComments(@Query("id") long id, @Query("size") int size,
                                                                 @Query("page") int page,@Query("nickName") String nickName);

    // 评论接口
    @FormUrlEncoded
    @POST("circle/comment")
    Observable<Response<HttpResult<CircleListBean>>> postComment(@Field("circleId") long circleId,
                                                             @Field("commentId") long commentId,
                                                             @Field("nickName") String nickName,
                                                             @Field("comment") String comment
                                                             );

    /**
     * Both arguments go in the query string, and the body parses to a single CircleListBean rather
     * than a list.
     */
    @GET("circle/findCircle")
    Observable<Response<HttpResult<CircleListBean>>> findCircle(@Query("id") long circleId, @Query("nickName") String nickName);

    /**
     * The circle's feed: every post, newest first, without its comments.
     */
    @GET("circle/getAllCircle")
    Observable<Response<HttpResult<List<CircleListBean>>>> getAllCircle();
}
