/*
 * Registers a new user, opens the me tab and follows the coupons entry to CouponActivity, then
 * checks the single voucher row's type and status texts. The stub backend is started once for the
 * class, and the shared preferences are cleared before each case so no earlier login carries over.
 */
package com.brivitia.app.coupon;

import static com.brivitia.app.TestSupport.follow;
import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.main.MainActivity2;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 33: my coupons, from the me tab (push template 1 is PushTest's). */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void visitor() {
        SPUtils.getInstance().clear(); // SPUtils keeps its preferences from earlier tests in this JVM
    }

    @Test
    public void aNewUsersRegistrationVoucherShowsUnderMyCoupons() {
        // A newly registered user owns only the registration voucher, which is why the list below
        // waits for exactly one row.
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        MainActivity2 main = TestSupport.launch();
        main.findViewById(R.id.rb_me).performClick();
        // Lets the me tab's fragment finish its pending work so its coupon entry exists before it
        // is tapped.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.super_youhuiquan).performClick();
        CouponActivity coupons = follow(nextActivity(main));
        RecyclerView list = coupons.findViewById(R.id.rv_coupons);
        // The list fills after an asynchronous fetch, so the test waits for the row instead of
        // reading it at once.
        waitUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("注册赠送$50.00代金券", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        assertEquals(coupons.getString(R.string.coupon_unused), ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }
}
