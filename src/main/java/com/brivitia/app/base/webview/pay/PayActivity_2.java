package com.brivitia.app.base.webview.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.brivitia.app.R;
import com.brivitia.app.base.webview.CommonActivity;

/**
 * Recharge. Opened without a url (Utils.goToPayActivity, the trial entry) or with "isRecharge" true,
 * it hosts the app's own RechargeFragment, which brings its own toolbar. With a url and "isRecharge"
 * false it is a web page: a deposit page or a gateway's payment page, with the cache cleared first
 * unless "isClearCache" is false.
 */
public class PayActivity_2 extends CommonActivity {

    private boolean isRecharge;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The default reads url, so super.handleIntent must run first; with no url the activity is
        // a recharge page.
        isRecharge = intent.getBooleanExtra("isRecharge", TextUtils.isEmpty(url));
        // Defaults to true, so a web page here clears its cache unless told not to.
        clearCache = intent.getBooleanExtra("isClearCache", true);
    }

    @Override
    protected View createHeaderView(LinearLayout rootLayout) {
        if (!isRecharge) return super.createHeaderView(rootLayout);
        // A recreated activity gets its fragment back from the fragment manager.
        if (getSupportFragmentManager().findFragmentById(R.id.root_layout) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.root_layout, RechargeFragment.newInstance()).commit();
        }
        // No header view in recharge mode; the fragment fills root_layout instead.
        return null;
    }

    @Override
    protected boolean hasToolbar() {
        return !isRecharge;
    }

    @Override
    protected String translateTitle(String defaultTitle) {
        // Without a title this falls back to the recharge title, not the default one.
        return title != null ? title : getString(R.string.Recharge);
    }
}
