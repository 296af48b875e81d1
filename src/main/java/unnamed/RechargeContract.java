/*
 * Declares the recharge roles: the model and presenter add nothing to their parent interfaces, and
 * the view can show the page data and a styled hint text and hide its loading state.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import com.brivitia.app.bean.RechargeBean;

public interface RechargeContract {
    /**
     * 充值的Model
     */
    interface RechargeModel extends BaseRequester{

    }

    interface RechargePresenter extends Releasable{

    }

    interface RechargeView extends BaseView{
        /**
         *加载当前选择的充值对话
         */
        public void showRecharge(RechargeBean rechargeBean);

        /**
         *显示当前页的文字提示
         */
        public void showHint(SpannableStringBuilder span);

        /**
         * 隐藏当前加载
         */
        public void hideLoading();
    }
}
