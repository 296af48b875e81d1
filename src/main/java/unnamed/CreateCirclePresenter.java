/*
 * Presenter for creating a post. It builds a CreateCircleRequester with itself as the callback,
 * forwards createCircle unchanged, and relays loading state, the created circle or the error text
 * to the view. It holds no state beyond the view and the requester.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.CircleListBean;
import com.brivitia.app.bean.HttpResult;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 创建文字图片动态
 * <p>
 */
public class CreateCirclePresenter implements CreateCircleContract.Presenter,CreateCircleContract.Callback {

    private CreateCircleContract.View2 view;
    private CreateCircleContract.Requester requester;

    public CreateCirclePresenter(CreateCircleContract.View2 view, Context context) {
        this.view = view;
        this.requester = new CreateCircleRequester(this, context);
    }

    @Override
    public void dispose() {
        // Disposes the requester's subscriptions; call it when the view is torn down.
        requester.dispose();
    }

    @Override
    public void createCircle(RequestBody requestBody,
                             Map<String, RequestBody> photoRequestBody,
                             String title, String content,String symbol) {

        requester.createCircle(requestBody,photoRequestBody,title,content,symbol);
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void onCreated(HttpResult<CircleListBean> ret) {
        // The view receives only getDataObject's payload, not the wrapper.
        view.showCreated(ret.getDataObject());
    }

    @Override
    public void onCreateError(String error) {
        view.showCreateError(error);
    }
}
