package com.brivitia.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.guide.LauncherActivity;
import com.brivitia.app.login.LoginActivity2;
import com.brivitia.app.main.MainActivity2;

import java.util.Random;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.RetrofitClient;
import unnamed.UserApi;

/** What the job tests share: waiting for the app's background calls, following started activities, logging in. */
public final class TestSupport {

    /** A user the replacement server seeds (see stubserver.StubServer). */
    public static final String MOBILE = "13800000001";
    /**
     * newUser registers its users with this same password.
     */
    public static final String PASSWORD = "123456";

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds (the app's network calls run on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // 1200 rounds of a 50 ms sleep give about 60 s, plus looper time, before timing out.
        for (int i = 0; i < 1200; i++) {
            // Runs the tasks posted to the main thread, so results from network threads reach the
            // UI.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The pause gives the background threads time to make progress.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Waits for the activity to start another one and returns its intent. */
    public static Intent nextActivity(Activity from) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept in the array, which
        // the lambda can write to.
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Follows the intent an activity started: creates, starts and resumes the activity it names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Intent intent) {
        try {
            // The intent must name its component explicitly; the class is loaded from that name.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The intent is passed on so the activity sees its extras.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the program as a returning user does: the launcher (storage granted, guide seen) opens MainActivity2. */
    public static MainActivity2 launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The "flag" entry marks the guide as seen, so the launcher goes straight to
        // MainActivity2.
        SPUtils.getInstance("flag").put("flag", true);
        return follow(nextActivity(Robolectric.buildActivity(LauncherActivity.class).setup().get()));
    }

    /** Logs in through the app's own login screen, as a user would, and waits until the session is stored. */
    public static void login(String mobile, String password) {
        // The server must be running before the login screen sends its request.
        TestBackend.server();
        // ButterKnife ignores clicks until the main looper has run after the last one.
        ShadowLooper.idleMainLooper();
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phonenumber)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // -1 means no mt4id is stored yet; the test also waits for the login screen to finish.
        waitUntil(() -> SPUtils.getInstance().getInt("mt4id", -1) != -1 && login.isFinishing());
    }

    /** Waits for the activity's dialog fragment with that tag to show and returns its view. */
    public static View dialog(FragmentActivity activity, String tag) {
        View[] view = new View[1];
        waitUntil(() -> {
            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // The fragment's view stays null until it is created, so the test waits for both.
            return dialog != null && (view[0] = dialog.getView()) != null;
        });
        return view[0];
    }

    /** Registers a fresh mobile as RegistFragment does, with the code the server "texted"; returns the mobile. */
    public static String newUser() {
        // "176" plus 8 zero-padded digits: nextInt giving 4521 makes "17600004521", 11 digits.
        String mobile = "176" + String.format("%08d", new Random().nextInt(100000000));
        UserApi users = RetrofitClient.getInstance().create(UserApi.class);
        // blockingFirst waits for the send, so the server holds the code before smsCode reads it.
        users.sendVerifyCode("86-" + mobile).blockingFirst();
        users.register("86-" + mobile, PASSWORD, mobile, TestBackend.server().smsCode(mobile), "android", null).blockingFirst();
        return mobile;
    }

    /** The address the activity's web page was last told to load (Robolectric's WebView fetches nothing). */
    public static String loadedUrl(Activity activity) {
        // Only the first WebView in the tree is looked at.
        return shadowOf(find(activity.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    /** The first view of that type in the tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        // The search is depth-first, and the view itself is checked before its children.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Prints the activity that shows and the texts on its screen. */
    public static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        // Each text is printed on its own indented line under the class name.
        System.out.println("[screen] " + activity.getClass().getName() + texts);
    }

    private static void collectTexts(View view, StringBuilder out) {
        // INVISIBLE as well as GONE views are skipped, along with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
