/*
 * Tests the backend's registration and login rules by calling the app's UserApi directly, without
 * any screens. Session supplies fresh mobiles and anonymous or logged-in API clients. Its ok
 * helper unwraps a successful response's data, and code reads a response's result code, where
 * anything but 0 is a refusal.
 */
package com.brivitia.app.server;

import static com.brivitia.app.server.Session.code;
import static com.brivitia.app.server.Session.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brivitia.app.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserApi;

/** Registration and log-in rules of the replacement server, through the app's UserApi. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Test
    public void registrationTakesOnlyTheIssuedCodeAndOnceAMobile() {
        String mobile = Session.freshMobile();
        UserApi users = Session.anonymous(UserApi.class);
        ok(users.sendVerifyCode("86-" + mobile).blockingFirst());
        String issued = TestBackend.server().smsCode(mobile);
        // Any six digits other than the issued code are wrong; falling back to 000001 keeps them
        // different when 000000 was issued.
        String wrong = issued.equals("000000") ? "000001" : "000000";

        // The order matters. A wrong code fails without using up the mobile, and then the issued
        // code registers it. After that, a second registration and a new code request for that
        // mobile both fail.
        assertNotEquals(0, code(users.register("86-" + mobile, "123456", mobile, wrong, "android", null).blockingFirst()));
        assertTrue(ok(users.register("86-" + mobile, "123456", mobile, issued, "android", null).blockingFirst()).getMt4id() > 0);
        assertNotEquals(0, code(users.register("86-" + mobile, "123456", mobile, issued, "android", null).blockingFirst()));
        assertNotEquals(0, code(users.sendVerifyCode("86-" + mobile).blockingFirst()));
    }

    @Test
    public void aWrongPasswordFailsAndANewLoginRevokesTheOldToken() {
        Session first = Session.fresh();
        // A login with a wrong password returns a non-zero code.
        assertNotEquals(0, code(Session.anonymous(UserApi.class)
                .login("86-" + first.mobile, "654321", null, null, "android").blockingFirst()));

        Session second = Session.login(first.mobile);
        // After the second login the first token is refused, with HTTP 401 read from the raw
        // response.
        assertEquals(401, first.api(UserApi.class).getUserInfo().blockingFirst().code());
        // The new session's user info lists two trading accounts for this user.
        assertEquals(2, ok(second.api(UserApi.class).getUserInfo().blockingFirst()).getMt4Users().size());
    }
}
