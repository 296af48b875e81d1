package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.ProfitDataBean;

import java.util.List;

import retrofit2.Response;

public class ProfitPresenterImpl implements ProfitContract.ProfitPresenter {
    private ProfitContract.ProfitView view;
    private Context context;
    private DisposableGroup disposables;
    private ProfitApi api;

    public ProfitPresenterImpl(ProfitContract.ProfitView view, Context context) {
        this.view = view;
        this.context = context;
        disposables = new DisposableGroup();
        api = RetrofitClient.getInstance().create(ProfitApi.class);
    }

    @Override
    public void loadProfitList(int mt4id, String sort, long date) {
        api.fetchProfitList(mt4id, sort, date)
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
                .subscribe(new ResponseObserver<Response<HttpResult<List<ProfitDataBean>>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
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
                .subscribe(new ResponseObserver<Response<HttpResult<Integer>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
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
        disposables.clear();
        if (disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
