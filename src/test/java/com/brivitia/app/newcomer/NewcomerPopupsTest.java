/*
 * Drives the app under Robolectric against the local test backend to check two popups on the home
 * page. The first is the gift dialog shown to a visitor. The second is the activity alert a newly
 * registered, logged-in user gets. Each test launches MainActivity2 through TestSupport and finds
 * the dialog fragment by its tag. It then taps views by id and checks which activity the app asked
 * to start next. The backend is brought up once for the class, and preferences are cleared before
 * each test so every test begins as a visitor.
 */
package com.brivitia.app.newcomer;

import static com.brivitia.app.TestSupport.dialog;
import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.base.webview.pay.PayActivity_2;
import com.brivitia.app.login.LoginActivity2;
import com.brivitia.app.main.MainActivity2;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 38: the newcomer gift a visitor is offered, and the server's activity alert on the home page. */
@RunWith(RobolectricTestRunner.class)
public class NewcomerPopupsTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void visitor() {
        SPUtils.getInstance().clear(); // SPUtils keeps its preferences from earlier tests in this JVM
    }

    @Test
    public void aVisitorWhoGivesUpIsAskedOnceMoreAndTheGiftLeadsToLogin() {
        MainActivity2 main = TestSupport.launch();
        View gift = dialog(main, "DialogFragment_Newbie");
        // Closing the gift does not dismiss it straight away: a confirmation tagged CommonDialog
        // is expected in the gift fragment's own child manager, not the activity's.
        gift.findViewById(R.id.iv_cancel).performClick();
        FragmentManager inner = main.getSupportFragmentManager().findFragmentByTag("DialogFragment_Newbie").getChildFragmentManager();
        // The confirmation is added asynchronously, so the wait needs both the fragment and its
        // view before anything in it can be tapped.
        waitUntil(() -> inner.findFragmentByTag("CommonDialog") != null && inner.findFragmentByTag("CommonDialog").getView() != null);
        inner.findFragmentByTag("CommonDialog").getView().findViewById(R.id.btn_cancel).performClick();
        // Running the main looper lets the pending removal commit. After cancel only the
        // confirmation is gone, and the gift stays up for the next tap.
        ShadowLooper.idleMainLooper();
        assertNull(inner.findFragmentByTag("CommonDialog"));
        gift.findViewById(R.id.iv_lingqu).performClick();
        // A visitor claiming the gift is sent to login. The check reads the intent Robolectric
        // recorded rather than running the activity.
        assertEquals(LoginActivity2.class.getName(), nextActivity(main).getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        // Once login has been started, the gift dialog is removed from the activity.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("DialogFragment_Newbie"));
    }

    @Test
    public void theFirstDepositAlertOnTheHomePageOpensTheRecharge() {
        // The alert is expected only for a logged-in user, so a newly made user logs in before the
        // app is launched.
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        MainActivity2 main = TestSupport.launch();
        // The home page is the first tab's fragment, main_tab_0. Its alert lives in that
        // fragment's child manager.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        // A one-element array lets the lambda hand back the fragment it found, since a lambda can
        // only capture effectively final locals.
        Fragment[] alert = new Fragment[1];
        waitUntil(() -> (alert[0] = home.getChildFragmentManager().findFragmentByTag("DialogFragment_CheckActivity")) != null
                && alert[0].getView() != null);
        alert[0].getView().findViewById(R.id.iv_activity).performClick();
        assertEquals(PayActivity_2.class.getName(), nextActivity(main).getComponent().getClassName());
    }
}
