/*
 * A new user is made before each test, so every test starts on a DEMO account with balance 10000
 * and no positions. The shared server sets bids and the clock. Orders go through order(), and
 * positions and balance are re-read after each step. The tests cover profit and closing, a
 * repeated rid, the margin check, a closed market, and a pending order through fill and
 * take-profit.
 */
package com.brivitia.app.server;

import static com.brivitia.app.server.Session.code;
import static com.brivitia.app.server.Session.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brivitia.app.TestBackend;
import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.OrderBean;
import com.brivitia.app.common.EncryptUtils;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import stubserver.StubServer;
import unnamed.AccountApi;
import unnamed.OrderApi;
import unnamed.TradingApi;

/** Orders on a fresh DEMO account (balance 10000) at quotes set by the test, through OrderApi, TradingApi and AccountApi. */
@RunWith(RobolectricTestRunner.class)
public class TradingRulesTest {

    private static StubServer server;
    private Session user;

    @BeforeClass
    public static void backend() {
        server = TestBackend.server();
    }

    @Before
    public void newUser() {
        user = Session.fresh();
    }

    /** As the order dialogs send it (volume in hundredths of a lot). */
    private Response<HttpResult<OrderBean>> order(String symbol, String type, int volume, double tp, double price, String rid) {
        // price 0 is sent for market orders; rid is the key a repeated request is matched on.
        return user.api(OrderApi.class).executeOrder("DEMO", user.demo, symbol, type, volume, 0, tp, null, price, "",
                null, null, rid, "", "", "").blockingFirst();
    }

    private List<ChiCangDateBean> positions() {
        return ok(user.api(TradingApi.class).fetchOrders(user.demo, "DEMO", null, null).blockingFirst());
    }

    private double balance() {
        return ok(user.api(AccountApi.class).fetchFund(user.demo).blockingFirst()).getBalance();
    }

    @Test
    public void profitFollowsTheQuoteAndClosingMovesTheBalanceByIt() {
        server.setBid("AUDUSD", 0.65500);
        // Open at the ask: bid 0.65500 + 0.00015 = 0.65515.
        OrderBean buy = ok(order("AUDUSD", "BUY", 100, 0, 0, EncryptUtils.getRid()));
        assertEquals(0.65515, buy.getOpen_price(), 1e-9);

        server.setBid("AUDUSD", 0.65600);
        // 85 matches (0.65600 − 0.65515) × 100000 for the 100 hundredths, one lot, ordered.
        assertEquals(85.0, positions().get(0).getProfit(), 1e-6);

        assertEquals(85.0, ok(user.api(TradingApi.class).closeOrder("DEMO", user.demo, "AUDUSD", "CLOSE", 100, 0, 0,
                String.valueOf(buy.getOrder()), 0, "", null, EncryptUtils.getRid(), null).blockingFirst()).getProfit(), 1e-6);
        // The close credits the 85 profit less a 5 charge for the one lot.
        assertEquals(10000 + 85.0 - 5.0, balance(), 1e-6); // commission 5 a lot
        assertTrue(positions().isEmpty());
    }

    @Test
    public void aRepeatedRidPlacesOneOrder() {
        String rid = EncryptUtils.getRid();
        int ticket = ok(order("NZDUSD", "SELL", 10, 0, 0, rid)).getOrder();
        // The second request with the same rid returns the first ticket rather than opening
        // another.
        assertEquals(ticket, ok(order("NZDUSD", "SELL", 10, 0, 0, rid)).getOrder());
        assertEquals(1, positions().size());
    }

    @Test
    public void anOrderAboveTheFreeMarginIsRefused() {
        assertNotEquals(0, code(order("EURUSD", "BUY", 2000, 0, 0, EncryptUtils.getRid()))); // 20 lots need ~21700
        // The refusal must leave no position behind and the balance untouched.
        assertTrue(positions().isEmpty());
        assertEquals(10000, balance(), 1e-6);
    }

    @Test
    public void aClosedMarketAnswers210() {
        long now = server.now();
        long since = System.currentTimeMillis();
        // Same time of day, moved to the Saturday of the calendar week of the server's current
        // time.
        Calendar saturday = Calendar.getInstance();
        saturday.setTimeInMillis(now);
        saturday.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        server.setNow(saturday.getTimeInMillis());
        try {
            assertEquals(210, code(order("EURUSD", "BUY", 10, 0, 0, EncryptUtils.getRid())));
        } finally {
            // Restores the server clock advanced by the wall time the test took, so the clock
            // continues as if it had never jumped.
            server.setNow(now + System.currentTimeMillis() - since);
        }
        assertTrue(positions().isEmpty());
    }

    @Test
    public void aPendingOrderMustWaitOnItsSideFillsWhenTheQuoteCrossesAndClosesAtItsTakeProfit() {
        server.setBid("USDCAD", 1.36000); // ask 1.36015, stops 15 points
        // A BUY_LIMIT at 1.36100 is above the ask of 1.36015, the wrong side, so it is refused.
        assertNotEquals(0, code(order("USDCAD", "BUY_LIMIT", 10, 0, 1.36100, EncryptUtils.getRid())));
        // Limit 1.35900 below the ask, with take-profit 1.36300.
        ok(order("USDCAD", "BUY_LIMIT", 10, 1.36300, 1.35900, EncryptUtils.getRid()));
        assertEquals("BUY_LIMIT", positions().get(0).getCmd());

        // Bid 1.35880 gives ask 1.35895 ≤ 1.35900, so the order fills; it opens at that ask, not
        // at the limit price.
        server.setBid("USDCAD", 1.35880);
        ChiCangDateBean filled = positions().get(0);
        assertEquals("BUY", filled.getCmd());
        assertEquals(1.35895, filled.getOpen_price(), 1e-9);

        // The bid reaching 1.36300 hits the take-profit, so the position closes and the record
        // reads TP.
        server.setBid("USDCAD", 1.36300);
        assertTrue(positions().isEmpty());
        assertEquals("TP", ok(user.api(AccountApi.class).fetchTradeRecords(user.demo, "DEMO", null, null, 0, 20)
                .blockingFirst()).get(0).getCloseType());
    }
}
