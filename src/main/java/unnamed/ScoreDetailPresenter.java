/*
 * Loads a page of score history and routes it to the view: code 0 with entries shows them, code 0
 * with a null or empty list shows the empty state, and a failed request adds the header view.
 * Other codes do nothing. Call dispose when the view goes away.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.UserScoreDetailBean;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ScoreDetailPresenter implements ScoreDetailContract.Presenter{
    private final ScoreDetailContract.View2 view;
    private final ScoreDetailModel model;

    public ScoreDetailPresenter(ScoreDetailContract.View2 view) {
        this.view = view;
        this.model = new ScoreDetailModel();
    }

    @Override
    public void dispose() {
        this.model.dispose();
    }

    /**
     * pageNo stays a string and pageSize an Integer, passed on unchanged to the model.
     */
    public void loadScoreDetails(int mt4Id, String pageNo, Integer pageSize) {
        model.requestScoreDetail(new Observer<HttpResult<List<UserScoreDetailBean>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                model.addDisposable(disposable);
            }

            @Override
            public void onNext(HttpResult<List<UserScoreDetailBean>> result) {
                if (result.getCode() == 0) {
                    List<UserScoreDetailBean> details = result.getDataObject();
                    if (details != null && details.size() > 0) {
                        view.showScoreDetails(details);
                    } else {
                        view.showEmpty();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On network errors neither entries nor the empty state are shown; only the header
                // view is added.
                view.addHeaderView();
            }

            @Override
            public void onComplete() {}
        }, mt4Id, pageNo, pageSize);
    }
}
