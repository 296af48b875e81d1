/*
 * Runs the recharge page query and the recharge submission on an IO thread and delivers each
 * result on the main thread to an Observer that the caller supplies. The model does not track
 * these subscriptions itself; callers pass them to addDisposable so that dispose can cancel them.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.RechargeBean;
import com.brivitia.app.bean.RechargeResultBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RechargeRemoteModel implements RechargeContract.RechargeModel {

    private final RechargeApi api;
    private final CompositeDisposable disposables;

    public RechargeRemoteModel() {
        api = RetrofitClient.getInstance().create(RechargeApi.class);
        disposables = new CompositeDisposable();
    }

    /**
     * 获取充值界面的数据
     * @param mt4id mt4账号
     * @param callback 订阅者回调
     */
    public void requestRecharge(int mt4id, Observer<HttpResult<RechargeBean>> callback){
        api.queryRecharge(mt4id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 获取充值返回的数据
     * @param mt4id mt4账号
     */
    public void submitRecharge(int mt4id, String amount, String gateway, Observer<HttpResult<RechargeResultBean>> callback){
        api.submitRecharge(mt4id, amount, gateway)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 添加一个任务事件Disposable到总的删除池中，便于取消
     * @param disposable 任务事件Disposable
     */
    public void addDisposable(Disposable disposable){
        disposables.add(disposable);
    }
    @Override
    public void dispose() {
        // After dispose the container stays disposed, so a Disposable added later is disposed at
        // once and this instance can no longer track new requests; the clear that follows has
        // nothing left to remove.
        disposables.dispose();
        disposables.clear();
    }
}
