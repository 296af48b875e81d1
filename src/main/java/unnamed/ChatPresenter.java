/*
 * Presenter for chat words that also acts as its model's listener. loadWords goes to ChatModel,
 * whose callbacks arrive here and are passed on to View2, and dispose() is forwarded to the model.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;

import java.util.List;

public class ChatPresenter implements ChatContract.Presenter, ChatContract.Listener {


    private ChatContract.View2 view;
    private ChatContract.Model model;

    public ChatPresenter(ChatContract.View2 view, Context context) {
        this.view = view;
        model = new ChatModel(this, context);
    }

    @Override
    public void dispose() {
        model.dispose();
    }

    @Override
    public void loadWords() {
        model.requestWords();
    }

    @Override
    public void showLoading() {
        view.showProgress();
    }

    @Override
    public void hideLoading() {
        view.hideProgress();

    }

    @Override
    public void onWordsLoaded(HttpResult<List<String>> result) {
        // The data object is passed through unchanged, so a null list reaches showWords as null.
        view.showWords(result.getDataObject());
    }

    @Override
    public void onWordsFailed(String message) {
        view.showError(message);
    }

}
