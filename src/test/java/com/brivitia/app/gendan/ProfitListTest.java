/*
 * Robolectric tests drive the profit list screens against the test backend, first building the
 * server-side state through the Retrofit APIs and then checking the UI. profitableTrader creates a
 * paid user with one GBPUSD buy that was opened and closed today at a profit. sharedTrader goes
 * one step further and puts that order on the list through the API, so tests that need a listed
 * trader skip the share screen. profitList opens the list from the home page, and each screen
 * change is taken from the intent the previous tap started, using nextActivity and follow. The
 * account whose orders are used is the one whose mt4id sits in SPUtils, so the latest login
 * decides it.
 */
package com.brivitia.app.gendan;

import static com.brivitia.app.TestSupport.follow;
import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.print;
import static com.brivitia.app.TestSupport.waitUntil;
import static com.brivitia.app.gendan.CopyTradingTest.click;
import static com.brivitia.app.gendan.CopyTradingTest.find;
import static com.brivitia.app.gendan.CopyTradingTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.ProfitList.ProfitDetailsActivity;
import com.brivitia.app.ProfitList.ProfitListActivity;
import com.brivitia.app.ProfitList.TicketListActivity;
import com.brivitia.app.base.webview.pay.PayActivity_2;
import com.brivitia.app.main.MainActivity2;

import java.util.Collections;
import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.NickNameApi;
import unnamed.OrderApi;
import unnamed.ProfitAddApi;
import unnamed.RetrofitClient;
import unnamed.TicketApi;

/**
 * Jobs 22-23: the profit list from the home page, a trader's detail, sharing my profitable orders. The device's
 * clock agrees with the server's (ServerClock), as on a real device, so that "today" is the server's trading day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServerClock.class)
public class ProfitListTest {

    @BeforeClass
    public static void backend() {
        // Called only for its side effect, so the backend exists before the first request; the
        // returned server is not kept.
        TestBackend.server();
    }

    @Test
    public void sharesTodaysProfitableOrderWhichThenShowsInTheProfitList() {
        // Leaves the logged-in paid trader with one profitable closed order today that has not
        // been shared yet.
        String nick = profitableTrader();
        ProfitListActivity profits = profitList(start());
        // The share entry starts the ticket list; follow then builds that activity from the
        // captured intent.
        profits.findViewById(R.id.tv_bask).performClick();
        TicketListActivity tickets = follow(nextActivity(profits));
        TextView count = tickets.findViewById(R.id.tv_basknumber);
        // The count reaches 1 once the single profitable order has loaded, and its row shows the
        // profit: 1.27500 − 1.27015 = 0.00485 on 1 lot, which is +$485.00.
        waitUntil(() -> count.getText().toString().equals("1"));
        assertTrue(find(tickets.findViewById(R.id.recyclerview), "+$485.00") != null);
        // Sharing removes the order from the list of orders waiting to be shared, so the count
        // falls to 0 and a confirmation toast follows.
        tickets.findViewById(R.id.ll_baskbtn).performClick();
        waitUntil(() -> count.getText().toString().equals("0"));
        assertEquals("晒单成功", ShadowToast.getTextOfLatestToast());
        back(tickets);
        // After going back, the test waits until the trader's random nickname shows up on some
        // page of the list's pager.
        waitUntil(() -> find(profits.findViewById(R.id.viewpager), nick) != null);
        print(profits);
    }

    @Test
    public void withNoProfitableOrderTodayNothingIsShared() {
        // A brand-new user has no orders, so there is nothing to share.
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        ProfitListActivity profits = profitList(start());
        profits.findViewById(R.id.tv_bask).performClick();
        TicketListActivity tickets = follow(nextActivity(profits));
        // The error layout is the ticket list's empty state; waiting for it makes sure the load
        // has finished before the tap.
        waitUntil(() -> tickets.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE);
        tickets.findViewById(R.id.ll_baskbtn).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife's clicks stay blocked until the looper runs
        assertEquals("暂无盈利订单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTradersDetailFromBothTabsAndItsButtonLeadsToTheQuotes() {
        // The order is already on today's list, so it shows up without going through the share
        // screen.
        String nick = sharedTrader();
        ProfitListActivity profits = profitList(start());
        View pages = profits.findViewById(R.id.viewpager);
        waitUntil(() -> find(pages, nick) != null);
        // The second tab's page is taken as the pager's child 1, and the test waits there for the
        // $485.00 amount before tapping the nickname.
        profits.findViewById(R.id.tv_tab2).performClick();
        waitUntil(() -> find(((ViewGroup) pages).getChildAt(1), "$485.00") != null);
        print(profits);
        click(((ViewGroup) pages).getChildAt(1), nick);
        ProfitDetailsActivity details = follow(nextActivity(profits));
        print(details);
        // The detail opened from the second tab must belong to the same trader and show the
        // order's symbol.
        assertEquals(nick, ((TextView) details.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("英镑/美元", ((TextView) details.findViewById(R.id.tv_symbol_cn)).getText().toString());
        // The order's margin stands beside its own label.
        TextView marginLabel = (TextView) ((ViewGroup) details.findViewById(R.id.tab5).getParent()).getChildAt(0);
        assertEquals(details.getString(R.string.deposit_plain), marginLabel.getText().toString());
        // The logged-in user here is the paid trader, so the button leads to MainActivity2, and
        // the test expects its item extra to be 1.
        details.findViewById(R.id.btn).performClick();
        Intent quotes = nextActivity(details);
        assertEquals(MainActivity2.class.getName(), quotes.getComponent().getClassName());
        assertEquals(1, quotes.getIntExtra("item", 0));
    }

    @Test
    public void aTradersDetailSendsAUserWithoutFreeMarginToRecharge() {
        String nick = sharedTrader();
        // Logging in a new user swaps the session to an account without deposited funds, while the
        // shared order stays on the list.
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        ProfitListActivity profits = profitList(start());
        waitUntil(() -> find(profits.findViewById(R.id.viewpager), nick) != null);
        click(profits.findViewById(R.id.viewpager), nick);
        ProfitDetailsActivity details = follow(nextActivity(profits));
        details.findViewById(R.id.btn).performClick();
        // For that user the same button starts the recharge screen instead.
        assertEquals(PayActivity_2.class.getName(), nextActivity(details).getComponent().getClassName());
    }

    // ---- steps the tests share ----

    /** A fresh, paid, logged-in trader with a 4-digit nickname whose 1 lot GBPUSD bought at 1.27015 closed at 1.27500 ($485) today. */
    static String profitableTrader() {
        String mobile = CopyTradingTest.paidUser();
        // A zero-padded four-digit nickname from 0 to 9999; for example, 42 becomes "0042".
        String nick = String.format("%04d", new Random().nextInt(10000));
        // The nickname API identifies the user by the country-prefixed mobile, "86-" followed by
        // the number.
        RetrofitClient.getInstance().create(NickNameApi.class).updateNickName("86-" + mobile, nick).blockingFirst();
        int mt4 = SPUtils.getInstance().getInt("mt4id");
        OrderApi orders = RetrofitClient.getInstance().create(OrderApi.class);
        // Setting the bid before each order fixes both fill prices, which is what makes the profit
        // exactly $485.
        TestBackend.server().setBid("GBPUSD", 1.27000);
        // Volume 100 is the 1 lot of the doc comment; the order number returned is the ticket that
        // the close has to name.
        int ticket = orders.executeOrder("LIVE", mt4, "GBPUSD", "BUY", 100, 0, 0, null, 0, null, null, null, null, null, null, null)
                .blockingFirst().body().getDataObject().getOrder();
        TestBackend.server().setBid("GBPUSD", 1.27500);
        // CLOSE refers to the ticket by its string form and closes the position at the new bid of
        // 1.27500.
        orders.executeOrder("LIVE", mt4, "GBPUSD", "CLOSE", 100, 0, 0, String.valueOf(ticket), 0, null, null, null, null, null, null, null).blockingFirst();
        return nick;
    }

    /** A profitable trader whose order is already on today's profit list. */
    static String sharedTrader() {
        String nick = profitableTrader();
        int mt4 = SPUtils.getInstance().getInt("mt4id");
        // The first ticket found for this fresh account is taken to be the order just closed.
        int ticket = RetrofitClient.getInstance().create(TicketApi.class).findTicket(mt4).blockingFirst().body().getDataObject().get(0).getTicket();
        // Adds that ticket to today's profit list directly through the API.
        RetrofitClient.getInstance().create(ProfitAddApi.class).addProfit(mt4, Collections.singletonList(ticket)).blockingFirst();
        return nick;
    }

    static ProfitListActivity profitList(MainActivity2 main) {
        // Waits for the home page to inflate the profit entry before tapping it.
        waitUntil(() -> main.findViewById(R.id.tv_entry_profit) != null);
        main.findViewById(R.id.tv_entry_profit).performClick();
        return follow(nextActivity(main));
    }

    /** Taps the toolbar's back arrow. */
    static void back(Activity activity) {
        ViewGroup bar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar; a Toolbar adds its navigation arrow as an
        // ImageButton, so no id is needed.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
    }
}
