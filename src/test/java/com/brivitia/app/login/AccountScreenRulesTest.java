/*
 * Robolectric tests check what the login, registration, forgotten-password, change-password and
 * nickname screens refuse, covering both each screen's own checks and the errors the test backend
 * returns. Each test builds its activity directly, fills fields and taps through AccountJobsTest's
 * helpers, then reads the result from the latest showing dialog (via shownMessage) or from the
 * latest toast. A screen's own checks show their message at once and are asserted right away;
 * server answers arrive later and are waited for with waitUntil. SPUtils is cleared before every
 * test so no login carries over, and several tests confirm that the stored token, mt4id or
 * nickname did not change after a refusal.
 */
package com.brivitia.app.login;

import static com.brivitia.app.TestSupport.waitUntil;
import static com.brivitia.app.login.AccountJobsTest.call;
import static com.brivitia.app.login.AccountJobsTest.changePassword;
import static com.brivitia.app.login.AccountJobsTest.click;
import static com.brivitia.app.login.AccountJobsTest.freshMobile;
import static com.brivitia.app.login.AccountJobsTest.getString;
import static com.brivitia.app.login.AccountJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the account jobs rest on: what each screen refuses, and what the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreenRulesTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void loggedOut() {
        // SPUtils keeps its preferences between tests in the same JVM; clearing them starts every
        // test logged out.
        SPUtils.getInstance().clear();
    }

    @Test
    public void loginRefusesABadMobileAShortPasswordAndAWrongOne() {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        // A seven-digit mobile fails the format check before any request is sent.
        submit(login, R.id.et_phonenumber, "1380000", R.id.et_pwd, TestSupport.PASSWORD, R.id.btn_login);
        assertEquals(getString(R.string.num_format_incorrect), shownMessage());
        // Five characters is too short for the password length check, so this is also refused
        // locally.
        submit(login, R.id.et_phonenumber, TestSupport.MOBILE, R.id.et_pwd, "12345", R.id.btn_login);
        assertEquals(getString(R.string.pwd_len_prompt), shownMessage());
        // A six-character password passes the local checks, so the request reaches the server,
        // which refuses it and the test has to wait for the answer.
        submit(login, R.id.et_phonenumber, TestSupport.MOBILE, R.id.et_pwd, "654321", R.id.btn_login);
        waitUntil(() -> "wrong mobile number or password".equals(shownMessage()));
        // With no token stored and the screen still open, the refused login has left no session
        // behind.
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerNeedsAnUnusedMobileAndTheCodeSentToIt() {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((ViewPager) login.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The pager was moved to page 1, the registration form, so ed_uname is the registration
        // mobile field.
        text(login, R.id.ed_uname, TestSupport.MOBILE);
        // The server refuses to send a code to the already registered test mobile.
        click(login.getWindow().getDecorView(), R.id.btnGetCode);
        waitUntil(() -> "this mobile is already registered".equals(shownMessage()));
        String mobile = freshMobile();
        text(login, R.id.ed_uname, mobile);
        click(login.getWindow().getDecorView(), R.id.btnGetCode);
        // A fresh mobile gets a code, which the backend exposes to the test through smsCode.
        waitUntil(() -> TestBackend.server().smsCode(mobile) != null);
        // An empty code is refused locally, with the code hint as the message.
        submit(login, R.id.ed_code, "", R.id.ed_upwd, "abc123", R.id.btn_submit_reg);
        assertEquals(getString(R.string.hint_code), shownMessage());
        // Picks a code that is certain to differ from the one sent: 111111 if the real code is
        // 000000, otherwise 000000.
        String wrong = TestBackend.server().smsCode(mobile).equals("000000") ? "111111" : "000000";
        submit(login, R.id.ed_code, wrong, R.id.ed_upwd, "abc123", R.id.btn_submit_reg);
        waitUntil(() -> "wrong verification code".equals(shownMessage()));
        // getInt returns the -1 default when no mt4id is stored, which shows no account was
        // created.
        assertEquals(-1, SPUtils.getInstance().getInt("mt4id", -1));
    }

    @Test
    public void forgottenPasswordNeedsARegisteredMobile() {
        ForgetPassWordActivity forget = Robolectric.buildActivity(ForgetPassWordActivity.class).setup().get();
        text(forget, R.id.et_phonenumber, "12345");
        // Five digits fail the format check locally, so the message is asserted without waiting.
        click(forget.getWindow().getDecorView(), R.id.btn_submit);
        assertEquals(getString(R.string.num_format_incorrect), shownMessage());
        text(forget, R.id.et_phonenumber, freshMobile());
        // A well-formed but unregistered mobile reaches the server, and that refusal arrives as a
        // toast rather than a dialog.
        click(forget.getWindow().getDecorView(), R.id.btn_submit);
        waitUntil(() -> getString(R.string.temporary_password_send_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
    }

    @Test
    public void changePasswordChecksTheOldOneTheLengthAndTheRepeat() {
        String mobile = AccountJobsTest.loggedIn();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        changePassword(change, "654321", "newpass99", "newpass99");
        assertEquals(getString(R.string.old_new_pwd_same), shownMessage());
        // Five and thirteen characters both give the length prompt, so the accepted length is
        // checked from both sides; six and nine characters pass.
        changePassword(change, TestSupport.PASSWORD, "new99", "new99");
        assertEquals(getString(R.string.pwd_len_prompt), shownMessage());
        changePassword(change, TestSupport.PASSWORD, "newpass99newp", "newpass99newp");
        assertEquals(getString(R.string.pwd_len_prompt), shownMessage());
        // The lengths are valid but the two entries differ, so the inconsistency message appears.
        changePassword(change, TestSupport.PASSWORD, "newpass99", "newpass98");
        assertEquals(getString(R.string.new_password_entered_twice_inconsistent), shownMessage());
        // Login with the original password still returns code 0, so none of the refused changes
        // reached the server.
        assertTrue(call("login", "username=" + mobile + "&password=" + TestSupport.PASSWORD, null).contains("\"code\":0"));
    }

    @Test
    public void nicknameMustBeGivenNewAndFree() {
        String other = TestSupport.newUser();
        // Builds a nickname from the mobile's characters after the fifth, for example "t" +
        // "345678" for 13812345678, which keeps it distinct for each user.
        String taken = "t" + other.substring(5);
        // Sets the other user's nickname on the server with that user's own token, so the name is
        // taken.
        call("chat/updateUserInfo?mobile=86-" + other + "&nickName=" + taken, null, token(other));
        String mobile = TestSupport.newUser();
        String own = "o" + mobile.substring(5);
        call("chat/updateUserInfo?mobile=86-" + mobile + "&nickName=" + own, null, token(mobile));
        // Logging in after the server update is expected to leave own as the stored nickName,
        // which the last assertion relies on.
        TestSupport.login(mobile, TestSupport.PASSWORD);
        ChangeNickNameActivity change = Robolectric.buildActivity(ChangeNickNameActivity.class).setup().get();
        // The nickname screen has one input, so the same field is filled twice before the tap.
        submit(change, R.id.et_nick_name, "", R.id.et_nick_name, "", R.id.btn_submit);
        assertEquals(getString(R.string.nickname_not_empty), shownMessage());
        submit(change, R.id.et_nick_name, own, R.id.et_nick_name, own, R.id.btn_submit);
        assertEquals(getString(R.string.old_new_nicknames_same), shownMessage());
        // Another user's nickname passes the local checks, so the refusal comes from the server.
        submit(change, R.id.et_nick_name, taken, R.id.et_nick_name, taken, R.id.btn_submit);
        waitUntil(() -> "this nickname is taken".equals(shownMessage()));
        assertEquals(own, SPUtils.getInstance().getString("nickName"));
    }

    private static String token(String mobile) {
        String answer = call("login", "username=" + mobile + "&password=" + TestSupport.PASSWORD, null);
        // Replaces the whole login answer with the word-character value of dataObject; if the
        // pattern does not match, replaceAll leaves the answer unchanged.
        return answer.replaceAll(".*\"dataObject\":\"(\\w+)\".*", "$1");
    }

    /** Fills two fields (or one twice) and taps the button. */
    private static void submit(Activity screen, int field1, String value1, int field2, String value2, int button) {
        text(screen, field1, value1);
        text(screen, field2, value2);
        click(screen.getWindow().getDecorView(), button);
    }

    /** The message of the dialog that shows last, or null. */
    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has appeared or the latest one has been dismissed.
        if (dialog == null || !dialog.isShowing()) return null;
        TextView message = lastText(dialog.getWindow().getDecorView());
        return message == null ? null : message.getText().toString();
    }

    /** The text above the dialog's buttons: the last text that isn't a button's. */
    private static TextView lastText(View view) {
        TextView found = null;
        // Clickable texts are buttons and empty texts carry no message, so both are skipped.
        if (view instanceof TextView && !view.isClickable() && ((TextView) view).getText().length() > 0) {
            found = (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Searches depth-first, and each later match replaces the earlier one, so the result
            // is the last qualifying text in layout order; with a title and then a message, this
            // gives the message.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView inner = lastText(((ViewGroup) view).getChildAt(i));
                if (inner != null) found = inner;
            }
        }
        return found;
    }
}
