package com.brivitia.app.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.webview.CommonActivity;
import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.coupon.CouponActivity;
import com.brivitia.app.main.circle.CircleDetailsActivity;
import com.brivitia.app.main.deal.Deal_DetailsActivity;
import com.brivitia.app.main.gendan.GenDanActivity;
import com.brivitia.app.product_fxbtg.ProductActivity;
import com.brivitia.app.qiyucustomer.view.CustomerActivity;
import com.brivitia.app.scores.view.MyScoresActivity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ErrorMessages;
import unnamed.MessageApi;
import unnamed.RetrofitClient;
import unnamed.ThrowableMapper;

/**
 * Opens what a banner, alert or message points at. The kind of target comes as the "web url"
 * (a banner's skip, a message's jump) and its address as the origin (a banner's original, a
 * message's jumpAddress):
 * <ul>
 * <li>"0", "2": a web page, CommonActivity with the params (title, url); without a url param the
 * origin is the address;</li>
 * <li>"1": a page of the app named by the origin: "1" scores, "2" copy trading, "3" my coupons,
 * "4" recharge, "5" help centre (customer service);</li>
 * <li>"3": a text page, CommonActivity with the params (title, content);</li>
 * <li>"4": the symbol whose code is the origin;</li>
 * <li>"5": the details of the deal whose ticket is the origin;</li>
 * <li>"6": the details of the circle post whose id is the origin.</li>
 * </ul>
 * The params go to the opened screen as string extras. Other kinds open nothing.
 */
public class JumpDistributionUtils {

    public static class Builder {
        private final Activity activity;
        private Fragment fragment;
        private boolean needCheckLogin;
        private String webUrl;
        private String origin;
        /**
         * setParams replaces this map rather than merging into it. Each entry becomes a string
         * extra on the started screen. The entries are added after the builder's own extras, so a
         * param wins on the same key.
         */
        private Map<String, String> params = new HashMap<>();
        /**
         * -1 starts the screen without a result; any other value starts it for a result.
         */
        private int requestCode = -1;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setNeedCheckLogin(boolean needCheckLogin) {
            this.needCheckLogin = needCheckLogin;
            return this;
        }

        public Builder setWebUrl(String webUrl) {
            this.webUrl = webUrl;
            return this;
        }

        public Builder setOrigin(String origin) {
            this.origin = origin;
            return this;
        }

        /**
         * The screen is then started from this fragment, so its onActivityResult gets the request
         * code.
         */
        public Builder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public void build() {
            // -1 under "mt4id" means no one is logged in; the login prompt takes the place of the
            // jump.
            if (needCheckLogin && SPUtils.getInstance().getInt("mt4id", -1) == -1) {
                DialogUtils.login_please(activity.getString(R.string.login_hint2), activity);
                return;
            }
            // A switch on a null String throws, so null maps to "" and falls through to default.
            String kind = webUrl == null ? "" : webUrl;
            Intent intent = null;
            switch (kind) {
                case "0":
                case "2":
                    intent = new Intent(activity, CommonActivity.class);
                    // A url param takes precedence; the origin is used as the address only when no
                    // url param is given.
                    if (!params.containsKey("url")) intent.putExtra("url", origin);
                    break;
                case "1":
                    intent = appPage();
                    break;
                case "3":
                    // Title and content arrive through the params.
                    intent = new Intent(activity, CommonActivity.class);
                    break;
                case "4":
                    // Nothing opens when the list is not loaded or holds no such symbol; if
                    // several beans match, the last one is used.
                    if (AppConstans.marketDataBeanList != null) {
                        for (MarketDataBean bean : AppConstans.marketDataBeanList) {
                            if (bean.getSymbol() != null && bean.getSymbol().equals(origin)) {
                                intent = new Intent(activity, ProductActivity.class);
                                intent.putExtra("marketDataBean", bean);
                            }
                        }
                    }
                    break;
                case "5":
                    // The screen opens asynchronously after a fetch, so build starts nothing
                    // itself.
                    openDeal();
                    return;
                case "6":
                    try {
                        intent = new Intent(activity, CircleDetailsActivity.class);
                        // A non-numeric id opens nothing.
                        intent.putExtra("id", Long.parseLong(origin));
                        intent.putExtra("nickName", SPUtils.getInstance().getString("nickName", ""));
                    } catch (NumberFormatException e) {
                        intent = null;
                    }
                    break;
                default:
                    break;
            }
            if (intent != null) start(intent);
        }

        private Intent appPage() {
            // Null maps to "" for the switch, so it opens nothing.
            switch (origin == null ? "" : origin) {
                case "1":
                    return new Intent(activity, MyScoresActivity.class);
                case "2":
                    return new Intent(activity, GenDanActivity.class);
                case "3":
                    return new Intent(activity, CouponActivity.class);
                case "4":
                    // Starts the pay screen itself and returns null, so no params or request code
                    // are applied.
                    Utils.goToPayActivity(activity);
                    return null;
                case "5":
                    return new Intent(activity, CustomerActivity.class);
                default:
                    return null;
            }
        }

        /**
         * Fetches the deal by its ticket, with the symbol's digits as the market list gives them,
         * then opens its details; a failure is shown as a toast.
         */
        private void openDeal() {
            int ticket;
            try {
                // A non-numeric ticket opens nothing and shows no message.
                ticket = Integer.parseInt(origin);
            } catch (NumberFormatException e) {
                return;
            }
            RetrofitClient.getInstance().create(MessageApi.class).getOrderDetail(ticket)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((HttpResult<ChiCangDateBean> result) -> {
                        ChiCangDateBean deal = result.getDataObject();
                        // A nonzero code or a missing payload shows the server's error and opens
                        // nothing.
                        if (result.getCode() != 0 || deal == null) {
                            ToastUtil.showShort(ErrorMessages.resultErrorMessage(result));
                            return;
                        }
                        if (AppConstans.marketDataBeanList != null) {
                            for (MarketDataBean bean : AppConstans.marketDataBeanList) {
                                // Copies the symbol's digits from the market list; without a match
                                // the deal keeps its own.
                                if (bean.getSymbol().equals(deal.getSymbol())) deal.setDigit(bean.getDigit());
                            }
                        }
                        Intent intent = new Intent(activity, Deal_DetailsActivity.class);
                        intent.putExtra("deal", deal);
                        start(intent);
                    }, e -> ToastUtil.showShort(ThrowableMapper.toUserMessage(e)));
        }

        private void start(Intent intent) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                intent.putExtra(param.getKey(), param.getValue());
            }
            // The fragment is used only when a request code is set.
            if (requestCode == -1) {
                activity.startActivity(intent);
            } else if (fragment != null) {
                // Started from the fragment so that its own onActivityResult receives the code.
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }
}
