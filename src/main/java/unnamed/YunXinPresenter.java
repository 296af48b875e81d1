/*
 * Passes a submitted string to TextPresenter and turns the result into text on a renderer view. A
 * null result renders a fixed message and code 0 renders the data through renderTitle. Any other
 * code renders the error message from ErrorMessages. Loading changes and error strings pass
 * straight through.
 */
package unnamed;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.brivitia.app.bean.HttpResult;

public class YunXinPresenter implements TextContract.View2, TextContract.Navigator {
    private TextContract.Renderer view;
    private TextContract.Presenter model;

    public YunXinPresenter(TextContract.Renderer view) {
        this.view = view;
        // TextPresenter is given this object, which implements both TextContract roles.
        model = new TextPresenter(this);
    }

    @Override
    public void dispose() {
        model.dispose();
    }

    @Override
    public void navigate(String hello) {
        model.submit(hello);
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
    public void showResult(HttpResult<String> result) {
        if (result == null) {
            view.renderContent("数据为空");
            return;
        }
        int code = result.getCode();
        LogUtils.d("服务器返回的数据字段  code   " + code);
        Log.i("YunXinPresenterImpl", "registerIMResponseSucessed: 直播列表：  " + result);
        if (code == 0) {
            view.renderTitle(result.getDataObject());
        } else {
            view.renderContent(ErrorMessages.resultErrorMessage(result));
        }
    }

    @Override
    public void showError(String errorMsg) {
        view.renderContent(errorMsg);
    }
}
