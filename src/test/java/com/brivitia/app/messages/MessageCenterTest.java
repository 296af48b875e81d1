/*
 * A single Robolectric test sets up messages on the server through the APIs, then checks the trade
 * and comment pages of the message centre. The shared test account comments on a post chosen by
 * its author's nickname, and account 13800000002 logs in and places a buy order. The message
 * centre is then opened from the me tab of the account logged in last. The first page's top trade
 * message is tapped to mark it read. The second page's top comment message is deleted by a long
 * press and a confirmation, after which the server's CIRCLE list must no longer contain that text.
 */
package com.brivitia.app.messages;

import static com.brivitia.app.TestSupport.follow;
import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.bean.CircleListBean;
import com.brivitia.app.bean.MessageItemDataBean;
import com.brivitia.app.main.MainActivity2;
import com.brivitia.app.main.deal.Deal_DetailsActivity;
import com.brivitia.app.main.me.Message.view.MessageCenterActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CircleApi;
import unnamed.MessageApi;
import unnamed.OrderApi;
import unnamed.RetrofitClient;

/** Job 34: the message centre after a trade and a comment: read a message, delete one. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    @Before
    public void visitor() {
        SPUtils.getInstance().clear(); // SPUtils keeps its preferences from earlier tests in this JVM
    }

    @Test
    public void afterATradeAndACommentTheMessagesAreReadAndDeleted() {
        // nanoTime makes the comment text unique, so a later search cannot match one left by an
        // earlier run.
        String comment = "Nice call " + System.nanoTime();
        TestSupport.login(TestSupport.MOBILE, TestSupport.PASSWORD);
        CircleApi circle = RetrofitClient.getInstance().create(CircleApi.class);
        for (CircleListBean post : circle.getAllCircle().blockingFirst().body().getDataObject()) {
            if ("PipHunter".equals(post.getCircleUserInfo().getNickName())) {
                // Comments on the first post by that nickname and stops.
                circle.postComment(post.getId(), -1, "GoldFox", comment).blockingFirst();
                break;
            }
        }
        // The second login switches the session to the account that places the order and opens the
        // message centre.
        TestSupport.login("13800000002", TestSupport.PASSWORD);
        // Volume 100 is expected to appear as "1.0 lots" in the trade message checked below.
        RetrofitClient.getInstance().create(OrderApi.class).executeOrder("", SPUtils.getInstance().getInt("mt4id"), "EURUSD_Min",
                "BUY", 100, 0, 0, null, 0, null, null, null, null, null, null, null).blockingFirst();

        MainActivity2 main = TestSupport.launch();
        main.findViewById(R.id.rb_me).performClick();
        // Idling the main looper lets the me page finish binding before message_center is looked
        // up.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.message_center).performClick();
        MessageCenterActivity centre = follow(nextActivity(main));
        ViewPager pages = centre.findViewById(R.id.vp_message);

        RecyclerView trades = pages.getChildAt(0).findViewById(R.id.recycler_homepage);
        waitUntil(() -> trades.getChildCount() > 0);
        View trade = trades.getChildAt(0);
        assertTrue(((TextView) trade.findViewById(R.id.message_content)).getText().toString().startsWith("BUY 1.0 lots opened"));
        // The newest trade message comes first and still shows its unread dot.
        assertEquals(View.VISIBLE, trade.findViewById(R.id.v_point).getVisibility());
        trade.findViewById(R.id.message_content).performClick();
        // After the tap the dot becomes INVISIBLE, and the trade detail screen has been started.
        waitUntil(() -> trades.getChildAt(0).findViewById(R.id.v_point).getVisibility() == View.INVISIBLE);
        assertEquals(Deal_DetailsActivity.class.getName(), nextActivity(centre).getComponent().getClassName());

        pages.setCurrentItem(1);
        // The test takes the pager's child 1 to be the comment page after switching to item 1.
        RecyclerView comments = pages.getChildAt(1).findViewById(R.id.recycler_homepage);
        waitUntil(() -> comments.getChildCount() > 0);
        View row = comments.getChildAt(0);
        // Exactly one view in the top row shows the unique comment text.
        assertEquals(1, find(row, comment).size());
        row.findViewById(R.id.ll_parent).performLongClick();
        button(centre.getString(R.string.determine)).performClick();
        // The row counts as gone when the list is empty or a different view is now first.
        waitUntil(() -> comments.getChildCount() == 0 || comments.getChildAt(0) != row);
        MessageApi api = RetrofitClient.getInstance().create(MessageApi.class);
        // On the server, no CIRCLE message may still carry the comment text.
        for (MessageItemDataBean message : api.getMessageList("CIRCLE").blockingFirst().getDataObject()) {
            assertTrue(!comment.equals(message.contentC));
        }
    }

    /** The button with that text on the dialog that shows last. */
    private static View button(String text) {
        // Takes the first match on the latest dialog; get(0) throws if no view contains the text.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).get(0);
    }

    private static ArrayList<View> find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text that contains the given string, ignoring case, so longer
        // texts containing it also count.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
