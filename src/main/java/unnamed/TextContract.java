/*
 * Contract for submitting text. Presenter.submit sends content, and View2 shows loading, the
 * returned HttpResult or an error message. Renderer and Navigator are separate view and release
 * roles.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

public interface TextContract {

    public interface Renderer extends BaseView {
        void renderTitle(String title);
        void renderContent(String content);
    }

    public interface Navigator extends Releasable {
        void navigate(String target);
    }

    /**
     * dispose() from BaseRequester cancels any submit that is still pending.
     */
    public interface Presenter extends BaseRequester{
        void submit(String content);
    }

    public interface View2 extends LoadingView {

        void showResult(HttpResult<String> data);

        void showError(String message);
    }

}
