/*
 * Fetches the chat word list on an IO thread and reports loading state, success and failure to its
 * listener on the main thread. The constructor creates the Retrofit service and one
 * CompositeDisposable, which is handed to each ResponseObserver and cleared by dispose().
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;

import java.util.List;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ChatModel implements ChatContract.Model {
    private ChatContract.Listener listener;
    private Context context;
    private CompositeDisposable disposables;
    private ChatApi2 api;

    public ChatModel(ChatContract.Listener listener, Context context) {
        this.listener = listener;
        this.context = context;
        disposables = new CompositeDisposable();
        api = RetrofitClient.getInstance().create(ChatApi2.class);
    }

    @Override
    public void dispose() {
        disposables.clear();
    }

    @Override
    public void requestWords() {
        api.getChatWords()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // This sits below subscribeOn, so it runs on the thread that calls
                        // requestWords, before the request starts.
                        listener.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // doFinally runs after success, after failure and on disposal, so the
                        // loading indicator is hidden in each of those cases.
                        listener.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<HttpResult<List<String>>>>(context, disposables) {

                    @Override
                    public void onSuccess(HttpResult<?> data) {
                        // Unchecked cast back to the type requested from getChatWords.
                        HttpResult<List<String>> result = (HttpResult<List<String>>) data;
                        listener.onWordsLoaded(result);
                    }

                    @Override
                    public void onFailure(String message) {
                        listener.onWordsFailed(message);
                    }
                });
    }
}
