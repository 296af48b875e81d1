/*
 * Drives the circle screens under Robolectric against the stub server, clearing the default
 * preferences before each test so that each one starts as a logged-out visitor. Each test builds
 * its own account state: it logs in through TestSupport, or registers a fresh user and sets a
 * nickname over the API. It then reaches MainActivity2 through the launcher and follows each
 * started intent with follow(nextActivity(...)). Views are located by exact text with find, clicks
 * go to the enclosing list row found by row, and results are checked against the server through
 * blocking Retrofit calls.
 */
package com.brivitia.app.circle;

import static com.brivitia.app.TestSupport.follow;
import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.print;
import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.bean.CircleListBean;
import com.brivitia.app.guide.LauncherActivity;
import com.brivitia.app.login.DialogFragment_ChangeNickName;
import com.brivitia.app.main.MainActivity2;
import com.brivitia.app.main.circle.CircleDetailsActivity;
import com.brivitia.app.main.circle.PictureActivity;
import com.brivitia.app.main.circle.PostingActivity;
import com.brivitia.app.main.circle.SearchUserActivity;
import com.brivitia.app.main.circle.SymbolActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.RequestBody;

import unnamed.CircleApi;
import unnamed.CreateCircleApi;
import unnamed.NickNameApi;
import unnamed.RetrofitClient;

/**
 * The circle from the program's start: the feed (job 24), posting (25) and a post's details (26); then the rules
 * they rest on: what a post may hold, and commenting asks for text, a login and a nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {

    /**
     * Starting the server here sets the app.host and app.quote properties before the first test
     * builds an activity or a Retrofit call in this class.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    /** SPUtils keeps its preferences across the tests of one JVM: each test starts logged out, as a first visit. */
    @Before
    public void loggedOut() {
        // Only the default preferences file is cleared; the "flag" file that start() writes is a
        // separate SPUtils instance, so the guide-seen flag survives between tests.
        SPUtils.getInstance().clear();
    }

    /**
     * Same steps as TestSupport.launch: storage is granted and the guide flag set so that the
     * launcher's first started intent is expected to be MainActivity2, which is then created,
     * started and resumed.
     */
    private static MainActivity2 start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SPUtils.getInstance("flag").put("flag", true);
        return follow(nextActivity(Robolectric.buildActivity(LauncherActivity.class).setup().get()));
    }

    /**
     * The tab's fragment is looked up by its tag "main_tab_3", and waitUntil keeps idling the main
     * looper until it has been added, so the returned fragment is never null.
     */
    private static Fragment circleTab(MainActivity2 main) {
        main.findViewById(R.id.rb_circle).performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("main_tab_3") != null);
        return main.getSupportFragmentManager().findFragmentByTag("main_tab_3");
    }

    /**
     * A depth-first search for the first TextView whose whole text equals the argument, visible or
     * not. It returns null on no match, and callers wait for non-null before using the result.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void browsesTheFeedAndOpensAPost() {
        TestSupport.login(TestSupport.MOBILE, TestSupport.PASSWORD);
        MainActivity2 main = start();
        Fragment circle = circleTab(main);
        // On this first visit the circle tab shows its rule dialog as a child fragment. Tapping
        // iv_know and idling the looper must remove it before the feed is used.
        waitUntil(() -> circle.getChildFragmentManager().findFragmentByTag("dialogFragment_ciecleRule") != null);
        Fragment rule = circle.getChildFragmentManager().findFragmentByTag("dialogFragment_ciecleRule");
        rule.getView().findViewById(R.id.iv_know).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(circle.getChildFragmentManager().findFragmentByTag("dialogFragment_ciecleRule"));
        RecyclerView list = circle.getView().findViewById(R.id.recyclerView);
        // The test expects the seeded user GoldFox to have a post in the feed.
        tapRow(list, "GoldFox");
        print(main);
        CircleDetailsActivity details = follow(nextActivity(main));
        waitUntil(() -> find(details.findViewById(R.id.recycler_circle), "GoldFox") != null);
        print(details);
        // A second MainActivity2, built directly without the launcher, is expected not to show the
        // rule dialog again once it has been dismissed.
        Fragment again = circleTab(Robolectric.buildActivity(MainActivity2.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.getChildFragmentManager().findFragmentByTag("dialogFragment_ciecleRule"));
    }

    /** A fresh user with a nickname, logged in through the app; returns the nickname. */
    private static String userWithNickName() {
        // The mobile is "176" plus eight digits, so substring(5) keeps the last six. For example,
        // 17600012345 becomes the nickname "n012345", which is unique per run with high
        // likelihood.
        String mobile = TestSupport.newUser();
        TestSupport.login(mobile, TestSupport.PASSWORD);
        String nick = "n" + mobile.substring(5);
        RetrofitClient.getInstance().create(NickNameApi.class).updateNickName("86-" + mobile, nick).blockingFirst();
        return nick;
    }

    private static void tapRow(RecyclerView list, String text) {
        // The click goes to the list child that holds the text rather than to the TextView itself.
        waitUntil(() -> find(list, text) != null);
        row(list, text).performClick();
    }

    @Test
    public void postsTextWithAPictureATopicAndAMention() throws Exception {
        String nick = userWithNickName();
        MainActivity2 main = start();
        waitUntil(() -> main.findViewById(R.id.tv_entry_posting) != null);
        main.findViewById(R.id.tv_entry_posting).performClick();
        PostingActivity posting = follow(nextActivity(main));
        EditText text = posting.findViewById(R.id.et_posting);
        // The trailing space keeps the topic that is added next separate from the typed word.
        text.setText("Buying ");

        posting.findViewById(R.id.ll_symbol).performClick();
        SymbolActivity symbols = follow(nextActivity(posting));
        tapRow(symbols.findViewById(R.id.recycler_symbol), "黄金");
        // As TestSupport.login notes, ButterKnife ignores a click until the main looper has run
        // after the previous one. This idle, and the ones like it below, make the next click
        // count.
        shadowOf(Looper.getMainLooper()).idle();
        posting.findViewById(R.id.ll_user).performClick();
        SearchUserActivity users = follow(nextActivity(posting));
        ((EditText) users.findViewById(R.id.et_search)).setText("GoldFox");
        users.findViewById(R.id.tv_search).performClick();
        tapRow(users.findViewById(R.id.recycler_user), "GoldFox");
        // Picking a topic appends "#黄金# " and picking a user appends "@GoldFox ", each ending with
        // a space.
        assertEquals("Buying #黄金# @GoldFox ", text.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        posting.findViewById(R.id.ll_emoji).performClick();
        // The first cell of the first row in the emoticon picker; its content description is the
        // text that clicking it inserts.
        View emoji = ((ViewGroup) ((ViewGroup) posting.findViewById(R.id.emoticon_picker_view)).getChildAt(0)).getChildAt(0);
        emoji.performClick();
        // The picks leave no cursor: the emoji goes to the start of the text.
        String content = emoji.getContentDescription() + "Buying #黄金# @GoldFox";
        // Without the trailing space, content is the exact text the feed row must show later,
        // because find matches whole texts only.
        assertEquals(content + " ", text.getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        posting.findViewById(R.id.ll_picture).performClick();
        // The photo option starts a picker activity. The test writes a real 40×30 PNG to the cache
        // directory and answers that started intent with RESULT_OK and the path in the "result"
        // list.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photo).performClick();
        File picture = new File(posting.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(picture.getPath()));
        shadowOf(posting).receiveResult(nextActivity(posting), Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        GridView grid = posting.findViewById(R.id.gridview);
        // One picked picture gives two grid cells, so the posting grid holds one cell more than
        // there are pictures.
        assertEquals(2, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_gridview_item).performClick();
        PictureActivity viewer = follow(nextActivity(posting));
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_position)).getText().toString());

        posting.findViewById(R.id.tv_postmessage).performClick();
        Intent back = nextActivity(posting);
        // The intent back to MainActivity2 carries item 3, and the feed is then read from the
        // fragment tagged main_tab_3.
        assertEquals(3, back.getIntExtra("item", 0));
        MainActivity2 feed = follow(back);
        tapRow(feed.getSupportFragmentManager().findFragmentByTag("main_tab_3").getView().findViewById(R.id.recyclerView), content);
        print(feed);
        CircleDetailsActivity details = follow(nextActivity(feed));
        waitUntil(() -> find(details.findViewById(R.id.recycler_circle), nick) != null);
        // The details page shows the single picture, with no extra cell.
        assertEquals(1, ((GridView) details.findViewById(R.id.gridview_circle)).getAdapter().getCount());
    }

    /** A row of the comments list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Climbs from the matching TextView to the direct child of the list. The text must already
        // be in the list, because find returning null makes getParent throw.
        View row = find(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        return row;
    }

    private static CircleListBean onServer(long id, String nick) {
        // Reads the post as the server now holds it, bypassing the screen. The test expects a null
        // data object once the post is deleted.
        return RetrofitClient.getInstance().create(CircleApi.class).findCircle(id, nick).blockingFirst().body().getDataObject();
    }

    /** Taps a like and waits for its count to show the expected number. */
    private static void like(View row, String expected) {
        shadowOf(Looper.getMainLooper()).idle();
        // Each tap toggles the like, so the expected count alternates between 1 and 0 on the same
        // row.
        row.findViewById(R.id.iv_zan).performClick();
        waitUntil(() -> ((TextView) row.findViewById(R.id.tv_zan_number)).getText().toString().equals(expected));
    }

    /**
     * A 2000dp-tall screen lets the details RecyclerView lay out the post and both comment lists
     * at once, since a RecyclerView only creates views for rows that fit.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void commentsRepliesLikesAndDeletesAPost() {
        String nick = userWithNickName();
        String content = "Selling EURUSD " + nick;
        // The post is created over the API with an empty files part and no extra parts. Including
        // the nickname in the content makes its feed row unique for this run.
        long id = RetrofitClient.getInstance().create(CreateCircleApi.class).createCircle(RequestBody.create(null, "files"),
                new HashMap<String, RequestBody>(), "", content, "2").blockingFirst().body().getDataObject().getId();
        MainActivity2 main = start();
        RecyclerView feed = circleTab(main).getView().findViewById(R.id.recyclerView);
        tapRow(feed, content);
        CircleDetailsActivity details = follow(nextActivity(main));
        RecyclerView page = details.findViewById(R.id.recycler_circle);
        waitUntil(() -> find(page, content) != null);

        EditText input = details.findViewById(R.id.et_revert);
        input.setText("a comment");
        details.findViewById(R.id.tv_send).performClick();
        waitUntil(() -> find(page.findViewById(R.id.recyclerview_comment_all), "a comment") != null);
        // The reply is started from the hot list's copy of the comment. It shows in the
        // all-comments list as the nickname followed by a full-width colon.
        row(page.findViewById(R.id.recyclerview_comment_hot), "a comment").findViewById(R.id.tv_revert).performClick();
        input.setText("a reply");
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.tv_send).performClick();
        waitUntil(() -> find(page.findViewById(R.id.recyclerview_comment_all), nick + "：") != null);
        print(details);

        // Child 0 of the details list is the post itself, whose like count is tested before those
        // of the comments.
        View post = page.getChildAt(0);
        like(post, "1");
        // Between taps the server is queried, so the like is checked as stored and not just as
        // drawn.
        assertEquals(nick, onServer(id, nick).getLikes().get(0).getCircleUserInfo().getNickName());
        like(post, "0");
        View hot = row(page.findViewById(R.id.recyclerview_comment_hot), "a comment");
        like(hot, "1");
        assertEquals(1, onServer(id, nick).getCircleComments().get(0).getLikes().size());
        like(hot, "0");
        View all = row(page.findViewById(R.id.recyclerview_comment_all), "a comment");
        like(all, "1");
        like(all, "0");

        assertEquals(0, onServer(id, nick).getLikes().size());
        // The author sees the more button; the test at the end expects a non-author not to.
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_more).getVisibility());
        details.findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.tv_delete).performClick();
        // The confirm text may sit inside a non-clickable view, so the loop climbs to the nearest
        // clickable ancestor before clicking.
        View yes = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), details.getString(R.string.determine));
        while (!yes.isClickable()) yes = (View) yes.getParent();
        yes.performClick();
        waitUntil(details::isFinishing);
        // The deleted post must be gone while GoldFox's post is still shown, so the feed has
        // reloaded rather than just emptied.
        waitUntil(() -> find(feed, content) == null && find(feed, "GoldFox") != null);
        assertNull(onServer(id, nick));
    }

    @Test
    public void aPostNeedsTextOfAtMost200AndANickname() {
        TestSupport.login(TestSupport.newUser(), TestSupport.PASSWORD);
        PostingActivity posting = Robolectric.buildActivity(PostingActivity.class).setup().get();
        EditText text = posting.findViewById(R.id.et_posting);
        View send = posting.findViewById(R.id.tv_postmessage);
        // Whitespace alone counts as no content and is refused with a toast.
        text.setText("   ");
        send.performClick();
        assertEquals(posting.getString(R.string.no_postponeable_content), ShadowToast.getTextOfLatestToast());
        // A string of 201 'x' characters, one more than the limit.
        text.setText(new String(new char[201]).replace('\0', 'x'));
        shadowOf(Looper.getMainLooper()).idle();
        send.performClick();
        assertEquals(posting.getString(R.string.post_len_limit_200), ShadowToast.getTextOfLatestToast());
        // The fresh user has no nickname, so sending is expected to fail with a message that
        // starts with release_failed formatted with an empty argument.
        text.setText("no nickname yet");
        shadowOf(Looper.getMainLooper()).idle();
        send.performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith(posting.getString(R.string.release_failed, "")));
        // A failed post starts no activity, and the test stays on the posting screen.
        assertNull(shadowOf(posting).getNextStartedActivity());
    }

    @Test
    public void commentingAsksForTextLoginAndNickname() {
        // The first post on the server feed is opened directly with an empty nickName extra, as a
        // logged-out visitor would see it.
        CircleListBean post = RetrofitClient.getInstance().create(CircleApi.class).getAllCircle().blockingFirst().body().getDataObject().get(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CircleDetailsActivity.class).putExtra("id", post.getId()).putExtra("nickName", "");
        CircleDetailsActivity visitor = Robolectric.buildActivity(CircleDetailsActivity.class, open).setup().get();
        // With empty input, the content check comes first and shows a toast before any login
        // check.
        visitor.findViewById(R.id.tv_send).performClick();
        assertEquals(visitor.getString(R.string.enter_content), ShadowToast.getTextOfLatestToast());
        ((EditText) visitor.findViewById(R.id.et_revert)).setText("hi");
        shadowOf(Looper.getMainLooper()).idle();
        visitor.findViewById(R.id.tv_send).performClick();
        // With text but no login, a dialog asks the visitor to log in.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), visitor.getString(R.string.login_hint2)));

        String mobile = TestSupport.newUser();
        TestSupport.login(mobile, TestSupport.PASSWORD);
        CircleDetailsActivity details = Robolectric.buildActivity(CircleDetailsActivity.class, open).setup().get();
        RecyclerView page = details.findViewById(R.id.recycler_circle);
        waitUntil(() -> find(page, post.getContent()) != null);
        // This user is not the post's author, so the more button is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.iv_more).getVisibility());
        ((EditText) details.findViewById(R.id.et_revert)).setText("hello");
        details.findViewById(R.id.tv_send).performClick();
        // Logged in without a nickname, sending opens the nickname dialog instead of posting the
        // comment.
        waitUntil(() -> details.getSupportFragmentManager().findFragmentByTag("dialogFragment_changeNickName") != null);
        DialogFragment_ChangeNickName prompt = (DialogFragment_ChangeNickName) details.getSupportFragmentManager().findFragmentByTag("dialogFragment_changeNickName");
        // The "m" prefix keeps this nickname distinct from the "n" ones made by userWithNickName
        // for the same digits.
        String nick = "m" + mobile.substring(5);
        ((EditText) prompt.getView().findViewById(R.id.et_nickname)).setText(nick);
        prompt.getView().findViewById(R.id.tv_confirm).performClick();
        // The second send must wait until the new nickname is stored in preferences, or it would
        // prompt again.
        waitUntil(() -> nick.equals(SPUtils.getInstance().getString("nickName")));
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.tv_send).performClick();
        waitUntil(() -> find(page, "hello") != null);
    }
}
