package com.brivitia.app.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.brivitia.app.bean.MarketTabTitleBean;
import com.brivitia.app.bean.ProfileBean;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local tables through DBManager, called as the app calls them: the login, the message centre and its
 * pages, the market tabs cache with the watchlist editor, and the withdraw prompts.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageDbTest {

    private static SQLiteDatabase db() {
        return DBManager.getInstance().getWritableDatabase();
    }

    @Test
    public void aBroadcastReadHereCountsForTheLoggedInUserUntilTheServerDeletesItOrTheUserLogsOut() {
        DBManager.queryUser(db(), 7001);                                  // LoginFragment
        assertTrue(DBManager.isRead(db(), 7001, 42));                     // adapters: true shows the unread dot
        DBManager.insertMessage(db(), 7001, 42, "SYSTEM", 0);             // MessageCenterActivity.showMessage
        DBManager.insertMessage(db(), 7001, 42, "SYSTEM", 0);
        assertFalse(DBManager.isRead(db(), 7001, 42));
        assertArrayEquals(new int[]{1, 0}, DBManager.queryAllReadMessageCount(db(), 7001, "SYSTEM", "SYMBOL"));
        assertEquals(Collections.singletonList(42), DBManager.queryMessageCount(db(), "SYSTEM"));

        DBManager.removeMessage(db(), 42);                                // showDetails after the server deleted it
        assertTrue(DBManager.isRead(db(), 7001, 42));
        DBManager.insertMessage(db(), 7001, 43, "SYMBOL", 0);
        DBManager.deleteUser(db(), 7001);                                 // log out
        assertArrayEquals(new int[]{0, 0}, DBManager.queryAllReadMessageCount(db(), 7001, "SYSTEM", "SYMBOL"));
    }

    @Test
    public void theTabsCacheIsReplacedAndOffersOnlyTypesSwitchedOn() {
        DBManager.updateTabDataList(db(), Arrays.asList(new MarketTabTitleBean(1, "FX", "1", "FX"),
                new MarketTabTitleBean(2, "INDEX", "0", "Index")));
        DBManager.updateTabDataList(db(), Arrays.asList(new MarketTabTitleBean(1, "FX", "1", "FX"),
                new MarketTabTitleBean(3, "GOODS", "0", "Goods")));
        assertEquals(2, DBManager.queryTabList(db()).size());
        assertEquals("GOODS", DBManager.queryTabList(db()).get(1).type);
        assertTrue(DBManager.queryStatus(db(), "FX"));                   // OptionalActivity
        assertFalse(DBManager.queryStatus(db(), "GOODS"));
        assertFalse(DBManager.queryStatus(db(), "INDEX"));
    }

    @Test
    public void withdrawPromptsStartFromTheBuiltInOnesAndTheServersReplaceThem() {
        assertNull(DBManager.queryProfileData(db(), "WITHDRAWAL", "ACDATE"));
        DBManager.insertDefaultProfileData(db());
        assertEquals("{\"text\":\"2~3个工作日\"}", DBManager.queryProfileData(db(), "WITHDRAWAL", "ACDATE"));

        ProfileBean arrival = new ProfileBean();
        arrival.setId(9);
        arrival.setParent("WITHDRAWAL");
        arrival.setChild("ACDATE");
        arrival.setContent("{\"text\":\"1 day\"}");
        DBManager.insertProfileData(db(), Collections.singletonList(arrival));
        assertEquals("{\"text\":\"1 day\"}", DBManager.queryProfileData(db(), "WITHDRAWAL", "ACDATE"));
        assertNull(DBManager.queryProfileData(db(), "WITHDRAWAL", "EXPLAIN"));
    }
}
