/*
 * Turns each Retrofit Response into one of two outcomes. onSuccess is called when the HTTP status
 * is 200, the body is non-null and its business code is 0; otherwise onFailure is called with a
 * message. The exception is a 401 message, which opens a dialog on the stored Context instead. M
 * must be a Response whose body is an HttpResult, because onNext casts to both.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.common.DialogUtils;

import retrofit2.Response;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

// M is Response<HttpResult<XXXBean>>
public abstract  class ResponseObserver<M> implements Observer<M> {

    private CompositeDisposable disposables;
    private Context context;

    public ResponseObserver(Context context , CompositeDisposable disposables) {
        this.context = context;
        this.disposables = disposables;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // A null set is allowed; the subscription is then simply not tracked.
        if (disposables != null) {
            disposables.add(d); // 保存Disposable,以便之后统一取消订阅

        }
    }

    @Override
    public void onNext(M s) {
        //第一步：判断Http请求码是否等于200
        int code = ((Response)s).code();
        // Only exactly 200 passes, so a 201 or 204 takes the HTTP error branch. A 200 whose body
        // code is 3 goes to onFailure with resultErrorMessage.
        if (code == 200){
            //第二步：判断返回的业务请求码是否等于0  // 业务成功失败写在Body里
            HttpResult httpResult = (HttpResult) ((Response)s).body();
            if (httpResult != null){
                if (httpResult.getCode() == 0){
                    onSuccess(httpResult);
                }else {
                    // 业务请求码不为0时走这里
                    onFailure(ErrorMessages.resultErrorMessage(httpResult));
                }
            }else {
                // httpResult == null 时走这里
                onFailure(ErrorMessages.errorJsonCodeResultNull);
            }
        }else {
            // Http返回错误码，例如500，404，502等
            String httpErrorMessage = ErrorMessages.httpErrorMessage(code);
            // 如果返回 401 弹窗
            if (httpErrorMessage.equals(ErrorMessages.errorHttpCode401)){
                // For 401, onFailure is not called, so subclass error handlers never run. The
                // choice depends on the mapped message, not the raw code.
                DialogUtils.message_failed_ResponseCode_401(httpErrorMessage, context);
            }else {
                // 其它错误
                onFailure(httpErrorMessage);
            }

        }



    }

    @Override
    public void onError(Throwable e) {
        // 把异常转换成提示用户的信息
        onFailure(ThrowableMapper.toUserMessage(e));

    }

    @Override
    public void onComplete() {

    }

    // 这个方法给后台请求码为0的情况下调用 如访问成功即code == 0
    public abstract void onSuccess(HttpResult<?> result);

    // 这里是失败时的回调
    public abstract void onFailure(String errorMsg);
}
