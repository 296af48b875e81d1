/*
 * Robolectric tests of the start-up path. The first test checks the application class and a symbol
 * name entry, grants storage permissions, and builds the launcher. It then waits for the launcher
 * image, checks the version text and follows the launcher's intent to the guide. On the guide's
 * third page it clicks the start control, follows the intent to the main screen, waits for the
 * profit flipper to fill and checks that the home tab is selected. The second test points the host
 * at a socket that never replies and checks that the launcher still moves on to the guide. Screens
 * are followed through the TestSupport helpers.
 */
package com.brivitia.app;

import static com.brivitia.app.TestSupport.follow;
import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.print;
import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.guide.GuideActivity;
import com.brivitia.app.guide.LauncherActivity;
import com.brivitia.app.main.MainActivity2;

import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RetrofitClient;

/**
 * The start: Robolectric creates MyApplication from the manifest (so MyApplicationLike.onCreate runs),
 * then the launcher is shown and moves on by itself to the guide, whose last page opens the main screen
 * with its tabs. Also the README's start command: it prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void backend() {
        // Starts the test backend once, before any test in the class runs.
        TestBackend.server();
    }

    @Test
    public void launcherShowsItsLayoutThenTheGuideLeadsToTheMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals("欧元/美元", AppConstans.map.get("EURUSD"));
        // The permissions are granted before the launcher is built, so they are already held when
        // its setup runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ImageView image = launcher.findViewById(R.id.iv_launcher);
        // The test polls for the drawable instead of assuming it is set when setup returns.
        waitUntil(() -> image.getDrawable() != null);
        print(launcher);
        assertEquals(AppUtils.getAppVersionName(), ((TextView) launcher.findViewById(R.id.tv_versionname)).getText().toString());

        Intent next = nextActivity(launcher);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // Moving on also finishes the launcher, so it does not stay on the back stack.
        assertTrue(launcher.isFinishing());
        GuideActivity guide = follow(next);
        print(guide);

        ((ViewPager) guide.findViewById(R.id.guide_viewpager)).setCurrentItem(2);
        ((View) guide.findViewById(R.id.tv_tiyan).getParent()).performClick();
        // After paging to index 2 (the third page) and clicking the parent of tv_tiyan, the guide
        // starts the main screen and finishes itself.
        MainActivity2 main = follow(nextActivity(guide));
        assertTrue(guide.isFinishing());
        // The test waits until vf_profit exists and holds at least one child, not just until the
        // layout is inflated.
        waitUntil(() -> main.findViewById(R.id.vf_profit) != null && ((ViewGroup) main.findViewById(R.id.vf_profit)).getChildCount() > 0);
        print(main);
        // The home radio button must be the checked tab when the main screen first opens.
        assertEquals(R.id.rb_home, ((RadioGroup) main.findViewById(R.id.rg_main_tab)).getCheckedRadioButtonId());
    }

    @Test
    public void launcherMovesOnWhenTheGuideQuestionGetsNoAnswer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RetrofitClient.getInstance();
        String host = System.getProperty("app.host");
        // A server that takes the connection and never answers: the market list comes first, then
        // the guide question times out.
        try (ServerSocket silent = new ServerSocket(0)) {
            // Port 0 lets the system pick a free port. Connections complete in the socket's
            // backlog, but nothing is ever read or written, so requests hang until they time out.
            System.setProperty("app.host", "http://127.0.0.1:" + silent.getLocalPort());
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            assertEquals(GuideActivity.class.getName(), nextActivity(launcher).getComponent().getClassName());
        } finally {
            // The finally block restores the saved host even when the assertion fails, so later
            // tests see the original value.
            System.setProperty("app.host", host);
        }
    }
}
