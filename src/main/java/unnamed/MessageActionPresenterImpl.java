/*
 * Carries out message actions through MessageRepository and reports them to a message item view:
 * marking one message read, marking several read, and deleting one. Each subscription joins the
 * repository's composite in onSubscribe, so dispose cancels any pending call. On code 0 the view
 * receives the affected item or list. Progress shows only for the bulk read and the delete. A
 * failure gives a toast for a single read and a toast or dialog for a bulk read, and for a delete
 * it only ends the progress.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MessageItemDataBean;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.ToastUtil;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MessageActionPresenterImpl implements MessageContract.MessageView {
    /**
     * Each presenter builds its own repository, so each has its own set of subscriptions.
     */
    private final MessageRepository repository;

    public MessageActionPresenterImpl(MessageContract.MessageItemView view, Context context) {
        this.view = view;
        this.context = context;
        repository = new MessageRepository();
    }

    private MessageContract.MessageItemView view;
    private Context context;

    /**
     * A non-zero code is ignored, an error shows a long toast, and this call shows no progress
     * indicator.
     */
    public void markRead(MessageItemDataBean item) {
        repository.markRead(new Observer<HttpResult<Object>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                repository.addDisposable(disposable);
            }

            @Override
            public void onNext(HttpResult<Object> result) {
                handleResult(result);
            }

            public void handleResult(HttpResult<Object> result) {
                if (result.getCode() == 0) view.showMessage(item);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showLong(ThrowableMapper.toUserMessage(e));
            }

            @Override
            public void onComplete() {
            }
        }, item.id);
    }

    public void markAllRead(ArrayList<MessageItemDataBean> data) {
        repository.markAllRead(data, new Observer<HttpResult<Object>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Progress is shown here and hidden in both onError and onComplete, because an
                // Observable ends with exactly one of the two.
                view.showProgress();
                repository.addDisposable(disposable);
            }

            @Override
            public void onNext(HttpResult<Object> result) {
                handleResult(result);
            }

            public void handleResult(HttpResult<Object> result) {
                // The list passed in is handed back unchanged, and a non-zero code shows the
                // server's error as a short toast.
                if (result.getCode() == 0) view.showMessageList(data);
                else ToastUtil.showShort(ErrorMessages.resultErrorMessage(result));
            }

            @Override
            public void onError(Throwable e) {
                view.hideProgress();
                DialogUtils.message_failed(ThrowableMapper.toUserMessage(e), context);
            }

            @Override
            public void onComplete() {
                view.hideProgress();
            }
        });
    }

    public void deleteMessage(MessageItemDataBean item) {
        repository.deleteMessage(item.id, new Observer<HttpResult<Object>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                repository.addDisposable(disposable);
                view.showProgress();
            }

            @Override
            public void onNext(HttpResult<Object> result) {
                handleResult(result);
            }

            public void handleResult(HttpResult<Object> result) {
                // On success the deleted item goes to showDetails. A non-zero code shows nothing,
                // but onComplete still ends the progress.
                if (result.getCode() == 0) view.showDetails(item);
            }

            @Override
            public void onError(Throwable e) {
                view.hideProgress();
            }

            @Override
            public void onComplete() {
                view.hideProgress();
            }
        });
    }

    @Override
    public void dispose() {
        repository.dispose();
    }
}
