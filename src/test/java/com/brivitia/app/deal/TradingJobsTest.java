package com.brivitia.app.deal;

import static com.brivitia.app.TestSupport.follow;
import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.print;
import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.guide.LauncherActivity;
import com.brivitia.app.main.MainActivity2;
import com.brivitia.app.main.deal.Deal_tab1_Fragment;
import com.brivitia.app.main.deal.Deal_tab3_Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough that the lists lay out all their rows
public class TradingJobsTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.server();
    }

    /** A fresh user on its DEMO account (the stored account type), at the trade tab after the launcher. */
    static MainActivity2 tradeTab() {
        SPUtils.getInstance().put("type", "DEMO");
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SPUtils.getInstance("flag").put("flag", true);
        MainActivity2 main = follow(nextActivity(Robolectric.buildActivity(LauncherActivity.class).setup().get()));
        main.findViewById(R.id.rb_deal).performClick();
        return main;
    }

    @Test
    public void buysAndSellsAtTheQuotedPricesAndClosesAPosition() {
        server.setBid("GBPUSD", 1.27000);
        MainActivity2 main = tradeTab();
        RecyclerView list = page(main, Deal_tab1_Fragment.class).findViewById(R.id.recyclerView);
        waitUntil(() -> row(list, "英镑/美元") != null);
        order(main, row(list, "英镑/美元").findViewById(R.id.tv_buyUp));
        order(main, row(list, "英镑/美元").findViewById(R.id.tv_buyDown));
        click(main.findViewById(R.id.tablayout), "交易账户");
        View account = page(main, Deal_tab3_Fragment.class);
        RecyclerView positions = account.findViewById(R.id.recycler_fragment_deal_tab3);
        try { waitUntil(() -> positions.getChildCount() == 2); } finally { print(main); System.out.println("DBG page " + ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem() + " hint " + find(main.getSupportFragmentManager(), Deal_tab3_Fragment.class).getUserVisibleHint()); }
        print(main);
        server.setBid("GBPUSD", 1.27100);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // the page fetches again every two seconds
        waitUntil(() -> row(positions, "+$0.85") != null);
        print(main);
        System.out.println("DBG " + text(account, R.id.tv_totalMoney));
        row(positions, "+$0.85").findViewById(R.id.rl_deal_record).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "平仓");
        waitUntil(() -> positions.getChildCount() == 1);
        waitUntil(() -> !text(account, R.id.tv_totalMoney).equals("10,000.00"));
        print(main);
        System.out.println("DBG " + text(account, R.id.tv_totalMoney));
    }

    /** Opens the market-order dialog from a buy or sell button and places the order with the account's funds. */
    static void order(MainActivity2 main, View button) {
        button.performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("dialogFragment_order2") != null);
        View dialog = main.getSupportFragmentManager().findFragmentByTag("dialogFragment_order2").getView();
        waitUntil(() -> text(dialog, R.id.tv_balance).length() > 0 && dialog.findViewById(R.id.iv_coupon).isSelected());
        System.out.println("DBG " + text(dialog, R.id.tv_buy) + " " + text(dialog, R.id.tv_sell) + " " + text(dialog, R.id.ed_num) + " " + text(dialog, R.id.tv_coupon)
            + " dep " + text(dialog, R.id.tv_deposit) + " bal " + text(dialog, R.id.tv_balance));
        dialog.findViewById(R.id.rl_coupon_btn).performClick(); // the DEMO account trades on its balance, not the coupon
        ShadowLooper.idleMainLooper(); // clicks are debounced until the main looper runs
        dialog.findViewById(R.id.btn_order).performClick();
        try { waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("dialogFragment_order2") == null);
        } finally { System.out.println("DBG toast " + ShadowToast.getTextOfLatestToast()); if (ShadowDialog.getLatestDialog() != null) System.out.println("DBG dialog " + view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")); }
        System.out.println("DBG toast " + ShadowToast.getTextOfLatestToast());
    }

    static void click(View root, String text) {
        View view = view(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /** The view of a page of the trade tab, once it shows. */
    static View page(MainActivity2 main, Class<? extends Fragment> type) {
        waitUntil(() -> find(main.getSupportFragmentManager(), type) != null && find(main.getSupportFragmentManager(), type).getView() != null);
        return find(main.getSupportFragmentManager(), type).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (view(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    static View view(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = view(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
