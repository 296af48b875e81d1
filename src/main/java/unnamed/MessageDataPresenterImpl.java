/*
 * Sends the message read requests (message list, order detail and nickname) on the io scheduler
 * and delivers results to the caller's observer on the main thread. Callers register their own
 * subscriptions through addDisposable, so dispose, which clears the shared composite, cancels
 * them.
 */
package unnamed;

import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MessageItemDataBean;
import com.brivitia.app.bean.NickNameBean;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MessageDataPresenterImpl implements MessageContract.ChiCangView {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private MessageApi api = RetrofitClient.getInstance().create(MessageApi.class);

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void loadMessages(Observer<HttpResult<List<MessageItemDataBean>>> observer, String category) {
        api.getMessageList(category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void loadOrderDetail(Observer<HttpResult<ChiCangDateBean>> observer, String ticketNo) {
        // Integer.valueOf throws NumberFormatException for null or for text such as "12a", before
        // any request is made. "1024" becomes 1024.
        api.getOrderDetail(Integer.valueOf(ticketNo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void loadNickName(Observer<HttpResult<NickNameBean>> observer, String mobile) {
        api.getNickName(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    public void dispose() {
        disposables.clear();
    }
}
