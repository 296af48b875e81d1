/*
 * Wraps the message write calls (mark one read, mark several read, delete), running each on io and
 * delivering results to the caller's observer on the main thread. Subscriptions are not kept
 * automatically. Callers add them through addDisposable so that dispose can cancel them.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MessageItemDataBean;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MessageRepository implements MessageContract.DealView {
    private final MessageApi api;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MessageRepository() {
        this.api = RetrofitClient.getInstance().create(MessageApi.class);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void markRead(Observer<HttpResult<Object>> observer, long id) {
        api.markRead(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Joins ids with commas and skips any id of -1. For example, ids 5, -1 and 9 give "5,9,",
     * which becomes "5,9" once the trailing comma is removed. An empty list, or one holding only
     * -1 ids, sends an empty string.
     */
    public void markAllRead(ArrayList<MessageItemDataBean> data, Observer<HttpResult<Object>> observer) {
        StringBuilder stringBuilder = new StringBuilder();
        for (MessageItemDataBean vo : data) {
            long id = vo.id;
            if (id != -1) stringBuilder.append(id).append(",");
        }
        // drop the trailing comma
        if (stringBuilder.length() > 0) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length()).toString();
        }
        api.markAllRead(stringBuilder.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void deleteMessage(long id, Observer<HttpResult<Object>> observer) {
        api.deleteMessage(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void dispose() {
        // clear cancels every added subscription but keeps the composite open for later requests.
        disposables.clear();
        if (disposables.isDisposed()) disposables.dispose();
    }
}
