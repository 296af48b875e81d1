/*
 * Stands in for the app's backend trading server: market and pending orders filled at the current quote,
 * positions with floating profit from the current quote, close (whole or part), delete, amend of SL/TP and
 * pending price, stop-loss/take-profit/pending triggers and expiry on every tick, funds (balance, margin,
 * equity), order records and details, and the trading coupons that can stand as an order's margin.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.round;

class Trading {

    static final List<String> TYPES = Arrays.asList("BUY", "SELL", "BUY_LIMIT", "SELL_LIMIT", "BUY_STOP", "SELL_STOP");

    static class Order {
        int ticket;
        Accounts.Account account;
        String symbol, cmd, comment = "", closeType = "", couponType, track;
        double lots, openPrice, closePrice, sl, tp, commission, profit, margin, coupon;
        long openTime, closeTime, expiration;
        String state; // PENDING, OPEN, CLOSED, DELETED

        int dir() {
            return cmd.startsWith("BUY") ? 1 : -1;
        }
    }

    static class Coupon {
        long id, created, expires;
        Accounts.User user;
        String type, status = "UNUSED";
        double amount;
        int ticket;
    }

    private final StubServer s;
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final List<Coupon> coupons = new ArrayList<>();
    private final Map<String, Object[]> rids = new LinkedHashMap<>();
    private int nextTicket = 3000000;

    Trading(StubServer s) {
        this.s = s;
        s.on("POST", "trading/execute", this::execute);
        s.on("GET", "trading/orders", this::openOrders);
        s.on("GET", "trading/recordsNew", this::records);
        s.on("GET", "trading/getOrderDetail", r -> {
            Order o = orders.get((int) r.num("ticket", -1));
            if (o == null || (r.user != null && o.account.user != r.user)) throw new Fail(100, "no such order");
            return bean(o);
        });
        s.on("GET", "user/extened", r -> funds(s.accounts.own(r, r.num("mt4id", -1))));
        s.on("GET", "user/usableCoupon", r -> usable(s.accounts.own(r, r.num("mt4id", -1)).user));
        s.on("GET", "user/findCoupon", r -> {
            List<Object> out = new ArrayList<>();
            for (Coupon c : coupons) {
                if (c.user == s.accounts.own(r, r.num("mt4id", -1)).user) out.add(m("id", c.id, "type", c.type,
                        "amount", c.amount, "status", status(c), "createTime", StubServer.time(c.created),
                        "expireTime", StubServer.time(c.expires), "ticket", c.ticket));
            }
            return out;
        });
        s.on("POST", "admin/coupon/checkActivate", r -> {
            int n = 0;
            for (Object c : usable(s.accounts.own(r, r.num("mt4Id", -1)).user)) n += (Integer) ((Map<?, ?>) c).get("count");
            return n;
        });
    }

    Coupon grantCoupon(Accounts.User u, String type, double amount) {
        Coupon c = new Coupon();
        c.id = s.nextId();
        c.user = u;
        c.type = type;
        c.amount = amount;
        c.created = s.now();
        c.expires = c.created + 30 * 86400000L;
        coupons.add(c);
        return c;
    }

    private String status(Coupon c) {
        return "UNUSED".equals(c.status) && c.expires < s.now() ? "EXPIRED" : c.status;
    }

    private List<Object> usable(Accounts.User u) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Coupon c : coupons) {
            if (c.user != u || !"UNUSED".equals(status(c))) continue;
            Map<String, Object> g = groups.get(c.type + c.amount);
            if (g == null) groups.put(c.type + c.amount, m("amount", c.amount, "count", 1, "type", c.type));
            else g.put("count", (Integer) g.get("count") + 1);
        }
        return new ArrayList<Object>(groups.values());
    }

    // ---- prices and funds ----

    /** The price an order of direction dir opens at (ask for buying) or closes at (bid for a bought position). */
    double price(Market.Sym x, int dir, boolean opening) {
        return (dir > 0) == opening ? x.ask : x.bid;
    }

    double floating(Order o) {
        Market.Sym x = s.market.sym(o.symbol);
        return x.profit(o.dir(), o.lots, o.openPrice, price(x, o.dir(), false));
    }

    Map<String, Object> funds(Accounts.Account a) {
        double floating = 0, margin = 0;
        for (Order o : orders.values()) {
            if (o.account != a || !"OPEN".equals(o.state)) continue;
            floating += net(o, floating(o));
            if (o.coupon == 0) margin += o.margin;
        }
        double equity = round(a.balance + a.credit + floating, 2);
        return m("login", a.mt4id, "group", a.type.toLowerCase(), "balance", round(a.balance, 2), "credit", a.credit,
                "margin", round(margin, 2), "margin_level", margin > 0 ? round(equity / margin * 100, 2) : 0.0,
                "margin_free", round(equity - margin, 2), "equity", equity);
    }

    /** What a profit means to the balance: with commission, and with a coupon bearing losses up to its amount. */
    private double net(Order o, double profit) {
        double delta = profit + o.commission;
        return o.coupon > 0 && delta < 0 ? Math.min(0, delta + o.coupon) : delta;
    }

    double freeMargin(Accounts.Account a) {
        return (Double) funds(a).get("margin_free");
    }

    // ---- beans ----

    Map<String, Object> bean(Order o) {
        Market.Sym x = s.market.sym(o.symbol);
        boolean open = "OPEN".equals(o.state);
        double current = "PENDING".equals(o.state) ? price(x, o.dir(), true) : price(x, o.dir(), false);
        return m("ticket", o.ticket, "login", o.account.mt4id, "symbol", o.symbol, "cmd", o.cmd, "comment", o.comment,
                "volume", o.lots, "profit", open ? floating(o) : o.profit, "open_time", o.openTime, "close_time", o.closeTime,
                "open_price", o.openPrice, "close_price", open || "PENDING".equals(o.state) ? current : o.closePrice,
                "sl", o.sl, "tp", o.tp, "commission", o.commission, "storage", 0.0, "digit", x.digits,
                "expiration", o.expiration, "margin", round(o.margin, 2), "state", o.state, "closeType", o.closeType);
    }

    /** The MT4-style record the execute call answers (OrderBean / OrderCloseDataBean keys). */
    private Map<String, Object> record(Order o) {
        Market.Sym x = s.market.sym(o.symbol);
        return m("order", o.ticket, "login", o.account.mt4id, "symbol", o.symbol, "cmd", TYPES.indexOf(o.cmd),
                "volume", (int) Math.round(o.lots * 100), "open_price", o.openPrice,
                "close_price", "OPEN".equals(o.state) ? price(x, o.dir(), false) : o.closePrice,
                "sl", o.sl, "tp", o.tp, "comment", o.comment, "commission", o.commission,
                "profit", "OPEN".equals(o.state) ? floating(o) : o.profit, "storage", 0.0, "digits", x.digits,
                "margin_rate", 1.0, "state", Arrays.asList("PENDING", "OPEN", "CLOSED", "DELETED").indexOf(o.state), "reason", 0);
    }

    // ---- execute ----

    private Object execute(StubServer.Req r) {
        Accounts.Account a = s.accounts.own(r, r.num("mt4id", -1));
        if (r.has("server") && !r.str("server").equalsIgnoreCase(a.type)) throw new Fail(100, "account " + a.mt4id + " is not " + r.str("server"));
        String rid = r.has("rid") ? a.mt4id + ":" + r.str("rid") : null;
        if (rid != null && rids.containsKey(rid)) {
            r.message = (String) rids.get(rid)[1];
            return rids.get(rid)[0];
        }
        String type = r.need("type").toUpperCase();
        Order own = null;
        if (r.has("ticket")) {
            Order o = orders.get((int) r.num("ticket", -1));
            if (o != null && o.account == a) own = o;
        }
        Object result;
        if ("CLOSE".equals(type)) {
            if (own == null || !"OPEN".equals(own.state)) throw new Fail(100, "no such open position");
            checkOpen(s.market.sym(own.symbol));
            result = record(close(own, (int) r.num("volume", 0) / 100.0, "MANUAL"));
        } else if ("DELETE".equals(type)) {
            if (own == null || !"PENDING".equals(own.state)) throw new Fail(100, "no such pending order");
            own.state = "DELETED";
            own.closeTime = s.now();
            tradeMessage(own, "Pending " + own.cmd + " order " + own.ticket + " deleted");
            result = record(own);
        } else if (own != null) {
            result = record(amend(own, r));
        } else if (TYPES.contains(type)) {
            Order o = open(a, type, r);
            if (r.has("push") && ("1".equals(r.str("push")) || "true".equalsIgnoreCase(r.str("push"))))
                s.copy.publish(o, r.str("explain"));
            double earned = "LIVE".equals(a.type) && o.coupon == 0 && "OPEN".equals(o.state) ? round(o.lots * 10, 2) : 0;
            if (earned > 0) s.scores.add(a.user, 1, earned, String.valueOf(o.ticket), "trade");
            r.message = earned > 0 ? String.valueOf(earned) : "";
            result = record(o);
        } else {
            throw new Fail(100, "unknown order type: " + type);
        }
        if (rid != null) rids.put(rid, new Object[]{result, r.message});
        return result;
    }

    private void checkOpen(Market.Sym x) {
        if (!x.trading || !s.market.isOpen(x, s.now())) throw new Fail(210, x.symbol + " is closed now");
    }

    /** SL and TP must lie on their side of the reference price, at least stops_level points away. */
    private void checkStops(Market.Sym x, int dir, double ref, double sl, double tp) {
        double gap = x.stops * x.point();
        if (sl > 0 && (dir > 0 ? sl > ref - gap : sl < ref + gap)) throw new Fail(100, "invalid stop loss");
        if (tp > 0 && (dir > 0 ? tp < ref + gap : tp > ref - gap)) throw new Fail(100, "invalid take profit");
    }

    private Order open(Accounts.Account a, String type, StubServer.Req r) {
        Market.Sym x = s.market.sym(r.need("symbol"));
        checkOpen(x);
        double lots = r.num("volume", 0) / 100.0;
        if (lots <= 0 || lots > 20) throw new Fail(100, "the volume must be between 0.01 and 20 lots");
        Order o = new Order();
        o.account = a;
        o.symbol = x.symbol;
        o.cmd = type;
        o.lots = lots;
        o.sl = r.dbl("sl", 0);
        o.tp = r.dbl("tp", 0);
        o.openTime = s.now();
        String track = r.has("track") ? r.str("track") : r.has("ticket") ? r.str("ticket") : null;
        if (track != null) {
            s.copy.checkTrack(a.user, track);
            o.track = track;
            o.comment = "TRACK#" + track;
        }
        Coupon coupon = null;
        if (r.has("couponType")) {
            double amount = r.dbl("coupAmount", 0);
            for (Coupon k : coupons) {
                if (k.user == a.user && k.type.equals(r.str("couponType")) && k.amount == amount && "UNUSED".equals(status(k))) coupon = k;
            }
            if (coupon == null || !"LIVE".equals(a.type)) throw new Fail(100, "this coupon can't be used");
            if (x.margin(lots, price(x, o.dir(), true)) > coupon.amount) throw new Fail(100, "the order needs more margin than the coupon");
            o.coupon = coupon.amount;
            o.couponType = coupon.type;
            o.comment = "REGISTER".equals(coupon.type) ? "FLD_COUPON_REG" : "FLD_COUPON_NOR";
        }
        if (type.contains("_")) {
            o.openPrice = round(r.dbl("price", 0), x.digits);
            int dir = o.dir();
            double ref = price(x, dir, true), gap = x.stops * x.point();
            boolean limit = type.endsWith("LIMIT");
            boolean below = (dir > 0) == limit; // BUY_LIMIT and SELL_STOP wait below the market
            if (o.openPrice <= 0 || (below ? o.openPrice > ref - gap : o.openPrice < ref + gap))
                throw new Fail(100, "invalid price for a " + type + " order");
            checkStops(x, dir, o.openPrice, o.sl, o.tp);
            o.expiration = StubServer.parseTime(r.str("expiredDate"), 0);
            if (o.expiration > 0 && o.expiration <= s.now()) throw new Fail(100, "the expiry is in the past");
            o.margin = x.margin(lots, o.openPrice);
            if (o.coupon == 0 && o.margin > freeMargin(a)) throw new Fail(100, "not enough free margin");
            o.state = "PENDING";
            if (o.ticket == 0) o.ticket = ++nextTicket;
            orders.put(o.ticket, o);
            tradeMessage(o, "Pending " + type + " " + lots + " lots at " + o.openPrice + " placed");
        } else {
            o.openPrice = price(x, o.dir(), true);
            checkStops(x, o.dir(), price(x, o.dir(), false), o.sl, o.tp);
            fill(o, x);
            if ("DELETED".equals(o.state)) throw new Fail(100, "not enough free margin");
        }
        if (coupon != null) {
            coupon.status = "USED";
            coupon.ticket = o.ticket;
        }
        if (track != null) s.copy.track(a.user, track);
        return o;
    }

    /** Opens o at its openPrice if the account's free margin (or its coupon) covers it. */
    private void fill(Order o, Market.Sym x) {
        o.margin = x.margin(o.lots, o.openPrice);
        if (o.coupon == 0 && o.margin > freeMargin(o.account)) {
            o.state = "DELETED";
            return;
        }
        o.commission = -round(x.commission * o.lots, 2);
        o.state = "OPEN";
        o.openTime = s.now();
        if (o.ticket == 0) o.ticket = ++nextTicket;
        orders.put(o.ticket, o);
        tradeMessage(o, o.cmd + " " + o.lots + " lots opened at " + o.openPrice);
    }

    Order close(Order o, double lots, String how) {
        Market.Sym x = s.market.sym(o.symbol);
        if (lots > 0 && lots < o.lots - 1e-9) {
            Order part = new Order();
            part.ticket = ++nextTicket;
            part.account = o.account;
            part.symbol = o.symbol;
            part.cmd = o.cmd;
            part.comment = o.comment;
            part.lots = round(lots, 2);
            part.openPrice = o.openPrice;
            part.openTime = o.openTime;
            part.margin = o.margin * lots / o.lots;
            part.commission = round(o.commission * lots / o.lots, 2);
            o.commission = round(o.commission - part.commission, 2);
            o.margin -= part.margin;
            o.lots = round(o.lots - lots, 2);
            orders.put(part.ticket, part);
            o = part;
        }
        o.closePrice = price(x, o.dir(), false);
        o.profit = x.profit(o.dir(), o.lots, o.openPrice, o.closePrice);
        o.closeTime = s.now();
        o.closeType = how;
        o.state = "CLOSED";
        o.account.balance = round(o.account.balance + net(o, o.profit), 2);
        tradeMessage(o, o.cmd + " " + o.lots + " lots closed at " + o.closePrice + ", profit " + o.profit
                + ("MANUAL".equals(how) ? "" : " (" + how + ")"));
        return o;
    }

    private Order amend(Order o, StubServer.Req r) {
        Market.Sym x = s.market.sym(o.symbol);
        checkOpen(x);
        double sl = r.dbl("sl", 0), tp = r.dbl("tp", 0);
        if ("PENDING".equals(o.state)) {
            double price = r.dbl("price", 0) > 0 ? round(r.dbl("price", 0), x.digits) : o.openPrice;
            checkStops(x, o.dir(), price, sl, tp);
            o.openPrice = price;
            if (r.has("expiredDate")) o.expiration = StubServer.parseTime(r.str("expiredDate"), 0);
        } else if ("OPEN".equals(o.state)) {
            checkStops(x, o.dir(), price(x, o.dir(), false), sl, tp);
        } else {
            throw new Fail(100, "order " + o.ticket + " can no longer be changed");
        }
        o.sl = sl;
        o.tp = tp;
        tradeMessage(o, "Order " + o.ticket + " changed: SL " + sl + ", TP " + tp);
        return o;
    }

    /** Each tick: positions hit by SL/TP close, pending orders fill at the quote or expire. */
    void onTick() {
        long now = s.now();
        for (Order o : new ArrayList<>(orders.values())) {
            Market.Sym x = s.market.syms.get(o.symbol);
            if (!s.market.isOpen(x, now)) continue;
            int dir = o.dir();
            if ("OPEN".equals(o.state)) {
                double p = price(x, dir, false);
                if (o.sl > 0 && (dir > 0 ? p <= o.sl : p >= o.sl)) close(o, 0, "SL");
                else if (o.tp > 0 && (dir > 0 ? p >= o.tp : p <= o.tp)) close(o, 0, "TP");
            } else if ("PENDING".equals(o.state)) {
                double p = price(x, dir, true);
                boolean hit = o.cmd.endsWith("LIMIT") ? (dir > 0 ? p <= o.openPrice : p >= o.openPrice)
                        : (dir > 0 ? p >= o.openPrice : p <= o.openPrice);
                if (o.expiration > 0 && o.expiration <= now) {
                    o.state = "DELETED";
                    o.closeTime = now;
                    tradeMessage(o, "Pending order " + o.ticket + " expired");
                } else if (hit) {
                    o.cmd = dir > 0 ? "BUY" : "SELL";
                    o.openPrice = p;
                    fill(o, x);
                    if ("DELETED".equals(o.state)) tradeMessage(o, "Pending order " + o.ticket + " cancelled: not enough free margin");
                }
            }
        }
    }

    private void tradeMessage(Order o, String text) {
        Market.Sym x = s.market.sym(o.symbol);
        s.messages.add(o.account.user, "TRADE", "1", x.cn, text, text, "", String.valueOf(o.ticket), o.symbol, null);
    }

    // ---- lists ----

    private Object openOrders(StubServer.Req r) {
        Accounts.Account a = s.accounts.own(r, r.num("mt4id", -1));
        long from = StubServer.parseTime(r.str("startDate"), 0), to = StubServer.parseTime(r.str("endDate"), Long.MAX_VALUE);
        List<Object> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.account == a && ("OPEN".equals(o.state) || "PENDING".equals(o.state)) && o.openTime >= from && o.openTime <= to)
                out.add(bean(o));
        }
        return out;
    }

    /** Closed and deleted orders whose close time is in [startDate, endDate], newest first, page from 0. */
    private Object records(StubServer.Req r) {
        Accounts.Account a = s.accounts.own(r, r.num("mt4id", -1));
        long from = StubServer.parseTime(r.str("startDate"), 0), to = StubServer.parseTime(r.str("endDate"), Long.MAX_VALUE);
        if (r.has("endDate") && r.str("endDate").trim().length() == 10) to += 86400000L - 1;
        List<Object> out = new ArrayList<>();
        List<Order> list = new ArrayList<>(orders.values());
        for (int i = list.size() - 1; i >= 0; i--) {
            Order o = list.get(i);
            if (o.account == a && ("CLOSED".equals(o.state) || "DELETED".equals(o.state)) && o.closeTime >= from && o.closeTime <= to)
                out.add(bean(o));
        }
        return page(out, (int) r.num("page", 0), (int) r.num("size", 20));
    }

    static List<Object> page(List<Object> all, int page, int size) {
        if (size <= 0) return all;
        int from = Math.max(0, page) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
