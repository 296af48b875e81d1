/*
 * Presenter for the symbol list. It builds a SymbolAmountRequester with itself as the callback,
 * turns loadSymbolAmount into fetchSymbolAmount, and relays loading state, the unwrapped list or
 * the error text to the view.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.bean.CircleSymbolBean;
import com.brivitia.app.bean.HttpResult;

import java.util.List;

/**
 * 品种概况
 *
 */
public class SymbolAmountPresenter implements SymbolAmountContract.Callback, SymbolAmountContract.Presenter {

    private SymbolAmountContract.View2 view;
    private SymbolAmountContract.Requester requester;

    public SymbolAmountPresenter(SymbolAmountContract.View2 view, Context context) {
        this.view = view;
        this.requester = new SymbolAmountRequester(this, context);
    }

    @Override
    public void dispose() {
        // Disposes the requester's subscriptions; call it when the view is torn down.
        requester.dispose();
    }

    @Override
    public void loadSymbolAmount() {
        requester.fetchSymbolAmount();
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
    public void onSymbolsLoaded(HttpResult<List<CircleSymbolBean>> ret) {
        // Only getDataObject's list reaches the view.
        view.showSymbols(ret.getDataObject());
    }

    @Override
    public void onSymbolsError(String error) {
        view.showSymbolsError(error);
    }
}
