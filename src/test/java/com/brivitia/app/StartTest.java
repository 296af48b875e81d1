package com.brivitia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.guide.GuideActivity;
import com.brivitia.app.guide.LauncherActivity;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Robolectric creates MyApplication from the manifest (so MyApplicationLike.onCreate runs),
 * then the launcher is shown and moves on by itself. Also the README's start command: it prints each
 * screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Test
    public void launcherShowsItsLayoutThenMovesOnToTheGuide() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals("欧元/美元", AppConstans.map.get("EURUSD"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ImageView image = launcher.findViewById(R.id.iv_launcher);
        waitUntil(() -> image.getDrawable() != null);
        print(launcher);
        assertEquals(AppUtils.getAppVersionName(), ((TextView) launcher.findViewById(R.id.tv_versionname)).getText().toString());

        Intent next = waitForNextActivity(launcher);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        print(Robolectric.buildActivity(GuideActivity.class, next).setup().get());
    }

    static Intent waitForNextActivity(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds (the app's network calls run on other threads). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Prints the activity that shows and the texts on its screen. */
    static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("[screen] " + activity.getClass().getName() + texts);
    }

    private static void collectTexts(View view, StringBuilder out) {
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
