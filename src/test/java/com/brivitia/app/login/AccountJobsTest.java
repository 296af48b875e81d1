/*
 * Drives the account screens of the app end to end under Robolectric against a test backend, and
 * checks what the views show as well as what the server and the SPUtils preferences hold
 * afterwards. Each test starts logged out, because the @Before clears SPUtils. Each then builds
 * its state through shared helpers: meTab launches the main screen and opens the me tab, loggedIn
 * makes and logs in a fresh user, and settings opens the account settings from there. Screen
 * changes are followed with nextActivity and follow. Taps go through click, which idles the main
 * looper around each tap. The call helper talks to the backend over plain HTTP to confirm each
 * result apart from the app.
 */
package com.brivitia.app.login;

import static com.brivitia.app.TestSupport.PASSWORD;
import static com.brivitia.app.TestSupport.find;
import static com.brivitia.app.TestSupport.follow;
import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.print;
import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.base.webview.wanshanziliao.Activity_wanshanziliao;
import com.brivitia.app.main.MainActivity2;
import com.brivitia.app.main.circle.CircleDetailsActivity;
import com.brivitia.app.main.circle.CircleFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 1-9: the account, from the me tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @BeforeClass
    public static void backend() {
        // Touches the backend before any test runs; the helpers below reach it again through
        // TestBackend.server() for its base URL and SMS codes.
        TestBackend.server();
    }

    @Test
    public void newUserRegistersWithTheSmsCodeAndTheMeTabShowsThemWithTheirBalance() {
        MainActivity2 main = meTab();
        // With the preferences cleared, the me tab must start on its logged-out panel.
        assertTrue(main.findViewById(R.id.ll_unlogin).isShown());
        // A random number, so that registering does not collide with an account already on the
        // backend.
        String mobile = freshMobile();
        LoginActivity2 login = register(main, mobile, "abc123");
        // Registration ends with the newbie dialog fragment; tapping its cancel is what closes the
        // login screen, as the next assertion checks.
        waitUntil(() -> login.getSupportFragmentManager().findFragmentByTag("DialogFragment_Newbie2") != null);
        click(login.getSupportFragmentManager().findFragmentByTag("DialogFragment_Newbie2").getView(), R.id.tv_cancle);
        assertTrue(login.isFinishing());
        TextView name = main.findViewById(R.id.text_uname);
        TextView balance = main.findViewById(R.id.tv_my_balance);
        // The balance text carries a prefix ending in ")" before the amount, and a new account
        // shows 0.00.
        waitUntil(() -> name.getText().toString().equals(mobile) && balance.getText().toString().endsWith(")0.00"));
        assertTrue(main.findViewById(R.id.ll_login).isShown());
        print(main);
    }

    @Test
    public void loginFromTheMeTabShowsTheUser() {
        // The account is made on the backend without the UI, so this test only covers the login
        // itself.
        String mobile = TestSupport.newUser();
        MainActivity2 main = meTab();
        click(main.findViewById(R.id.ll_unlogin), R.id.btn_login);
        LoginActivity2 login = follow(nextActivity(main));
        text(login, R.id.et_phonenumber, mobile);
        text(login, R.id.et_pwd, PASSWORD);
        click(login.getWindow().getDecorView(), R.id.btn_login);
        waitUntil(login::isFinishing);
        TextView name = main.findViewById(R.id.text_uname);
        waitUntil(() -> name.getText().toString().equals(mobile));
        // A successful login stores the account type and a non-empty token, and no stored
        // preference value may equal the password.
        assertEquals("LIVE", SPUtils.getInstance().getString("type"));
        assertTrue(SPUtils.getInstance().getString("token").length() > 0);
        assertFalse(SPUtils.getInstance().getAll().containsValue(PASSWORD)); // no password kept in plain text
    }

    @Test
    public void forgottenPasswordGetsATemporaryOneThatLogsIn() {
        String mobile = TestSupport.newUser();
        // The login screen is built directly through a controller so that it can be paused and
        // resumed after the forgotten-password screen closes.
        ActivityController<LoginActivity2> screen = Robolectric.buildActivity(LoginActivity2.class).setup();
        LoginActivity2 login = screen.get();
        click(login.getWindow().getDecorView(), R.id.btn_findPwd);
        ForgetPassWordActivity forget = follow(nextActivity(login));
        text(forget, R.id.et_phonenumber, mobile);
        click(forget.getWindow().getDecorView(), R.id.btn_submit);
        waitUntil(forget::isFinishing);
        // Pausing and resuming lets the login screen refill its fields, after which the password
        // field holds the six-character temporary password.
        screen.pause().resume();
        TextView password = login.findViewById(R.id.et_pwd);
        assertEquals(6, password.getText().length());
        click(login.getWindow().getDecorView(), R.id.btn_login);
        // mt4id defaults to -1 in the cleared preferences, so a stored value means the login went
        // through.
        waitUntil(() -> SPUtils.getInstance().getInt("mt4id", -1) != -1 && login.isFinishing());
        // The stored user name is the mobile with an "86-" prefix.
        assertEquals("86-" + mobile, SPUtils.getInstance().getString("userName"));
    }

    @Test
    public void changePasswordFromTheSettings() {
        String mobile = loggedIn();
        UserSettingActivity settings = settings(meTab());
        click(settings.getWindow().getDecorView(), R.id.ll_pwd);
        ChangePasswordActivity change = follow(nextActivity(settings));
        // Old password, new password, then the new one repeated.
        changePassword(change, PASSWORD, "newpass99", "newpass99");
        confirm();
        assertTrue(change.isFinishing());
        assertFalse(SPUtils.getInstance().getAll().containsValue("newpass99"));
        // Checks the change on the server itself: the new password logs in with "code":0, and the
        // old one gets an answer containing "wrong".
        assertTrue(call("login", "username=" + mobile + "&password=newpass99", null).contains("\"code\":0"));
        assertTrue(call("login", "username=" + mobile + "&password=" + PASSWORD, null).contains("wrong"));
    }

    @Test
    public void changeNicknameShowsOnTheSettingsAndTheMeTab() {
        String mobile = loggedIn();
        MainActivity2 main = meTab();
        UserSettingActivity settings = settings(main);
        click(settings.getWindow().getDecorView(), R.id.ll_nick);
        ChangeNickNameActivity change = follow(nextActivity(settings));
        // Drops the first five characters of the mobile, so each user gets its own nickname.
        String nick = "n" + mobile.substring(5);
        text(change, R.id.et_nick_name, nick);
        click(change.getWindow().getDecorView(), R.id.btn_submit);
        confirm();
        assertEquals(nick, ((TextView) settings.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(nick, ((TextView) main.findViewById(R.id.text_uname)).getText().toString());
        // The server's nickname lookup must return the new name too, not only the two screens.
        assertTrue(call("chat/findNickName?mobile=" + mobile, null, null).contains("\"nickName\":\"" + nick + "\""));
    }

    @Test
    public void theCircleAsksForANicknameBeforeTheFirstComment() {
        String mobile = loggedIn();
        MainActivity2 main = TestSupport.launch();
        main.findViewById(R.id.rb_circle).performClick();
        // A one-element array lets the lambda hand the found list back out, since a lambda can
        // only capture effectively final locals.
        RecyclerView[] posts = new RecyclerView[1];
        // Waits until the circle tab's fragment exists and its list shows at least one post to
        // open.
        waitUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(tab -> tab instanceof CircleFragment
                && (posts[0] = tab.getView().findViewById(R.id.recyclerView)).getChildCount() > 0));
        posts[0].getChildAt(0).performClick();
        CircleDetailsActivity details = follow(nextActivity(main));
        text(details, R.id.et_revert, "Nice call");
        click(details.getWindow().getDecorView(), R.id.tv_send);
        // Sending a comment without a nickname opens this dialog fragment instead; click has
        // already idled the looper, so it is looked up at once.
        View dialog = details.getSupportFragmentManager().findFragmentByTag("dialogFragment_changeNickName").getView();
        String nick = "c" + mobile.substring(5);
        ((TextView) dialog.findViewById(R.id.et_nickname)).setText(nick);
        click(dialog, R.id.tv_confirm);
        // The nickname counts as set once it is stored in the preferences.
        waitUntil(() -> nick.equals(SPUtils.getInstance().getString("nickName")));
        assertTrue(call("chat/findNickName?mobile=" + mobile, null, null).contains("\"nickName\":\"" + nick + "\""));
    }

    @Test
    public void changeAvatarUploadsThePickedPhotoAndTheMeTabShowsIt() throws IOException {
        String mobile = loggedIn();
        MainActivity2 main = meTab();
        UserSettingActivity settings = settings(main);
        click(settings.getWindow().getDecorView(), R.id.ll_user_head);
        // Tapping the avatar row opens a popup window, whose photo entry starts the image selector
        // for a result.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup, R.id.tv_photo);
        // The started intent is kept so that the result can be delivered back against it.
        Intent album = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The image selector hands back the path of the photo the user picked.
        File photo = new File(settings.getCacheDir(), "picked.png");
        // A 200 by 200 solid red PNG, so that the avatar shown later can be recognised by its
        // width and its centre pixel.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap picked = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            picked.eraseColor(Color.RED);
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // The selector's result carries the picked paths as a string list under "result".
        shadowOf(settings).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        String token = SPUtils.getInstance().getString("token");
        // Polls the user record with the token until it names a file under "/files/", meaning the
        // upload reached the server.
        waitUntil(() -> call("user", null, token).contains("/files/"));
        ImageView avatar = main.findViewById(R.id.img_person);
        // The me tab must show that very image: a 200-pixel-wide bitmap that is red at its centre
        // (100, 100).
        waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 200
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(100, 100) == Color.RED);
    }

    @Test
    public void switchToTheDemoAccountShowsItsBalance() {
        String mobile = loggedIn();
        MainActivity2 main = meTab();
        UserSettingActivity settings = settings(main);
        // The live account id, to compare with the id after switching.
        int live = SPUtils.getInstance().getInt("mt4id");
        click(settings.getWindow().getDecorView(), R.id.ll_mt4id);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first NumberPicker in the account dialog; value 1 picks its second entry, which the
        // assertions below expect to be the demo account.
        NumberPicker wheel = find(picker.getWindow().getDecorView(), NumberPicker.class);
        wheel.setValue(1);
        dialogButton("OK").performClick();
        assertEquals("DEMO", SPUtils.getInstance().getString("type"));
        int demo = SPUtils.getInstance().getInt("mt4id");
        assertTrue(demo != live);
        // The settings row must show the new demo id as plain digits.
        assertEquals("" + demo, ((TextView) settings.findViewById(R.id.tv_mt4id)).getText().toString());
        TextView balance = main.findViewById(R.id.tv_my_balance);
        // The me tab reads the funds every two seconds.
        waitUntil(() -> {
            // Each poll moves the main looper's clock on by two seconds, so that one periodic
            // refresh of the funds runs before the text is checked.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return balance.getText().toString().endsWith(")10000.00");
        });
    }

    @Test
    public void logOutFromTheSettings() {
        String mobile = loggedIn();
        MainActivity2 main = meTab();
        UserSettingActivity settings = settings(main);
        click(settings.getWindow().getDecorView(), R.id.btn_loginout);
        // The log-out confirmation dialog; its determine button completes the log-out.
        dialogButton(getString(R.string.determine)).performClick();
        assertTrue(settings.isFinishing());
        // Logging out removes the stored mt4id, so the default -1 comes back.
        assertEquals(-1, SPUtils.getInstance().getInt("mt4id", -1));
        assertTrue(main.findViewById(R.id.ll_unlogin).isShown());
    }

    @Test
    public void anExpiredSessionAsksToLogInAgain() {
        String mobile = loggedIn();
        MainActivity2 main = meTab();
        UserSettingActivity settings = settings(main);
        // Logging in elsewhere ends this session: the next call answers 401.
        call("login", "username=" + mobile + "&password=" + PASSWORD, null);
        click(settings.getWindow().getDecorView(), R.id.ll_pwd);
        ChangePasswordActivity change = follow(nextActivity(settings));
        changePassword(change, PASSWORD, "newpass99", "newpass99");
        // The 401 answer must surface as a dialog offering a fresh login.
        waitUntil(() -> dialogButton(getString(R.string.reRegister)) != null);
        dialogButton(getString(R.string.reRegister)).performClick();
        assertEquals(LoginActivity2.class.getName(), nextActivity(change).getComponent().getClassName());
        // Accepting it empties the token, opens the login screen and switches the me tab back to
        // its logged-out panel.
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertTrue(main.findViewById(R.id.ll_unlogin).isShown());
    }

    @Test
    public void completePersonalInfoOpensItsPageForTheAccount() {
        String mobile = loggedIn();
        MainActivity2 main = meTab();
        TextView needexp = main.findViewById(R.id.text_needexp);
        // A fresh account's me tab shows the please-improve-information prompt, which is tapped
        // next.
        waitUntil(() -> needexp.getText().toString().equals(getString(R.string.please_improve_information)));
        click(main.getWindow().getDecorView(), R.id.text_needexp);
        Activity_wanshanziliao page = follow(nextActivity(main));
        String url = TestSupport.loadedUrl(page);
        int mt4id = SPUtils.getInstance().getInt("mt4id");
        String base = TestBackend.server().baseUrl();
        // The page address is the backend base plus the information page, with the account's mt4id
        // and token as query parameters.
        assertEquals(base + "pages/information.html?mt4id=" + mt4id + "&token=" + SPUtils.getInstance().getString("token"), url);
        // Fetching the same path from the backend must give a page about this account and mobile.
        assertTrue(call(url.substring(base.length()), null, null).contains("Account " + mt4id + " of " + mobile));
    }

    /** SPUtils keeps its preferences across tests: each test starts logged out. */
    @Before
    public void loggedOut() {
        SPUtils.getInstance().clear();
    }

    // ---- steps the jobs share ----

    static String freshMobile() {
        // "1377" followed by seven zero-padded digits from 0 to 9999999; for example nextInt
        // giving 42 yields "13770000042", always eleven characters.
        return "1377" + String.format("%07d", new Random().nextInt(10000000));
    }

    /** A fresh user, logged in through the login screen. */
    static String loggedIn() {
        // Made on the backend, then logged in with the shared test password.
        String mobile = TestSupport.newUser();
        TestSupport.login(mobile, PASSWORD);
        return mobile;
    }

    /**
     * Fills the three fields in order and submits without waiting; each caller waits for its own
     * outcome.
     */
    static void changePassword(Activity screen, String old, String password, String again) {
        text(screen, R.id.et_oldpwd, old);
        text(screen, R.id.et_newpwd1, password);
        text(screen, R.id.ed_upwd2, again);
        click(screen.getWindow().getDecorView(), R.id.btn_submit);
    }

    /** Waits for the success message and taps its OK. */
    static void confirm() {
        // The success message shows some time after the submit, so its button is polled for before
        // it is tapped.
        waitUntil(() -> dialogButton(getString(R.string.determine)) != null);
        dialogButton(getString(R.string.determine)).performClick();
    }

    /** The program's start, then a tap on the me tab. */
    static MainActivity2 meTab() {
        MainActivity2 main = TestSupport.launch();
        main.findViewById(R.id.rb_me).performClick();
        // The me tab's view exists only once the tab has been built.
        waitUntil(() -> main.findViewById(R.id.ll_unlogin) != null);
        return main;
    }

    /** The account settings, from the me tab's account row. */
    static UserSettingActivity settings(MainActivity2 main) {
        TextView name = main.findViewById(R.id.text_uname);
        // A non-empty name means the user data has loaded before the settings screen is opened.
        waitUntil(() -> name.getText().length() > 0);
        click(main.getWindow().getDecorView(), R.id.ll_account_manager);
        return follow(nextActivity(main));
    }

    /** From the me tab's login button to the register page: asks for the SMS code, enters it and registers. */
    static LoginActivity2 register(MainActivity2 main, String mobile, String password) {
        click(main.findViewById(R.id.ll_unlogin), R.id.btn_login);
        LoginActivity2 login = follow(nextActivity(main));
        ((ViewPager) login.findViewById(R.id.viewpager)).setCurrentItem(1);
        text(login, R.id.ed_uname, mobile);
        click(login.getWindow().getDecorView(), R.id.btnGetCode);
        // Waits until the backend has issued an SMS code for this mobile, then types that code.
        waitUntil(() -> TestBackend.server().smsCode(mobile) != null);
        text(login, R.id.ed_code, TestBackend.server().smsCode(mobile));
        text(login, R.id.ed_upwd, password);
        click(login.getWindow().getDecorView(), R.id.btn_submit_reg);
        return login;
    }

    static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void text(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a view; the app's click bindings ignore a second tap until the main looper has run. */
    static void click(View root, int id) {
        // The first idle flushes work queued before the tap; the second runs what the tap posted.
        ShadowLooper.idleMainLooper();
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The button with that text on the dialog that shows last, or null. */
    static View dialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was ever shown or the latest one is already closed.
        if (dialog == null || !dialog.isShowing()) return null;
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText can also return views whose text only contains the word, so the loop
        // keeps exact matches only.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) return view;
        }
        return null;
    }

    /** Calls the server as another client would: a form POST, or a GET without one. */
    static String call(String path, String form, String token) {
        try {
            // The path, query included, is appended straight to the backend's base URL.
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.server().baseUrl() + path).openConnection();
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            if (form != null) {
                // Enabling output turns the request into a POST.
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(form.getBytes("UTF-8"));
            }
            // For a status of 400 or above the error stream is read, so 401 and error bodies come
            // back as text; the "\A" delimiter reads the whole body as one token.
            try (Scanner in = new Scanner(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(), "UTF-8")) {
                return in.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            // An I/O failure fails the test.
            throw new AssertionError(e);
        }
    }
}
