/*
 * Presenter that runs the two coupon requests from CouponApi and reports back through a
 * CouponLoadingView. Each load shows loading before the request starts, runs the call on the io
 * scheduler, and switches back to the main thread. It hides loading when the stream ends, then
 * passes the typed result or an error message to the view. The view, context and disposable
 * container are set once in the constructor and shared by both loads.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.CouponDateBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.UsableCouponDateBean;

import java.util.List;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches coupon lists off the main thread and hands results back to the view; every subscription
 * goes into one CompositeDisposable so dispose() cancels all requests together.
 */
public class CouponInteractor implements CouponContract.CouponPresenter {
    private final CouponApi api;
    private CouponContract.CouponLoadingView view;
    private Context context;
    /**
     * Created in the constructor and handed to every ResponseObserver; once disposed, a
     * CompositeDisposable also disposes anything added to it later.
     */
    private CompositeDisposable disposables;

    public CouponInteractor(CouponContract.CouponLoadingView view, Context context) {
        this.view = view;
        this.context = context;
        this.disposables = new CompositeDisposable();
        // Proxy built from the shared Retrofit instance; its calls run only when subscribed.
        api = RetrofitClient.getInstance().create(CouponApi.class);
    }

    @Override
    public void dispose() {
        // Cancels through the shared composite; after this point no further loads should be
        // started on this instance.
        disposables.dispose();
    }

    @Override
    public void loadCoupons(int mt4id) {
        api.findCoupon(mt4id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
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
                .subscribe(new ResponseObserver<Response<HttpResult<List<CouponDateBean>>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> response) {
                        // ResponseObserver delivers HttpResult<?>; the unchecked cast restores the
                        // element type declared by findCoupon.
                        view.showCouponList((HttpResult<List<CouponDateBean>>) response);
                    }

                    @Override
                    public void onFailure(String message) {
                        // Receives the message string produced by ResponseObserver, for example on
                        // a network error.
                        view.showCouponError(message);
                    }
                });
    }

    @Override
    public void loadUsableCoupons(int mt4id) {
        api.findUsableCoupon(mt4id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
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
                .subscribe(new ResponseObserver<Response<HttpResult<List<UsableCouponDateBean>>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> response) {
                        // Unchecked cast back to the element type declared by findUsableCoupon.
                        view.showUsableCouponList((HttpResult<List<UsableCouponDateBean>>) response);
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showUsableCouponError(message);
                    }
                });
    }


}
