package com.brivitia.app.pay;

import static com.brivitia.app.TestSupport.follow;
import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.print;
import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.base.webview.pay.PayActivity_2;
import com.brivitia.app.main.MainActivity2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.UserApi;
import unnamed.RetrofitClient;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Test
    public void rechargeFromTheTradeAccountThroughAGateway() {
        newUser();
        MainActivity2 main = tradeTab();
        main.findViewById(R.id.btn_chongzhi).performClick();
        PayActivity_2 pay = follow(nextActivity(main));
        ViewGroup gateways = pay.findViewById(R.id.mrg_recharge);
        waitUntil(() -> gateways.getChildCount() == 3);
        print(pay);
        RecyclerView amounts = pay.findViewById(R.id.rv_amount);
        amounts.getChildAt(2).findViewById(R.id.lb_amount).performClick();
        TextView rate = pay.findViewById(R.id.tv_exchange_rate_des);
        waitUntil(() -> rate.getText().toString().contains("416.70"));
        gateways.getChildAt(1).performClick();
        pay.findViewById(R.id.btn_recharge).performClick();
        waitUntil(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult page = shadowOf(pay).getNextStartedActivityForResult();
        System.out.println(page.intent.getExtras() + " " + page.requestCode);
        PayActivity_2 web = follow(page.intent);
        String url = shadowOf((android.webkit.WebView) find(web.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl();
        System.out.println(url);
        print(web);
        String transId = url.replaceAll(".*transId=(\\w+).*", "$1");
        assertTrue(TestBackend.server().settlePayment(transId));
        shadowOf(pay).receiveResult(page.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println(d);
        print(pay);
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static MainActivity2 tradeTab() {
        SPUtils.getInstance("isShowDealFragment").put("isShowDealFragment", true);
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, new Intent().putExtra("item", 2)).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** A fresh user, registered at the server and logged in through the app. */
    static String newUser() {
        String mobile = "1366" + String.format("%07d", new java.util.Random().nextInt(10000000));
        UserApi users = RetrofitClient.getInstance().create(UserApi.class);
        users.sendVerifyCode("86-" + mobile).blockingFirst();
        users.register("86-" + mobile, "123456", mobile, TestBackend.server().smsCode(mobile), "android", null).blockingFirst();
        TestSupport.login(mobile, "123456");
        return mobile;
    }
}
