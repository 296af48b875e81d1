/*
 * Stands in for the app's backend circle (community) service: the feed, newest first; posts with pictures, #topic#
 * symbols and @mentions, comments and replies, like toggles on posts and comments, deleting one's own post, user search,
 * the per-symbol topic counts and the count of new posts; comments, replies and mentions make messages.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.m;

class Circle {

    static class Post {
        long id, date;
        Accounts.User user;
        String title, content, type;
        final List<String> pictures = new ArrayList<>();
        final Set<Accounts.User> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
        boolean deleted;
    }

    static class Comment {
        long id, date;
        Post post;
        Comment parent;
        Accounts.User user;
        String text;
        final Set<Accounts.User> likes = new LinkedHashSet<>();
        final List<Comment> replies = new ArrayList<>();
    }

    private static final Pattern MENTION = Pattern.compile("@([^@\\s]+)\\s");
    private static final Pattern TOPIC = Pattern.compile("#([^#]+)#");

    private final StubServer s;
    final List<Post> posts = new ArrayList<>();

    Circle(StubServer s) {
        this.s = s;
        s.on("GET", "circle/findCircle", r -> {
            Post p = post(r.num("id", -1));
            List<Comment> hot = new ArrayList<>(p.comments);
            hot.sort(Comparator.comparingInt((Comment c) -> -c.likes.size()).thenComparingLong(c -> -c.date));
            return bean(p, hot.subList(0, Math.min(3, hot.size())));
        });
        s.on("GET", "circle/getAllComment", r -> {
            Post p = post(r.num("id", -1));
            List<Comment> newest = new ArrayList<>(p.comments);
            java.util.Collections.reverse(newest);
            int size = (int) r.num("size", 10), from = (int) r.num("page", 0) * size;
            return bean(p, from >= newest.size() ? new ArrayList<Comment>() : newest.subList(from, Math.min(newest.size(), from + size)));
        });
        s.on("GET", "circle/getAllCircle", r -> {
            List<Post> live = new ArrayList<>();
            for (Post p : posts) if (!p.deleted) live.add(p);
            live.sort(Comparator.comparingLong((Post p) -> -p.date));
            List<Object> out = new ArrayList<>();
            for (Post p : live) out.add(bean(p, new ArrayList<Comment>()));
            return out;
        });
        s.on("POST", "circle/comment", this::comment);
        s.on("POST", "circle/like", this::like);
        s.on("POST", "circle/deleteCircle", r -> {
            Post p = post(r.num("id", -1));
            if (p.user != r.auth()) throw new Fail(100, "you can only delete your own post");
            p.deleted = true;
            for (Messages.Msg g : s.messages.all) {
                if ("CIRCLE".equals(g.type) && String.valueOf(p.id).equals(g.jumpAddress)) g.jumpAddress = null;
            }
            return "OK";
        });
        s.on("POST", "circle/createCircle", this::create);
        s.on("GET", "circle/findUser", r -> {
            String q = r.str("nickName") == null ? "" : r.str("nickName").trim().toLowerCase();
            List<Object> out = new ArrayList<>();
            for (Accounts.User u : s.accounts.byId.values()) {
                if (u.nickName != null && u.nickName.toLowerCase().contains(q) && out.size() < 20)
                    out.add(m("circleUserInfo", s.accounts.circleInfo(u)));
            }
            return out;
        });
        s.on("GET", "circle/getSymbolAmount", r -> {
            List<Object> out = new ArrayList<>();
            for (Market.Sym x : s.market.syms.values())
                out.add(m("id", x.id, "symbol", x.symbol, "symbol_cn", x.cn, "callAmount", x.callAmount));
            return out;
        });
        s.on("POST", "circle/countCircle", r -> {
            long since = StubServer.parseTime(r.str("startDate"), 0);
            int n = 0;
            for (Post p : posts) if (!p.deleted && p.date > since && p.user != r.user) n++;
            return m("count", n, "CIRCLE", n, "All", n);
        });
    }

    void seed() {
        for (Accounts.User u : s.accounts.byId.values()) {
            if (u.nickName == null) continue;
            Post p = add(u, "", "Watching #" + s.market.syms.get("XAUUSD").cn + "# today, buyers are in control.", "2");
            p.date -= 3600000L * posts.size();
        }
    }

    private Post post(long id) {
        for (Post p : posts) if (p.id == id && !p.deleted) return p;
        throw new Fail(100, "this post has been deleted");
    }

    private Accounts.User actor(StubServer.Req r) {
        Accounts.User u = r.user != null ? r.user : s.accounts.byNick(r.str("nickName"));
        if (u == null) throw new Fail(401, "login required", 401);
        if (u.nickName == null || u.nickName.isEmpty()) throw new Fail(100, "set a nickname first");
        return u;
    }

    Post add(Accounts.User u, String title, String content, String type) {
        Post p = new Post();
        p.id = s.nextId();
        p.date = s.now();
        p.user = u;
        p.title = title;
        p.content = content;
        p.type = type;
        Matcher t = TOPIC.matcher(content);
        Set<Market.Sym> topics = new LinkedHashSet<>();
        while (t.find()) {
            for (Market.Sym x : s.market.syms.values()) if (x.cn.equals(t.group(1)) || x.symbol.equals(t.group(1))) topics.add(x);
        }
        for (Market.Sym x : topics) x.callAmount++;
        posts.add(p);
        mention(u, content, p, "mentioned you in a post");
        return p;
    }

    private void mention(Accounts.User from, String text, Post p, String what) {
        Matcher m = MENTION.matcher(text + " ");
        Set<Accounts.User> seen = new LinkedHashSet<>();
        while (m.find()) {
            Accounts.User to = s.accounts.byNick(m.group(1));
            if (to != null && to != from && seen.add(to))
                s.messages.add(to, "CIRCLE", "2", from.nickName + " " + what, p.content, text, "", String.valueOf(p.id), null, from);
        }
    }

    private Object create(StubServer.Req r) {
        Accounts.User u = actor(r);
        String content = r.str("content") == null ? "" : r.str("content").trim();
        List<StubServer.Part> images = new ArrayList<>();
        for (StubServer.Part p : r.parts) if ("files".equals(p.name) && p.filename != null && p.data.length > 0) images.add(p);
        if (content.isEmpty() && images.isEmpty()) throw new Fail(100, "write something or add a picture");
        if (images.size() > 9) throw new Fail(100, "at most 9 pictures");
        Post p = add(u, r.str("title") == null ? "" : r.str("title"), content, r.has("type") ? r.str("type") : "2");
        for (StubServer.Part img : images) p.pictures.add(s.accounts.store(img));
        return bean(p, new ArrayList<Comment>());
    }

    private Object comment(StubServer.Req r) {
        Accounts.User u = actor(r);
        String text = r.need("comment");
        long commentId = r.num("commentId", -1);
        Comment c = new Comment();
        c.id = s.nextId();
        c.date = s.now();
        c.user = u;
        c.text = text;
        if (commentId != -1) {
            Comment parent = findComment(commentId);
            c.post = parent.post;
            c.parent = parent;
            parent.replies.add(c);
            if (parent.user != u)
                s.messages.add(parent.user, "CIRCLE", "1", u.nickName + " replied to you", parent.text, text, "", String.valueOf(c.post.id), null, u);
        } else {
            c.post = post(r.num("circleId", -1));
            c.post.comments.add(c);
            if (c.post.user != u)
                s.messages.add(c.post.user, "CIRCLE", "2", u.nickName + " commented on your post", c.post.content, text, "", String.valueOf(c.post.id), null, u);
        }
        mention(u, text, c.post, "mentioned you in a comment");
        return bean(c.post, new ArrayList<Comment>());
    }

    private Comment findComment(long id) {
        for (Post p : posts) {
            if (p.deleted) continue;
            for (Comment c : p.comments) if (c.id == id) return c;
        }
        throw new Fail(100, "this comment has been deleted");
    }

    /** Toggles the caller's like on the comment (commentId != -1) or on the post; answers "1" liked, "0" not. */
    private Object like(StubServer.Req r) {
        Accounts.User u = actor(r);
        long commentId = r.num("commentId", -1);
        Set<Accounts.User> likes = commentId != -1 ? findComment(commentId).likes : post(r.num("circleId", -1)).likes;
        if (likes.remove(u)) return "0";
        likes.add(u);
        return "1";
    }

    private Map<String, Object> user(Accounts.User u) {
        return m("nickName", u.nickName, "image", u.image);
    }

    private List<Object> likes(Set<Accounts.User> set) {
        List<Object> out = new ArrayList<>();
        for (Accounts.User u : set) out.add(m("circleUserInfo", user(u)));
        return out;
    }

    Map<String, Object> bean(Post p, List<Comment> comments) {
        List<Object> pics = new ArrayList<>(), list = new ArrayList<>();
        for (String url : p.pictures) pics.add(m("url", url));
        for (Comment c : comments) {
            List<Object> replies = new ArrayList<>();
            for (Comment k : c.replies)
                replies.add(m("id", k.id, "comment", k.text, "newDate", StubServer.time(k.date), "circleUserInfo", user(k.user)));
            list.add(m("id", c.id, "comment", c.text, "newDate", StubServer.time(c.date), "circleUserInfo", user(c.user),
                    "likes", likes(c.likes), "childComment", replies));
        }
        return m("id", p.id, "type", p.type, "title", p.title, "newDate", StubServer.time(p.date), "content", p.content,
                "circleUserInfo", user(p.user), "likes", likes(p.likes), "pictures", pics, "circleComments", list,
                "commentCount", p.comments.size());
    }
}
