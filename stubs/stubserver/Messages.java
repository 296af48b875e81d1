/*
 * Stands in for the app's backend message centre: messages made by what happens on the server (trades,
 * comments, replies and mentions, symbol moves, account events), each user's read/deleted state, and the
 * unread counts the app polls.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.m;

class Messages {

    static class Msg {
        long id, date;
        Accounts.User to, actor; // to == null: a broadcast (userId -1)
        String type, showType, title, content, contentC, jump, jumpAddress, symbol;
        boolean read, deleted;
        final Set<Long> readBy = new HashSet<>();
    }

    private final StubServer s;
    final List<Msg> all = new ArrayList<>();
    private final Set<String> moved = new HashSet<>();

    Messages(StubServer s) {
        this.s = s;
        s.on("GET", "message/messageList", r -> {
            String type = r.need("type").toUpperCase();
            List<Object> out = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                Msg g = all.get(i);
                if (g.type.equals(type) && visible(g, r.user)) out.add(bean(g, r.user));
            }
            return out;
        });
        s.on("POST", "message/messageRead", r -> mark(r, String.valueOf(r.num("messageId", -1)), false));
        s.on("POST", "message/deleteMessage", r -> mark(r, String.valueOf(r.num("messageId", -1)), true));
        s.on("POST", "message/messageReadAll", r -> mark(r, r.need("messageIds"), false));
        s.on("GET", "message/messageRemind", r -> remind(r.user));
    }

    Msg add(Accounts.User to, String type, String showType, String title, String content, String contentC,
            String jump, String jumpAddress, String symbol, Accounts.User actor) {
        Msg g = new Msg();
        g.id = s.nextId();
        g.date = s.now();
        g.to = to;
        g.type = type;
        g.showType = showType;
        g.title = title;
        g.content = content;
        g.contentC = contentC;
        g.jump = jump;
        g.jumpAddress = jumpAddress;
        g.symbol = symbol;
        g.actor = actor;
        all.add(g);
        return g;
    }

    private boolean visible(Msg g, Accounts.User u) {
        return !g.deleted && (g.to == null || g.to == u);
    }

    private boolean isRead(Msg g, Accounts.User u) {
        return g.to == null ? u != null && g.readBy.contains(u.id) : g.read;
    }

    private Map<String, Object> bean(Msg g, Accounts.User u) {
        Map<String, Object> actor = g.actor == null ? null
                : m("id", g.actor.id, "nickName", g.actor.nickName, "uId", g.actor.id, "image", g.actor.image);
        return m("id", g.id, "type", g.type, "showType", g.showType, "title", g.title, "content", g.content,
                "contentC", g.contentC, "date", g.date, "jump", g.jump, "jumpAddress", g.jumpAddress,
                "userId", g.to == null ? -1 : g.to.id, "isRead", isRead(g, u) ? "1" : "0", "image", g.actor == null ? "" : g.actor.image,
                "icon", "", "symbol", g.symbol, "circleUserInfo", actor);
    }

    private Object mark(StubServer.Req r, String ids, boolean delete) {
        Accounts.User u = r.auth();
        int n = 0;
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            for (Msg g : all) {
                if (g.id != Long.parseLong(id.trim()) || !visible(g, u)) continue;
                if (delete && g.to == null) throw new Fail(100, "broadcast messages can't be deleted");
                if (delete) g.deleted = true;
                else if (g.to == null) g.readBy.add(u.id);
                else g.read = true;
                n++;
            }
        }
        if (n == 0) throw new Fail(100, "no such message");
        return n;
    }

    private Object remind(Accounts.User u) {
        Map<String, Object> counts = m("count", 0, "SYSTEM", 0, "TRADE", 0, "CIRCLE", 0, "SYMBOL", 0, "All", 0);
        List<Long> systemIds = new ArrayList<>(), symbolIds = new ArrayList<>();
        for (Msg g : all) {
            if (!visible(g, u)) continue;
            if (g.to == null && "SYSTEM".equals(g.type)) systemIds.add(g.id);
            if (g.to == null && "SYMBOL".equals(g.type)) symbolIds.add(g.id);
            if (isRead(g, u) || u == null && g.to != null) continue;
            counts.put(g.type, (Integer) counts.get(g.type) + 1);
            counts.put("All", (Integer) counts.get("All") + 1);
        }
        counts.put("count", counts.get("All"));
        counts.put("SYSTEMID", systemIds);
        counts.put("SYMBOLID", symbolIds);
        return counts;
    }

    /** A broadcast SYMBOL message the first time in a day that a symbol is 1% away from the previous close. */
    void onTick(Market.Sym x) {
        if (x.follow != null || x.close <= 0 || Math.abs(x.bid - x.close) / x.close < 0.01 || !moved.add(x.symbol + x.today)) return;
        String text = x.cn + (x.bid > x.close ? " is up " : " is down ")
                + String.format("%.2f%%", Math.abs(x.bid - x.close) / x.close * 100) + " today, at " + x.bid;
        add(null, "SYMBOL", "1", x.cn, text, text, "3", "", x.symbol, null);
    }
}
