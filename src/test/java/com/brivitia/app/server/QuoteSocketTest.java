/*
 * Drives SocketService under Robolectric against the backend's quote feed. The first test
 * subscribes to EventBus and waits until a Quotation has arrived for every symbol MarketApi lists.
 * It then moves the USDCHF bid on the server and expects the pushed quote to follow. The second
 * reads the service's private client, channel and event-loop group by reflection: a login must
 * bring up a new group, and a closed channel must be replaced on the same group. Both tests
 * destroy the service in finally.
 */
package com.brivitia.app.server;

import static com.brivitia.app.TestSupport.waitUntil;
import static com.brivitia.app.server.Session.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.Quotation;
import com.brivitia.app.service.SocketService;

import io.netty.channel.Channel;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import unnamed.MarketApi;
import unnamed.QuotationSocketClient;

/** The quote socket: SocketService's QuotationSocketClient dials the address from price/pricesr, and the lines reach EventBus. */
@RunWith(RobolectricTestRunner.class)
public class QuoteSocketTest {

    /**
     * Concurrent because EventBus may deliver on another thread while the test thread polls
     * through waitUntil; only the latest quote per symbol is kept.
     */
    private final Map<String, Quotation> quotes = new ConcurrentHashMap<>();

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Subscribe
    public void onQuotation(Quotation quotation) {
        quotes.put(quotation.getSymbol(), quotation);
    }

    @Test
    public void afterTheHandshakeEverySymbolArrivesAsAQuotationAndFollowsTheServersBid() {
        // Registered before the service is created, so that no early quote is missed.
        EventBus.getDefault().register(this);
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class).create();
        try {
            for (MarketDataBean symbol : ok(Session.anonymous(MarketApi.class).getMarketData(null, null).blockingFirst())) {
                waitUntil(() -> quotes.containsKey(symbol.getSymbol()));
            }
            TestBackend.server().setBid("USDCHF", 0.87654);
            // Compared with ==, so the pushed bid must equal the value set, exactly.
            waitUntil(() -> quotes.get("USDCHF").getBid() == 0.87654);
            // 0.87654 + 0.00015 = 0.87669: the ask must sit 0.00015 above the new bid.
            assertEquals(0.87669, quotes.get("USDCHF").getAsk(), 1e-9);
        } finally {
            service.destroy();
            // Unregistering keeps this instance from receiving quotes after the test.
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Reads a private field declared on type itself, not on a superclass; any reflection failure
     * becomes an AssertionError, so the test fails rather than skips.
     */
    private static Object field(Object owner, Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The client's event loop group and its channel, once that is connected. */
    private static Object[] connection(Object client) {
        // Null while there is no channel or it is not active, so waitUntil keeps polling until the
        // client is connected.
        Channel channel = (Channel) field(client, QuotationSocketClient.class, "channel");
        return channel != null && channel.isActive()
                ? new Object[]{field(client, QuotationSocketClient.class, "eventLoopGroup"), channel} : null;
    }

    @Test
    public void aLoginStartsTheClientAnewAndADroppedLineIsDialledAgain() {
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class).create();
        try {
            // The same client object is read throughout, so the checks below rely on the service
            // keeping it across login and reconnect.
            Object client = field(service.get(), SocketService.class, "socketClient");
            waitUntil(() -> connection(client) != null);
            Object[] visitor = connection(client);
            // LoginFragment posts the account: the address is asked for again and the client started on it.
            TestSupport.login(TestSupport.MOBILE, TestSupport.PASSWORD);
            // != compares references: the login must have replaced the event-loop group, not only
            // the channel.
            waitUntil(() -> connection(client) != null && connection(client)[0] != visitor[0]);

            Object[] member = connection(client);
            ((Channel) member[1]).close();
            waitUntil(() -> connection(client) != null && connection(client)[1] != member[1]);
            // After the dropped line is dialled again, the channel is new but the group is the
            // same one.
            assertSame(member[0], connection(client)[0]);
        } finally {
            service.destroy();
        }
    }
}
