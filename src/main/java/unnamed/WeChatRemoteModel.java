package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.UserWeChatBean;

public class WeChatRemoteModel implements WeChatModel{

    private final CompositeDisposable disposables;
    private final WeChatApi api;

    /**
     * The observer is supplied by the caller, and the caller registers its own disposable.
     */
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

    /**
     * The observer receives its events on the main thread.
     */
    public void requestWeChat(Observer2<HttpResult<UserWeChatBean>> callback, int mt4id) {
        api.queryWeChat(mt4id)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(callback);
    }

    @Override
    public void cancel() {
        // Ends the tracked requests and then empties the list.
        disposables.dispose();
        disposables.clear();//移除所有未完成的请求
    }
}
