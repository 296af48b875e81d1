/*
 * Declares the Retrofit endpoints for an account's fund data and its paged payment, trade and
 * withdrawal records, each keyed by an mt4id query parameter. Each method returns an RxJava
 * Observable of the raw Retrofit Response wrapping an HttpResult, so callers see the HTTP status
 * as well as the body. FundPresenterImpl subscribes to all five.
 */
package unnamed;

import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.PaymentDateBean;
import com.brivitia.app.bean.WithdrawalDataBean;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface AccountApi {
    /**
     * Shares its path and parameter with fetchFundSummary, so both methods send the same request.
     */
    @GET("user/extened")
    Observable<Response<HttpResult<FundDataBean>>>
    fetchFund(@Query("mt4id") int mt4id);

    /**
     * startDate and endDate are sent as the strings given; page and size choose the slice of
     * records, e.g. page 2 with size 20 goes out as page=2&size=20.
     */
    @GET("payment/recordsNew")
    Observable<Response<HttpResult<PaymentDateBean>>>
    fetchPaymentRecords(@Query("mt4id") int mt4id,
                        @Query("startDate") String startDate,
                        @Query("endDate") String endDate,
                        @Query("page") int page,
                        @Query("size") int size
                        );
    /**
     * Unlike the other record calls, it adds a server parameter and returns the records as a bare
     * list rather than one bean.
     */
    @GET("trading/recordsNew")
    Observable<Response<HttpResult<List<ChiCangDateBean>>>>
    fetchTradeRecords(@Query("mt4id") int mt4id,
                      @Query("server") String server,
                      @Query("startDate") String startDate,
                      @Query("endDate") String endDate,
                      @Query("page") int page,
                      @Query("size") int size
                      );
    @GET("user/extened")
    Observable<Response<HttpResult<FundDataBean>>>
    fetchFundSummary(@Query("mt4id") int mt4id);
    @GET("withdraw/recordsNew")
    Observable<Response<HttpResult<WithdrawalDataBean>>> fetchWithdrawRecords(@Query("mt4id") int mt4id,
                                                             @Query("startDate") String startDate,
                                                             @Query("endDate") String endDate,
                                                             @Query("page") int page,
                                                             @Query("size") int size
                        );




}
