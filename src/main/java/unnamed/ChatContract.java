/*
 * Contract for the chat word screen: the Presenter asks the Model for words, the model reports
 * through Listener, and a presenter that implements Listener passes results on to View2.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

import java.util.List;

public class ChatContract {

    public interface Presenter extends Releasable {
        void loadWords();

    }

    /**
     * dispose() comes from BaseRequester and releases the model's pending requests.
     */
    public interface Model extends BaseRequester {
        void requestWords();

    }

    public interface Listener extends LoadingView {
        void onWordsLoaded(HttpResult<List<String>> result);

        void onWordsFailed(String message);
    }

    public static interface View2 extends BaseView {
        void showError(String message);

        void showWords(List<String> words);
    }
}
