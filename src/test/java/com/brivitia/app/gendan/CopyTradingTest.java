/*
 * Runs end-to-end copy-trading scenarios against the stub backend through Robolectric: topping up
 * and copying a signal, the three-copy limit, the rule dialog on the first visit, following and
 * unfollowing masters, and publishing a pending order as a signal. The preferences persist across
 * tests, so each test sets the login, the trade-tab flag and the rule-dialog record it depends on.
 * Shared helpers at the end move through the screens, such as copyTrading, pendingOrder and
 * publish, and find fragments, list rows and texts by searching the view and fragment trees.
 */
package com.brivitia.app.gendan;

import static com.brivitia.app.TestSupport.follow;
import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.print;
import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.base.webview.CommonActivity;
import com.brivitia.app.bean.MT4Users;
import com.brivitia.app.main.MainActivity2;
import com.brivitia.app.main.deal.Deal_tab1_Fragment;
import com.brivitia.app.main.gendan.Fragment_daShenBang;
import com.brivitia.app.main.gendan.Fragment_genDan;
import com.brivitia.app.main.gendan.Fragment_guanZhu;
import com.brivitia.app.main.gendan.GenDanActivity;
import com.brivitia.app.pay.DialogFragment_order_guadan;
import com.brivitia.app.service.SocketService;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.RechargeApi;
import unnamed.RetrofitClient;
import unnamed.UserApi;

/** Jobs 19-21: copy trading from the home page; signals, the masters ranking, publishing my own order. */
@RunWith(RobolectricTestRunner.class)
public class CopyTradingTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Test
    public void anUnpaidUserTopsUpAndCopiesASignalWhosePriceIsLive() {
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        MainActivity2 main = start();
        // The quote service is built from the intent MainActivity2 started, so prices reach the
        // signal rows. The finally block destroys it.
        ServiceController<SocketService> quotes = Robolectric.buildService(SocketService.class, shadowOf(main).getNextStartedService()).create();
        try {
            GenDanActivity gendan = copyTrading(main);
            RecyclerView signals = list(gendan, Fragment_genDan.class);
            TextView price = row(signals, "PipHunter").findViewById(R.id.tv_currentPrice);
            String first = price.getText().toString();
            // Waits until the price on the row changes, which shows that live quotes are arriving.
            waitUntil(() -> !price.getText().toString().equals(first));

            row(signals, "PipHunter").findViewById(R.id.btn_gendan).performClick();
            // A user who has never topped up is refused the copy with this dialog. Its top-up
            // button leads to the payment screen.
            waitUntil(() -> ShadowDialog.getLatestDialog() != null
                    && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前订单不符合跟单条件") != null);
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "充值");
            FragmentActivity pay = follow(nextActivity(gendan));
            waitUntil(() -> pay.findViewById(R.id.btn_recharge) != null);
            pay.findViewById(R.id.btn_recharge).performClick();
            String url = nextActivity(pay).getStringExtra("url");
            // Takes the transaction id from the gateway address: with "...?transId=abc123&x=1" the
            // replacement leaves "abc123". Settling it confirms the top-up on the backend.
            assertTrue(TestBackend.server().settlePayment(url.replaceAll(".*transId=(\\w+).*", "$1")));

            row(signals, "PipHunter").findViewById(R.id.btn_gendan).performClick();
            View order = dialog(gendan);
            assertEquals("EURUSD", text(order, R.id.tv_symbol));
            assertEquals("买涨", text(order, R.id.tv_guadantype));
            // The order dialog opens prefilled with the signal's symbol, direction and a lot size
            // of 0.50. The test lowers the size to 0.01 before it places the order.
            assertEquals("0.50", text(order, R.id.ed_num));
            ((TextView) order.findViewById(R.id.ed_num)).setText("0.01");
            order.findViewById(R.id.btn_order).performClick();
            // The button's label carries the number of copies, so "1" shows that the copy was
            // recorded.
            waitUntil(() -> "已跟1单".equals(text(row(signals, "PipHunter"), R.id.btn_gendan)));
            print(gendan);
        } finally {
            quotes.destroy();
        }
    }

    @Test
    public void aPublishedPendingOrderIsCopiedAtMostThreeTimes() {
        TestBackend.server().setBid("GBPUSD", 1.27000); // held, so that the pending price stays valid
        TestSupport.login(TestSupport.MOBILE, TestSupport.PASSWORD);
        MainActivity2 master = start();
        // A random explanation picks out this run's signal among those from earlier runs, which
        // the backend still lists.
        String explain = "Limit " + new Random().nextInt(100000);
        publish(master, pendingOrder(master, "英镑/美元"), explain);
        // A different, paid user is logged in for copying. The signal belongs to the master, so it
        // cannot be copied by its own publisher.
        paidUser();
        GenDanActivity gendan = copyTrading(start());
        RecyclerView signals = list(gendan, Fragment_genDan.class);
        // Each pass copies once and waits for the label to show the running count, 1, 2 and then
        // 3.
        for (int i = 1; i <= 3; i++) {
            row(signals, "说明：" + explain).findViewById(R.id.btn_gendan).performClick();
            View order = dialog(gendan);
            assertEquals("限价买涨", text(order, R.id.tv_guadantype));
            order.findViewById(R.id.btn_order).performClick();
            String copied = "已跟" + i + "单";
            waitUntil(() -> copied.equals(text(row(signals, "说明：" + explain), R.id.btn_gendan)));
        }
        row(signals, "说明：" + explain).findViewById(R.id.btn_gendan).performClick();
        assertEquals("同一订单最多只能跟3笔", ShadowToast.getTextOfLatestToast());
        // Runs any queued fragment work, so a dialog the fourth tap might have started would now
        // be attached and found.
        ShadowLooper.idleMainLooper();
        assertNull(gendan.getSupportFragmentManager().findFragmentByTag("order"));
    }

    @Test
    public void theRuleDialogShowsOnTheFirstVisitOnlyAndTheTitleBarOpensTheRules() {
        MainActivity2 main = start();
        // The first visit, through copyTrading, clears the record and closes the rule dialog. The
        // second visit should not show it again.
        copyTrading(main).finish();
        main.findViewById(R.id.tv_entry_gendan).performClick();
        GenDanActivity again = follow(nextActivity(main));
        assertNull(again.getSupportFragmentManager().findFragmentByTag("dialogFragment_genDanRule"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_rule).getVisibility());
        again.findViewById(R.id.fl_customer).performClick();
        Intent rules = nextActivity(again);
        assertEquals(CommonActivity.class.getName(), rules.getComponent().getClassName());
        // The rule page is opened as a web page in CommonActivity. Only the end of its address is
        // checked.
        assertTrue(rules.getStringExtra("url").endsWith("/copy.html"));
    }

    @Test
    public void followsAMasterFromTheRankingSeesThemInTheFollowedTabAndUnfollowsThere() {
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        GenDanActivity gendan = copyTrading(start());
        View tabs = gendan.findViewById(R.id.tablayout);
        click(tabs, "大神榜");
        RecyclerView ranking = list(gendan, Fragment_daShenBang.class);
        waitUntil(() -> ranking.getChildCount() > 0);
        View master = row(ranking, "PipHunter");
        // Expands the master's latest orders, and the test waits for them to load. Their adapter's
        // EventBus registration is checked at the end.
        master.findViewById(R.id.ll_latestOrders).performClick();
        RecyclerView latest = master.findViewById(R.id.recyclerview_item);
        waitUntil(() -> latest.getChildCount() > 0);
        TextView follow = master.findViewById(R.id.tv_guanzhu);
        follow.performClick();
        // The follow request is asynchronous; the label changes once the server has replied.
        waitUntil(() -> follow.getText().toString().equals("已关注"));

        click(tabs, "关注");
        RecyclerView followed = list(gendan, Fragment_guanZhu.class);
        waitUntil(() -> followed.getChildCount() == 1);
        print(gendan);
        row(followed, "PipHunter").findViewById(R.id.tv_guanzhu).performClick();
        // Unfollowing from the followed tab removes the row there.
        waitUntil(() -> followed.getChildCount() == 0);

        // Closing the screen with the orders still open lets go of their quotes.
        Object orders = latest.getAdapter();
        assertTrue(EventBus.getDefault().isRegistered(orders));
        // Removing the decor view detaches every view without finishing the activity. The adapter
        // must therefore stop listening because its views left the window.
        gendan.getWindowManager().removeViewImmediate(gendan.getWindow().getDecorView());
        assertFalse(EventBus.getDefault().isRegistered(orders));
    }

    @Test
    public void followingTwiceFromTheRankingLeavesTheFollowedTabEmpty() {
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        GenDanActivity gendan = copyTrading(start());
        View tabs = gendan.findViewById(R.id.tablayout);
        click(tabs, "大神榜");
        RecyclerView ranking = list(gendan, Fragment_daShenBang.class);
        waitUntil(() -> ranking.getChildCount() > 0);
        TextView follow = row(ranking, "GoldFox").findViewById(R.id.tv_guanzhu);
        follow.performClick();
        waitUntil(() -> follow.getText().toString().equals("已关注"));
        // A second tap on a followed master unfollows it, so the label returns to the unfollowed
        // text.
        follow.performClick();
        waitUntil(() -> follow.getText().toString().equals("+ 关注"));
        click(tabs, "关注");
        // After the follow and the unfollow, the followed tab shows its empty-state view instead
        // of rows.
        waitUntil(() -> page(gendan, Fragment_guanZhu.class).findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void publishesAPendingOrderAsASignalThatShowsInCopyTrading() {
        TestSupport.login(TestSupport.MOBILE, TestSupport.PASSWORD);
        MainActivity2 main = start();
        View order = pendingOrder(main, "欧元/美元");
        // The price the dialog proposes, which the published signal must show unchanged.
        String price = text(order, R.id.ed_num2);
        publish(main, order, "Waiting for the dip");
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.rb_home).performClick();
        main.findViewById(R.id.tv_guadan_btn).performClick();
        GenDanActivity gendan = follow(nextActivity(main));
        RecyclerView signals = list(gendan, Fragment_genDan.class);
        waitUntil(() -> find(signals, "说明：Waiting for the dip") != null);
        View signal = row(signals, "说明：Waiting for the dip");
        print(gendan);
        assertEquals("限价买涨", text(signal, R.id.tv_type));
        assertEquals(price, text(signal, R.id.tv_price_guadan));
        // The publisher sees their own signal marked as their own, not offered for copying.
        assertEquals("我的单", text(signal, R.id.btn_gendan));
    }

    @Test
    public void aDemoOrderIsPlacedButNotPublishedAndTheUserIsToldWhy() {
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        // the DEMO account chosen, as UserSettingActivity's account picker stores it
        for (MT4Users.Mt4UsersBean account : RetrofitClient.getInstance().create(UserApi.class).getUserInfo()
                .blockingFirst().body().getDataObject().getMt4Users()) {
            if ("DEMO".equals(account.getType())) SPUtils.getInstance().put("mt4id", account.getMt4id());
        }
        SPUtils.getInstance().put("type", "DEMO");
        try {
            MainActivity2 main = start();
            publish(main, pendingOrder(main, "欧元/美元"), "Demo");
            // The order is still placed, and the toast adds the reason it was not published.
            assertEquals("下单成功，only LIVE orders can be published", ShadowToast.getTextOfLatestToast());
        } finally {
            SPUtils.getInstance().put("type", "LIVE"); // SPUtils keeps its instances across tests, and login picks the stored type
        }
    }

    // ---- steps the tests share ----

    /** A fresh user, logged in, whose top-up of 20000 (2778 USD) the gateway has confirmed; returns the mobile. */
    static String paidUser() {
        String mobile = TestSupport.newUser();
        TestSupport.login(mobile, TestSupport.PASSWORD);
        // submitRecharge charges the account id that login stored, so it must run after
        // TestSupport.login.
        String transId = RetrofitClient.getInstance().create(RechargeApi.class)
                .submitRecharge(SPUtils.getInstance().getInt("mt4id"), "20000", "UNIONPAY").blockingFirst().getDataObject().getParams().getTransId();
        assertTrue(TestBackend.server().settlePayment(transId));
        return mobile;
    }

    /** The program's start for a returning user, with trading switched on. */
    static MainActivity2 start() {
        // The flag is kept in its own preferences file, not in the default one.
        SPUtils.getInstance("isShowDealFragment").put("isShowDealFragment", true);
        return TestSupport.launch();
    }

    /** From the home page's copy-trading entry on a first visit (SPUtils keeps its instances across tests): the rule dialog is read and closed. */
    static GenDanActivity copyTrading(MainActivity2 main) {
        // Deleting the rule-dialog record makes this visit count as the first one, so the dialog
        // always appears here.
        SPUtils.getInstance("gendan_number").clear();
        waitUntil(() -> main.findViewById(R.id.tv_entry_gendan) != null);
        main.findViewById(R.id.tv_entry_gendan).performClick();
        GenDanActivity gendan = follow(nextActivity(main));
        waitUntil(() -> gendan.getSupportFragmentManager().findFragmentByTag("dialogFragment_genDanRule") != null);
        // The rule dialog must be closed through its own button, or it would cover the list.
        gendan.getSupportFragmentManager().findFragmentByTag("dialogFragment_genDanRule").getView().findViewById(R.id.iv_know).performClick();
        RecyclerView signals = list(gendan, Fragment_genDan.class);
        // Returns only once the signal list has at least one row, so callers can look rows up
        // straight away.
        waitUntil(() -> signals.getChildCount() > 0);
        return gendan;
    }

    /** The pending-order dialog of a symbol on the trade tab. */
    static View pendingOrder(MainActivity2 main, String symbol) {
        main.findViewById(R.id.rb_deal).performClick();
        // Waits until a pending-order button has appeared anywhere on the screen, which shows that
        // the symbol list has loaded.
        waitUntil(() -> main.findViewById(R.id.tv_entryorder) != null);
        RecyclerView symbols = page(main, Deal_tab1_Fragment.class).findViewById(R.id.recyclerView);
        row(symbols, symbol).findViewById(R.id.tv_entryorder).performClick();
        return dialog(main);
    }

    /** Places the order with "allow copying" on and the explanation, and waits for the dialog to close. */
    static void publish(MainActivity2 main, View order, String explain) {
        // Turns on "allow copying", which makes the explanation field usable.
        order.findViewById(R.id.iv_check_order).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife's clicks stay blocked until the looper runs
        ((TextView) order.findViewById(R.id.et_pushOrder)).setText(explain);
        order.findViewById(R.id.btn_order).performClick();
        // The dialog closing is the sign that the order request has finished.
        waitUntil(() -> find(main.getSupportFragmentManager(), DialogFragment_order_guadan.class) == null);
    }

    /** The pending-order dialog once it shows. */
    static View dialog(FragmentActivity activity) {
        // Waits until the dialog fragment is attached and has created its view, which is returned.
        waitUntil(() -> {
            Fragment f = find(activity.getSupportFragmentManager(), DialogFragment_order_guadan.class);
            return f != null && f.getView() != null;
        });
        return find(activity.getSupportFragmentManager(), DialogFragment_order_guadan.class).getView();
    }

    static Fragment find(FragmentManager fm, Class<?> type) {
        // Searches depth-first, including child fragment managers, and returns the first fragment
        // of the type. Returns null if none is found.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return f;
            Fragment inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    static View page(FragmentActivity activity, Class<?> type) {
        // Expects the fragment to be present; if it is missing, getView is called on null.
        return find(activity.getSupportFragmentManager(), type).getView();
    }

    static RecyclerView list(FragmentActivity activity, Class<?> type) {
        return page(activity, type).findViewById(R.id.recyclerView);
    }

    /** The row of a list that shows the text. */
    static View row(RecyclerView list, String text) {
        // Only rows that are laid out count as the list's children, so a row scrolled off screen
        // is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        // Throws instead of returning null. Inside waitUntil, code must therefore check for a row
        // with find, as the publish test does.
        throw new AssertionError("no row shows " + text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View find(View view, String text) {
        // The text must match exactly: "PipHunter" does not match "PipHunter 2".
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing the text, or its nearest clickable parent. */
    static void click(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }
}
