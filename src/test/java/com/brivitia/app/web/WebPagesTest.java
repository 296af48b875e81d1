/*
 * Runs the app's screens under Robolectric. Links on the "me" and home tabs of MainActivity2 must
 * open web pages with the expected URL and title. A page's JavaScript interface named "android"
 * must start the recharge, trade-tab and payment screens. tab launches the app and clicks a tab.
 * open clicks a link and follows the activity it started. click idles the main looper so posted
 * work has run before the next check.
 */
package com.brivitia.app.web;

import static com.brivitia.app.TestSupport.follow;
import static com.brivitia.app.TestSupport.loadedUrl;
import static com.brivitia.app.TestSupport.nextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.base.webview.CommonActivity;
import com.brivitia.app.base.webview.kefu.KeFuActivity;
import com.brivitia.app.base.webview.pay.PayActivity_2;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.main.MainActivity2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.JavascriptBridge;

/** Job 37 (help, rules and about pages), the web half of job 36 (customer service) and the pages' calls into the app. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Test
    public void helpAboutAndRulesLinksOpenTheirPages() {
        // Only this test logs in first; the other tests open pages without logging in.
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        MainActivity2 main = tab(R.id.rb_me);
        CommonActivity about = open(main, R.id.super_aboutus);
        assertEquals(AppConstans.aboutUs, loadedUrl(about));
        assertEquals(about.getString(R.string.aboutus), title(about));
        CommonActivity help = open(main, R.id.super_huidashi);
        assertEquals(AppConstans.yifenzhong, loadedUrl(help));
        assertEquals(help.getString(R.string.one_minute_understand_Fullydar), title(help));
        Activity scores = open(main, R.id.tv_score);
        // The score screen's subtitle link leads to the score rules page.
        assertEquals(AppConstans.rule_jifen, loadedUrl(open(scores, R.id.tv_subTitle)));
        // The copy-trading entry is reached from the home tab, so the tab is switched first.
        click(main, R.id.rb_home);
        Activity copyTrading = open(main, R.id.tv_guadan_btn);
        CommonActivity rules = open(copyTrading, R.id.fl_customer);
        // Compared with a literal address rather than an AppConstans value.
        assertEquals("http://static.docs.example/help/pages/xsxt/zh-CN/copy.html", loadedUrl(rules));
        assertEquals(rules.getString(R.string.use_rule), title(rules));
    }

    @Test
    public void customerServiceOpensTheChatPage() {
        KeFuActivity chat = open(tab(R.id.rb_me), R.id.ll_customer_service);
        assertEquals("http://kefu.example/vclient/chat/?websiteid=YOUR_WEBSITE_ID&wc=d1c9c3&robot=1", loadedUrl(chat));
        assertEquals(chat.getString(R.string.zhinengkefu), title(chat));
    }

    @Test
    public void thePagesBridgeCallsReachTheApp() {
        CommonActivity page = open(tab(R.id.rb_me), R.id.super_aboutus);
        // Robolectric's WebView shadow returns the object the page registered under "android".
        JavascriptBridge bridge = (JavascriptBridge) shadowOf(TestSupport.find(page.getWindow().getDecorView(), WebView.class))
                .getJavascriptInterface("android");
        bridge.n_topup("");
        Intent recharge = nextActivity(page);
        assertEquals(PayActivity_2.class.getName(), recharge.getComponent().getClassName());
        // A top-up with an empty argument passes no url extra.
        assertNull(recharge.getStringExtra("url"));
        bridge.n_trade("");
        Intent trade = nextActivity(page);
        assertEquals(MainActivity2.class.getName(), trade.getComponent().getClassName());
        // The default 0 makes the check fail if the item extra is absent.
        assertEquals(2, trade.getIntExtra("item", 0));
        String unionPay = TestBackend.server().baseUrl() + "pay/gateway?transId=T0";
        bridge.n_openUPOP(unionPay);
        Intent pay = nextActivity(page);
        // The default true makes the check fail if the isClearCache extra is absent.
        assertFalse(pay.getBooleanExtra("isClearCache", true));
        // The payment screen must load exactly the URL passed to the bridge.
        assertEquals(unionPay, loadedUrl(follow(pay)));
    }

    /** The program from its start, on one tab of the main screen. */
    private static MainActivity2 tab(int button) {
        MainActivity2 main = TestSupport.launch();
        click(main, button);
        return main;
    }

    private static <T extends Activity> T open(Activity from, int link) {
        click(from, link);
        // follow builds the activity named by the started intent and returns it.
        return follow(nextActivity(from));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the main-looper work the click posted, such as starting the next activity.
        ShadowLooper.idleMainLooper();
    }

    private static String title(Activity page) {
        // The page's title is read from its tv_title view.
        return ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
    }
}
