/*
 * Contract for submitting a profit id with a list of ids and showing the returned integers or
 * error text.
 */
package unnamed;

import java.util.List;

public interface PurchaseContract {

    interface PurchaseView extends BaseView {
        void showSubmitResult(List<Integer> integerList);

        void showSubmitError(String error);
    }

    interface PurchasePresenter extends Releasable {
        void submitProfit(int profitId, List<Integer> mt4ids);
    }

}
