/*
 * Stands in for the app's backend score service: the daily sign-in with its streak (a voucher on day 30),
 * scores earned (sign-in, trades) and spent (exchange), the goods and vouchers they buy, and the score history.
 * Score types: 0 sign-in, 1 trade, 2 exchange, as the app's filter (R.array.score_option) counts them (the
 * `type` of score/scoreDetail; absent = all).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.round;

class Scores {

    static final String[] TYPE_NAMES = {"Sign-in", "Trade", "Exchange"};
    /** What each day of a sign-in streak brings, as the app's sign-in table shows it; -1 is a 10 USD voucher. */
    static final int[] DAY_REWARDS = {5, 5, 5, 20, 5, 5, 30, 5, 5, 40, 5, 5, 5, 60, 5,
            5, 5, 80, 5, 5, 100, 5, 5, 120, 5, 5, 5, 5, 5, -1};

    static class Detail {
        long id, time;
        Accounts.User user;
        int type;
        double score;
        String ticket, source;
    }

    static class Goods {
        long id;
        int type, couponValue, stock;
        String name, image;
        double score;
    }

    private final StubServer s;
    final List<Detail> details = new ArrayList<>();
    final List<Goods> goods = new ArrayList<>();

    Scores(StubServer s) {
        this.s = s;
        s.on("GET", "score/getSign", r -> {
            Accounts.User u = s.accounts.own(r, r.num("mt4id", -1)).user;
            return m("count", String.valueOf(streak(u)), "date", u.signDay == null ? "-1" : StubServer.time(u.signTime));
        });
        s.on("POST", "score/sign", this::sign);
        s.on("GET", "score/scoreAmount", r -> amount(s.accounts.own(r, r.num("mt4id", -1)).user));
        s.on("GET", "score/scoreGoodsList", r -> {
            List<Object> out = new ArrayList<>();
            for (Goods g : goods) out.add(bean(g));
            return out;
        });
        s.on("POST", "score/exchange", this::exchange);
        s.on("POST", "score/scoreDetail", this::history);
    }

    void seed() {
        goods(1, "10 USD trading voucher", 100, 10, 1000);
        goods(1, "50 USD trading voucher", 450, 50, 1000);
        goods(2, "Desk calendar", 300, 0, 20);
        goods(2, "Power bank", 1200, 0, 5);
    }

    private void goods(int type, String name, double score, int couponValue, int stock) {
        Goods g = new Goods();
        g.id = s.nextId();
        g.type = type;
        g.name = name;
        g.score = score;
        g.couponValue = couponValue;
        g.stock = stock;
        g.image = "";
        goods.add(g);
    }

    private Map<String, Object> bean(Goods g) {
        return m("id", g.id, "type", g.type, "name", g.name, "score", g.score, "couponValue", g.couponValue,
                "image", g.image, "stock", g.stock);
    }

    void add(Accounts.User u, int type, double score, String ticket, String source) {
        Detail d = new Detail();
        d.id = s.nextId();
        d.time = s.now();
        d.user = u;
        d.type = type;
        d.score = score;
        d.ticket = ticket;
        d.source = source;
        details.add(d);
        u.score = round(u.score + score, 2);
    }

    /** Days signed in a row up to today or yesterday; 0 once a day is missed. */
    private int streak(Accounts.User u) {
        if (u.signDay == null) return 0;
        String today = StubServer.day(s.now()), yesterday = StubServer.day(s.now() - 86400000L);
        return u.signDay.equals(today) || u.signDay.equals(yesterday) ? u.signStreak : 0;
    }

    private Object sign(StubServer.Req r) {
        Accounts.User u = s.accounts.own(r, r.num("mt4id", -1)).user;
        String today = StubServer.day(s.now());
        if (today.equals(u.signDay)) throw new Fail(100, "您已签到"); // the app knows "already signed" by this text
        u.signStreak = streak(u) + 1;
        u.signDay = today;
        u.signTime = s.now();
        int earned = DAY_REWARDS[u.signStreak <= DAY_REWARDS.length ? u.signStreak - 1 : 0];
        if (earned < 0) s.trading.grantCoupon(u, "MANUAL", 10);
        else add(u, 0, earned, null, "sign-in day " + u.signStreak);
        r.message = StubServer.time(u.signTime);
        return earned;
    }

    private Object amount(Accounts.User u) {
        int lower = 0, others = 0;
        for (Accounts.User o : s.accounts.byId.values()) {
            if (o == u) continue;
            others++;
            if (o.score < u.score) lower++;
        }
        int percent = others == 0 ? 100 : lower * 100 / others;
        return m("score", String.valueOf(u.score), "percent", percent + "%");
    }

    private Object exchange(StubServer.Req r) {
        Accounts.Account a = s.accounts.own(r, r.num("mt4id", -1));
        Goods g = null;
        for (Goods k : goods) if (k.id == r.num("id", -1)) g = k;
        if (g == null) throw new Fail(100, "no such goods");
        int n = (int) r.num("amount", 1);
        if (n < 1) throw new Fail(100, "the quantity must be at least 1");
        if (n > g.stock) throw new Fail(100, "only " + g.stock + " left");
        if (a.user.score < g.score * n) throw new Fail(100, "not enough score");
        if (g.type != 1 && (!r.has("userName") || !r.has("userMobile") || !r.has("userAddress")))
            throw new Fail(100, "name, mobile and address are needed for delivery");
        for (int i = 0; g.type == 1 && i < n; i++) s.trading.grantCoupon(a.user, "MANUAL", g.couponValue);
        g.stock -= n;
        add(a.user, 2, -g.score * n, null, n + " x " + g.name
                + (g.type == 1 ? "" : " to " + r.str("userName") + ", " + r.str("userAddress")));
        return m("id", String.valueOf(details.get(details.size() - 1).id), "name", g.name, "type", String.valueOf(g.type));
    }

    private Object history(StubServer.Req r) {
        Accounts.User u = s.accounts.own(r, r.num("mt4id", -1)).user;
        String month = r.has("date") ? StubServer.day(StubServer.parseTime(r.str("date"), 0)).substring(0, 7) : null;
        int type = (int) r.num("type", -1);
        List<Object> out = new ArrayList<>();
        for (int i = details.size() - 1; i >= 0; i--) {
            Detail d = details.get(i);
            String time = StubServer.time(d.time);
            if (d.user != u || (month != null && !time.startsWith(month)) || (type >= 0 && d.type != type)) continue;
            out.add(m("id", d.id, "typeName", TYPE_NAMES[d.type], "createTime", time, "showDate", time.substring(5, 16),
                    "sign", d.score >= 0 ? 1 : 0, "score", Math.abs(d.score), "type", d.type, "ticket", d.ticket, "source", d.source));
        }
        return out;
    }
}
