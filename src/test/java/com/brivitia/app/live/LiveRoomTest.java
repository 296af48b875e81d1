/*
 * Runs live-room scenarios against the stub backend: the live list, and inside the Gold all day
 * room the player, the chat, trading, the symbol strip, the guess and the buttons. The device
 * clock follows the server's clock through ServerClock. Each test opens its room through open(),
 * which keeps the controller in the static field room. leaveTheRoom then closes the room and
 * clears the preferences after each test. Views are found by their text or id, and each tap runs
 * the main looper so that the next tap is accepted.
 */
package com.brivitia.app.live;

import static com.brivitia.app.TestSupport.dialog;
import static com.brivitia.app.TestSupport.find;
import static com.brivitia.app.TestSupport.follow;
import static com.brivitia.app.TestSupport.nextActivity;
import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.TestBackend;
import com.brivitia.app.TestSupport;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.gendan.ServerClock;
import com.brivitia.app.main.MainActivity2;
import com.brivitia.app.main.live.LiveActivity;
import com.brivitia.app.main.live.LiveListActivity;
import com.brivitia.app.qiyucustomer.view.CustomerActivity;
import com.brivitia.app.service.SocketService;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.NickNameApi;
import unnamed.RetrofitClient;

/** Jobs 27 (the live list) and 28 (a live room: player, chat, buttons, trading), with their rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServerClock.class, qualifiers = "h1200dp") // the device's clock is the server's (Monday 10:00)
public class LiveRoomTest {

    /**
     * The stub backend; tests read its base address and set quote bids on it.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.server();
    }

    /** The room a test opened; it is closed after the test, as a viewer leaves it (IM logout included). */
    private static ActivityController<LiveActivity> room;

    @After
    public void leaveTheRoom() {
        // Pause, stop and destroy run in the order the system would use.
        if (room != null) room.pause().stop().destroy();
        room = null;
        SPUtils.getInstance().clear(); // the cached preferences outlive the test (the next start logs their user in to IM)
    }

    /** Opens the room the list started, as the system does. */
    static LiveActivity open(Intent intent) {
        // setup() takes the room through create, start and resume, as a real launch would.
        room = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        return room.get();
    }

    /** Logged in, from the home page's live entry to the list, once its rooms show. */
    static RecyclerView liveList(String mobile) {
        TestSupport.login(mobile, TestSupport.PASSWORD);
        MainActivity2 main = TestSupport.launch();
        waitUntil(() -> main.findViewById(R.id.tv_entry_live) != null);
        main.findViewById(R.id.tv_entry_live).performClick();
        LiveListActivity list = follow(nextActivity(main));
        RecyclerView rooms = list.findViewById(R.id.recycler_live);
        // The backend lists exactly three rooms, so this count shows the list has fully loaded.
        waitUntil(() -> rooms.getChildCount() == 3);
        return rooms;
    }

    /** The room the list opens on a tap of the live room "Gold all day". */
    static LiveActivity goldRoom(String mobile) {
        RecyclerView rooms = liveList(mobile);
        tap(view(rooms, "Gold all day"));
        // The list's RecyclerView uses LiveListActivity as its context, which lets the started
        // intent be read back from it.
        return open(nextActivity((LiveListActivity) rooms.getContext()));
    }

    @Test
    public void theListShowsWhichRoomsAreLiveAndOpensOnlyThose() {
        RecyclerView rooms = liveList(TestSupport.MOBILE);
        // A room that is not live shows its broadcast hours; a live room shows its viewer count.
        assertEquals("直播时间 08:00 - 10:00", text(row(rooms, "Morning market review"), R.id.tv_opentime));
        assertEquals("342人观看", text(row(rooms, "Gold all day"), R.id.tv_opentime));
        tap(row(rooms, "Morning market review"));
        assertEquals("当前未在直播", ShadowToast.getTextOfLatestToast());
        // Tapping a room that is not live shows a toast and starts no activity.
        assertNull(shadowOf((LiveListActivity) rooms.getContext()).getNextStartedActivity());

        tap(row(rooms, "Gold all day"));
        Intent gold = nextActivity((LiveListActivity) rooms.getContext());
        assertEquals(10002L, gold.getLongExtra(AppConstans.roomId, 0));
        assertEquals(server.baseUrl() + "live/10002.flv", gold.getStringExtra("pullUrl"));
        assertEquals("Gold all day", gold.getStringExtra("liveName"));
        assertTrue(gold.getBooleanExtra("isNoTalk", false)); // payment/ptNum: this user never topped up
    }

    @Test
    public void aViewerWatchesChatsAndOpensAndClosesAPositionInTheRoom() {
        LiveActivity live = goldRoom(TestSupport.MOBILE);
        View screen = live.getWindow().getDecorView();
        waitUntil(() -> view(screen, "Send") != null);
        // The player prepared the stream: the cover over the video is gone and no error tip shows.
        assertTrue(!shown(find(live.findViewById(R.id.framelayout_video), ImageView.class)));
        assertNull(view(screen, "播放地址无效或网络不可用 (4003)"));
        say(live, "morning all");
        // Chat lines are shown as "<user name>: <text>".
        waitUntil(() -> view(screen, "86-13800000001: morning all") != null);

        tap(live.findViewById(R.id.tv_jiancang));
        RecyclerView symbols = dialog(live, "order").findViewById(R.id.recycler_live_symbol);
        waitUntil(() -> row(symbols, "英镑/美元") != null);
        tap(row(symbols, "英镑/美元"));
        View order = dialog(live, "dialogFragment_order2");
        // A filled-in balance shows that the account data has loaded, so the order can be placed.
        waitUntil(() -> text(order, R.id.tv_balance).length() > 0);
        tap(order.findViewById(R.id.btn_order));
        waitUntil(() -> live.getSupportFragmentManager().findFragmentByTag("dialogFragment_order2") == null);

        tap(live.findViewById(R.id.tv_pingcang));
        ViewGroup held = dialog(live, "dialogFragment_live_order").findViewById(R.id.recyclerView_hold);
        waitUntil(() -> row(held, "英镑/美元") != null);
        // The lot size has two decimal places, as in "0.01手".
        assertTrue(text(row(held, "英镑/美元"), R.id.tv_jiancang_time).matches("\\d+\\.\\d\\d手"));
        tap(row(held, "英镑/美元").findViewById(R.id.checkbox_state));
        tap(dialog(live, "dialogFragment_live_order").findViewById(R.id.qucikPingCang));
        tap(view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Only the checked position closes; the gold position stays in the list.
        waitUntil(() -> row(held, "英镑/美元") == null && row(held, "黄金") != null);
    }

    @Test
    public void aBadStreamAddressShowsTheErrorTipAndARetryEndsThereAgain() {
        RecyclerView rooms = liveList(TestSupport.MOBILE);
        tap(row(rooms, "Gold all day"));
        // A relative address replaces the stream address, which makes the player fail with error
        // 4003.
        Intent bad = nextActivity((LiveListActivity) rooms.getContext()).putExtra("pullUrl", "live/10002");
        LiveActivity live = open(bad);
        View screen = live.getWindow().getDecorView();
        waitUntil(() -> shown(view(screen, "播放地址无效或网络不可用 (4003)")));
        View error = view(screen, "播放地址无效或网络不可用 (4003)");
        view(screen, "重试").performClick(); // the player prepares the address again: loading, then the same error
        // Checked straight after the click: the retry shows the loading tip and hides the error
        // before any result arrives.
        assertTrue(shown(view(screen, "正在加载…")) && !shown(error));
        waitUntil(() -> shown(error) && !shown(view(screen, "正在加载…")));
    }

    @Test
    public void aNewViewerGetsAnImAccountANicknamePromptAndMaskedWords() {
        // The IM service doesn't know the new user (status 11): chat/create makes the account, then the room is entered.
        String mobile = TestSupport.newUser();
        LiveActivity live = goldRoom(mobile);
        View screen = live.getWindow().getDecorView();
        say(live, "an insider tip");
        // The banned word is masked letter for letter: "insider" has seven letters and becomes
        // seven asterisks.
        waitUntil(() -> view(screen, "86-" + mobile + ": an ******* tip") != null);

        View nick = dialog(live, "dialogFragment_changeNickName");
        ((TextView) nick.findViewById(R.id.et_nickname)).setText("Kite");
        tap(nick.findViewById(R.id.tv_confirm));
        NickNameApi names = RetrofitClient.getInstance().create(NickNameApi.class);
        // Polls the API until the server has stored the new nickname.
        waitUntil(() -> "Kite".equals(names.findNickName("86-" + mobile).blockingFirst().body().getDataObject().getNickName()));
    }

    @Test
    public void theRoomsStripQuotesGuessNoticeAndButtons() {
        LiveActivity live = goldRoom(TestSupport.MOBILE);
        // Built here, because the room was opened without MainActivity2, which starts the service
        // in the app.
        ServiceController<SocketService> socket = Robolectric.buildService(SocketService.class).create(); // MainActivity2 starts it
        View screen = live.getWindow().getDecorView();
        RecyclerView strip = live.findViewById(R.id.recycler_live_symbol);
        waitUntil(() -> row(strip, "英镑/美元") != null && view(screen, "竞猜") != null);
        server.setBid("GBPUSD", 1.23450);
        try {
            // Only the first digits are compared, because the strip may show more of them.
            waitUntil(() -> text(row(strip, "英镑/美元"), R.id.tv_valueAndRate).startsWith("1.23"));
        } finally {
            socket.destroy();
        }

        tap(view(screen, "竞猜"));
        // The guess dialog's second item posts a chat line with the guess.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil(() -> view(screen, "86-13800000001 竞猜: 买跌") != null);

        assertTrue(shown(live.findViewById(R.id.rel_chatroom_notice)));
        // Moves the looper 11 seconds forward, one more than the countdown, so the notice is
        // surely gone.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS); // the notice counts down ten seconds
        assertTrue(!shown(live.findViewById(R.id.rel_chatroom_notice)));

        tap(live.findViewById(R.id.tv_kefu));
        assertEquals(CustomerActivity.class.getName(), nextActivity(live).getComponent().getClassName());
        tap(live.findViewById(R.id.tv_hangqing));
        Intent quotes = nextActivity(live);
        assertEquals(MainActivity2.class.getName(), quotes.getComponent().getClassName());
        // The quotes button opens the main screen on its tab 1 and closes the room.
        assertEquals(1, quotes.getIntExtra("item", 0));
        assertTrue(live.isFinishing());
    }

    @Test
    public void aSymbolAtYesterdaysCloseShowsNoChangeAndAMoveShowsItsPercent() {
        LiveActivity live = goldRoom(TestSupport.MOBILE);
        ServiceController<SocketService> socket = Robolectric.buildService(SocketService.class).create();
        RecyclerView strip = live.findViewById(R.id.recycler_live_symbol);
        waitUntil(() -> row(strip, "英镑/美元") != null);
        MarketDataBean pound = AppConstans.marketDataBeanList.stream().filter(b -> b.getSymbol().equals("GBPUSD")).findFirst().get();
        // The spread is read once, before any new bid. Each bid set below is shifted by it so that
        // the ask lands on the target.
        double close = pound.getClose(), spread = pound.getAsk() - pound.getBid();
        try {
            server.setBid("GBPUSD", close - spread); // the ask at yesterday's close
            String price = NumberUtils.setScale(close, pound.getDigit());
            // At the close the strip shows the price followed by "   +0.0".
            waitUntil(() -> text(row(strip, "英镑/美元"), R.id.tv_valueAndRate).equals(price + "   +0.0"));
            tap(live.findViewById(R.id.tv_jiancang));
            RecyclerView symbols = dialog(live, "order").findViewById(R.id.recycler_live_symbol);
            waitUntil(() -> row(symbols, "英镑/美元") != null);
            assertEquals("+0.0   + 0.00%", text(row(symbols, "英镑/美元"), R.id.tv_valueAndRate));
            // Example: with close 1.25000 and spread 0.00020, the bid is 1.26230 and the ask is
            // 1.26250, which is 1% above the close.
            server.setBid("GBPUSD", close * 1.01 - spread); // one percent up
            waitUntil(() -> text(row(symbols, "英镑/美元"), R.id.tv_valueAndRate).endsWith("   +1.00%"));
        } finally {
            socket.destroy();
        }
    }

    /** Types into the chat room's input and sends it. */
    static void say(LiveActivity live, String text) {
        View screen = live.getWindow().getDecorView();
        // The chat accepts input only after this toast confirms that the room was entered.
        waitUntil(() -> "登录聊天室成功".equals(ShadowToast.getTextOfLatestToast())); // the room is entered
        // Types into the first EditText on the screen.
        find(screen, EditText.class).setText(text);
        tap(view(screen, "Send"));
    }

    /** A tap, then the main looper runs (Butterknife lets the next click through only after that). */
    static void tap(View view) {
        assertNotNull(view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static boolean shown(View view) {
        // A view counts as shown only if it and every parent are VISIBLE. A visible label inside a
        // GONE parent returns false.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        // A null view counts as not shown, so shown() can take the result of a failed lookup.
        return view != null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The child of the list that shows the text, or null. */
    static View row(ViewGroup list, String text) {
        // Returns null instead of throwing, so waitUntil can also wait for a row to disappear.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (view(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    static View view(View view, String text) {
        // Searches depth-first for a TextView whose text is exactly equal, and returns the first
        // one found.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = view(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
