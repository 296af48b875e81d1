/*
 * Sits between the order-list view and GenDanPresenterImpl and receives the load callbacks. Before
 * passing the loaded list to the view, it fills each order with the current quote and decimal
 * digits from the shared market data list.
 */
package unnamed;

import android.content.Context;

import com.brivitia.app.R;
import com.brivitia.app.bean.GenDanBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.NumberUtils;

import java.util.List;

public class FollowPresenterImpl implements GenDanContract.GenDanCallback, GenDanContract.GenDanRouter {
    private GenDanContract.GenDanView view;
    private GenDanContract.GenDanPresenter model;

    public FollowPresenterImpl(GenDanContract.GenDanView view, Context context) {
        this.view = view;
        this.model = new GenDanPresenterImpl(this, context);
    }

    @Override
    public void dispose() {
        model.dispose();
    }

    /**
     * Calls model.loadGenDan, so this callback starts a load.
     */
    @Override
    public void stopLoading() {
        model.loadGenDan();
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
    public void onGenDanLoaded(HttpResult<List<GenDanBean>> httpResult) {
        // Each order is matched by symbol against every entry of AppConstans.marketDataBeanList.
        // If several entries match, the last one wins; orders with no match keep their existing
        // price and digits.
        if (httpResult!=null&&httpResult.getDataObject()!=null&& AppConstans.marketDataBeanList!=null){
            for (int i=0;i<httpResult.getDataObject().size();i++){
                GenDanBean bean=httpResult.getDataObject().get(i);
                String symbolCn=bean.getSymbol();
                List<MarketDataBean> list=AppConstans.marketDataBeanList;
                for (int j=0;j<list.size();j++){
                    MarketDataBean beann=list.get(j);
                    if (beann.getSymbol().equals(symbolCn)){
                        String buy_sell=bean.getOrderType();
                        int digit=beann.getDigit();
                        bean.setDigit(digit);
                        // BUY, BUY_LIMIT and BUY_STOP show the ask price in red. Every other order
                        // type shows the bid in green. Both prices are scaled by
                        // NumberUtils.setScale to the symbol's digit count.
                        if ("BUY".equals(buy_sell)||"BUY_LIMIT".equals(buy_sell)||"BUY_STOP".equals(buy_sell)){
                            bean.setCurrentPrice(NumberUtils.setScale(beann.getAsk(),digit));
                            bean.setCurrentPrice_color(R.color.red_ffE14A3A);
                        }else{
                            bean.setCurrentPrice(NumberUtils.setScale(beann.getBid(),digit));
                            bean.setCurrentPrice_color(R.color.green_399924);
                        }
                    }
                }
            }
        }

        // The view receives the same list instance, now updated in place.
        view.showGenDan(httpResult.getDataObject());
    }

    @Override
    public void onGenDanFailed(String message) {
        view.showGenDanFailed(message);
    }
}
