/*
 * Defines the withdrawal roles: the presenter's withdraw takes the same nine values in the same
 * order as the model's requestWithdraw, the model reports loading, the result or an error to the
 * callback, and the view shows the returned object or the error text.
 */
package unnamed;

import com.brivitia.app.bean.HttpResult;

public interface WithdrawContract {
    /**
     * 请求取现
     */
    interface WithdrawModel extends BaseRequester{
        void requestWithdraw(int mt4id, String gateway, double amount, String bankName, String accountNumber, String accountName, String currency, String childBank, String province);
    }

    /**
     * 展示返回数据
     */
    interface WithdrawView extends BaseView {
        void showWithdraw(Object object);
        void showError(String error);
    }

    /**
     * 取现回调
     */
    interface WithdrawCallback extends LoadingView{
        void onResult(HttpResult<Object> result);
        void onError(String error);
    }

    interface WithdrawPresenter extends Releasable{
        void withdraw(int mt4id, String gateway, double amount, String bankName, String accountNumber, String accountName, String currency, String childBank, String province);
    }

}
