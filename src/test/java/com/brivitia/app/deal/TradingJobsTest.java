/*
 * Drives the trade tab against one stub server shared by all cases: tradeTab logs in a new DEMO
 * user and resets gold's bid, and the rest of a case taps rows and dialogs found by fragment tag,
 * class or visible text. Results are checked on screen and, through open and positions, on the
 * server via the app's own API clients. Every wait goes through waitUntil, whose conditions may
 * scroll or advance the main looper as side effects. Cases that move a quote or the server clock
 * must put them back, since the next case shares the server.
 */
package com.brivitia.app.deal;

import static com.brivitia.app.TestSupport.dialog;
import static com.brivitia.app.TestSupport.follow;
import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.OrderBean;
import com.brivitia.app.common.EncryptUtils;
import com.brivitia.app.login.LoginActivity2;
import com.brivitia.app.main.MainActivity2;
import com.brivitia.app.main.deal.Deal_tab1_Fragment;
import com.brivitia.app.main.deal.Deal_tab3_Fragment;
import com.brivitia.app.service.SocketService;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.OrderApi;
import unnamed.RetrofitClient;
import unnamed.TradingApi;

/** Jobs 13-18 on the trade tab, for a user on the DEMO account (balance 10000), with gold pinned at 2000.00 / 2000.35. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // room for the account page's rows below its header
public class TradingJobsTest {

    /**
     * Label of gold's row on the trade page; row() matches it as a substring of any text in a row.
     */
    private static final String GOLD = "黄金";
    /**
     * One instance for the whole class, so quotes and the clock set in one case are still there in
     * the next.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.server();
    }

    /** Robolectric connects the push library's service bindings with no component name, which that library can't take. */
    @Test
    public void buysAndSellsAtTheQuotedPrices() {
        // Each case starts with a fresh user, so balance and positions begin from the DEMO
        // account's starting funds.
        MainActivity2 main = tradeTab();
        View buy = orderDialog(main, R.id.tv_buyUp);
        assertEquals("2000.35", text(buy, R.id.tv_buy));
        assertEquals("0.01", text(buy, R.id.ed_num));
        // Buy and sell each open one position of 0.01 lots, at the ask 2000.35 and the bid
        // 2000.00.
        placeOrder(main, buy);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        placeOrder(main, orderDialog(main, R.id.tv_buyDown));
        RecyclerView list = accountTab(main, R.id.tv_1);
        waitUntil(() -> row(list, "建仓价：2000.35", "买涨") != null && row(list, "建仓价：2000.00", "买跌") != null);
        // 0.01 x 100 x (2000.35 + 2000.00) / 50, once the account's funds are loaded
        waitUntil(() -> "80.01".equals(text(page(main, Deal_tab3_Fragment.class), R.id.tv_baozhengjin)));
    }

    @Test
    public void theNewcomersFirstOrderUsesTheCouponAndClosingItInProfitShowsTheFirstProfitDialog() {
        // Set before launch so the oil quote is ready when the newcomer dialog builds its order.
        server.setBid("WTI", 78.00); // the newcomer's order is for oil
        SPUtils.getInstance().clear(); // a fresh install (the preferences' cache outlives a test): the LIVE account
        MainActivity2 main = TestSupport.launch();
        main.findViewById(R.id.rb_me).performClick();
        waitUntil(() -> main.findViewById(R.id.btn_login) != null);
        // The login button is clicked through the decor view because the me tab's content is
        // inflated after the click on rb_me.
        click(main.getWindow().getDecorView(), R.id.btn_login);
        LoginActivity2 login = follow(nextActivity(main));
        // 177 followed by eight random digits, zero-padded, gives an 11-digit mobile number that
        // is most likely new on each run.
        String mobile = "177" + String.format("%08d", new Random().nextInt(100000000));
        ((ViewPager) login.findViewById(R.id.viewpager)).setCurrentItem(1);
        ((TextView) login.findViewById(R.id.ed_uname)).setText(mobile);
        click(login.getWindow().getDecorView(), R.id.btnGetCode);
        // The stub server records the code it "sends", so the test waits until it can read it
        // back.
        waitUntil(() -> server.smsCode(mobile) != null);
        ((TextView) login.findViewById(R.id.ed_code)).setText(server.smsCode(mobile));
        ((TextView) login.findViewById(R.id.ed_upwd)).setText(TestSupport.PASSWORD);
        // Registration here brings up the newcomer dialog, whose order button leads to the order
        // dialog.
        click(login.getWindow().getDecorView(), R.id.btn_submit_reg);
        click(dialog(login, "DialogFragment_Newbie2"), R.id.tv_xiadan);
        View order = dialog(login, "dialogFragment_order2");
        // The coupon text and a filled stop-loss both load asynchronously; tapping before either
        // has loaded would submit a different order.
        waitUntil(() -> text(order, R.id.tv_coupon).equals("使用$50.0代金券") && text(order, R.id.ed_loss).length() > 0);
        assertTrue(order.findViewById(R.id.lossViewLeft).isSelected()); // the newcomer coupon locks its stops
        click(order, R.id.btn_order);
        click(dialog(login, "DialogFragment_orderSucess_first"), R.id.tv_know);
        waitUntil(login::isFinishing);
        // The only position, read back from the server, should carry the registration-coupon
        // comment and the locked stop.
        ChiCangDateBean position = positions().get(0);
        assertEquals("FLD_COUPON_REG", position.getComment());
        // With the bid at 78.00, 100 points of 0.01 give 77.00.
        assertEquals(77.00, position.getSl(), 1e-9); // 100 points from the quote, as symbol/getCouponStop says
        // Moving the bid up turns the oil position into a profit, which the row shows as +$4.50.
        server.setBid("WTI", 78.50);
        main.findViewById(R.id.rb_deal).performClick();
        RecyclerView list = accountTab(main, R.id.tv_1);
        waitUntil(() -> row(list, "+$4.50") != null);
        rowAction(list, "+$4.50", "平仓");
        // Closing the first position in profit should raise this dialog; the helper waits until it
        // shows.
        dialog(main, "DialogFragment_profit_first");
        waitUntil(() -> text(page(main, Deal_tab3_Fragment.class), R.id.tv_totalMoney).equals("4.45"));
    }

    @Test
    public void positionsProfitFollowsTheQuoteAndClosingOneMovesTheBalance() {
        MainActivity2 main = tradeTab();
        // 1 means 0.01 lots, so at the ask 2000.35 against the bid 2000.00 the row starts at
        // -$0.35.
        open("XAUUSD", "BUY", 1);
        RecyclerView list = accountTab(main, R.id.tv_1);
        View header = page(main, Deal_tab3_Fragment.class);
        waitUntil(() -> row(list, "-$0.35") != null && text(header, R.id.tv_totalMoney).equals("10000.00"));
        server.setBid("XAUUSD", 2003.00);
        // poll() lets the page's two-second refresh run on each check; at a bid of 2003.00,
        // (2003.00 - 2000.35) x 0.01 x 100 = +$2.65.
        waitUntil(() -> poll() && row(list, "+$2.65") != null);
        assertEquals("10002.60", text(header, R.id.tv_jingzhi)); // less the commission of 0.05
        row(list, "+$2.65").findViewById(R.id.rl_deal_record).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "平仓");
        // After the close the balance becomes 10000 + 2.65 - 0.05 = 10002.60, and the positions
        // list is empty.
        waitUntil(() -> list.getChildCount() == 0 && text(header, R.id.tv_totalMoney).equals("10002.60"));
    }

    @Test
    public void placesAmendsAndDeletesAPendingOrder() {
        MainActivity2 main = tradeTab();
        symbolRow(main).findViewById(R.id.tv_entryorder).performClick();
        // The pending-order dialog is added to the trade page's own fragment manager, so it is
        // found with tagged() and not with dialog().
        View pending = tagged(main, "order");
        // 1999.80 is 55 points of 0.01 below the ask 2000.35.
        assertEquals("1999.80", text(pending, R.id.ed_num2)); // a limit buy waits at least 35 points below the ask
        click(pending, R.id.btn_order);
        RecyclerView list = accountTab(main, R.id.tv_2);
        waitUntil(() -> row(list, "挂单价 1999.80", "23:59:59") != null); // valid to the end of the day
        rowAction(list, "挂单价 1999.80", "确认修改");
        View amend = dialog(main, "DialogFragment_Amend");
        // One tap on the decrease button lowers the price by 0.01, from 1999.80 to 1999.79; the
        // server is then checked for the same value.
        click(amend, R.id.lessnumImg2);
        click(amend, R.id.btn_order);
        waitUntil(() -> row(list, "挂单价 1999.79") != null);
        assertEquals(1999.79, positions().get(0).getOpen_price(), 1e-9);
        rowAction(list, "挂单价 1999.79", "删除");
        // After the delete the list is empty, and the server's list is empty too.
        waitUntil(() -> list.getChildCount() == 0);
        assertTrue(positions().isEmpty());
    }

    @Test
    public void amendsThePositionsStopLossAndTakeProfit() {
        MainActivity2 main = tradeTab();
        open("XAUUSD", "SELL", 1);
        RecyclerView list = accountTab(main, R.id.tv_1);
        waitUntil(() -> list.getChildCount() == 1);
        // "买跌" marks the sell position, which is the only row on the list.
        rowAction(list, "买跌", "确认修改");
        View amend = dialog(main, "DialogFragment_Amend");
        // Tapping an empty field fills it in; the second tap does the same for take-profit.
        click(amend, R.id.ed_loss); // an empty field starts 20 points beyond the nearest allowed price
        click(amend, R.id.ed_profit);
        // With the ask at 2000.35 both defaults sit 55 points away from it: 2000.90 above for the
        // loss and 1999.80 below for the profit.
        assertEquals("2000.90", text(amend, R.id.ed_loss));
        assertEquals("1999.80", text(amend, R.id.ed_profit));
        click(amend, R.id.btn_order);
        // The wait is on the server's copy, since the amend request completes asynchronously.
        waitUntil(() -> positions().get(0).getSl() == 2000.90);
        assertEquals(1999.80, positions().get(0).getTp(), 1e-9);
    }

    @Test
    public void opensAClosedDealsDetailsFromTheHistory() {
        MainActivity2 main = tradeTab();
        // Two hundredths, or 0.02 lots, bought at 2000.35.
        OrderBean deal = open("XAUUSD", "BUY", 2);
        server.setBid("XAUUSD", 2001.00);
        // Closing through the API, not the UI, puts the deal straight into history; at 2001.00 it
        // makes (2001.00 - 2000.35) x 0.02 x 100 = +$1.30.
        RetrofitClient.getInstance().create(TradingApi.class).closeOrder("DEMO", SPUtils.getInstance().getInt("mt4id"), "XAUUSD",
                "CLOSE", 2, 0, 0, String.valueOf(deal.getOrder()), 0, "", null, EncryptUtils.getRid(), null).blockingFirst();
        RecyclerView list = accountTab(main, R.id.tv_3);
        waitUntil(() -> row(list, "+$1.30") != null);
        row(list, "+$1.30").findViewById(R.id.rl_deal_record).performClick();
        // Permission is granted before the details activity is followed, because that activity
        // asks for the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity details = follow(nextActivity(main));
        // The details load after the activity starts, so the wait is for their views to exist.
        waitUntil(() -> details.findViewById(R.id.tv_4) != null);
        assertEquals(String.valueOf(deal.getOrder()), text(details.getWindow().getDecorView(), R.id.tv_4));
        assertEquals("2000.35", text(details.getWindow().getDecorView(), R.id.tv_6));
        assertEquals("2001.00", text(details.getWindow().getDecorView(), R.id.tv_7));
        assertEquals("+$1.30", text(details.getWindow().getDecorView(), R.id.tv_3));
    }

    // ---- the rules the orders rest on ----

    @Test
    public void aVolumeBelowTheMinimumAndTooLittleMarginAreRefused() {
        MainActivity2 main = tradeTab();
        View buy = orderDialog(main, R.id.tv_buyUp);
        ((TextView) buy.findViewById(R.id.ed_num)).setText("0");
        click(buy, R.id.btn_order);
        waitUntil(() -> dialogText("the volume must be between 0.01 and 20 lots") != null);
        ((TextView) buy.findViewById(R.id.ed_num)).setText("20");
        click(buy, R.id.btn_order);  // 20 lots need 80014 of margin
        waitUntil(() -> dialogText("可用保证金不足") != null);
        symbolRow(main).findViewById(R.id.tv_entryorder).performClick();
        View pending = tagged(main, "order");
        ((TextView) pending.findViewById(R.id.ed_num)).setText("0");
        click(pending, R.id.btn_order);
        // The pending-order dialog checks the volume locally and answers with a toast instead of a
        // dialog.
        assertEquals("手数输入有误", ShadowToast.getTextOfLatestToast());
        // None of the refused orders reached the server.
        assertTrue(positions().isEmpty());
    }

    @Test
    public void stopsOnTheWrongSideAreRefused() {
        MainActivity2 main = tradeTab();
        open("XAUUSD", "BUY", 1);
        View buy = orderDialog(main, R.id.tv_buyUp);
        // Tapping the left loss view turns the stop-loss on; the second tap turns it off again
        // before take-profit is tried.
        click(buy, R.id.lossViewLeft);
        ((TextView) buy.findViewById(R.id.ed_loss)).setText("2000.10"); // above the bid less 35 points
        click(buy, R.id.btn_order);
        assertEquals("止损价设置有误", ShadowToast.getTextOfLatestToast());
        click(buy, R.id.lossViewLeft);
        click(buy, R.id.profitViewLeft);
        ((TextView) buy.findViewById(R.id.ed_profit)).setText("1999.00");
        click(buy, R.id.btn_order);
        assertEquals("止盈价设置有误", ShadowToast.getTextOfLatestToast());
        RecyclerView list = accountTab(main, R.id.tv_1);
        waitUntil(() -> list.getChildCount() == 1);
        rowAction(list, "买涨", "确认修改");
        View amend = dialog(main, "DialogFragment_Amend");
        ((TextView) amend.findViewById(R.id.ed_loss)).setText("2000.10");
        click(amend, R.id.btn_order);
        assertEquals("止损价设置有误", ShadowToast.getTextOfLatestToast());
        // The refused amend leaves the server's position with no stop-loss (0).
        assertEquals(0, positions().get(0).getSl(), 0);
    }

    @Test
    public void aClosedMarketIsReportedAndNoDialogOpens() {
        MainActivity2 main = tradeTab();
        View row = symbolRow(main);
        // The real time is noted so that the finally block can restore the server clock and move
        // it on by however long the test took.
        long now = server.now(), since = System.currentTimeMillis();
        // Ten hours back puts the server at 00:00, before gold opens at 01:00.
        server.setNow(now - 10 * 3600000L); // 00:00, before gold opens at 01:00
        try {
            row.findViewById(R.id.tv_buyUp).performClick();
            waitUntil(() -> dialogText("当前品种已休市，暂时无法交易") != null);
        } finally {
            server.setNow(now + System.currentTimeMillis() - since);
        }
        // The order dialog was never added, only the message dialog.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialogFragment_order2"));
    }

    @Test
    public void aMiniPositionKeepsItsQuoteAfterQuotesReachTheTradePage() {
        MainActivity2 main = tradeTab();
        open("EURUSD_Min", "SELL", 1);
        // Starts the socket service from the intent the main activity launched, so quotes stream
        // into the page; it is destroyed in finally so it does not carry into other cases.
        ServiceController<SocketService> socket = Robolectric.buildService(SocketService.class, shadowOf(main).getNextStartedService()).create();
        try {
            RecyclerView symbols = page(main, Deal_tab1_Fragment.class).findViewById(R.id.recyclerView);
            // Scrolls until the index row is bound; scrollOn returns false, so the wait keeps
            // going until the row appears.
            waitUntil(() -> row(symbols, "恒生指数") != null || scrollOn(symbols));
            TextView index = row(symbols, "恒生指数").findViewById(R.id.tv_sell);
            String first = text(index, R.id.tv_sell);
            // Waits for the index quote to change, which shows that quotes have reached the page's
            // list.
            waitUntil(() -> !index.getText().toString().equals(first)); // a quote for the index came through the page
            RecyclerView list = accountTab(main, R.id.tv_1);
            waitUntil(() -> list.getChildCount() == 1);
            rowAction(list, "买跌", "确认修改");
            // The ask shown in the amend dialog for the mini euro position should be its own
            // quote, above 1, and not the index's.
            String ask = text(dialog(main, "DialogFragment_Amend"), R.id.tv_buy);
            assertTrue(ask, Double.parseDouble(ask) > 1); // the amend dialog takes the mini euro's quote (about 1.09) from the shared list
        } finally {
            socket.destroy();
        }
    }

    // ---- steps ----

    /** A fresh user who chose the DEMO account, on the trade tab after the launcher; gold back at 2000.00. */
    static MainActivity2 tradeTab() {
        // Resets gold because the shared server may still hold a bid moved by an earlier case.
        server.setBid("XAUUSD", 2000.00);
        // Set before login so the session and every later call use the DEMO account.
        SPUtils.getInstance().put("type", "DEMO");
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        MainActivity2 main = TestSupport.launch();
        main.findViewById(R.id.rb_deal).performClick();
        return main;
    }

    /** Gold's row on the trade page. */
    static View symbolRow(MainActivity2 main) {
        RecyclerView list = page(main, Deal_tab1_Fragment.class).findViewById(R.id.recyclerView);
        // Gold's row may be off screen, so each check that fails scrolls the list 300 pixels
        // further.
        waitUntil(() -> row(list, GOLD) != null || scrollOn(list));
        return row(list, GOLD);
    }

    /** Scrolls the list on by a little; never the condition itself. */
    static boolean scrollOn(RecyclerView list) {
        // Returns false so that, used after ||, scrolling never ends the wait by itself.
        list.scrollBy(0, 300);
        return false;
    }

    /** The market-order dialog from gold's buy or sell button, once funds and coupons have loaded. */
    static View orderDialog(MainActivity2 main, int button) {
        symbolRow(main).findViewById(button).performClick();
        View order = dialog(main, "dialogFragment_order2");
        // Both balance and coupon load asynchronously; the wait for the coupon to be selected
        // means the click below deselects it, and is not undone when the coupon arrives later.
        waitUntil(() -> text(order, R.id.tv_balance).length() > 0 && order.findViewById(R.id.iv_coupon).isSelected());
        click(order, R.id.rl_coupon_btn); // the DEMO account trades on its balance: the coupon is set aside
        return order;
    }

    static void placeOrder(MainActivity2 main, View order) {
        click(order, R.id.btn_order);
        // The dialog's fragment disappears once the order has been accepted, so this waits for the
        // request to finish.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("dialogFragment_order2") == null);
    }

    /** The trade account page with one of its tabs (positions, pending orders, history) chosen. */
    static RecyclerView accountTab(MainActivity2 main, int tab) {
        // The account tab's label is filled in later, so the wait is for that label before
        // clicking it.
        waitUntil(() -> view(main.findViewById(R.id.tablayout), "交易账户") != null);
        click(main.findViewById(R.id.tablayout), "交易账户");
        View account = page(main, Deal_tab3_Fragment.class);
        // Tabs tv_1, tv_2 and tv_3 are positions, pending orders and history, in that order, as
        // the cases use them.
        click(account, tab);
        return account.findViewById(R.id.recycler_fragment_deal_tab3);
    }

    /** Taps a row and picks one of the actions its dialog offers. */
    static void rowAction(RecyclerView list, String rowText, String action) {
        // The row's dialog shows its actions as text, which the click below finds by label.
        click(row(list, rowText), R.id.rl_deal_record);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), action);
    }

    /** Places an order through the app's own API client, with the user's session. */
    static OrderBean open(String symbol, String type, int hundredths) {
        // Runs the order synchronously with blockingFirst; volume is in hundredths of a lot and
        // the account's mt4id comes from the login's preferences.
        return RetrofitClient.getInstance().create(OrderApi.class).executeOrder("DEMO", SPUtils.getInstance().getInt("mt4id"),
                symbol, type, hundredths, 0, 0, null, 0, "", null, null, EncryptUtils.getRid(), "", "", "")
                .blockingFirst().body().getDataObject();
    }

    static List<ChiCangDateBean> positions() {
        // The server's open positions and pending orders for the current account type, fetched
        // synchronously and bypassing the screen.
        return RetrofitClient.getInstance().create(TradingApi.class).fetchOrders(SPUtils.getInstance().getInt("mt4id"),
                SPUtils.getInstance().getString("type"), null, null).blockingFirst().body().getDataObject();
    }

    /** Lets the account page's two-second refresh run. */
    static boolean poll() {
        // Runs two seconds of queued main-looper work; returning true lets it sit at the head of
        // an && condition.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return true;
    }

    static View page(MainActivity2 main, Class<? extends Fragment> type) {
        // The fragment and its view are created asynchronously, so the wait is for both before
        // returning the view.
        waitUntil(() -> find(main.getSupportFragmentManager(), type) != null && find(main.getSupportFragmentManager(), type).getView() != null);
        return find(main.getSupportFragmentManager(), type).getView();
    }

    /** The view of a fragment with that tag anywhere on the screen (the trade page adds its dialogs to its own manager). */
    static View tagged(MainActivity2 main, String tag) {
        // One-element array so that the lambda can keep what the search found.
        View[] view = new View[1];
        waitUntil(() -> (view[0] = tagged(main.getSupportFragmentManager(), tag)) != null);
        return view[0];
    }

    static View tagged(FragmentManager fm, String tag) {
        for (Fragment f : fm.getFragments()) {
            // Depth-first, and only into added fragments; the first fragment whose tag matches
            // returns its view, which may be null if that fragment has no view yet.
            View found = tag.equals(f.getTag()) ? f.getView() : f.isAdded() ? tagged(f.getChildFragmentManager(), tag) : null;
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // The same depth-first search as tagged(), by class; the first instance found wins.
            T found = type.isInstance(f) ? (T) f : f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Taps a view; the app's click bindings ignore a second tap until the main looper has run. */
    static void click(View root, int id) {
        // Idling before and after means a bound click is let through and its effects have run
        // before the next step.
        ShadowLooper.idleMainLooper();
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void click(View root, String text) {
        View view = view(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text on the dialog that shows last, or null. */
    static View dialogText(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the latest one is already dismissed.
        return dialog == null || !dialog.isShowing() ? null : view(dialog.getWindow().getDecorView(), text);
    }

    static String text(View root, int id) {
        // The cast fails if the id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row that shows all the texts, or null. */
    static View row(RecyclerView list, String... texts) {
        // A row must contain every text; one missing text skips to the next child, and only bound
        // children are searched.
        rows:
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String text : texts) {
                if (view(list.getChildAt(i), text) == null) continue rows;
            }
            return list.getChildAt(i);
        }
        return null;
    }

    static View view(View view, String text) {
        // Matches on substrings, so "买涨" finds any text that contains it; the search is
        // depth-first and returns the first match.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = view(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
