/*
 * Tests the backend's circle rules, toggling likes and deleting posts, through the app's circle
 * APIs with users from Session. find reads a post as the given user sees it. like sends a like and
 * returns the server's "1" or "0" for the new state. A comment id of -1 makes a like or comment
 * apply to the post itself.
 */
package com.brivitia.app.server;

import static com.brivitia.app.server.Session.code;
import static com.brivitia.app.server.Session.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.brivitia.app.TestBackend;
import com.brivitia.app.bean.CircleListBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CircleApi;
import unnamed.DeleteCircleApi;
import unnamed.LikeCommentApi;

/** Circle rules of the replacement server through the app's CircleApi, LikeCommentApi and DeleteCircleApi. */
@RunWith(RobolectricTestRunner.class)
public class CircleRulesTest {

    @BeforeClass
    public static void backend() {
        TestBackend.server();
    }

    private static CircleListBean find(Session user, long post) {
        return ok(user.api(CircleApi.class).findCircle(post, user.nickName).blockingFirst());
    }

    private static String like(Session user, long post, long comment) {
        return ok(user.api(LikeCommentApi.class).likeComment(post, comment, user.nickName).blockingFirst());
    }

    @Test
    public void aLikeTogglesOnPostsAndOnComments() {
        Session author = Session.fresh().withNickName();
        Session fan = Session.fresh().withNickName();
        long post = author.post("Long on #黄金# today");
        ok(author.api(CircleApi.class).postComment(post, -1, author.nickName, "first").blockingFirst());
        // The comment's id is read back from the post, since postComment's answer is not used.
        long comment = find(author, post).getCircleComments().get(0).getId();

        // The fan's first like returns 1 and shows the fan's nickname. A second like removes it,
        // returning 0 and leaving no likes.
        assertEquals("1", like(fan, post, -1));
        assertEquals(fan.nickName, find(fan, post).getLikes().get(0).getCircleUserInfo().getNickName());
        assertEquals("0", like(fan, post, -1));
        assertEquals(0, find(fan, post).getLikes().size());

        // Likes on a comment are counted on that comment, separate from the post's likes, and
        // toggle the same way.
        assertEquals("1", like(fan, post, comment));
        assertEquals(1, find(fan, post).getCircleComments().get(0).getLikes().size());
        assertEquals("0", like(fan, post, comment));
        assertEquals(0, find(fan, post).getCircleComments().get(0).getLikes().size());
    }

    @Test
    public void onlyTheAuthorDeletesAPost() {
        Session author = Session.fresh().withNickName();
        Session other = Session.fresh();
        long post = author.post("mine");

        // Another user's delete is refused with a non-zero code and leaves the post, so the
        // author's delete right after still succeeds.
        assertNotEquals(0, code(other.api(DeleteCircleApi.class).deleteCircle(post).blockingFirst()));
        ok(author.api(DeleteCircleApi.class).deleteCircle(post).blockingFirst());
        // After deletion, finding the post fails with a non-zero code.
        assertNotEquals(0, code(author.api(CircleApi.class).findCircle(post, author.nickName).blockingFirst()));
    }
}
