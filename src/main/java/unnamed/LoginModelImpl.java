/*
 * Sends the login, user-info, verify-code and registration requests through UserApi and reports
 * each outcome to the login callback. All four share one CompositeDisposable, which is handed to
 * each ResponseObserver and disposed by dispose(). Each follows the same shape: loading is shown
 * at subscription, the call runs on the io scheduler, loading is hidden when the stream ends or is
 * disposed, and the observer's success or failure goes to a request-specific callback method.
 * Login alone adds a step that hands a 200 response body to the callback before the event moves to
 * the main thread.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MT4Users;
import com.brivitia.app.bean.RegistDataBean;
import com.brivitia.app.common.LogUtil_;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginModelImpl implements LoginContract.LoginModel {

    private Context context;
    private CompositeDisposable disposables;
    /**
     * Typed as the callback, not a view; the presenter passes itself here, so every result and
     * loading signal goes to it.
     */
    private LoginContract.LoginCallback view;
    private UserApi api;

    public LoginModelImpl(LoginContract.LoginCallback view, Context context) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
        api = RetrofitClient.getInstance().create(UserApi.class);
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public void login(String username, String password, String token, String imei, String device) {
        // The five arguments become form fields in UserApi's order; the stream carries the full
        // Response so the status check below can read the HTTP code.
        api.login(username, password, token, imei, device)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Below subscribeOn, so this runs on the thread that called login, before
                        // the request is scheduled on the io pool.
                        view.showLoading();
                    }
                })
                .doOnNext(new Consumer<Response<HttpResult<String>>>() {
                    @Override
                    public void accept(Response<HttpResult<String>> response) {
                        // Runs on the io thread, ahead of observeOn. Only an HTTP 200 triggers
                        // onLoginResponse: a 200 hands its body to the callback here and is then
                        // still passed on to the observer, while a 401, for example, skips this
                        // step and is left entirely to ResponseObserver.
                        if (response.code() == 200) {
                            view.onLoginResponse(response.body());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // doFinally fires once after completion, error or disposal, so loading is
                        // cleared after a failed or cancelled login too.
                        view.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) //2.在doFinally后切换回主线程
                .subscribe(new ResponseObserver<Response<HttpResult<String>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        // Unchecked cast; erasure means nothing verifies it, and it rests on
                        // login's declared body type staying HttpResult<String>.
                        view.onLoginResult((HttpResult<String>) result);
                    }

                    @Override
                    public void onFailure(String message) {
                        view.onLoginError(message);
                    }
                });
    }

    @Override
    public void getUserInfo() {
        // Same pipeline as login but without the 200 step, so the callback hears about this
        // request only through the observer.
        api.getUserInfo()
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
                .subscribe(new ResponseObserver<Response<HttpResult<MT4Users>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        // The cast mirrors getUserInfo's declared body type in UserApi; changing
                        // one without the other would not be caught at compile time, because the
                        // cast is unchecked.
                        view.onUserInfoResult((HttpResult<MT4Users>) result);
                    }

                    @Override
                    public void onFailure(String message) {
                        view.onUserInfoError(message);
                    }
                });
    }

    @Override
    public void sendVerifyCode(String mobile) {
        // Posts the single mobile field; the observer's outcome picks between the verify-code
        // result and error callbacks.
        api.sendVerifyCode(mobile)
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
                .subscribe(new ResponseObserver<Response<HttpResult<String>>>(context, disposables) {

                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        view.onVerifyCodeResult((HttpResult<String>) result);
                    }

                    @Override
                    public void onFailure(String message) {
                        view.onVerifyCodeError(message);
                    }
                });
    }

    @Override
    public void register(String mobile, String password, String fullname, String vcode, String device, String ccode) {
        // Every argument is logged by value except password, whose value never enters the log
        // line.
        LogUtil_.i(
                "LoginModulImpl",
                "register: mobile   " + mobile + "\n" +
                        "password   " + "******" + "\n" +
                        "fullname   " + fullname + "\n" +
                        "vcode   " + vcode + "\n" +
                        "device   " + device + "\n" +
                        "ccode   " + ccode + "\n"
        );
        // ccode goes in the last position, which UserApi sends under the channel_code field name.
        api.register(mobile, password, fullname, vcode, device, ccode)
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
                .subscribe(new ResponseObserver<Response<HttpResult<RegistDataBean>>>(context, disposables) {

                    @Override
                    public void onSuccess(HttpResult<?> result) {
                        // The cast follows register's declared body type; the presenter later
                        // unwraps its data object for the view.
                        view.onRegisterResult((HttpResult<RegistDataBean>) result);
                    }

                    @Override
                    public void onFailure(String message) {
                        view.onRegisterError(message);
                    }
                });
    }
}
