/*
 * Runs the WeChat lookup on an IO thread and delivers it on the main thread to the caller's
 * observer. The caller registers the subscription through addDisposable so that dispose can cancel
 * it.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.UserWeChatBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WeChatRemoteModel implements WeChatModel{

    private final CompositeDisposable disposables;
    private final WeChatApi api;

    public WeChatRemoteModel(){
        disposables = new CompositeDisposable();
        api = RetrofitClient.getInstance().create(WeChatApi.class);
    }

    /**
     * 增加管理一条Disposable
     * @param disposable 要管理的Disposable
     */
    public void addDisposable(Disposable disposable){
        disposables.add(disposable);
    }

    public void requestWeChat(Observer<HttpResult<UserWeChatBean>> callback, int mt4id) {
        api.queryWeChat(mt4id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void dispose() {
        // dispose leaves the container disposed, so a Disposable added afterwards is disposed at
        // once and this instance cannot track new lookups.
        disposables.dispose();
        disposables.clear();//移除所有未完成的请求
    }
}
