/*
 * Fetches one page of score history through ApiService, subscribing on the io scheduler and
 * observing on the main thread. Disposables the presenter registers are released together by
 * dispose.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.UserScoreDetailBean;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ScoreDetailModel implements ScoreDetailContract.Model {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ApiService apiService = RetrofitClient.getInstance()
    .create(ApiService.class);

    /**
     * pageNo and pageSize are sent as the scoreDetail form fields date and type, in that order.
     */
    public void requestScoreDetail(Observer<HttpResult<List<UserScoreDetailBean>>> observer, int mt4Id, String pageNo,
                                   Integer pageSize) {
        apiService.getScoreDetail(mt4Id, pageNo, pageSize)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void dispose() {
        this.disposables.dispose();
    }
}
