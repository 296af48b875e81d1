package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;

import java.util.List;

import retrofit2.Response;

public class PurchasePresenterImpl implements PurchaseContract.PurchasePresenter {
    private PurchaseContract.PurchaseView view;
    private Context context;
    private DisposableGroup disposables;
    private ProfitAddApi purchaseApi;

    public PurchasePresenterImpl(PurchaseContract.PurchaseView view, Context context) {
        this.view = view;
        this.context = context;
        disposables = new DisposableGroup();
        purchaseApi = RetrofitClient.getInstance().create(ProfitAddApi.class);
    }

    @Override
    public void submitProfit(int profitId, List<Integer> mt4ids) {
        purchaseApi.addProfit(profitId, mt4ids)
                .subscribeOn(IoSchedulerProvider.get())
                .doOnSubscribe(new SubscribeConsumer<SubscriptionToken>() {
                    @Override
                    public void accept(SubscriptionToken token) {
                        view.showProgress();
                    }
                })
                .observeOn(MainThreadScheduler.get())
                .doFinally(new FinallyAction() {
                    @Override
                    public void run() {
                        view.hideProgress();
                    }
                })
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResponseObserver<Response<HttpResult<List<Integer>>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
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
        disposables.clear();
        if (disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
