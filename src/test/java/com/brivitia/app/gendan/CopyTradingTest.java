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
        String url = page.getStringExtra("url");
        assertTrue(TestBackend.server().settlePayment(url.substring(url.indexOf("transId=") + 8, url.indexOf("&first"))));
        row.findViewById(R.id.btn_gendan).performClick();
        waitUntil(() -> gendan.getSupportFragmentManager().findFragmentByTag("order") != null);
        View dialog = gendan.getSupportFragmentManager().findFragmentByTag("order").getView();
        print(gendan);
        System.out.println("DBG dialog " + ((TextView) dialog.findViewById(R.id.tv_symbol)).getText() + " " + ((TextView) dialog.findViewById(R.id.ed_num)).getText()
            + " " + ((TextView) dialog.findViewById(R.id.ed_num2)).getText() + " " + ((TextView) dialog.findViewById(R.id.tv_guadantype)).getText());
        ((TextView) dialog.findViewById(R.id.ed_num)).setText("0.01");
        dialog.findViewById(R.id.btn_order).performClick();
        TextView button = row(list, "PipHunter").findViewById(R.id.btn_gendan);
        try { waitUntil(() -> button.getText().toString().equals("已跟1单")); } finally { print(gendan); System.out.println("DBG " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); }
        socket.destroy();
    }

    @Test
    public void followsAMasterFromTheRankingAndSeesThemInTheFollowedTab() {
        TestSupport.login(freshUser(), TestSupport.PASSWORD);
        MainActivity2 main = start();
        waitUntil(() -> main.findViewById(R.id.tv_entry_gendan) != null);
        main.findViewById(R.id.tv_entry_gendan).performClick();
        GenDanActivity gendan = follow(nextActivity(main));
        View tabs = gendan.findViewById(R.id.tablayout);
        click(tabs, "大神榜");
        RecyclerView ranking = list(gendan, com.brivitia.app.main.gendan.Fragment_daShenBang.class);
        waitUntil(() -> ranking.getChildCount() > 0);
        print(gendan);
        TextView follow = row(ranking, "PipHunter").findViewById(R.id.tv_guanzhu);
        follow.performClick();
        waitUntil(() -> follow.getText().toString().equals("已关注"));
        click(tabs, "关注");
        RecyclerView followed = list(gendan, com.brivitia.app.main.gendan.Fragment_guanZhu.class);
        waitUntil(() -> followed.getChildCount() > 0);
        print(gendan);
        row(followed, "PipHunter");
    }

    @Test
    public void publishesAPendingOrderAsASignalThatShowsInCopyTrading() {
        TestSupport.login(TestSupport.MOBILE, TestSupport.PASSWORD);
        SPUtils.getInstance("isShowDealFragment").put("isShowDealFragment", true);
        MainActivity2 main = start();
        main.findViewById(R.id.rb_deal).performClick();
        waitUntil(() -> main.findViewById(R.id.tv_entryorder) != null);
        main.findViewById(R.id.tv_entryorder).performClick();
        android.support.v4.app.DialogFragment[] order = new android.support.v4.app.DialogFragment[1];
        waitUntil(() -> (order[0] = dialog(main.getSupportFragmentManager())) != null && order[0].getView() != null);
        View dialog = order[0].getView();
        print(main);
        dialog.findViewById(R.id.iv_check_order).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ((TextView) dialog.findViewById(R.id.et_pushOrder)).setText("Waiting for the dip");
        String price = ((TextView) dialog.findViewById(R.id.ed_num2)).getText().toString();
        dialog.findViewById(R.id.btn_order).performClick();
        try { waitUntil(() -> !order[0].isAdded()); } finally { System.out.println("DBG " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); StringBuilder b = new StringBuilder(); texts(dialog, b); System.out.println("DBG dialog" + b); if (ShadowDialog.getLatestDialog() != null) { b = new StringBuilder(); texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), b); System.out.println("DBG latest " + b); } }
        main.findViewById(R.id.rb_home).performClick();
        main.findViewById(R.id.tv_guadan_btn).performClick();
        GenDanActivity gendan = follow(nextActivity(main));
        RecyclerView signals = gendan.findViewById(R.id.recyclerView);
        waitUntil(() -> signals.getChildCount() > 0);
        print(gendan);
        View row = row(signals, "说明：Waiting for the dip");
        assertEquals(price, ((TextView) row.findViewById(R.id.tv_price_guadan)).getText().toString());
    }

    static android.support.v4.app.DialogFragment dialog(android.support.v4.app.FragmentManager fm) {
        for (android.support.v4.app.Fragment f : fm.getFragments()) {
            if (f instanceof com.brivitia.app.pay.DialogFragment_order_guadan) return (android.support.v4.app.DialogFragment) f;
            android.support.v4.app.DialogFragment inner = dialog(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    static RecyclerView list(FragmentActivity activity, Class<?> page) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no page " + page);
    }

    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    static void texts(View view, StringBuilder b) {
        if (view instanceof TextView) b.append(" | ").append(((TextView) view).getText());
        if (view instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts(((android.view.ViewGroup) view).getChildAt(i), b);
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
