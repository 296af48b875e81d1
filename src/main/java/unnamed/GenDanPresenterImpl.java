/*
 * Fetches the GenDanBean list through GenDanApi and reports loading state and outcome to a
 * GenDanCallback. The subscription is added to a CompositeDisposable as soon as the request
 * subscribes, so dispose() can drop a request still in flight.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.GenDanBean;
import com.brivitia.app.bean.HttpResult;

import java.util.List;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GenDanPresenterImpl implements GenDanContract.GenDanPresenter {
    private GenDanContract.GenDanCallback view;
    private Context mContext;
    private CompositeDisposable mDisposable;
    private final GenDanApi api;

    public GenDanPresenterImpl(GenDanContract.GenDanCallback view, Context context) {
        this.view = view;
        this.mContext = context;
        mDisposable = new CompositeDisposable();
        api = RetrofitClient.getInstance().create(GenDanApi.class);


    }


    @Override
    public void dispose() {
        // clear() keeps the composite open for later loadGenDan calls.
        mDisposable.clear();
        if (mDisposable.isDisposed()) {
            mDisposable.dispose();

        }
    }

    @Override
    public void loadGenDan() {
        // getPushOrderList takes no arguments, so every call fetches the same list. Each call
        // starts a new request even if an earlier one is still pending.
        api.getPushOrderList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Tracks the subscription before showLoading, so a dispose() during the
                        // request can cancel it.
                        addDisposable(disposable);
                        view.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Fires after delivery on the main thread, or on disposal, so the
                        // indicator is hidden on success, failure or cancel.
                        view.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<List<GenDanBean>>>>(mContext, mDisposable) {
                    @Override
                    public void onSuccess(HttpResult result) {
                        // Passes the raw HttpResult straight to the callback, which unpacks it.
                        view.onGenDanLoaded(result);
                    }

                    @Override
                    public void onFailure(String reason) {
                        view.onGenDanFailed(reason);
                    }
                });

    }


    /**
     * Adds a subscription to the composite that dispose() clears.
     */
    public void addDisposable(Disposable d) {
        mDisposable.add(d);
    }

}
