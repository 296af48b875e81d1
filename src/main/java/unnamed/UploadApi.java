/*
 * Two multipart POST endpoints: uploadHead sends one file part, while upload sends a type part as
 * a RequestBody followed by the file. Both emit the full Response around an HttpResult of
 * UploadDataBean.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.UploadDataBean;

import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;

public interface UploadApi {

    @Multipart
    @POST("uploadHead")
    Observable<Response<HttpResult<UploadDataBean>>> uploadHead
            (@Part MultipartBody.Part file);


    @Multipart
    @POST("upload")
    Observable<Response<HttpResult<UploadDataBean>>> upload
            (@Part("type") RequestBody type, @Part MultipartBody.Part file);

}
