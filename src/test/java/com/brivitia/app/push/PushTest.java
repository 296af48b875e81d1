/*
 * Checks where pushed messages lead under Robolectric. A push body is JSON whose custom field is
 * itself a JSON string, naming a template or a title and url. The first test takes a message
 * through the push service, the notification service, the posted notification and its broadcast,
 * ending at the coupons. The second hands bodies to PushActivity directly. It then follows the
 * chain of started activities to see what each template opens at the end. Preferences are cleared
 * before each test.
 */
package com.brivitia.app.push;

import static com.brivitia.app.TestSupport.follow;
import static com.brivitia.app.TestSupport.nextActivity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.TestBackend;
import com.brivitia.app.base.PushActivity;
import com.brivitia.app.base.webview.CommonActivity;
import com.brivitia.app.coupon.CouponActivity;
import com.brivitia.app.main.MainActivity2;
import com.brivitia.app.service.MyNotificationService;
import com.brivitia.app.service.NotificationBroadcast;
import com.brivitia.app.service.UmengNotificationService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void visitor() {
        SPUtils.getInstance().clear(); // SPUtils keeps its preferences from earlier tests in this JVM
    }

    @Test
    public void aTemplateOnePushOpensTheCoupons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // custom holds a JSON string inside the JSON, hence the double escaping. Once parsed it
        // reads {"template":"1"}.
        String body = "{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"title\":\"Coupons\",\"text\":\"A voucher for you\","
                + "\"ticker\":\"t\",\"after_open\":\"go_custom\",\"custom\":\"{\\\"template\\\":\\\"1\\\"}\"}}";
        // The push service is built only to receive the message. It passes the work on by starting
        // another service, read back below.
        Robolectric.buildService(UmengNotificationService.class).create().get()
                .onMessage(app, new Intent().putExtra("body", body));
        Intent started = shadowOf(app).getNextStartedService();
        // Robolectric does not run started services, so the recorded intent builds
        // MyNotificationService and delivers a start command by hand.
        Robolectric.buildService(MyNotificationService.class, started).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is taken as the one from this push, since preferences and
        // notifications start out empty for the test.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Coupons", n.extras.getString(Notification.EXTRA_TITLE));
        // A tap is played by giving the PendingIntent's saved intent to the broadcast receiver
        // directly.
        new NotificationBroadcast().onReceive(app, shadowOf(n.contentIntent).getSavedIntent());
        Intent main = shadowOf(app).getNextStartedActivity();
        // The tap first starts the main activity. Only once that is created does it go on to start
        // the coupons.
        follow(main);
        assertEquals(CouponActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The other templates, from a vendor channel's click: PushActivity, the launcher, MainActivity2 ("push_body"). */
    @Test
    public void theOtherTemplatesOpenHomeRechargeOrTheirPage() {
        Application app = RuntimeEnvironment.getApplication();
        // Template 0 ends on the home activity.
        Intent home = open("{\\\"template\\\":\\\"0\\\"}");
        assertEquals(MainActivity2.class.getName(), home.getComponent().getClassName());
        // Template 2 is recharge. For a visitor nothing is started at the end, and a toast asks to
        // log in before recharging.
        assertEquals(null, open("{\\\"template\\\":\\\"2\\\"}"));
        assertEquals("请先登录，再充值", ShadowToast.getTextOfLatestToast());
        // Without a template, a title and url open the web page, carrying the url as its extra.
        Intent page = open("{\\\"title\\\":\\\"News\\\",\\\"url\\\":\\\"http://127.0.0.1/news\\\"}");
        assertEquals(CommonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/news", page.getStringExtra("url"));
    }

    private static Intent open(String custom) {
        Application app = RuntimeEnvironment.getApplication();
        String body = "{\"msg_id\":\"m2\",\"display_type\":\"notification\",\"body\":{\"after_open\":\"go_custom\",\"custom\":\"" + custom + "\"}}";
        PushActivity push = Robolectric.buildActivity(PushActivity.class).setup().get();
        push.onMessage(new Intent().putExtra("body", body));
        // Storage permissions and the flag preference are put in place before the chain is
        // followed, since it passes through the launcher.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SPUtils.getInstance("flag").put("flag", true);
        // PushActivity's start is followed into the launcher, and the launcher's start into
        // MainActivity2. The activity that one asks for is returned unstarted, or null if none.
        follow(nextActivity(follow(nextActivity(push))));
        return shadowOf(app).getNextStartedActivity();
    }
}
