package com.brivitia.app.gendan;

import static com.brivitia.app.TestSupport.follow;
import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.print;
import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.guide.LauncherActivity;
import com.brivitia.app.main.MainActivity2;
import com.brivitia.app.main.gendan.GenDanActivity;

import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.RetrofitClient;
import unnamed.UserApi;

@RunWith(RobolectricTestRunner.class)
public class CopyTradingTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    static String freshUser() {
        String mobile = "1366" + String.format("%07d", new Random().nextInt(10000000));
        UserApi api = RetrofitClient.getInstance().create(UserApi.class);
        api.sendVerifyCode("86-" + mobile).blockingFirst();
        api.register("86-" + mobile, TestSupport.PASSWORD, mobile, TestBackend.server().smsCode(mobile), "android", null).blockingFirst();
        return mobile;
    }

    static MainActivity2 start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SPUtils.getInstance("flag").put("flag", true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        return follow(nextActivity(launcher));
    }

    @Test
    public void copiesASignalFromTheHomePage() {
        TestSupport.login(freshUser(), TestSupport.PASSWORD);
        MainActivity2 main = start();
        org.robolectric.android.controller.ServiceController<com.brivitia.app.service.SocketService> socket =
                Robolectric.buildService(com.brivitia.app.service.SocketService.class, shadowOf(main).getNextStartedService()).create();
        waitUntil(() -> main.findViewById(R.id.tv_entry_gendan) != null);
        main.findViewById(R.id.tv_entry_gendan).performClick();
        GenDanActivity gendan = follow(nextActivity(main));
        waitUntil(() -> gendan.getSupportFragmentManager().findFragmentByTag("dialogFragment_genDanRule") != null);
        print(gendan);
        gendan.getSupportFragmentManager().findFragmentByTag("dialogFragment_genDanRule").getView().findViewById(R.id.iv_know).performClick();
        RecyclerView list = gendan.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() > 0);
        View row = row(list, "PipHunter");
        TextView price = row.findViewById(R.id.tv_currentPrice);
        String first = price.getText().toString();
        waitUntil(() -> !price.getText().toString().equals(first));
        System.out.println("DBG price " + first + " -> " + price.getText());
        row.findViewById(R.id.btn_gendan).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "充值");
        FragmentActivity pay = follow(nextActivity(gendan));
        waitUntil(() -> pay.findViewById(R.id.btn_recharge) != null);
        print(pay);
        pay.findViewById(R.id.btn_recharge).performClick();
        android.content.Intent page = nextActivity(pay);
        System.out.println("DBG page " + page.getExtras());
    }

    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void click(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }
}
