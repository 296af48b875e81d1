/*
 * Exercises DBManager's static calls on the app's writable database under Robolectric, covering
 * read-message tracking per user, the cached market tabs and the withdraw profile rows. Every call
 * goes through db(), which fetches the writable database from the DBManager singleton each time.
 * Because rows persist between runs, the message case compares counts against a snapshot taken
 * first and not against fixed numbers. The tab case needs the stub backend started before the
 * presenter loads. The profile case empties the table at both ends.
 */
package com.brivitia.app.common;

import static com.brivitia.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.brivitia.app.TestBackend;
import com.brivitia.app.bean.MarketTabTitleBean;
import com.brivitia.app.bean.ProfileBean;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MarketContract;
import unnamed.MarketPresenterImpl;

/**
 * The local tables through DBManager, called as the app calls them: the login, the message centre and its
 * pages, the market tabs that the quotes presenter caches for the watchlist editor, and the withdraw prompts.
 * The database outlives a test in this JVM, so each case works from what it finds and leaves it as the app would.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageDbTest {

    /**
     * Fetches the database from the singleton on every call, so each DBManager call below works on
     * the same handle.
     */
    private static SQLiteDatabase db() {
        return DBManager.getInstance().getWritableDatabase();
    }

    /**
     * Read counts for user 7001 across the two types, in the order given: index 0 is SYSTEM and
     * index 1 is SYMBOL, as the increments in the first test show.
     */
    private static int[] readHere() {
        return DBManager.queryAllReadMessageCount(db(), 7001, "SYSTEM", "SYMBOL");
    }

    @Test
    public void aBroadcastReadHereCountsForTheLoggedInUserUntilTheServerDeletesItOrTheUserLogsOut() {
        // The user row for 7001 has to exist before its reads are counted, so the test looks it up
        // first, as the login screen does.
        DBManager.queryUser(db(), 7001);                                  // LoginFragment
        // A snapshot, because earlier runs may have left read rows behind; the assertions check
        // the change from it.
        int[] before = readHere();
        assertTrue(DBManager.isRead(db(), 7001, 42));                     // adapters: true shows the unread dot
        DBManager.insertMessage(db(), 7001, 42, "SYSTEM", 0);             // MessageCenterActivity.showMessage
        // A second insert of the same message must not count twice, so the SYSTEM count only rises
        // by one.
        DBManager.insertMessage(db(), 7001, 42, "SYSTEM", 0);
        assertFalse(DBManager.isRead(db(), 7001, 42));
        assertEquals(before[0] + 1, readHere()[0]);
        assertTrue(DBManager.queryMessageCount(db(), "SYSTEM").contains(42));

        // Removing message 42 brings isRead back to true (shown as unread) for it.
        DBManager.removeMessage(db(), 42);                                // showDetails after the server deleted it
        assertTrue(DBManager.isRead(db(), 7001, 42));
        DBManager.insertMessage(db(), 7001, 43, "SYMBOL", 0);
        assertEquals(before[1] + 1, readHere()[1]);
        // Deleting the user takes that user's reads with it, so the SYMBOL count falls back to the
        // snapshot.
        DBManager.deleteUser(db(), 7001);                                 // log out
        assertEquals(before[1], readHere()[1]);
    }

    @Test
    public void theQuotesPresenterReplacesTheCachedTabsThatTheWatchlistOffersTypesFrom() {
        // The presenter fetches its tabs over HTTP, so the stub backend has to be running first.
        TestBackend.server();
        // Seeds one stale tab so the test can show that loading replaces the cache instead of
        // adding to it.
        DBManager.updateTabDataList(db(), Collections.singletonList(new MarketTabTitleBean(9, "OLD", "1", "Old")));
        List<String> calls = new ArrayList<>();
        // A dynamic proxy stands in for the view and records each method name called on it;
        // returning null is enough because the test only waits on names.
        MarketContract.MarketView view = (MarketContract.MarketView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MarketContract.MarketView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        new MarketPresenterImpl(RuntimeEnvironment.getApplication(), view).loadTabs();
        // showTabs being called marks the point after the presenter has written the new tabs to
        // the database.
        waitUntil(() -> calls.contains("showTabs"));
        assertTrue(DBManager.queryStatus(db(), "FX"));                   // OptionalActivity
        assertFalse(DBManager.queryStatus(db(), "OLD"));
        assertEquals("FX", DBManager.queryTabList(db()).get(0).type);
    }

    @Test
    public void withdrawPromptsStartFromTheBuiltInOnesAndTheServersReplaceThem() {
        // An empty list clears the stored prompts, so the lookup below finds nothing whatever an
        // earlier run left.
        DBManager.insertProfileData(db(), Collections.<ProfileBean>emptyList());
        assertNull(DBManager.queryProfileData(db(), "WITHDRAWAL", "ACDATE"));
        DBManager.insertDefaultProfileData(db());
        assertEquals("{\"text\":\"2~3个工作日\"}", DBManager.queryProfileData(db(), "WITHDRAWAL", "ACDATE"));

        ProfileBean arrival = new ProfileBean();
        arrival.setParent("WITHDRAWAL");
        arrival.setChild("ACDATE");
        arrival.setContent("{\"text\":\"1 day\"}");
        DBManager.insertProfileData(db(), Collections.singletonList(arrival));
        assertEquals("{\"text\":\"1 day\"}", DBManager.queryProfileData(db(), "WITHDRAWAL", "ACDATE"));
        // Only ACDATE was sent, so the built-in EXPLAIN row went too: the server's list replaces
        // the whole set rather than merging with it.
        assertNull(DBManager.queryProfileData(db(), "WITHDRAWAL", "EXPLAIN"));
        // Empties the table again so the next run starts from the same state.
        DBManager.insertProfileData(db(), Collections.<ProfileBean>emptyList());
    }
}
