/*
 * Retrofit endpoints for the message center and related lookups. They fetch an order's details by
 * ticket, the message list by type and a nickname by mobile number. They also mark one or several
 * messages read and delete a message. Each returns the parsed HttpResult body directly.
 */
package unnamed;

import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MessageItemDataBean;
import com.brivitia.app.bean.NickNameBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface MessageApi {
    @GET("trading/getOrderDetail")
    Observable<HttpResult<ChiCangDateBean>> getOrderDetail(@Query("ticket") int ticket);

    @FormUrlEncoded
    @POST("message/messageRead")
    Observable<HttpResult<Object>> markRead(@Field("messageId") long messageId);

    @GET("message/messageList")
    Observable<HttpResult<List<MessageItemDataBean>>> getMessageList(@Query("type") String type);

    @FormUrlEncoded
    @POST("message/deleteMessage")
    Observable<HttpResult<Object>> deleteMessage(@Field("messageId") long messageId);

    /**
     * messageIds is a single comma-separated string, built by MessageRepository.markAllRead.
     */
    @FormUrlEncoded
    @POST("message/messageReadAll")
    Observable<HttpResult<Object>> markAllRead(@Field("messageIds") String messageIds);

    @GET("chat/findNickName")
    Observable<HttpResult<NickNameBean>> getNickName(@Query("mobile") String mobile);
}
