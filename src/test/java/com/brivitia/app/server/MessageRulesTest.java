/*
 * Checks, against the test backend, that a reader's comment on an author's post and the author's
 * own demo trade each leave one unread message for the author. Marking the comment read must drop
 * the CIRCLE count to zero, and deleting the trade message must drop the TRADE count and empty the
 * TRADE list. Each call is made right after Session.api has stored the acting user's token.
 */
package com.brivitia.app.server;

import static com.brivitia.app.server.Session.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivitia.app.TestBackend;
import com.brivitia.app.bean.MessageCountBean;
import com.brivitia.app.bean.MessageItemDataBean;
import com.brivitia.app.common.EncryptUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CircleApi;
import unnamed.MainApi;
import unnamed.MessageApi;
import unnamed.OrderApi;

/** Messages that a comment and a trade make, and the unread counts the app polls (MainApi, MessageApi). */
@RunWith(RobolectricTestRunner.class)
public class MessageRulesTest {

    /**
     * Called once before any test for its effect; the returned server is not needed here.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    /**
     * Unread counts for this user; ok fails the test unless the call answered HTTP 200 with code
     * 0.
     */
    private static MessageCountBean counts(Session user) {
        return ok(user.api(MainApi.class).getMessageCount().blockingFirst());
    }

    @Test
    public void aCommentAndATradeMakeMessagesWhoseUnreadCountsFallOnReadAndDelete() {
        Session author = Session.fresh().withNickName();
        Session reader = Session.fresh().withNickName();
        long post = author.post("What next for #原油#?");
        // The reader's comment "up" is what the author's single CIRCLE message must carry.
        ok(reader.api(CircleApi.class).postComment(post, -1, reader.nickName, "up").blockingFirst());
        ok(author.api(OrderApi.class).executeOrder("DEMO", author.demo, "WTI", "BUY", 10, 0, 0, null, 0, "",
                null, null, EncryptUtils.getRid(), "", "", "").blockingFirst());
        // Exactly 1 of each holds because both users are fresh and have no earlier messages.
        MessageCountBean before = counts(author);
        assertEquals(1, before.CIRCLE);
        assertEquals(1, before.TRADE);

        MessageApi messages = author.api(MessageApi.class);
        MessageItemDataBean comment = ok(messages.getMessageList("CIRCLE").blockingFirst()).get(0);
        assertEquals("up", comment.contentC);
        // Reading, not deleting, is what must clear the CIRCLE count here.
        ok(messages.markRead(comment.id).blockingFirst());
        assertEquals(0, counts(author).CIRCLE);

        MessageItemDataBean trade = ok(messages.getMessageList("TRADE").blockingFirst()).get(0);
        // Deleting an unread message must lower the count as well as remove it from the list.
        ok(messages.deleteMessage(trade.id).blockingFirst());
        assertEquals(0, counts(author).TRADE);
        assertTrue(ok(messages.getMessageList("TRADE").blockingFirst()).isEmpty());
    }
}
