/*
 * Connects a WithdrawActivity to a WithdrawRemoteModel that it creates and serves as that model's
 * callback: withdraw forwards every argument unchanged, loading events drive the view's progress,
 * and the result's data object or the error text go to the view.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.pay.WithdrawActivity;

/**
 * 取现的Presenter的实现类.
 */

public class WithdrawPresenterImpl implements WithdrawContract.WithdrawPresenter,WithdrawContract.WithdrawCallback{
    private WithdrawContract.WithdrawModel model;
    private WithdrawContract.WithdrawView view;

    public WithdrawPresenterImpl(WithdrawActivity view, Context context){
        // The activity is stored as the WithdrawView, so WithdrawActivity must implement that
        // interface.
        this.view = view;
        this.model = new WithdrawRemoteModel(this,context);
    }

    @Override
    public void dispose() {
        model.dispose();
    }

    @Override
    public void withdraw(int mt4id, String gateway, double amount, String bankName, String accountNumber, String accountName, String currency, String childBank, String province) {
        model.requestWithdraw(mt4id,gateway,amount,bankName,accountNumber,accountName,currency,childBank,province);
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
    public void onResult(HttpResult<Object> result) {
        // Only the data object is passed on; the result code is not examined here.
        view.showWithdraw(result.getDataObject());
    }

    @Override
    public void onError(String error) {
        view.showError(error);
    }
}
