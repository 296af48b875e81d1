package com.brivitia.app.gendan;

import static com.brivitia.app.TestSupport.follow;
import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.print;
import static com.brivitia.app.TestSupport.waitUntil;
import static com.brivitia.app.gendan.CopyTradingTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.ProfitList.ProfitListActivity;
import com.brivitia.app.ProfitList.TicketListActivity;
import com.brivitia.app.bean.OrderBean;
import com.brivitia.app.main.MainActivity2;

import java.util.Collections;
import java.util.Random;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.NickNameApi;
import unnamed.OrderApi;
import unnamed.ProfitAddApi;
import unnamed.RechargeApi;
import unnamed.RetrofitClient;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServerClock.class)
public class ProfitListTest {

    /** The other test classes' server, whose address is put back for them: the clock makes this class a sandbox of its own. */
    private static String host;

    @BeforeClass
    public static void backend() {
        host = System.getProperty("app.host");
        TestBackend.server();
    }

    @AfterClass
    public static void otherServer() {
        if (host != null) System.setProperty("app.host", host);
    }

    /** A fresh, logged-in trader with a nickname, a settled top-up and a GBPUSD trade closed at a profit today; returns its ticket. */
    static int profitableTrader(String nick) {
        String mobile = CopyTradingTest.freshUser();
        TestSupport.login(mobile, TestSupport.PASSWORD);
        int mt4 = SPUtils.getInstance().getInt("mt4id");
        RetrofitClient client = RetrofitClient.getInstance();
        client.create(NickNameApi.class).updateNickName("86-" + mobile, nick).blockingFirst();
        String transId = client.create(RechargeApi.class).submitRecharge(mt4, "20000", "UNIONPAY").blockingFirst().getDataObject().getParams().getTransId();
        TestBackend.server().settlePayment(transId);
        TestBackend.server().setBid("GBPUSD", 1.27000);
        OrderApi orders = client.create(OrderApi.class);
        OrderBean order = orders.executeOrder("LIVE", mt4, "GBPUSD", "BUY", 100, 0, 0, null, 0, null, null, null, null, null, null, null).blockingFirst().body().getDataObject();
        TestBackend.server().setBid("GBPUSD", 1.27500);
        orders.executeOrder("LIVE", mt4, "GBPUSD", "CLOSE", 100, 0, 0, String.valueOf(order.getOrder()), 0, null, null, null, null, null, null, null).blockingFirst();
        return order.getOrder();
    }

    @Test
    public void opensATradersDetailFromBothTabsOfTheProfitListAndItsButtonLeadsToTheQuotes() {
        System.out.println("DBG clock " + (com.blankj.utilcode.util.TimeUtils.getNowMills() - System.currentTimeMillis()) + " host " + host + " -> " + System.getProperty("app.host"));
        String nick = nick();
        int ticket = profitableTrader(nick);
        RetrofitClient.getInstance().create(ProfitAddApi.class)
                .addProfit(SPUtils.getInstance().getInt("mt4id"), Collections.singletonList(ticket)).blockingFirst();
        MainActivity2 main = CopyTradingTest.start();
        waitUntil(() -> main.findViewById(R.id.tv_entry_profit) != null);
        main.findViewById(R.id.tv_entry_profit).performClick();
        ProfitListActivity profits = follow(nextActivity(main));
        waitUntil(() -> find(profits.findViewById(R.id.viewpager), nick) != null);
        profits.findViewById(R.id.tv_tab2).performClick();
        waitUntil(() -> find(profits.findViewById(R.id.viewpager), "$485.00") != null);
        print(profits);
        CopyTradingTest.click(((android.view.ViewGroup) profits.findViewById(R.id.viewpager)).getChildAt(1), nick);
        com.brivitia.app.ProfitList.ProfitDetailsActivity details = follow(nextActivity(profits));
        print(details);
        details.findViewById(R.id.btn).performClick();
        Intent quotes = nextActivity(details);
        System.out.println("DBG " + quotes);
    }

    /** Taps the toolbar's back arrow. */
    static void back(android.app.Activity activity) {
        android.view.ViewGroup bar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) bar.getChildAt(i).performClick();
        }
    }

    static String nick() {
        return String.format("%04d", new Random().nextInt(10000));
    }

    @Test
    public void sharesTodaysProfitableOrderWhichThenShowsInTheProfitList() {
        String nick = nick();
        profitableTrader(nick);
        MainActivity2 main = CopyTradingTest.start();
        waitUntil(() -> main.findViewById(R.id.tv_entry_profit) != null);
        main.findViewById(R.id.tv_entry_profit).performClick();
        ProfitListActivity profits = follow(nextActivity(main));
        waitUntil(() -> profits.findViewById(R.id.tv_bask) != null);
        print(profits);
        profits.findViewById(R.id.tv_bask).performClick();
        TicketListActivity tickets = follow(nextActivity(profits));
        TextView count = tickets.findViewById(R.id.tv_basknumber);
        waitUntil(() -> count.getText().toString().equals("1"));
        print(tickets);
        tickets.findViewById(R.id.ll_baskbtn).performClick();
        waitUntil(() -> count.getText().toString().equals("0"));
        System.out.println("DBG " + ShadowToast.getTextOfLatestToast());
        back(tickets);
        waitUntil(() -> find(profits.getWindow().getDecorView(), nick) != null);
        print(profits);
    }
}
