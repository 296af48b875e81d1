/*
 * Stands in for the app's backend and quote feed: the symbols (digits, trading hours, contract, margin
 * expressions), their quotes moving by a seeded random walk while their market is open, the one-minute bars
 * behind the k-line records, the market tabs, each user's own list, and the quote socket's address.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.round;

class Market {

    static class Sym {
        int id, digits, spread, stops, couponProfit, couponLoss, sort, callAmount;
        String symbol, cn, type, week, start, end;
        Sym follow; // a mini symbol moves with its full-size one
        boolean pinned; // set by StubServer.setBid: the walk leaves it where it was put
        double contract, leverage, commission, vol, mid, bid, ask, open, high, low, close;
        boolean usdBase, trading;
        String today;
        Random walk;
        final List<double[]> bars = new ArrayList<>();

        double point() {
            return Math.pow(10, -digits);
        }

        /** Margin in USD of a position, the same rule as the expression `exp` the app evaluates. */
        double margin(double lots, double price) {
            return usdBase ? lots * contract / leverage : lots * contract * price / leverage;
        }

        String exp() {
            return usdBase ? "volume * " + contract + " / " + leverage : "volume * " + contract + " * price / " + leverage;
        }

        String marginExp() {
            return usdBase ? "balance * " + leverage + " / " + contract : "balance * " + leverage + " / (" + contract + " * price)";
        }

        /** Profit in USD of lots moved from open to close (dir 1 = bought, -1 = sold). */
        double profit(int dir, double lots, double open, double close) {
            double p = (close - open) * dir * lots * contract;
            return round(usdBase ? p / close : p, 2);
        }
    }

    private final StubServer s;
    final Map<String, Sym> syms = new LinkedHashMap<>();
    final List<Object[]> tabs = new ArrayList<>();

    Market(StubServer s) {
        this.s = s;
        tabs.add(new Object[]{1, "FX", "1", "外汇"});
        tabs.add(new Object[]{2, "MINI", "1", "迷你"});
        tabs.add(new Object[]{3, "INDEX", "1", "指数"});
        tabs.add(new Object[]{4, "GOODS", "1", "商品"});
        String fx = "00:00:00-23:59:59", goods = "01:00:00-23:59:59";
        fx("EURUSD", "欧元/美元", 1.08500, false);
        fx("GBPUSD", "英镑/美元", 1.27000, false);
        fx("USDJPY", "美元/日元", 149.500, true);
        fx("AUDUSD", "澳元/美元", 0.65500, false);
        fx("USDCAD", "美元/加拿大元", 1.36000, true);
        fx("NZDUSD", "新西兰元/美元", 0.60500, false);
        fx("USDCHF", "美元/瑞士法郎", 0.88000, true);
        add("XAUUSD", "黄金", "GOODS", 2, 2000.00, 35, 100, 50, false, 5, goods, true);
        add("XAGUSD", "白银", "GOODS", 3, 23.000, 30, 5000, 50, false, 5, goods, true);
        add("WTI", "原油", "GOODS", 2, 78.00, 5, 1000, 50, false, 5, goods, true);
        String[][] mini = {{"EURUSD", "欧美迷你"}, {"GBPUSD", "英美迷你"}, {"USDJPY", "美日迷你"}, {"AUDUSD", "澳美迷你"},
                {"USDCAD", "美加迷你"}, {"NZDUSD", "纽美迷你"}, {"USDCHF", "美瑞迷你"}, {"XAUUSD", "黄金迷你"},
                {"XAGUSD", "白银迷你"}, {"WTI", "原油迷你"}};
        for (String[] n : mini) {
            Sym big = syms.get(n[0]);
            add(n[0].equals("WTI") ? "WTI_Min" : n[0] + "_Min", n[1], "MINI", big.digits, big.mid, big.spread + 5, big.contract / 10,
                    big.leverage, big.usdBase, 0.5, big.start + "-" + big.end, true).follow = big;
        }
        add("HSI43", "恒生指数", "INDEX", 0, 17000, 10, 1, 20, false, 2, "09:15:00-16:30:00", true);
        add("DJI30", "道琼斯指数", "INDEX", 1, 38000.0, 30, 1, 20, false, 2, goods, true);
        add("CHINA300", "沪深300", "INDEX", 1, 3500.0, 10, 1, 20, false, 2, "09:30:00-15:00:00", true);
        add("USDX", "美元指数", "INDEX", 3, 103.500, 30, 1000, 20, false, 0, fx, false);

        s.on("GET", "price/symbols", r -> list(new ArrayList<>(syms.keySet()), r.has("type") ? r.str("type") : null));
        s.on("POST", "price/private", this::ownList);
        s.on("GET", "symbol/symbolStatusList", r -> {
            List<Object> out = new ArrayList<>();
            for (Object[] t : tabs) out.add(m("id", t[0], "type", t[1], "status", t[2], "name", t[3]));
            return out;
        });
        s.on("POST", "price/symbolAll", this::saveOwnList);
        s.on("GET", "price/records", this::records);
        s.on("GET", "price/checkStatus", r -> !isOpen(sym(r.need("symbol")), s.now()));
        s.on("GET", "price/getCouponStop", r -> syms.containsKey(r.need("symbol")) ? bean(syms.get(r.str("symbol"))) : null);
        s.on("GET", "symbol/getCouponStop", r -> {
            Sym x = sym(r.need("symbol"));
            return m("coupon_stops_profit", x.couponProfit, "coupon_stops_loss", x.couponLoss);
        });
        s.on("GET", "price/pricesr", r -> "127.0.0.1:" + s.quotes.port());
    }

    private void fx(String symbol, String cn, double seed, boolean usdBase) {
        add(symbol, cn, "FX", symbol.endsWith("JPY") ? 3 : 5, seed, 15, 100000, 100, usdBase, 5, "00:00:00-23:59:59", true);
    }

    private Sym add(String symbol, String cn, String type, int digits, double seed, int spread, double contract,
                     double leverage, boolean usdBase, double commission, String hours, boolean trading) {
        Sym x = new Sym();
        x.id = syms.size() + 1;
        x.sort = x.id;
        x.symbol = symbol;
        x.cn = cn;
        x.type = type;
        x.digits = digits;
        x.mid = seed;
        x.spread = spread;
        x.stops = spread;
        x.couponProfit = spread * 20;
        x.couponLoss = spread * 20;
        x.contract = contract;
        x.leverage = leverage;
        x.usdBase = usdBase;
        x.commission = commission;
        x.week = "1,2,3,4,5";
        x.start = hours.substring(0, 8);
        x.end = hours.substring(9);
        x.trading = trading;
        x.vol = 0.00002;
        x.walk = new Random(symbol.hashCode());
        quote(x);
        syms.put(symbol, x);
        return x;
    }

    Sym sym(String symbol) {
        Sym x = syms.get(symbol);
        if (x == null) throw new Fail(100, "unknown symbol: " + symbol);
        return x;
    }

    List<String> defaultOptional() {
        return Arrays.asList("EURUSD", "XAUUSD", "USDJPY", "WTI");
    }

    boolean isOpen(Sym x, long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        int dow = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        if (!("," + x.week + ",").contains("," + dow + ",")) return false;
        String hms = String.format(Locale.US, "%02d:%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
        return x.start.compareTo(x.end) <= 0 ? hms.compareTo(x.start) >= 0 && hms.compareTo(x.end) <= 0
                : hms.compareTo(x.start) >= 0 || hms.compareTo(x.end) <= 0;
    }

    private void quote(Sym x) {
        x.bid = round(x.mid - x.spread * x.point() / 2, x.digits);
        x.ask = round(x.bid + x.spread * x.point(), x.digits);
    }

    /** Records the current bid in the day's figures and the minute bar of time t. */
    private void record(Sym x, long t) {
        String today = StubServer.day(t);
        if (!today.equals(x.today)) {
            x.close = lastBid(x);
            x.open = x.high = x.low = x.bid;
            x.today = today;
        }
        x.high = Math.max(x.high, x.bid);
        x.low = Math.min(x.low, x.bid);
        long minute = t - t % 60000;
        double[] last = x.bars.isEmpty() ? null : x.bars.get(x.bars.size() - 1);
        if (last != null && minute <= last[0]) {
            last[2] = Math.max(last[2], x.bid);
            last[3] = Math.min(last[3], x.bid);
            last[4] = x.bid;
        } else {
            x.bars.add(new double[]{minute, x.bid, x.bid, x.bid, x.bid});
            if (x.bars.size() > 20000) x.bars.remove(0);
        }
    }

    private double lastBid(Sym x) {
        return x.bars.isEmpty() ? x.bid : x.bars.get(x.bars.size() - 1)[4];
    }

    private void step(Sym x, double scale) {
        x.mid = x.follow != null ? x.follow.mid : x.mid * Math.exp(x.vol * scale * x.walk.nextGaussian());
        quote(x);
    }

    /** Walks each symbol minute by minute over the last three days, so charts and day figures have data. */
    void preroll() {
        long now = s.now();
        for (long t = now - 3 * 86400000L; t < now; t += 60000) {
            for (Sym x : syms.values()) {
                if (isOpen(x, t)) {
                    step(x, Math.sqrt(60));
                    record(x, t);
                }
            }
        }
        for (Sym x : syms.values()) record(x, now);
    }

    /** One tick of the feed: open symbols move; answers the quote lines of those that moved. */
    List<String> tick() {
        long now = s.now();
        List<String> lines = new ArrayList<>();
        for (Sym x : syms.values()) {
            if (x.pinned || !isOpen(x, now)) continue;
            double bid = x.bid, ask = x.ask;
            step(x, Math.sqrt(s.tickMillis / 1000.0));
            record(x, now);
            s.messages.onTick(x);
            if (bid != x.bid || ask != x.ask) lines.add(line(x));
        }
        return lines;
    }

    void setBid(String symbol, double bid) {
        Sym x = sym(symbol);
        x.pinned = true;
        x.bid = round(bid, x.digits);
        x.ask = round(x.bid + x.spread * x.point(), x.digits);
        x.mid = (x.bid + x.ask) / 2;
        record(x, s.now());
        s.quotes.broadcast(java.util.Collections.singletonList(line(x)));
    }

    String line(Sym x) {
        String f = "%." + x.digits + "f";
        return x.symbol + " " + String.format(Locale.US, f, x.bid) + " " + String.format(Locale.US, f, x.ask);
    }

    List<String> snapshot() {
        List<String> lines = new ArrayList<>();
        for (Sym x : syms.values()) lines.add(line(x));
        return lines;
    }

    Map<String, Object> bean(Sym x) {
        String[] days = x.week.split(",");
        return m("id", x.id, "symbol", x.symbol, "symbol_cn", x.cn, "digit", x.digits, "visible", true, "trading", x.trading,
                "type", x.type, "stops_level", x.stops, "sort", x.sort, "exp", x.exp(), "marginExp", x.marginExp(),
                "coupon_stops_profit", x.couponProfit, "coupon_stops_loss", x.couponLoss, "startDate", x.start, "endDate", x.end,
                "status", isOpen(x, s.now()), "startDateDay", x.start, "endDateDay", x.end, "week", x.week,
                "startDateWeek", days[0], "endDateWeek", days[days.length - 1], "allow", x.trading ? "1" : "0",
                "callAmount", x.callAmount, "commission", x.commission, "open", x.open, "high", x.high, "low", x.low,
                "close", x.close, "ask", x.ask, "bid", x.bid);
    }

    private List<Object> list(List<String> symbols, String type) {
        List<Object> out = new ArrayList<>();
        for (String symbol : symbols) {
            Sym x = syms.get(symbol);
            if (x != null && (type == null || type.equals(x.type))) out.add(bean(x));
        }
        return out;
    }

    private Object ownList(StubServer.Req r) {
        Accounts.User u = r.user != null ? r.user : s.accounts.userOf(r.str("username"));
        return list(u == null ? defaultOptional() : u.optional, null);
    }

    private Object saveOwnList(StubServer.Req r) {
        Accounts.User u = r.auth();
        List<String> list = new ArrayList<>();
        for (String code : (r.str("symbol") == null ? "" : r.str("symbol")).split(",")) {
            code = code.trim();
            if (code.isEmpty() || list.contains(code)) continue;
            sym(code);
            list.add(code);
        }
        u.optional.clear();
        u.optional.addAll(list);
        return String.join(",", list);
    }

    /** Bars of `period` minutes between startDate and endDate, built from the minute bars of the bids served. */
    private Object records(StubServer.Req r) {
        Sym x = sym(r.need("symbol"));
        long period = Math.max(1, r.num("period", 1)) * 60000;
        long end = StubServer.parseTime(r.str("endDate"), s.now());
        long start = StubServer.parseTime(r.str("startDate"), end - 300 * period);
        Map<Long, double[]> buckets = new LinkedHashMap<>();
        for (double[] bar : x.bars) {
            long t = (long) bar[0];
            if (t < start || t > end) continue;
            long key = t - t % period;
            double[] b = buckets.get(key);
            if (b == null) buckets.put(key, bar.clone());
            else {
                b[2] = Math.max(b[2], bar[2]);
                b[3] = Math.min(b[3], bar[3]);
                b[4] = bar[4];
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, double[]> e : buckets.entrySet()) {
            double[] b = e.getValue();
            out.add(m("time", e.getKey(), "open", b[1], "high", b[2], "low", b[3], "close", b[4]));
        }
        return out.size() > 1000 ? out.subList(out.size() - 1000, out.size()) : out;
    }
}
