package unnamed;

import android.content.Context;

import com.brivitia.app.bean.DaShenBangBean;
import com.brivitia.app.bean.HttpResult;

import java.util.List;

import retrofit2.Response;

/**
 * Loads the rank list through DaShenApi and reports the result to DaShenBangCallback.
 */
public class DaShenBangPresenterImpl implements DaShenBangContract.DaShenBangPresenter {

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
    public void stop() {
        // Clears tracked subscriptions first. dispose() then runs only when the composite already
        // reports itself disposed.
        mDisposable.a();
        if (mDisposable.isDisposed()) {
            mDisposable.dispose();

        }
    }

    @Override
    public void loadRank(String mUsername) {
        daShenApi.getPushOrderUserList(mUsername)
                .subscribeOn(Schedulers.b())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Registers the upstream disposable as soon as the request subscribes, so
                        // stop() can cancel it before a response arrives.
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
                        view.onRankLoaded(result);
                    }

                    @Override
                    public void onFailure(String reason) {
                        view.onRankFailed(reason);
                    }
                });

    }


    /**
     * Adds a subscription to the composite that stop() clears.
     */
    public void addDisposable(Disposable d) {
        mDisposable.a(d);
    }

}
