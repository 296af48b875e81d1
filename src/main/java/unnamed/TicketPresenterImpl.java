/*
 * Presenter that fetches the ticket list for one id and passes the list or error text to its view.
 * Like the other presenters here, it runs the call on io, shows progress at subscribe, hides it in
 * doFinally, and delivers on the main thread through a ResponseObserver that is given the shared
 * CompositeDisposable.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.HttpResult;

import java.util.List;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TicketPresenterImpl implements TicketContract.TicketPresenter {
    private TicketContract.TicketView view;
    private Context context;
    private CompositeDisposable disposables;
    private TicketApi ticketApi;

    public TicketPresenterImpl(TicketContract.TicketView view, Context context) {
        this.view = view;
        this.context = context;
        disposables = new CompositeDisposable();
        // Creates the TicketApi proxy once from the shared Retrofit client; every load reuses it.
        ticketApi = RetrofitClient.getInstance().create(TicketApi.class);
    }

    @Override
    public void loadTicketList(int mt4Id) {
        ticketApi.findTicket(mt4Id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable token) {
                        // Runs on the thread that called loadTicketList, because subscribeOn
                        // signals onSubscribe before switching to io.
                        view.showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Runs once after completion, error or disposal; because the second
                        // observeOn posts the results again, on completion or error this comes
                        // before showTicketList or showTicketError.
                        view.hideProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<List<ChiCangDateBean>>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        // The element type is not checked by this cast.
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
        // Tracked subscriptions are disposed, and the container stays usable for later loads.
        disposables.clear();
        if (disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
