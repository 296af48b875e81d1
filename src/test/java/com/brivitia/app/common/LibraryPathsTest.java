package com.brivitia.app.common;

import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.login.LoginActivity2;
import com.brivitia.app.main.MainActivity2;
import com.brivitia.app.main.live.LiveListActivity;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The library paths the screens rest on, each through app code: Glide's generated request chain with a
 * server URL (a resource id is StartTest's), a pull on the pull-to-refresh layout reaching the screen's
 * presenter, and a dialog builder's button calling its listener with the dialog. (An app event reaching its
 * subscriber is ProfitListTest's closing of the tickets; the picker is PayJobsTest's withdrawal form.)
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPathsTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Test
    public void aServerImageThatCannotBeHadShowsTheErrorPicture() {
        LiveListActivity activity = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        ImageView view = new ImageView(activity);
        // Glide waits for a target size; fixed layout parameters give it one without a layout
        // pass.
        view.setLayoutParams(new ViewGroup.LayoutParams(160, 90));
        // This path is not on the test server, so the load fails and the error resource must be
        // shown.
        Utils.loadImage(activity, TestBackend.server().baseUrl() + "files/none.png", R.mipmap.loading, R.mipmap.loadfailure, view);
        // The resource id tells the error picture apart from the loading placeholder, which is
        // shown first.
        waitUntil(() -> view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() == R.mipmap.loadfailure);
    }

    @Test
    public void pullingTheLiveListDownReloadsItThroughItsPresenter() {
        LiveListActivity activity = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        PullRefreshLayout pull = activity.findViewById(R.id.pullrefreshLayout);
        RecyclerView list = activity.findViewById(R.id.recycler_live);
        waitUntil(() -> list.getAdapter().getItemCount() > 0 && !pull.isRefreshing());
        // The screen's own load only shows the refresh state; it does not call the pull listener again.
        assertEquals(0, refreshes());

        // Down at y 10, then moves to 200 and 600: a 590-pixel drag, with the up at the same
        // place, is enough to start a refresh.
        long t = SystemClock.uptimeMillis();
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 600},
                {MotionEvent.ACTION_UP, 600}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 50, e[1], 0));
        }
        // The refresh state is set during the touch handling, before any reply arrives.
        assertTrue(pull.isRefreshing());
        waitUntil(() -> !pull.isRefreshing());
        // Exactly one onRefresh line shows the pull reached the listener once.
        assertEquals(1, refreshes());
    }

    private static long refreshes() {
        // Counts the screen's logged onRefresh lines; the log is kept across the test, so the
        // count only grows.
        return ShadowLog.getLogsForTag("LiveListActivity").stream().filter(l -> l.msg.startsWith("onRefresh")).count();
    }

    @Test
    public void theLoginPromptsConfirmButtonOpensTheLoginScreen() {
        SPUtils.getInstance().clear(); // a visitor: SPUtils keeps its preferences from earlier tests in this JVM
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.iv_shouchong) != null);
        // A visitor tapping this gets the login prompt.
        main.findViewById(R.id.iv_shouchong).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertNotNull(withText(content, main.getString(R.string.login_hint2)));
        withText(content, main.getString(R.string.determine)).performClick();
        assertEquals(LoginActivity2.class.getName(), nextActivity(main).getComponent().getClassName());
        // The confirm button's listener gets the dialog and closes it.
        assertFalse(dialog.isShowing());
    }

    /**
     * The same search as CircleJobsTest.find: the first TextView whose whole text equals the given
     * text, or null.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
