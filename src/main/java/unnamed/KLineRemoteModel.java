package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.KLineData;

import java.util.List;

import retrofit2.Response;

public class KLineRemoteModel implements KLineContract.KLineModel {
    private CompositeDisposable disposables ;
    private final KLineApi api;
    private Context context;
    private KLineContract.KLineCallback callback;

    /**
     * The callback receives loading and result events. The context is handed on to
     * ResponseObserver.
     */
    public KLineRemoteModel(KLineContract.KLineCallback callback, Context context) {
        disposables = new CompositeDisposable();
        this.context = context;
        this.callback = callback;
        api = RetrofitClient.getInstance().create(KLineApi.class);
    }

    @Override
    public void cancel() {
        // Ends the open requests so no more callbacks reach the presenter.
        disposables.clear();
    }

    @Override
    public void requestKLine(String symbol, String startDate, String endDate, String period, String server) {
        // The query runs on the io scheduler and its events are handled on the main thread.
        api.queryKLine(symbol, startDate, endDate, period, server)
                .subscribeOn(IoScheduler.io())
                //先显示Loading
                .doOnSubscribe(new SubscribeConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        //显示loading
                        callback.showLoading();
                    }
                })
                .observeOn(MainThreadScheduler.mainThread())
                //隐藏Loading
                .doFinally(new FinallyAction() {
                    @Override
                    public void run() {
                        callback.hideLoading();
                    }
                })
                .observeOn(MainThreadScheduler.mainThread())
                //请求拿到数据之后的处理
                .subscribe(new ResponseObserver<Response<HttpResult<List<KLineData>>>>(context,disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> httpResult) {
                        //已成功
                        callback.onResult((HttpResult<List<KLineData>>) httpResult);
                    }

                    @Override
                    public void onFailure(String error) {
                        //失败
                        callback.onError(error);
                    }
                });
    }
}
