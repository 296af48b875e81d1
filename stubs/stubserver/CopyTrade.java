/*
 * Stands in for the app's backend copy-trading and profit-list services: order signals published from open
 * or pending orders, copies of them (at most 3 per user), the masters ranked by their profit rate, follow
 * toggles, shared profitable tickets ranked by rate or profit per trading day, and the deal chances.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.round;

class CopyTrade {

    static class Signal {
        long id, created;
        Trading.Order order;
        String explain;
        final Map<Long, Integer> copies = new LinkedHashMap<>();

        int trackNum() {
            int n = 0;
            for (int c : copies.values()) n += c;
            return n;
        }
    }

    static class Share {
        long id, time;
        Trading.Order order;
    }

    private final StubServer s;
    final List<Signal> signals = new ArrayList<>();
    final List<Share> shares = new ArrayList<>();

    CopyTrade(StubServer s) {
        this.s = s;
        s.on("GET", "trackOrder/pushOrderList", r -> {
            List<Object> out = new ArrayList<>();
            for (int i = signals.size() - 1; i >= 0; i--) if (active(signals.get(i))) out.add(signal(signals.get(i), r.user, true));
            return out;
        });
        s.on("POST", "trackOrder/pushOrderUserList", this::masters);
        s.on("POST", "trackOrder/focus", r -> {
            Accounts.User u = r.auth();
            long id = r.has("userFocusId") ? r.num("userFocusId", -1) : r.num("pushOrderUserId", -1);
            if (!s.accounts.byId.containsKey(id)) throw new Fail(100, "no such user");
            if (id == u.id) throw new Fail(100, "you can't follow yourself");
            if (!u.follows.remove(id)) u.follows.add(id);
            return m("isFocus", u.follows.contains(id) ? "1" : "0");
        });
        s.on("POST", "trackOrder/savePushOrder", r -> {
            Trading.Order o = pushable(r);
            return m("id", publish(o, r.str("explain")).id);
        });
        s.on("POST", "trackOrder/checkOfPush", r -> {
            Trading.Order o = pushable(r);
            return m("ticket", o.ticket, "symbol", o.symbol, "cmd", o.cmd, "volume", o.lots);
        });
        s.on("GET", "profit/profitList", this::profitList);
        s.on("GET", "profit/baskNumber", r -> {
            int n = 0;
            for (Share h : shares) if (StubServer.tradingDay(h.time).equals(StubServer.tradingDay(s.now()))) n++;
            return n;
        });
        s.on("GET", "profit/findTicket", r -> {
            Accounts.Account a = s.accounts.own(r, r.num("mt4id", -1));
            List<Object> out = new ArrayList<>();
            for (Trading.Order o : s.trading.orders.values()) if (o.account == a && shareable(o)) out.add(s.trading.bean(o));
            return out;
        });
        s.on("POST", "profit/addProfit", this::addProfit);
        s.on("GET", "profitHistory/list", r -> {
            long since = r.num("id", 0);
            List<Object> out = new ArrayList<>();
            for (int i = shares.size() - 1; i >= 0 && out.size() < 20; i--) {
                Share h = shares.get(i);
                if (since > 100000000000L ? h.time > since : h.id > since) out.add(profit(h, out.size() + 1));
            }
            return out;
        });
        s.on("POST", "chance", r -> {
            List<Market.Sym> list = new ArrayList<>();
            for (Market.Sym x : s.market.syms.values()) if (x.trading && x.follow == null && x.close > 0) list.add(x);
            list.sort(Comparator.comparingDouble(x -> -Math.abs(x.bid - x.close) / x.close));
            List<Object> out = new ArrayList<>();
            for (Market.Sym x : list) {
                double change = round((x.bid - x.close) / x.close * 100, 2);
                out.add(m("symbol", x.symbol, "symbol_cn", x.cn, "change", change, "direction", change >= 0 ? "BUY" : "SELL",
                        "price", x.bid, "digit", x.digits));
            }
            return Trading.page(out, (int) r.num("page", 0), (int) r.num("size", 10));
        });
    }

    /** Two traders with a shared profitable trade and a published signal, so the lists start with content. */
    void seed() {
        String[][] traders = {{"13800000001", "GoldFox", "XAUUSD"}, {"13800000002", "PipHunter", "EURUSD"}};
        for (int i = 0; i < traders.length; i++) {
            Accounts.User u = s.accounts.create(traders[i][0], "123456", "Trader " + (i + 1));
            u.nickName = traders[i][1];
            u.accountStatus = "3";
            Accounts.Account a = u.account("LIVE");
            a.balance = 20000;
            Market.Sym x = s.market.syms.get(traders[i][2]);
            // a trade opened at the price of two hours ago, on the side the market has since moved to
            double then = x.bars.get(Math.max(0, x.bars.size() - 120))[4];
            Trading.Order o = new Trading.Order();
            o.ticket = (int) s.nextId();
            o.account = a;
            o.symbol = x.symbol;
            o.cmd = x.bid >= then ? "BUY" : "SELL";
            o.lots = 1;
            o.openPrice = then;
            o.openTime = s.now() - 7200000L;
            o.margin = x.margin(1, then);
            o.state = "OPEN";
            s.trading.orders.put(o.ticket, o);
            s.trading.close(o, 0, "MANUAL");
            if (o.profit > 0) addShare(o);
            Trading.Order live = new Trading.Order();
            live.ticket = (int) s.nextId();
            live.account = a;
            live.symbol = x.symbol;
            live.cmd = o.cmd;
            live.lots = 0.5;
            live.openPrice = s.trading.price(x, live.dir(), true);
            live.openTime = s.now();
            live.margin = x.margin(0.5, live.openPrice);
            live.state = "OPEN";
            s.trading.orders.put(live.ticket, live);
            publish(live, "Following the trend on " + x.cn);
        }
    }

    private boolean active(Signal g) {
        return "OPEN".equals(g.order.state) || "PENDING".equals(g.order.state);
    }

    Signal publish(Trading.Order o, String explain) {
        for (Signal g : signals) if (g.order == o) throw new Fail(100, "this order is already published");
        Signal g = new Signal();
        g.id = s.nextId();
        g.created = s.now();
        g.order = o;
        g.explain = explain == null ? "" : explain;
        signals.add(g);
        return g;
    }

    private Trading.Order pushable(StubServer.Req r) {
        Accounts.Account a = s.accounts.own(r, r.num("mt4id", -1));
        Trading.Order o = s.trading.orders.get((int) r.num("ticket", -1));
        if (o == null || o.account != a || !("OPEN".equals(o.state) || "PENDING".equals(o.state)))
            throw new Fail(100, "only your open or pending orders can be published");
        if (!"LIVE".equals(a.type)) throw new Fail(100, "only LIVE orders can be published");
        for (Signal g : signals) if (g.order == o) throw new Fail(100, "this order is already published");
        return o;
    }

    private Signal signalOf(String orderNum) {
        for (Signal g : signals) if (String.valueOf(g.order.ticket).equals(orderNum) && active(g)) return g;
        throw new Fail(100, "this signal is no longer open");
    }

    void checkTrack(Accounts.User u, String orderNum) {
        Signal g = signalOf(orderNum);
        if (g.order.account.user == u) throw new Fail(100, "you can't copy your own order");
        Integer n = g.copies.get(u.id);
        if (n != null && n >= 3) throw new Fail(100, "a signal can be copied at most 3 times");
    }

    void track(Accounts.User u, String orderNum) {
        Signal g = signalOf(orderNum);
        Integer n = g.copies.get(u.id);
        g.copies.put(u.id, n == null ? 1 : n + 1);
    }

    /** Profit rate in percent: closed LIVE profit over the margin those trades used. */
    double profitRate(Accounts.User u) {
        double profit = 0, margin = 0;
        for (Trading.Order o : s.trading.orders.values()) {
            if (o.account.user == u && "LIVE".equals(o.account.type) && "CLOSED".equals(o.state)) {
                profit += o.profit;
                margin += o.margin;
            }
        }
        return margin > 0 ? round(profit / margin * 100, 2) : 0;
    }

    private Map<String, Object> userBean(Accounts.User u) {
        List<Object> mt4 = new ArrayList<>();
        for (Accounts.Account a : u.accounts) if ("LIVE".equals(a.type)) mt4.add(m("mt4id", a.mt4id));
        return m("id", String.valueOf(u.id), "mt4Users", mt4, "circleUserInfo", m("image", u.image, "nickName", u.nickName));
    }

    private Map<String, Object> signal(Signal g, Accounts.User viewer, boolean withUser) {
        Trading.Order o = g.order;
        Integer mine = viewer == null ? null : g.copies.get(viewer.id);
        Map<String, Object> map = m("id", g.id, "symbol", o.symbol, "orderType", o.cmd, "isTrack", mine == null ? 0 : mine,
                "openPrice", o.openPrice, "tp", o.tp, "sl", o.sl, "volume", o.lots, "trackNum", g.trackNum(),
                "expireDate", o.expiration, "createDate", g.created, "orderExplain", g.explain, "orderNum", String.valueOf(o.ticket));
        Accounts.User u = o.account.user;
        if (withUser) map.put("pushOrderUser", m("id", String.valueOf(u.id), "nickName", u.nickName, "avatar", u.image,
                "profitRate", profitRate(u), "user", userBean(u)));
        return map;
    }

    private Object masters(StubServer.Req r) {
        boolean followed = "true".equalsIgnoreCase(r.str("focus"));
        Accounts.User viewer = followed ? r.auth() : r.user;
        List<Accounts.User> users = new ArrayList<>();
        for (Signal g : signals) if (!users.contains(g.order.account.user)) users.add(g.order.account.user);
        users.sort(Comparator.comparingDouble(u -> -profitRate(u)));
        List<Object> out = new ArrayList<>();
        for (Accounts.User u : users) {
            boolean focus = viewer != null && viewer.follows.contains(u.id);
            if (followed && !focus) continue;
            int tracks = 0, fans = 0;
            List<Object> open = new ArrayList<>();
            for (Signal g : signals) {
                if (g.order.account.user != u) continue;
                tracks += g.trackNum();
                if (active(g)) open.add(signal(g, viewer, false));
            }
            for (Accounts.User f : s.accounts.byId.values()) if (f.follows.contains(u.id)) fans++;
            out.add(m("id", String.valueOf(u.id), "avatar", u.image, "nickName", u.nickName, "isFocus", focus ? "1" : "0",
                    "profitRate", profitRate(u), "trackNum", tracks, "trackUserNum", fans, "user", userBean(u), "pushOrder", open));
        }
        return out;
    }

    private boolean shareable(Trading.Order o) {
        if (!"CLOSED".equals(o.state) || o.profit <= 0 || !StubServer.tradingDay(o.closeTime).equals(StubServer.tradingDay(s.now())))
            return false;
        for (Share h : shares) if (h.order == o) return false;
        return true;
    }

    private void addShare(Trading.Order o) {
        Share h = new Share();
        h.id = s.nextId();
        h.time = s.now();
        h.order = o;
        shares.add(h);
    }

    private Object addProfit(StubServer.Req r) {
        Accounts.Account a = s.accounts.own(r, r.num("mt4id", -1));
        List<Integer> added = new ArrayList<>();
        for (String t : r.all("list")) {
            Trading.Order o = s.trading.orders.get(Integer.parseInt(t.trim()));
            if (o == null || o.account != a || !shareable(o)) continue;
            addShare(o);
            added.add(o.ticket);
        }
        if (added.isEmpty()) throw new Fail(100, "none of these tickets can be shared");
        return added;
    }

    private Map<String, Object> profit(Share h, int rank) {
        Trading.Order o = h.order;
        Accounts.User u = o.account.user;
        return m("id", h.id, "ticket", o.ticket, "mt4id", o.account.mt4id, "amount", o.profit,
                "proportion", o.margin > 0 ? round(o.profit / o.margin, 4) : 0.0, "reward", 0.0, "tradeType", o.cmd,
                "symbol", o.symbol, "openPrice", o.openPrice, "openTime", StubServer.time(o.openTime), "closePrice", o.closePrice,
                "closeTime", StubServer.time(o.closeTime), "cost", round(o.margin, 2), "closeType", "MANUAL".equals(o.closeType) ? "MANUAL" : "AUTO",
                "attendTime", StubServer.time(h.time), "balanceTime", StubServer.time(o.closeTime), "profitType", "PROFIT",
                "nickname", u.nickName == null ? u.fullname : u.nickName, "image", u.image, "sort", rank, "volume", o.lots);
    }

    /** The shares of the trading day that `date` falls in, by rate or by profit, at most `size`. */
    private Object profitList(StubServer.Req r) {
        String day = StubServer.tradingDay(r.num("date", s.now()));
        boolean byRate = !"PROFIT".equalsIgnoreCase(r.str("type"));
        List<Share> list = new ArrayList<>();
        for (Share h : shares) if (StubServer.tradingDay(h.order.closeTime).equals(day)) list.add(h);
        list.sort(Comparator.comparingDouble(h -> byRate ? -h.order.profit / Math.max(h.order.margin, 1e-9) : -h.order.profit));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < list.size() && i < r.num("size", 20); i++) out.add(profit(list.get(i), i + 1));
        return out;
    }
}
