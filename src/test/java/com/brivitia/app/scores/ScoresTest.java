/*
 * Checks the score shop under Robolectric. It buys a voucher with scores earned from a trade and
 * looks for the spend in the score history, filtered by month and type. It then finds the voucher
 * among the coupons, and separately checks the refusal when scores fall short. scoreShop walks
 * from launch through the me tab into the shop and waits for goods and the score to load. pick
 * drives the wheels of the latest picker dialog, and rows joins the history's score texts so they
 * can be matched.
 */
package com.brivitia.app.scores;

import static com.brivitia.app.TestSupport.dialog;
import static com.brivitia.app.TestSupport.follow;
import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.coupon.CouponActivity;
import com.brivitia.app.main.MainActivity2;
import com.brivitia.app.scores.view.MyScoresActivity;
import com.brivitia.app.scores.view.ScoresDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.OrderApi;
import unnamed.RetrofitClient;

/** Job 32, scores: the score shop from the me tab, exchanging a voucher, the score history with its month and type. */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void visitor() {
        SPUtils.getInstance().clear(); // SPUtils keeps its preferences from earlier tests in this JVM
    }

    private static MyScoresActivity scoreShop() {
        MainActivity2 main = TestSupport.launch();
        main.findViewById(R.id.rb_me).performClick();
        // Idling lets the me tab come up before its score view is tapped.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.tv_score).performClick();
        MyScoresActivity shop = follow(nextActivity(main));
        RecyclerView goods = shop.findViewById(R.id.rv_scores_gift);
        // Both the goods and the score must have loaded, since score() parses the score text and
        // would throw on an empty one.
        waitUntil(() -> goods.getChildCount() > 0 && ((TextView) shop.findViewById(R.id.tv_score_amount)).length() > 0);
        return shop;
    }

    private static double score(MyScoresActivity shop) {
        return Double.parseDouble(((TextView) shop.findViewById(R.id.tv_score_amount)).getText().toString());
    }

    /** Turns the wheels of the picker that shows (as they show: a month counts from 1) and submits. */
    private static void pick(int... values) {
        // The dialog is read by position. Its content's first child holds a bar at index 0, whose
        // third child submits. At index 1 are the wheels, one NumberPicker per value, in order.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = (NumberPicker) wheels.getChildAt(i);
            // NumberPicker.setValue does not notify its listener, so any listener is called by
            // hand with the old and new value first.
            if (shadowOf(wheel).getOnValueChangeListener() != null) {
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, wheel.getValue(), values[i]);
            }
            wheel.setValue(values[i]);
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper(); // the app's click bindings take one tap per looper turn
    }

    private static String rows(ScoresDetailActivity history) {
        RecyclerView list = history.findViewById(R.id.rv_scores);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are joined by spaces and the trailing one trimmed. Three rows of -100.00 give
            // "-100.00 -100.00 -100.00".
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_score)).getText()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void scoresEarnedByATradeBuyAVoucherThatShowsInTheHistoryAndTheCoupons() {
        // A fixed existing mobile is logged in here, not a newly made user.
        TestSupport.login("13800000002", TestSupport.PASSWORD);
        // a 10-lot trade earns 100 score
        RetrofitClient.getInstance().create(OrderApi.class).executeOrder("", SPUtils.getInstance().getInt("mt4id"), "EURUSD_Min",
                "BUY", 1000, 0, 0, null, 0, null, null, null, null, null, null, null).blockingFirst();
        MyScoresActivity shop = scoreShop();
        double before = score(shop);
        ((RecyclerView) shop.findViewById(R.id.rv_scores_gift)).getChildAt(0).performClick();
        // Confirming the voucher opens a result dialog. Looking it up waits until the exchange has
        // answered.
        dialog(shop, "ExchangeVoucherDialog").findViewById(R.id.btn_confirm).performClick();
        dialog(shop, "ExchangeDialogFragment");
        // The score must drop by exactly the voucher's 100.
        waitUntil(() -> score(shop) == before - 100);

        shop.findViewById(R.id.btn_score_detail).performClick();
        ScoresDetailActivity history = follow(nextActivity(shop));
        // The month filter opens a picker with a year wheel and a month wheel.
        history.findViewById(R.id.itv_sort_mouth).performClick();
        pick(2026, 12); // the replacement server's month (TestBackend's clock)
        // the month's answer must be in before the type filter asks again, or it may land last
        waitUntil(() -> RetrofitClient.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
        history.findViewById(R.id.fl_all).performClick();
        // The type picker has one wheel. Value 3 is expected to be the exchange type, which the
        // label check below confirms.
        pick(3);
        // Every listed row must be a -100.00 spend and at least one must be shown, since an empty
        // string fails the match.
        waitUntil(() -> rows(history).matches("(-100\\.00 ?)+"));
        assertEquals("兑换", ((TextView) history.findViewById(R.id.itv_all)).getText().toString());

        // The result dialog is still up on the shop, and its confirm leads to the coupons.
        dialog(shop, "ExchangeDialogFragment").findViewById(R.id.btn_confirm).performClick();
        CouponActivity coupons = follow(nextActivity(shop));
        RecyclerView list = coupons.findViewById(R.id.rv_coupons);
        waitUntil(() -> list.getChildCount() > 0);
        boolean found = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            // contentEquals compares with the view's CharSequence directly, and one matching row
            // anywhere in the list is enough.
            found |= "活动赠送$10.00代金券".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_type)).getText());
        }
        assertTrue(found);
    }

    @Test
    public void withTooFewScoresTheShopRefusesTheVoucherItself() {
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        MyScoresActivity shop = scoreShop();
        ((RecyclerView) shop.findViewById(R.id.rv_scores_gift)).getChildAt(0).performClick();
        dialog(shop, "ExchangeVoucherDialog").findViewById(R.id.btn_confirm).performClick();
        // A new user has no score, so the shop's answer itself refuses the voucher.
        TextView message = dialog(shop, "ExchangeDialogFragment").findViewById(R.id.tv_message);
        assertEquals("积分不足", message.getText().toString());
        // A delta of 0 means the score must stay exactly 0.
        assertEquals(0, score(shop), 0);
    }
}
