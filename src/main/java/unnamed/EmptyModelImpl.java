/*
 * Sets up a model with no request methods. It holds the callback and context and builds an
 * EmptyApi proxy from the shared Retrofit client. cancelRequests clears its CompositeDisposable
 * and leaves it usable for later subscriptions.
 */
package unnamed;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

public class EmptyModelImpl implements EmptyContract.EmptyModel {

    private Context context;
    private EmptyContract.EmptyResultCallback callback;
    private CompositeDisposable disposables;
    private final EmptyApi api;

    public EmptyModelImpl(EmptyContract.EmptyResultCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
        disposables = new CompositeDisposable();

        // 在此构造并封装 网络接口
        api = RetrofitClient.getInstance().create(EmptyApi.class);
    }

    //Model层销毁网络请求
    @Override
    public void cancelRequests() {
        // 解除引用
        disposables.clear();
    }

}
