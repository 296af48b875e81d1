/*
 * Retrofit declaration of a GET to admin/wechat with mt4id as a query parameter, emitting the
 * parsed HttpResult that holds a UserWeChatBean.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.UserWeChatBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface WeChatApi {
    @GET("admin/wechat")
    Observable<HttpResult<UserWeChatBean>> queryWeChat(@Query("mt4id") int mt4id);
}
