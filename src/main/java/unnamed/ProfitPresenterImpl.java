/*
 * Presenter that fetches profit data over Retrofit and pushes results or error text to its view.
 * Each load runs the request on the io scheduler, shows progress on subscribe, hides it in
 * doFinally, and delivers the outcome on the Android main thread through a ResponseObserver. Every
 * ResponseObserver is built with the same CompositeDisposable, which dispose clears.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.ProfitDataBean;

import java.util.List;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ProfitPresenterImpl implements ProfitContract.ProfitPresenter {
    private ProfitContract.ProfitView view;
    private Context context;
    private CompositeDisposable disposables;
    private ProfitApi api;

    public ProfitPresenterImpl(ProfitContract.ProfitView view, Context context) {
        this.view = view;
        this.context = context;
        disposables = new CompositeDisposable();
        // One ProfitApi proxy from the shared Retrofit client, created once and reused by both
        // loads.
        api = RetrofitClient.getInstance().create(ProfitApi.class);
    }

    @Override
    public void loadProfitList(int mt4id, String sort, long date) {
        api.fetchProfitList(mt4id, sort, date)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable token) {
                        // Runs on the thread that called loadProfitList, because subscribeOn
                        // signals onSubscribe before moving the request to io.
                        view.showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Fires once after completion, error or disposal; on completion or error
                        // the following observeOn posts the results to the main thread again, so
                        // this runs before onSuccess or onFailure.
                        view.hideProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<List<ProfitDataBean>>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        // The data object is cast to a list without checking, so a wrong element
                        // type shows up only when the view reads the items.
                        view.showProfitList((List<ProfitDataBean>) result.getDataObject());
                    }

                    @Override
                    public void onFailure(String error) {
                        view.showProfitListError(error);
                    }
                });

    }

    @Override
    public void loadBaskNumber() {
        api.fetchBaskNumber()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable token) {
                        view.showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        view.hideProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<Integer>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        // The (int) cast unboxes the data object, so a null value throws
                        // NullPointerException here.
                        view.showBaskNumber((int) result.getDataObject());
                    }

                    @Override
                    public void onFailure(String error) {
                        view.showBaskNumberError(error);
                    }
                });

    }

    @Override
    public void dispose() {
        // clear disposes each tracked subscription but leaves the container able to take new ones.
        disposables.clear();
        if (disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
