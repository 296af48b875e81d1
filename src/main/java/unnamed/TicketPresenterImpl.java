package unnamed;

import android.content.Context;

import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.HttpResult;

import java.util.List;

import retrofit2.Response;

public class TicketPresenterImpl implements TicketContract.TicketPresenter {
    private TicketContract.TicketView view;
    private Context context;
    private DisposableGroup disposables;
    private TicketApi ticketApi;

    public TicketPresenterImpl(TicketContract.TicketView view, Context context) {
        this.view = view;
        this.context = context;
        disposables = new DisposableGroup();
        ticketApi = RetrofitClient.getInstance().create(TicketApi.class);
    }

    @Override
    public void loadTicketList(int mt4Id) {
        ticketApi.findTicket(mt4Id)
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
                .subscribe(new ResponseObserver<Response<HttpResult<List<ChiCangDateBean>>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        view.showTicketList((List<ChiCangDateBean>) result.getDataObject());
                    }

                    @Override
                    public void onFailure(String error) {
                        view.showTicketError(error);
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
