package unnamed;

import com.brivitia.app.bean.CircleSymbolBean;
import com.brivitia.app.bean.HttpResult;

import java.util.List;

/**
 * 品种列表
 *
 */
public class SymbolAmountContract {

    /**
     * 加载品种列表界面接口
     */
    public interface View2 extends BaseView {
        /**
         * 显示品种列表
         */
        void showSymbols(List<CircleSymbolBean> circle);

        /**
         * 显示品种列表错误信息
         */
        void showSymbolsError(String error);
    }

    /**
     * 加载品种列表P层接口
     */
    public interface Presenter extends Releasable {
        /**
         * 展示品种列表
         */
        void loadSymbolAmount();
    }

    /**
     * 加载品种列表Model层接口
     */
    public interface Requester extends BaseRequester {
        /**
         * 请求品种列表
         */
        void fetchSymbolAmount();
    }

    /**
     * 品种列表回调接口
     */
    public interface Callback extends LoadingView {
        /**
         * 品种列表加载回调
         */
        void onSymbolsLoaded(HttpResult<List<CircleSymbolBean>> ret);

        /**
         * 品种列表加载错误回调
         */
        void onSymbolsError(String error);
    }
}
