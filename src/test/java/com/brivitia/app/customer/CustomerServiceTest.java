/*
 * Drives the customer-service screen in two ways. In the first, a logged-in user taps the home
 * banner, gets the WeChat dialog and then the online chat fragment. In the second, the activity is
 * built directly with notifications switched off, and the check is that its settings button opens
 * the app-details settings. The stub backend is shared by the class and preferences are cleared
 * before each case.
 */
package com.brivitia.app.customer;

import static com.brivitia.app.TestSupport.dialog;
import static com.brivitia.app.TestSupport.follow;
import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.main.MainActivity2;
import com.brivitia.app.qiyucustomer.view.CustomerActivity;
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 36: customer service from the home page's help-centre banner. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void visitor() {
        SPUtils.getInstance().clear(); // SPUtils keeps its preferences from earlier tests in this JVM
    }

    @Test
    public void theHelpBannerOffersTheServiceWeChatThenTheOnlineService() {
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        MainActivity2 main = TestSupport.launch();
        ViewPager banners = main.findViewById(R.id.vp_banner);
        // The banners arrive asynchronously; both the adapter and two built pages must be there
        // before a page can be clicked.
        waitUntil(() -> banners.getAdapter() != null && banners.getChildCount() == 2);
        // The second banner page is the help-centre one that opens CustomerActivity.
        banners.getChildAt(1).performClick();
        CustomerActivity service = follow(nextActivity(main));
        // The helper finds the dialog by its fragment tag, so the dialog has to be showing as soon
        // as the activity starts.
        View weChat = dialog(service, "CustomerWeChatDialog");
        assertTrue(((TextView) weChat.findViewById(R.id.tv_wechat)).getText().toString().contains("service_desk_"));
        // Leaving the WeChat dialog for the online service should swap the chat fragment into the
        // activity's container, which the wait below checks.
        weChat.findViewById(R.id.btn_online_customer).performClick();
        waitUntil(() -> service.getSupportFragmentManager().findFragmentById(R.id.fl_parent) instanceof ServiceMessageFragment);
    }

    @Test
    public void withNotificationsOffTheServiceSaysSoAndOffersTheSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // Notifications are disabled on the shadow manager before the activity is built, because
        // the activity checks them as it starts and would otherwise skip the dialog.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // Built directly with no login, because this check does not depend on a user.
        CustomerActivity service = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        dialog(service, "NotificationCheckDialog").findViewById(R.id.btn_go_setting).performClick();
        // The settings button should start the app-details settings screen, which the shadow
        // application records as the next started activity.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
