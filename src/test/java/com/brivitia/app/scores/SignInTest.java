/*
 * Tests the daily sign-in under Robolectric against the test backend. A logged-in user on the main
 * screen gets the sign-in dialog, the me tab's button signs once a day, and the score and rewards
 * follow. Preferences are cleared before each test, and the meTab helper logs a fresh user in
 * before launch, then waits for the dialog and the sign button. The thirtieth-day test signs
 * through the API directly, moving the backend's clock one day at a time, and sets the clock back
 * afterwards.
 */
package com.brivitia.app.scores;

import static com.brivitia.app.TestSupport.dialog;
import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.coupon.CouponActivity;
import com.brivitia.app.main.MainActivity2;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.MainApi;
import unnamed.RetrofitClient;

/** Job 31, the daily sign-in: MainActivity2 asks, the me tab's button signs, the score rises. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void visitor() {
        SPUtils.getInstance().clear(); // SPUtils keeps its preferences from earlier tests in this JVM
    }

    /** A fresh user on the me tab: the sign-in dialog pops up, and no score shows yet. */
    private static MainActivity2 meTab() {
        // Logged in before launch, so the main screen asks for the sign-in as it starts.
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        MainActivity2 main = TestSupport.launch();
        main.findViewById(R.id.rb_me).performClick();
        // The dialog fragment with this tag must show before the test goes on.
        dialog(main, "SignDialogFragment");
        waitUntil(() -> main.findViewById(R.id.sbtn_sign).isShown());
        return main;
    }

    /** A visitor on the me tab logs in: the open main screen asks for the sign-in at once. */
    @Test
    public void loggingInFromTheMainScreenBringsTheSignInDialog() {
        String mobile = TestSupport.newUser();
        MainActivity2 main = TestSupport.launch();
        main.findViewById(R.id.rb_me).performClick();
        // Here the login happens while the main screen is already open.
        TestSupport.login(mobile, TestSupport.PASSWORD);
        dialog(main, "SignDialogFragment");
    }

    @Test
    public void theMeTabsSignButtonSignsInAndTheScoreRises() {
        MainActivity2 main = meTab();
        View sign = main.findViewById(R.id.sbtn_sign);
        assertEquals(sign.getPaddingLeft(), sign.getPaddingRight()); // no icon: the word sits in the middle
        // An AT_MOST spec of 1000 pixels lets the button choose any height up to that bound.
        int most = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        sign.measure(most, most);
        assertTrue(sign.getMeasuredHeight() < 1000); // a wrapped height fits the word, not the room
        sign.performClick();
        // The success dialog's text must end with the five-point reward suffix the test expects.
        assertTrue(((TextView) dialog(main, "SignInSuccessDialogFragment").findViewById(R.id.tv_success)).getText().toString().endsWith("+5积分"));
        TextView score = main.findViewById(R.id.tv_show_score);
        waitUntil(() -> score.getText().toString().endsWith("5.00"));
        // Once signed, the me tab hides its sign button.
        assertEquals(View.GONE, main.findViewById(R.id.sbtn_sign).getVisibility());
    }

    @Test
    public void signingAgainTheSameDayIsRefusedAndTheMeTabStaysSigned() {
        MainActivity2 main = meTab();
        // Signs through the dialog's own button instead of the me tab's.
        dialog(main, "SignDialogFragment").findViewById(R.id.btn_sign).performClick();
        dialog(main, "SignInSuccessDialogFragment");
        // A second request on the same day; the backend refuses it with the toast text the test
        // waits for.
        main.presenter.requestSign(SPUtils.getInstance().getInt("mt4id"));
        waitUntil(() -> "您已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.sbtn_sign).getVisibility());
    }

    @Test
    public void theThirtiethDayInARowBringsAVoucherThatOpensTheCoupons() {
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        int mt4id = SPUtils.getInstance().getInt("mt4id");
        MainApi api = RetrofitClient.getInstance().create(MainApi.class);
        // The first sign-in's message is parsed as a time and gives the day-one clock; one day is
        // 86,400,000 ms.
        long first = TimeUtils.string2Millis(api.signIn(mt4id).blockingFirst().body().getMessage()), day = 86400000L;
        try {
            // i runs from 1 to 28, signing on days 2 through 29, so the app's sign-in at first +
            // 29 days is the thirtieth in a row.
            for (int i = 1; i < 29; i++) {
                TestBackend.server().setNow(first + i * day);
                api.signIn(mt4id).blockingFirst();
            }
            TestBackend.server().setNow(first + 29 * day);
            MainActivity2 main = TestSupport.launch();
            main.presenter.requestSign(mt4id);
            View success = dialog(main, "SignInSuccessDialogFragment");
            // The thirtieth-day success text ends with the voucher string.
            assertTrue(((TextView) success.findViewById(R.id.tv_success)).getText().toString().endsWith(main.getString(R.string.ten_dollar_voucher)));
            success.performClick();
            // The voucher dialog's button must open the coupons screen.
            dialog(main, "OpenVoucherDialog").findViewById(R.id.btn_go_setting).performClick();
            assertEquals(CouponActivity.class.getName(), nextActivity(main).getComponent().getClassName());
        } finally {
            // The clock goes back to the first day even when an assertion fails.
            TestBackend.server().setNow(first);
        }
    }
}
