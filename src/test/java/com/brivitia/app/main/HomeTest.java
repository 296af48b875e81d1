/*
 * Robolectric tests compare the home page with what the test backend serves, and check the
 * unread-message dots on the bottom tabs. The first test reads the banners, profit history and
 * trading chances straight from the APIs, waits until the page's views hold the same counts, and
 * then follows its entries and its first chance row. The second test logs in a new user, waits for
 * both tab dots, marks every message read through the API, and pauses and resumes the activity so
 * the me tab's dot clears. The sticky message-count event is removed first because EventBus's
 * default instance outlives any single test.
 */
package com.brivitia.app.main;

import static com.brivitia.app.TestSupport.launch;
import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brivitia.app.ProfitList.ProfitListActivity;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.bean.DealChanceDate;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.MessageCountBean;
import com.brivitia.app.bean.MessageItemDataBean;
import com.brivitia.app.main.live.LiveListActivity;
import com.brivitia.app.product_fxbtg.ProductActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.MainApi;
import unnamed.MessageApi;
import unnamed.RetrofitClient;

/** The home page (banners, latest profits, trading chances and its entries) and job 35, the unread badges. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Test
    public void theHomePageShowsTheServersContentAndLeadsOn() {
        MainActivity2 main = launch();
        MainApi api = RetrofitClient.getInstance().create(MainApi.class);
        // The expected counts come from the server's answers rather than from constants.
        int banners = api.getBanners("android", "banner").blockingFirst().body().getDataObject().size();
        int profits = api.getProfitHistory(0L).blockingFirst().getDataObject().size();
        List<DealChanceDate> chances = api.getDealChances(10, 0).blockingFirst().body().getDataObject();
        RecyclerView home = main.findViewById(R.id.recycler_homepage);
        // The test expects three fixed rows before one row per trading chance; for example, five
        // chances give an item count of 8.
        waitUntil(() -> main.findViewById(R.id.vp_banner) != null && ((ViewPager) main.findViewById(R.id.vp_banner)).getAdapter().getCount() == banners
                && ((ViewFlipper) main.findViewById(R.id.vf_profit)).getChildCount() == profits
                && home.getAdapter().getItemCount() == 3 + chances.size());

        // Each entry tap only starts an activity, and nextActivity consumes that intent so the
        // next tap is checked separately.
        main.findViewById(R.id.tv_entry_profit).performClick();
        assertEquals(ProfitListActivity.class.getName(), nextActivity(main).getComponent().getClassName());
        main.findViewById(R.id.tv_entry_live).performClick();
        assertEquals(LiveListActivity.class.getName(), nextActivity(main).getComponent().getClassName());

        // Position 3 is the first chance row after the three fixed rows; scrolling gets it bound,
        // and the wait covers the layout pass.
        home.scrollToPosition(3);
        waitUntil(() -> home.findViewHolderForAdapterPosition(3) != null);
        View first = home.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(chances.get(0).getSymbol_cn(), ((TextView) first.findViewById(R.id.tv_symbol_cn)).getText().toString());
        first.performClick();
        // The tapped chance hands its symbol to the next screen as the marketDataBean parcelable.
        MarketDataBean symbol = nextActivity(main).getParcelableExtra("marketDataBean");
        assertEquals(chances.get(0).getSymbol(), symbol.getSymbol());
    }

    @Test
    public void unreadMessagesDotTheMeTabUntilReadAndNewPostsDotTheCircleTab() {
        // A sticky count left over from an earlier test would satisfy the wait below at once, so
        // it is removed first.
        EventBus.getDefault().removeStickyEvent(MessageCountBean.class);
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup();
        MainActivity2 main = controller.get();
        RadioButton circle = main.findViewById(R.id.rb_circle);
        // The polls: new posts of others dot the circle tab; the unread count waits on the bus for the me tab.
        waitUntil(() -> circle.getCompoundDrawables()[2] != null && EventBus.getDefault().getStickyEvent(MessageCountBean.class) != null);
        main.findViewById(R.id.rb_me).performClick();
        // The me tab's dot is looked up only after its page has been inflated.
        waitUntil(() -> main.findViewById(R.id.red_point) != null && main.findViewById(R.id.red_point).getVisibility() == View.VISIBLE);

        MessageApi messages = RetrofitClient.getInstance().create(MessageApi.class);
        // Marks every message of all four types read through the API, so the server has nothing
        // unread left.
        for (String type : new String[]{"SYSTEM", "TRADE", "CIRCLE", "SYMBOL"}) {
            for (MessageItemDataBean message : messages.getMessageList(type).blockingFirst().getDataObject()) {
                messages.markRead(message.id).blockingFirst();
            }
        }
        // The test relies on the resume to make the page ask for the count again; without it, the
        // dot would keep its old state.
        controller.pause().resume();
        waitUntil(() -> main.findViewById(R.id.red_point).getVisibility() != View.VISIBLE);

        // Opening the circle tab removes its dot immediately.
        circle.performClick();
        assertNull(circle.getCompoundDrawables()[2]);
    }
}
