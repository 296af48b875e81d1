/*
 * Stands in for the app's backend odds and ends: banners, activity alerts, live rooms (live while today's
 * time is inside their hours), the live chat's sensitive words, the launcher's feature switch
 * (trading/IOSTest2), `HEAD /status`, and plain stand-in pages for the URLs the server hands out.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.m;

class Misc {

    private final StubServer s;
    final List<Map<String, Object>> banners = new ArrayList<>();
    final List<Map<String, Object>> alerts = new ArrayList<>();
    final List<Object[]> rooms = new ArrayList<>(); // roomId, name, mark, open, close, image, viewers
    final List<String> words = new ArrayList<>();
    /** App versions under store review; they get the feature switch "1" (no trading screens). */
    final Set<String> reviewVersions = new HashSet<>();

    Misc(StubServer s) {
        this.s = s;
        s.on("POST", "banner", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : banners) if (b.get("type").equals(r.str("type"))) out.add(b);
            return out;
        });
        s.on("GET", "live/getAllLive", r -> {
            List<Object> out = new ArrayList<>();
            String now = StubServer.time(s.now()).substring(11);
            for (Object[] room : rooms) {
                boolean live = now.compareTo((String) room[3]) >= 0 && now.compareTo((String) room[4]) <= 0;
                out.add(m("roomId", room[0], "liveName", room[1], "mark", room[2], "openTime", room[3], "modifyTime", room[4],
                        "image", room[5], "count", room[6], "status", live ? "1" : "0", "pullUrl", s.url("live/" + room[0] + ".flv")));
            }
            return out;
        });
        s.on("GET", "chat/getWord", r -> words);
        s.on("GET", "trading/IOSTest2", r -> reviewVersions.contains(r.str("versionCode")) ? "1" : "0");
        s.on("HEAD", "status", r -> "OK");
        s.on("GET", "status", r -> "OK");
        s.onPrefix("GET", "pages/", r -> {
            String name = r.path.substring(6).replace(".html", "");
            Accounts.User u = r.user;
            if (u == null && r.has("token")) u = s.accounts.byToken(r.str("token"));
            return new StubServer.Raw("text/html; charset=utf-8", "<html><head><title>" + name + "</title></head><body><h3>"
                    + name + "</h3><p>" + (u == null ? "Not logged in" : "Account " + (r.has("mt4id") ? r.str("mt4id") : "")
                    + " of " + u.fullname) + "</p></body></html>");
        });
    }

    void seed() {
        banner("bannerW", "Daily sign-in: earn score and swap it for vouchers", "1", "pages/score-rules.html");
        banner("banner", "Copy the masters' signals", "2", "pages/copy-rules.html");
        banner("banner", "Help centre", "5", "pages/help.html");
        long now = s.now();
        alerts.add(m("id", 1, "startDate", StubServer.time(now - 86400000L), "endDate", StubServer.time(now + 30 * 86400000L),
                "name", "First deposit offer", "status", "1", "activityPictures", "", "otherPictures", "",
                "detail", "Deposit for the first time and get a 100 USD trading coupon.", "skip", "1", "isFirst", "1", "original", "4",
                "link", s.url("pages/first-deposit.html"), "alertType", "1", "weight", 1, "paymentType", 0));
        rooms.add(new Object[]{10001L, "Morning market review", "FX,Gold", "08:00:00", "10:00:00", "", 128});
        rooms.add(new Object[]{10002L, "Gold all day", "Gold", "00:00:00", "23:59:59", "", 342});
        rooms.add(new Object[]{10003L, "US session", "Indices,Oil", "20:30:00", "23:30:00", "", 97});
        words.add("guaranteed profit");
        words.add("insider");
        words.add("scam");
    }

    private void banner(String type, String desc, String original, String page) {
        banners.add(m("id", banners.size() + 1, "type", type, "image", "", "skip", "1", "original", original,
                "desc", desc, "link", s.url(page), "webView", s.url(page)));
    }

    /** Alerts running now: paymentType 0 for users without a paid deposit, 1 for those with one, 2 for all. */
    List<Object> alerts(Accounts.User u) {
        String now = StubServer.time(s.now());
        boolean paid = u != null && s.money.paid(u);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : alerts) {
            int type = (Integer) a.get("paymentType");
            if (now.compareTo((String) a.get("startDate")) >= 0 && now.compareTo((String) a.get("endDate")) <= 0
                    && (type == 2 || (type == 1) == paid)) out.add(a);
        }
        return out;
    }
}
