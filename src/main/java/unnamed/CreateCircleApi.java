/*
 * Retrofit service that creates a circle post in a single multipart POST.
 */
package unnamed;

import com.brivitia.app.bean.CircleListBean;
import com.brivitia.app.bean.HttpResult;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * 创建文字动态
 * <p>
 */
public interface CreateCircleApi {

    /**
     * The files part and each PartMap entry travel as multipart parts, with each map key becoming
     * a part name. Title, content and type go in the URL query string, not in the body.
     */
    @Multipart
    @POST("circle/createCircle")
    Observable<Response<HttpResult<CircleListBean>>> createCircle(@Part("files") RequestBody requestBody,
                                                               @PartMap Map<String, RequestBody> photoRequestBody,
                                                               @Query("title") String title,
                                                               @Query("content") String content,
                                                               @Query("type") String type);
}
