package com.brivitia.app.server;

import static com.brivitia.app.TestSupport.waitUntil;
import static com.brivitia.app.server.Session.ok;
import static org.junit.Assert.assertEquals;

import com.brivitia.app.TestBackend;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.Quotation;
import com.brivitia.app.service.SocketService;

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

/** The quote socket: SocketService's QuotationSocketClient dials the address from price/pricesr, and the lines reach EventBus. */
@RunWith(RobolectricTestRunner.class)
public class QuoteSocketTest {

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
        EventBus.getDefault().register(this);
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class).create();
        try {
            for (MarketDataBean symbol : ok(Session.anonymous(MarketApi.class).getMarketData(null, null).blockingFirst())) {
                waitUntil(() -> quotes.containsKey(symbol.getSymbol()));
            }
            TestBackend.server().setBid("USDCHF", 0.87654);
            waitUntil(() -> quotes.get("USDCHF").getBid() == 0.87654);
            assertEquals(0.87669, quotes.get("USDCHF").getAsk(), 1e-9);
        } finally {
            service.destroy();
            EventBus.getDefault().unregister(this);
        }
    }
}
