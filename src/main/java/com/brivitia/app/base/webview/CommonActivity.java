package com.brivitia.app.base.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.common.Utils;
import com.brivitia.app.login.LoginActivity2;
import com.brivitia.app.main.MainActivity2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.JavascriptBridge;
import unnamed.TypeEvent;

/**
 * A web page (help, rules, about, agreements, pushed links): extras "title" (text or a string
 * resource id) and "url", which is loaded as given, with the parameters its caller has added. The
 * page reaches the app through JavascriptBridge under the name "android"; while the page shows, its
 * calls n_topup, n_symbols, n_trade and n_register open the recharge, the quotes tab, the trade tab
 * and the register page.
 */
public class CommonActivity extends BaseActivity2 {

    /**
     * Set in handleIntent; translateTitle falls back to the default title while this is null.
     */
    protected String title;
    protected String url;
    protected WebView webView;
    /** Set by pages that must not show a stale copy (payment pages). */
    protected boolean clearCache;

    @Override
    protected void handleIntent(Intent intent) {
        // getExtras() is null when the intent carries no extras at all, and title is then null.
        Object text = intent.getExtras() == null ? null : intent.getExtras().get("title");
        // An Integer extra is a string resource id; a value of any other type fails the String
        // cast with a ClassCastException.
        title = text instanceof Integer ? getString((Integer) text) : (String) text;
        url = intent.getStringExtra("url");
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected View createHeaderView(LinearLayout rootLayout) {
        webView = new WebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The page is a plain WebView here, so the bridge gets no AgentWeb handle (it keeps it unused).
        webView.addJavascriptInterface(new JavascriptBridge(null, this), "android");
        // Runs before loadUrl, so the first load does not come from the cache.
        if (clearCache) webView.clearCache(true);
        webView.loadUrl(url);
        return webView;
    }

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    @Override
    protected String translateTitle(String defaultTitle) {
        return title != null ? title : defaultTitle;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // TypeEvent posts reach this page only between onStart and onStop, while it is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Main thread because it starts activities. Type 1 opens recharge; 2 or 3 opens MainActivity2
     * at item 1 or 2 (type minus one); 4 opens login; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTypeEvent(TypeEvent event) {
        if (event.getType() == 1) {
            Utils.goToPayActivity(this);
        } else if (event.getType() == 2 || event.getType() == 3) {
            // CLEAR_TOP finishes the activities above an existing MainActivity2, this page
            // included.
            startActivity(new Intent(this, MainActivity2.class).putExtra("item", event.getType() - 1)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else if (event.getType() == 4) {
            startActivity(new Intent(this, LoginActivity2.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Null when a subclass built no web view, as PayActivity_2 does in recharge mode.
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
