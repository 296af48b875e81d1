/*
 * Holds static methods that take an AccountContract.UrlView plus fund data or a raw List; as
 * written they return without touching the view.
 */
package unnamed;

import com.brivitia.app.bean.FundDataBean;

import java.util.List;

public abstract class DealNavigator {

    public static void showFund(AccountContract.UrlView view, FundDataBean data) {

    }

    public static void showBanners(AccountContract.UrlView view, List list) {

    }

    public static void resetView(AccountContract.UrlView view) {

    }

    public static void showProfiles(AccountContract.UrlView view, List list) {

    }
}
