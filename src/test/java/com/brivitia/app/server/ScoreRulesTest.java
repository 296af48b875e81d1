/*
 * A fresh user's first sign-in gives 5 points, and the sign status count reads "1". A second
 * sign-in the same day is refused. The first goods item costs more than 5, so exchanging it is
 * refused, and the score stays 5.0.
 */
package com.brivitia.app.server;

import static com.brivitia.app.server.Session.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brivitia.app.TestBackend;
import com.brivitia.app.bean.UserGoodsListBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiService;
import unnamed.MainApi;

/** Sign-in and score rules through the app's MainApi and ApiService. */
@RunWith(RobolectricTestRunner.class)
public class ScoreRulesTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Test
    public void signInCountsOnceADayAndAnExchangeAboveTheScoreIsRefused() {
        Session user = Session.fresh();
        MainApi main = user.api(MainApi.class);
        assertEquals(5, (int) ok(main.signIn(user.live).blockingFirst()));
        assertEquals("1", ok(main.getSignStatus(user.live).blockingFirst()).count);
        // Session.code asserts HTTP 200 and returns the body's code; any non-zero code is taken as
        // the refusal.
        assertNotEquals(0, Session.code(user.api(MainApi.class).signIn(user.live).blockingFirst()));

        ApiService scores = user.api(ApiService.class);
        UserGoodsListBean voucher = ok(scores.getGoodsList().blockingFirst()).get(0);
        assertTrue(voucher.getScore() > 5);
        // The code is read directly, because ok would fail the test on the expected refusal.
        assertNotEquals(0, user.api(ApiService.class).exchangeGoods(user.live, voucher.getId(), 1, null, null, null)
                .blockingFirst().getCode());
        // The score arrives as a string, so it is parsed before comparing with the 5 points from
        // the sign-in.
        assertEquals(5.0, Double.parseDouble(ok(user.api(ApiService.class).getScoreAmount(user.live).blockingFirst()).score), 0);
    }
}
