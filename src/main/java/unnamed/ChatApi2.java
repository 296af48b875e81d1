/*
 * Retrofit endpoint for the chat word list; the Response wrapper keeps the HTTP status visible to
 * subscribers.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;

import io.reactivex.Observable;

public interface ChatApi2 {
    @GET("chat/getWord")
    Observable<Response<HttpResult<List<String>>>> getChatWords();

}
