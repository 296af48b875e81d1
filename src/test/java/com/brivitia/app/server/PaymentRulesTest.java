/*
 * A top-up submitted through RechargeApi must leave the live balance at zero until the backend's
 * settlePayment confirms its transaction. After that, the balance is the amount times 0.1389.
 */
package com.brivitia.app.server;

import static com.brivitia.app.server.Session.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivitia.app.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountApi;
import unnamed.RechargeApi;

/** Top-up rules through the app's RechargeApi and AccountApi: the gateway's confirmation credits, not the order. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    private static double balance(Session user) {
        // Balance of the user's live account, read through AccountApi.fetchFund.
        return ok(user.api(AccountApi.class).fetchFund(user.live).blockingFirst()).getBalance();
    }

    @Test
    public void anUnpaidTopUpDoesNotCreditAndASettledOneDoes() {
        Session user = Session.fresh();
        // The transId in the answer's params is the handle the backend settles below.
        String transId = ok(user.api(RechargeApi.class).submitRecharge(user.live, "1000", "UNIONPAY").blockingFirst())
                .getParams().getTransId();
        assertEquals(0, balance(user), 0);

        assertTrue(TestBackend.server().settlePayment(transId));
        // 1000 × 0.1389 = 138.9 must be credited, within 1e-6.
        assertEquals(1000 * 0.1389, balance(user), 1e-6);
    }
}
