/*
 * Loads the rank list for a user name through DaShenApi and reports loading state, success and
 * failure to a DaShenBangCallback. Each request's subscription is added to one CompositeDisposable
 * as it subscribes, and dispose() clears that composite to drop pending requests.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.DaShenBangBean;
import com.brivitia.app.bean.HttpResult;

import java.util.List;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DaShenBangPresenterImpl implements DaShenBangContract.DaShenBangPresenter {

    /**
     * Holds the callback rather than a screen; results reach the screen only through it.
     */
    private DaShenBangContract.DaShenBangCallback view;
    private Context mContext;
    private CompositeDisposable mDisposable;
    private final DaShenApi daShenApi;

    public DaShenBangPresenterImpl(DaShenBangContract.DaShenBangCallback view, Context context) {
        this.view = view;
        this.mContext = context;
        mDisposable = new CompositeDisposable();
        daShenApi = RetrofitClient.getInstance().create(DaShenApi.class);
    }


    @Override
    public void dispose() {
        // clear() cancels the tracked requests but keeps the composite usable, so loadRank can
        // still run afterwards.
        mDisposable.clear();
        if (mDisposable.isDisposed()) {
            mDisposable.dispose();

        }
    }

    @Override
    public void loadRank(String mUsername) {
        // doOnSubscribe sits below subscribeOn, so showLoading runs on the thread that called
        // loadRank. hideLoading in doFinally runs after the result is delivered on the main
        // thread, or when the request is disposed.
        daShenApi.getPushOrderUserList(mUsername)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Registers the upstream disposable as soon as the request subscribes, so
                        // dispose() can cancel it before a response arrives.
                        addDisposable(disposable);
                        view.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        view.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<List<DaShenBangBean>>>>(mContext, mDisposable) {

                    @Override
                    public void onSuccess(HttpResult result) {
                        // The raw HttpResult is handed on as is; DaShenBangDelegate checks it for
                        // null.
                        view.onRankLoaded(result);
                    }

                    @Override
                    public void onFailure(String reason) {
                        view.onRankFailed(reason);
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
