package unnamed;

import com.brivitia.app.bean.HttpResult;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * 点赞接口
 * <p>
 */
public interface LikeCommentApi {
    // 点赞接口
    @FormUrlEncoded
    @POST("circle/like")
    Observable<Response<HttpResult<String>>> likeComment(@Field("circleId") long circleId,
                                                        @Field("commentId") long commentId,
                                                        @Field("nickName") String nickName);
}
