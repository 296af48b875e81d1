/*
 * Sends a withdrawal application on an IO thread and reports to a single callback. Loading is
 * shown when the request is subscribed and hidden when it ends, and the result or error text is
 * delivered on the main thread. The nine arguments reach the API in the order received, and
 * dispose clears the CompositeDisposable shared with the observer.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 取现的Model实现类.
 */

public class WithdrawRemoteModel implements WithdrawContract.WithdrawModel{

    private final WithdrawApi api;
    private WithdrawContract.WithdrawCallback callback;
    private CompositeDisposable disposables;
    private Context context;

    public WithdrawRemoteModel(WithdrawContract.WithdrawCallback callback, Context context){
        this.context = context;
        this.callback = callback;
        disposables = new CompositeDisposable();
        api = RetrofitClient.getInstance().create(WithdrawApi.class);
    }

    @Override
    public void dispose() {
        // clear disposes pending requests but keeps the container usable, so later withdrawals can
        // still be tracked.
        disposables.clear();
    }

    @Override
    public void requestWithdraw(int mt4id, String gateway, double amount, String bankName, String accountNumber, String accountName, String currency, String childBank, String province) {
        api.applyWithdraw(mt4id,gateway,amount,bankName,accountNumber,accountName,currency,childBank,province)
                .subscribeOn(Schedulers.io())

                //取现数据请求后显示load
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        callback.showLoading();
                    }
                })

                //取现数据请求后隐藏load
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        callback.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())

                //请求拿到结果之后的处理,网络请求
                .subscribe(new ResponseObserver<Response<HttpResult<Object>>>(context,disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> httpResult) {
                        //反馈请求成功
                        callback.onResult((HttpResult<Object>) httpResult);
                    }

                    @Override
                    public void onFailure(String error) {
                        callback.onError(error);
                    }
                });

    }
}
