/*
 * Robolectric tests check the quotes tab, its sorting and pull refresh, the watchlist editor and a
 * symbol's time-share chart against the test backend. quotes opens the tab from the bottom bar,
 * taps one category tab and waits for bound rows. row, text and changes then read values from the
 * list's attached children only, so they see just the rows on screen. Expected values come from
 * MarketApi calls or from bids the test sets on the backend. The first test creates a
 * SocketService for live prices and destroys it afterwards; the sort test has no socket and gets
 * new prices through a pull refresh.
 */
package com.brivitia.app.market;

import static com.brivitia.app.TestSupport.follow;
import static com.brivitia.app.TestSupport.launch;
import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.gendan.ServerClock;
import com.brivitia.app.kchart.chart.minute.KMinuteView;
import com.brivitia.app.main.MainActivity2;
import com.brivitia.app.main.market.optional.OptionalActivity;
import com.brivitia.app.product_fxbtg.ProductActivity;
import com.brivitia.app.service.SocketService;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.MarketApi;
import unnamed.RetrofitClient;

/** Jobs 10, 11 and 12: the quotes tab with its live prices, the watchlist editor, a symbol's time-share chart. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServerClock.class) // the device's clock is the server's, so the chart asks for the server's session
public class QuotesTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    /** The quotes tab of a freshly started program, showing its category tab `tab` (0 = own list). */
    private static RecyclerView quotes(MainActivity2 main, int tab) {
        main.findViewById(R.id.rb_market).performClick();
        // Waits for more than one category tab so that index 1 exists before clicking.
        waitUntil(() -> main.findViewById(R.id.ll_tab_parent) != null && ((ViewGroup) main.findViewById(R.id.ll_tab_parent)).getChildCount() > 1);
        ((ViewGroup) main.findViewById(R.id.ll_tab_parent)).getChildAt(tab).performClick();
        RecyclerView list = main.findViewById(R.id.recycler_market);
        // Waits until the first child is an item row with a symbol, not just any view.
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_symbol) != null);
        return list;
    }

    private static View row(RecyclerView list, String symbol) {
        // Scans attached children only, so a symbol scrolled out of view gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView code = list.getChildAt(i).findViewById(R.id.tv_symbol);
            if (code != null && code.getText().toString().equals(symbol)) return list.getChildAt(i);
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<MarketDataBean> serverList(String type) {
        return RetrofitClient.getInstance().create(MarketApi.class).getMarketData("LIVE", type).blockingFirst().body().getDataObject();
    }

    @Test
    public void theQuotesTabShowsTheServersSymbolsWithPricesFromTheSocket() {
        MainActivity2 main = launch();
        // launch starts SocketService by intent, which Robolectric records without running it, so
        // the test builds the service itself.
        assertEquals(SocketService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        ServiceController<SocketService> socket = Robolectric.buildService(SocketService.class).create();
        try {
            RecyclerView list = quotes(main, 1);
            // Tab 1 is checked by its label to be the FX category, whose server list is compared
            // next.
            assertEquals("外汇", ((TextView) ((ViewGroup) main.findViewById(R.id.ll_tab_parent)).getChildAt(1)).getText());
            List<MarketDataBean> fx = serverList("FX");
            assertEquals(fx.size(), list.getAdapter().getItemCount());
            assertEquals(fx.get(0).getSymbol_cn(), text(list.getChildAt(0), R.id.tv_symbol_cn));

            // The sixth FX symbol is expected to be NZDUSD, and this is asserted before using it.
            MarketDataBean nzd = fx.get(5);
            assertEquals("NZDUSD", nzd.getSymbol());
            // A bid 0.25% above the close, rounded to five decimals; for example, a close of
            // 0.60000 gives 0.60150.
            double bid = Math.round(nzd.getClose() * 1.0025 * 100000) / 100000.0;
            TestBackend.server().setBid("NZDUSD", bid);
            waitUntil(() -> text(row(list, "NZDUSD"), R.id.tv_price).equals(String.format("%.5f", bid)));
            // The change is (bid − close) / close × 100, shown with a plus sign and two decimals,
            // so about +0.25% here.
            assertEquals(String.format("+%.2f%%", (bid - nzd.getClose()) / nzd.getClose() * 100), text(row(list, "NZDUSD"), R.id.tv_rate));
        } finally {
            // Destroyed in finally so the service is torn down even when an assertion fails.
            socket.destroy();
        }
    }

    private static List<Double> changes(RecyclerView list) {
        List<Double> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rate text such as "+0.25%" parses once the percent sign is removed, because
            // Double.parseDouble accepts a leading plus.
            out.add(Double.parseDouble(text(list.getChildAt(i), R.id.tv_rate).replace("%", "")));
        }
        return out;
    }

    @Test
    public void theChangeHeaderSortsTheRowsAndAPullReloadsThem() {
        MainActivity2 main = launch();
        RecyclerView list = quotes(main, 1);
        View header = main.findViewById(R.id.ll_zhangdiefu);
        // The first tap sorts by change in descending order and the second in ascending order;
        // each is checked over the bound rows.
        header.performClick();
        waitUntil(() -> list.getChildCount() > 1);
        List<Double> down = changes(list);
        for (int i = 1; i < down.size(); i++) assertTrue(down.toString(), down.get(i - 1) >= down.get(i));
        header.performClick();
        waitUntil(() -> list.getChildCount() > 1);
        List<Double> up = changes(list);
        for (int i = 1; i < up.size(); i++) assertTrue(up.toString(), up.get(i - 1) <= up.get(i));

        // No socket here: only the pull brings the server's new price.
        header.performClick();
        // A third tap on the header comes first, and then a new USDCAD bid is set that only the
        // pull below can bring in.
        TestBackend.server().setBid("USDCAD", 1.35555);
        ((PullRefreshLayout) main.findViewById(R.id.pullrefreshLayout)).autoRefresh(true);
        // The wait covers both USDCAD being bound and its price showing the new bid.
        waitUntil(() -> row(list, "USDCAD") != null && text(row(list, "USDCAD"), R.id.tv_price).equals("1.35555"));
    }

    private static void tapBack(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    @Test
    public void anAddedSymbolIsSavedToTheWatchlistOnTheServer() {
        // A fresh user keeps this watchlist change away from other tests' accounts.
        String mobile = TestSupport.newUser();
        TestSupport.login(mobile, TestSupport.PASSWORD);
        MainActivity2 main = launch();
        RecyclerView list = quotes(main, 0);
        int before = list.getAdapter().getItemCount();
        // The last row of the own list opens the watchlist editor.
        list.getChildAt(list.getChildCount() - 1).performClick();
        OptionalActivity editor = follow(nextActivity(main));
        RecyclerView unselected = editor.findViewById(R.id.recycle_unselected);
        waitUntil(() -> unselected.getChildCount() > 0);
        // The first unselected symbol's name is recorded before the tap adds it.
        String added = ((TextView) unselected.getChildAt(0).findViewById(R.id.tv)).getText().toString();
        unselected.getChildAt(0).performClick();
        tapBack(editor);
        // The test expects leaving the editor to save the selection, and waits for finish before
        // reading the server.
        waitUntil(editor::isFinishing);

        List<String> saved = new ArrayList<>();
        // The saved watchlist is read with the country-prefixed mobile, and the added symbol is
        // expected to come last.
        for (MarketDataBean bean : RetrofitClient.getInstance().create(MarketApi.class)
                .getPrivateData("86-" + mobile, "LIVE", -1).blockingFirst().body().getDataObject()) {
            saved.add(bean.getSymbol_cn());
        }
        assertEquals(added, saved.get(saved.size() - 1));
        // Robolectric does not deliver results on its own, so the editor's result is handed back
        // to main by hand, after which the list should grow by one.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 0, null);
        waitUntil(() -> list.getAdapter().getItemCount() == before + 1);
    }

    @Test
    public void theLastSymbolOfTheWatchlistCannotBeRemoved() {
        MainActivity2 main = launch();
        RecyclerView list = quotes(main, 0);
        list.getChildAt(list.getChildCount() - 1).performClick();
        Intent intent = nextActivity(main);
        // Keeps only the first symbol of the selection extra and starts the editor with it, so the
        // selected list has exactly one row.
        ArrayList<String> one = new ArrayList<>(intent.getStringArrayListExtra("select").subList(0, 1));
        OptionalActivity editor = follow(intent.putStringArrayListExtra("select", one));
        RecyclerView selected = editor.findViewById(R.id.recycle_selected);
        waitUntil(() -> selected.getChildCount() == 1);
        // The long press brings up the row's delete control.
        selected.getChildAt(0).performLongClick();
        selected.getChildAt(0).findViewById(R.id.delelte).performClick();
        // Removing the only symbol is refused with a toast, and the row stays.
        assertEquals(editor.getString(R.string.keepLastOne), ShadowToast.getTextOfLatestToast());
        assertEquals(1, selected.getAdapter().getItemCount());
    }

    @Test
    public void aSymbolsTimeShareChartDrawsItsRecords() {
        MainActivity2 main = launch();
        RecyclerView list = quotes(main, 1);
        String name = text(list.getChildAt(0), R.id.tv_symbol_cn);
        list.getChildAt(0).performClick();
        ProductActivity product = follow(nextActivity(main));
        assertEquals(name, ((TextView) product.findViewById(R.id.tv_title)).getText().toString());
        KMinuteView chart = product.findViewById(R.id.minuteView);
        List<RectF> lines = new ArrayList<>();
        // A Canvas subclass records the bounds of every path the chart draws instead of painting
        // it, so the lines can be checked without pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                lines.add(bounds);
            }
        };
        // Redraws until at least one path is drawn; the list is cleared each time so only the
        // latest draw counts.
        waitUntil(() -> {
            lines.clear();
            chart.draw(canvas);
            return !lines.isEmpty();
        });
        // One line over the session's records, from the left edge on.
        assertEquals(0, lines.get(0).left, 0.5);
        assertTrue(lines.get(0).width() > 0);
    }
}
