/*
 * Exercises recharging and withdrawing from the trade account page under Robolectric against the
 * test backend. Each test logs in a new user and walks from launch to the trade tab's account page
 * with tradeAccount. It then opens PayActivity_2 or WithdrawActivity and drives their views, their
 * dialogs and the pay pages they start. Gateway payments are confirmed on the backend itself
 * through settlePayment. Before the balance is read, the account page's refresh is forced by
 * advancing the main looper two seconds. The click and dialogButton helpers idle the looper, so
 * the app's click handling and dialogs settle between taps.
 */
package com.brivitia.app.pay;

import static com.brivitia.app.TestSupport.follow;
import static com.brivitia.app.TestSupport.loadedUrl;
import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.TextUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.base.webview.pay.PayActivity_2;
import com.brivitia.app.main.MainActivity2;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.RechargeApi;
import unnamed.RetrofitClient;

/** Jobs 29 and 30: recharge and withdraw, from the trade account page of the trade tab. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Test
    public void rechargeAnAmountThroughAGatewayAndSeeItCredited() {
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        MainActivity2 main = tradeAccount();
        PayActivity_2 pay = recharge(main);
        RecyclerView amounts = pay.findViewById(R.id.rv_amount);
        // The third preset amount is chosen. The wait below expects it to be 3000, with the rate
        // text showing its converted value 416.70.
        amounts.getChildAt(2).findViewById(R.id.lb_amount).performClick();
        TextView rate = pay.findViewById(R.id.tv_exchange_rate_des);
        // The rate text is filled asynchronously after the choice, so both numbers are polled for
        // rather than read at once.
        waitUntil(() -> rate.getText().toString().contains("3000") && rate.getText().toString().contains("416.70"));
        ((ViewGroup) pay.findViewById(R.id.mrg_recharge)).getChildAt(1).performClick();
        // With the second gateway of the group selected, submitting starts a pay page whose url
        // names ALIPAY_H5, as the assertion below checks.
        pay.findViewById(R.id.btn_recharge).performClick();
        ShadowActivity.IntentForResult page = payPage(pay);
        String url = loadedUrl(follow(page.intent));
        // Only a prefix is compared, ending at the ampersand: more query parameters follow, among
        // them the transId read later.
        assertTrue(url, url.startsWith(TestBackend.server().baseUrl() + "pay/gateway?amount=3000.0&channelCode=ALIPAY_H5&"));
        // Back unpaid, the user tries another way: the same amount through the UPOP gateway, whose page asks nothing
        // on the way back.
        shadowOf(pay).receiveResult(page.intent, Activity.RESULT_OK, null);
        // Coming back unpaid brings up a dialog offering union pay. Its button starts the same
        // amount again through the UPOP channel.
        dialogButton(R.string.try_union_pay).performClick();
        page = payPage(pay);
        url = loadedUrl(follow(page.intent));
        assertTrue(url, url.startsWith(TestBackend.server().baseUrl() + "pay/gateway?amount=3000.0&channelCode=UPOP&"));
        shadowOf(pay).receiveResult(page.intent, Activity.RESULT_OK, null);
        // Once more through Alipay: the gateway confirms the payment; back in the app the user is asked whether it
        // went through.
        ShadowLooper.idleMainLooper();
        // The same selection submitted once more goes back through ALIPAY_H5.
        pay.findViewById(R.id.btn_recharge).performClick();
        page = payPage(pay);
        url = loadedUrl(follow(page.intent));
        // The regex keeps the word characters after transId=, so a url ending in &transId=ab12&x=1
        // gives ab12. The backend settles that payment before the app hears the result.
        assertTrue(TestBackend.server().settlePayment(url.replaceAll(".*transId=(\\w+).*", "$1")));
        shadowOf(pay).receiveResult(page.intent, Activity.RESULT_OK, null);
        // Answering that the recharge went through ends the pay activity, which the next assertion
        // checks.
        dialogButton(R.string.recharged).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(pay.isFinishing());
        // The trade account page refreshes itself every 2 seconds.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The balance shows the converted 416.70, not the 3000 paid, matching the rate text seen
        // earlier.
        TextView balance = main.findViewById(R.id.tv_totalMoney);
        waitUntil(() -> balance.getText().toString().equals("416.70"));
    }

    @Test
    public void rechargeRefusesTransfersWithoutAlipayAndAmountsThatAreEmptyOrAboveEveryChannel() {
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        PayActivity_2 pay = recharge(tradeAccount());
        ((ViewGroup) pay.findViewById(R.id.mrg_recharge)).getChildAt(2).performClick();
        // The third gateway is selected. Alipay is not installed in the test environment, so the
        // recharge is refused with a toast.
        click(pay.findViewById(R.id.btn_recharge));
        assertEquals(pay.getString(R.string.install_alipay), ShadowToast.getTextOfLatestToast());

        RecyclerView amounts = pay.findViewById(R.id.rv_amount);
        // The last row of the amount list holds the editable custom amount field.
        TextView custom = amounts.getChildAt(amounts.getChildCount() - 1).findViewById(R.id.cet_edit);
        // Touching the field makes the custom amount the chosen one. Left empty, recharging then
        // asks for an amount.
        custom.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        click(pay.findViewById(R.id.btn_recharge));
        assertEquals(pay.getString(R.string.input_amount), ShadowToast.getTextOfLatestToast());
        // A lone decimal point is no amount yet: the page waits for more.
        custom.setText(".");
        // Each edit is followed by 400 ms of looper time so that the page's delayed handling of
        // the typed amount runs.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);

        // 60000 is above every channel. The page toasts reply_channel right after the edit and
        // then refuses to recharge.
        custom.setText("60000");
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(pay.getString(R.string.reply_channel), ShadowToast.getTextOfLatestToast());
        click(pay.findViewById(R.id.btn_recharge));
        assertEquals(pay.getString(R.string.no_channel_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawToABankCard() {
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        // The 1000 deposit is made through the API, not the UI, so the account holds funds before
        // the withdraw page opens.
        deposit("1000");
        MainActivity2 main = tradeAccount();
        WithdrawActivity withdraw = withdraw(main);
        TextView arrival = withdraw.findViewById(R.id.tv_daozhangshijian);
        // The arrival text comes from the server, so waiting for it means the page has loaded
        // before the form is filled.
        waitUntil(() -> arrival.getText().toString().equals("Withdrawals are handled within 1 working day."));
        fill(withdraw, "100", "6222020200112233445");
        click(withdraw.findViewById(R.id.btn_submit));
        // Submission answers asynchronously. The activity finishing is the sign the server
        // accepted it.
        waitUntil(withdraw::isFinishing);
        assertEquals(withdraw.getString(R.string.withdraw_submitted), ShadowToast.getTextOfLatestToast());
        // The trade account page refreshes itself every 2 seconds.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TextView balance = main.findViewById(R.id.tv_totalMoney);
        // At the recharge test's rate (3000 to 416.70), 1000 converts to 138.90, and taking 100
        // out leaves 38.90.
        waitUntil(() -> balance.getText().toString().equals("38.90"));
    }

    @Test
    public void withdrawRefusesEmptyOrWrongFieldsAndShowsTheServersRefusal() {
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        WithdrawActivity withdraw = withdraw(tradeAccount());
        // An empty form is refused first, on the amount.
        click(withdraw.findViewById(R.id.btn_submit));
        assertEquals(withdraw.getString(R.string.hint_withdraw_amount), ShadowToast.getTextOfLatestToast());
        // This card number has 15 digits and fails the card check. The 19-digit one used elsewhere
        // passes.
        fill(withdraw, "100", "622202020011223");
        click(withdraw.findViewById(R.id.btn_submit));
        assertEquals(withdraw.getString(R.string.bank_card_error), ShadowToast.getTextOfLatestToast());
        // A valid form for more than the account holds: the server refuses and says why.
        TextView card = withdraw.findViewById(R.id.ed_inputBankNumber);
        card.setText("6222020200112233445");
        // Typing a digit over the same digit changes nothing.
        card.getEditableText().replace(6, 7, "2");
        assertEquals("6222 0202 0011 2233 445", card.getText().toString());
        click(withdraw.findViewById(R.id.btn_submit));
        // The server's refusal reaches the user as a toast, and the page stays open for another
        // try.
        waitUntil(() -> "the amount is above the free margin".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!withdraw.isFinishing());
    }

    private static WithdrawActivity withdraw(MainActivity2 main) {
        click(main.findViewById(R.id.btn_tixian));
        // The withdraw button on the account page records the start of the withdraw page, which
        // follow then brings up.
        return follow(nextActivity(main));
    }

    /** Fills the withdrawal form: amount, holder, bank and area from their pickers, branch, card and phone. */
    private static void fill(WithdrawActivity withdraw, String amount, String card) {
        ((TextView) withdraw.findViewById(R.id.ed_inputMoney)).setText(amount);
        ((TextView) withdraw.findViewById(R.id.ed_inputUserName)).setText("Zhang San");
        click(withdraw.findViewById(R.id.rl_selectBank));
        // The bank picker's preset choice is accepted as offered.
        dialogButton(R.string.determine).performClick();
        click(withdraw.findViewById(R.id.rl_selectAddress));
        // The area wheel is set to index 2, which the assertion below expects to show 上海市.
        TestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).setValue(2);
        dialogButton(R.string.determine).performClick();
        assertEquals("上海市", ((TextView) withdraw.findViewById(R.id.tv_selectAddress)).getText().toString());
        ((TextView) withdraw.findViewById(R.id.ed_bankBranch)).setText("Lujiazui");
        ((TextView) withdraw.findViewById(R.id.ed_inputBankNumber)).setText(card);
        ((TextView) withdraw.findViewById(R.id.ed_mobile)).setText("13900000000");
    }

    /** A top-up the gateway has confirmed, made through the app's recharge API. */
    private static void deposit(String cny) {
        // The recharge API is called with the mt4id stored in preferences, and blockingFirst waits
        // for its answer. The transaction id comes out of the returned params.
        String transId = RetrofitClient.getInstance().create(RechargeApi.class)
                .submitRecharge(SPUtils.getInstance().getInt("mt4id"), cny, "UNIONPAY").blockingFirst().getDataObject().getParams().getTransId();
        // A true result means the backend found and settled that transaction.
        assertTrue(TestBackend.server().settlePayment(transId));
    }

    private static PayActivity_2 recharge(MainActivity2 main) {
        main.findViewById(R.id.btn_chongzhi).performClick();
        PayActivity_2 pay = follow(nextActivity(main));
        ViewGroup gateways = pay.findViewById(R.id.mrg_recharge);
        // The page is ready once three gateways are listed and the rate text is filled. Callers
        // rely on the group's child indices 1 and 2.
        waitUntil(() -> gateways.getChildCount() == 3 && ((TextView) pay.findViewById(R.id.tv_exchange_rate_des)).length() > 0);
        return pay;
    }

    /** The pay page: the started activity that carries the gateway's url. */
    private static ShadowActivity.IntentForResult payPage(PayActivity_2 pay) {
        // A one-element array carries the found intent out of the lambda.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> {
            // Each poll takes the next recorded start. Starts without a url extra are consumed and
            // dropped, and the first one with a url ends the wait.
            ShadowActivity.IntentForResult next = shadowOf(pay).getNextStartedActivityForResult();
            if (next != null && !TextUtils.isEmpty(next.intent.getStringExtra("url"))) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Taps a view; the app's click bindings take the next tap only once the main looper has run. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The button with that text on the dialog that shows last. */
    private static View dialogButton(int text) {
        ShadowLooper.idleMainLooper();
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found,
                RuntimeEnvironment.getApplication().getString(text), View.FIND_VIEWS_WITH_TEXT);
        // found.get(0) throws if no view with that text is on the latest dialog, which fails the
        // test there.
        return found.get(0);
    }

    /** From the program's start to the trade tab's trade account page. */
    private static MainActivity2 tradeAccount() {
        MainActivity2 main = TestSupport.launch();
        // The deal tab opens the trade tab, and page 1 of its pager is the trade account page.
        click(main.findViewById(R.id.rb_deal));
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        TextView balance = main.findViewById(R.id.tv_totalMoney);
        // A non-empty balance shows that the account data has arrived.
        waitUntil(() -> balance.getText().length() > 0);
        return main;
    }
}
