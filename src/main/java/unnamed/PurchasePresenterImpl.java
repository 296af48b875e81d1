/*
 * Presenter that posts a profit submission and hands the server's integer list or error text to
 * its view. The request runs on io, shows progress on subscribe and hides it in doFinally, then
 * reports on the main thread through a ResponseObserver that is given the shared
 * CompositeDisposable, which dispose clears.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;

import java.util.List;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PurchasePresenterImpl implements PurchaseContract.PurchasePresenter {
    private PurchaseContract.PurchaseView view;
    private Context context;
    private CompositeDisposable disposables;
    private ProfitAddApi purchaseApi;

    public PurchasePresenterImpl(PurchaseContract.PurchaseView view, Context context) {
        this.view = view;
        this.context = context;
        disposables = new CompositeDisposable();
        // The field is typed ProfitAddApi; its addProfit sends profitId as the mt4id form field
        // and the id list as the list field.
        purchaseApi = RetrofitClient.getInstance().create(ProfitAddApi.class);
    }

    @Override
    public void submitProfit(int profitId, List<Integer> mt4ids) {
        purchaseApi.addProfit(profitId, mt4ids)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable token) {
                        // Runs on the thread that called submitProfit, since subscribeOn emits
                        // onSubscribe before switching to io.
                        view.showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // On completion or error this runs before onSuccess or onFailure, because
                        // the second observeOn posts those to the main thread again.
                        view.hideProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<List<Integer>>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        // Cast to List<Integer> without an element check.
                        view.showSubmitResult((List<Integer>) result.getDataObject());
                    }

                    @Override
                    public void onFailure(String error) {
                        view.showSubmitError(error);
                    }
                });
    }

    @Override
    public void dispose() {
        // Disposes tracked subscriptions without disposing the container itself, so it can still
        // accept new ones.
        disposables.clear();
        if (disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
