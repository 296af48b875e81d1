/*
 * Sits between the rank screen and DaShenBangPresenterImpl: screen requests and disposal go down
 * to the presenter it creates, and loading and result callbacks come back up to the view. Before a
 * loaded rank reaches the view, each pushed order is enriched in place with the digit count and
 * current quote of its symbol, read from the shared AppConstans.marketDataBeanList.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.R;
import com.brivitia.app.bean.DaShenBangBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.NumberUtils;

import java.util.List;

public class DaShenBangDelegate implements DaShenBangContract.DaShenBangCallback, DaShenBangContract.DaShenBangRouter {

    private DaShenBangContract.DaShenBangView view;
    private DaShenBangContract.DaShenBangPresenter presenter;

    /**
     * Passes itself as the presenter's callback, so every presenter result returns through this
     * object's callback methods.
     */
    public DaShenBangDelegate(DaShenBangContract.DaShenBangView view, Context context) {
        this.view = view;
        presenter = new DaShenBangPresenterImpl(this, context);
    }


    @Override
    public void dispose() {
        presenter.dispose();
    }

    @Override
    public void requestRank(String mUsername) {
        presenter.loadRank(mUsername);

    }

    @Override
    public void showLoading() {
        view.showProgress();
    }

    @Override
    public void hideLoading() {
        view.hideProgress();
    }

    /**
     * Mutates the DaShenBangBean objects inside the result itself. When the shared market list is
     * null, the orders pass through with whatever price fields they arrived with.
     */
    @Override
    public void onRankLoaded(HttpResult<List<DaShenBangBean>> result) {
        if (result != null) {
            if (result.getDataObject() != null)
                if (AppConstans.marketDataBeanList != null) {
                    //筛选该品种对应的最新价格信息
                    for (int i = 0; i < result.getDataObject().size(); i++) {
                        List<DaShenBangBean.PushOrderBean> pushOrder = result.getDataObject().get(i).getPushOrder();
                        if (pushOrder != null)
                            if (pushOrder.size() != 0) {
                                for (int j = 0; j < pushOrder.size(); j++) {
                                    DaShenBangBean.PushOrderBean orderBean = pushOrder.get(j);
                                    String symbol = orderBean.getSymbol();
                                    // Scans the whole market list with no break, so if two entries
                                    // share a symbol, the later one sets the final price. An order
                                    // whose symbol matches no entry keeps its values.
                                    for (int p = 0; p < AppConstans.marketDataBeanList.size(); p++) {
                                        MarketDataBean marketDataBean = AppConstans.marketDataBeanList.get(p);
                                        if (marketDataBean.getSymbol().equals(symbol)) {
                                            String orderType = orderBean.getOrderType();
                                            // The same digit count is stored on the order and used
                                            // to scale its price.
                                            int digit = marketDataBean.getDigit();
                                            orderBean.setDigit(digit);
                                            // Buy-side types take the ask in red. Every other
                                            // type, e.g. "SELL" or "SELL_STOP", and also a null
                                            // type, falls to the else branch and takes the bid in
                                            // green.
                                            if ("BUY".equals(orderType) || "BUY_LIMIT".equals(orderType) || "BUY_STOP".equals(orderType)) {
                                                orderBean.setCurrentPrice(NumberUtils.setScale(marketDataBean.getAsk(), digit));
                                                orderBean.setCurrentPrice_color(R.color.red_ffE14A3A);
                                            } else {
                                                orderBean.setCurrentPrice(NumberUtils.setScale(marketDataBean.getBid(), digit));
                                                orderBean.setCurrentPrice_color(R.color.green_399924);
                                            }

                                        }
                                    }
                                }
                            }
                    }
                }

        }
        // Runs even when result is null, and then passes a null list.
        view.showRank(result != null ? result.getDataObject() : null);
    }

    @Override
    public void onRankFailed(String reason) {
        view.showRankFailed(reason);
    }
}
