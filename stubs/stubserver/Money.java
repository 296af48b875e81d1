/*
 * Stands in for the app's backend money side and, as a plain stand-in, for the payment gateway: the
 * recharge page (amounts, gateways with per-payment quota and remaining daily limit), top-ups recorded as
 * unpaid until StubServer.settlePayment (only a test's call settles one; the gateway's page never does),
 * the CNY exchange rate as a bare number, withdrawals held from the balance, their prompts and records,
 * and the paid status that copy trading and the live-room chat read.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Raw;
import static stubserver.StubServer.m;
import static stubserver.StubServer.round;

class Money {

    static class Payment {
        String transId, gateway, status = "UNPAID";
        Accounts.Account account;
        double cny, usd;
        long created, settled;
    }

    static class Withdrawal {
        long id, created;
        Accounts.Account account;
        double amount;
        String type, accountNumber, accountName, bankName, bankAddress, mobile, address, status = "PROCESSING";
    }

    private final StubServer s;
    final Map<String, Double> rates = new LinkedHashMap<>();
    final List<Object[]> gateways = new ArrayList<>(); // name, gateway, label, quota, daily limit
    final List<String> amounts = new ArrayList<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Map<String, Object>> prompts = new ArrayList<>();

    Money(StubServer s) {
        this.s = s;
        s.on("GET", "exchangeRate", r -> {
            Double rate = rates.get(r.str("type") + ":" + r.str("currency"));
            if (rate == null) throw new Fail(404, "no rate", 404);
            return new Raw("text/plain", String.valueOf(rate));
        });
        s.on("GET", "payPage/get", this::page);
        s.on("POST", "payment/topup", this::topUp);
        s.on("GET", "pay/gateway", this::gatewayPage);
        s.on("GET", "user/paymentStatus", r -> paid(s.accounts.own(r, r.num("mt4id", -1)).user) ? 1 : 0);
        s.on("POST", "payment/ptNum", r -> !paid(s.accounts.own(r, r.num("mt4id", -1)).user));
        s.on("POST", "withdraw/applyNew", this::withdraw);
        s.on("GET", "withdraw/findWithdrawalNum", r -> {
            Accounts.Account a = s.accounts.own(r, r.num("mt4id", -1));
            String month = StubServer.day(s.now()).substring(0, 7);
            for (Withdrawal w : withdrawals) if (w.account == a && StubServer.day(w.created).startsWith(month)) return true;
            return false;
        });
        s.on("GET", "admin/withdrawal/withdrawalPrompt", r -> prompts);
        s.on("GET", "payment/recordsNew", r -> records(r, true));
        s.on("GET", "withdraw/recordsNew", r -> records(r, false));
    }

    /** The channel that the recharge's "try another way" always takes; the page doesn't offer it. */
    private static final Object[] RETRY_GATEWAY = {"UnionPay online", "UPOP", "", 50000.0, 200000.0};

    void seed() {
        rates.put("buy:CNY", 0.1389);
        rates.put("sell:CNY", 0.1372);
        gateways.add(new Object[]{"Bank card", "UNIONPAY", "fast", 50000.0, 200000.0});
        gateways.add(new Object[]{"Alipay", "ALIPAY_H5", "", 20000.0, 50000.0});
        gateways.add(new Object[]{"Alipay transfer", "ALIPAY_TRANS_N", "", 10000.0, 30000.0});
        for (String a : new String[]{"500", "1000", "3000", "5000", "10000", "20000"}) amounts.add(a);
        prompts.add(m("id", 1, "parent", "WITHDRAWAL", "child", "ACDATE", "content", "{\"text\":\"Withdrawals are handled within 1 working day.\"}"));
        prompts.add(m("id", 2, "parent", "WITHDRAWAL", "child", "EXPLAIN", "content", "{\"text\":\"The amount is held from the balance until it is paid out.\"}"));
    }

    boolean paid(Accounts.User u) {
        for (Payment p : payments.values()) if (p.account.user == u && "PAID".equals(p.status)) return true;
        return false;
    }

    private double usedToday(Accounts.User u, String gateway) {
        double sum = 0;
        String today = StubServer.day(s.now());
        for (Payment p : payments.values()) {
            if (p.account.user == u && p.gateway.equals(gateway) && StubServer.day(p.created).equals(today)) sum += p.cny;
        }
        return sum;
    }

    private Object page(StubServer.Req r) {
        Accounts.Account a = s.accounts.own(r, r.num("mt4Id", -1));
        double rate = rates.get("buy:CNY");
        List<Object> groups = new ArrayList<>(), pays = new ArrayList<>();
        for (String amount : amounts)
            groups.add(m("amount", amount, "description", String.format("≈ %.2f USD", Double.parseDouble(amount) * rate)));
        for (int i = 0; i < gateways.size(); i++) {
            Object[] g = gateways.get(i);
            pays.add(m("name", g[0], "image", "", "label", g[2], "gateway", g[1], "quota", g[3],
                    "limit", Math.max(0, (Double) g[4] - usedToday(a.user, (String) g[1])), "sort", i));
        }
        boolean first = !paid(a.user);
        return m("banner", m("original", "1", "skip", "1", "webView", s.url("pages/recharge-offer.html")), "bannerUrl", "",
                "buttonTip", String.format("1 CNY = %.4f USD", rate),
                "bottomReminder", "Deposits are credited in USD at the rate of the day.\\nA payment stays unpaid until the gateway confirms it."
                        + (first ? "\\nYour first deposit brings a 100 USD trading coupon." : ""),
                "type", first ? 0 : 1, "hot", 1, "custom", 1, "payGroups", groups, "payGateways", pays);
    }

    private Object topUp(StubServer.Req r) {
        Accounts.Account a = s.accounts.own(r, r.num("mt4id", -1));
        if (!"LIVE".equals(a.type)) throw new Fail(100, "only a LIVE account takes deposits");
        double cny = r.dbl("amount", 0);
        Object[] g = null;
        for (Object[] k : gateways) if (k[1].equals(r.str("gateway"))) g = k;
        if (RETRY_GATEWAY[1].equals(r.str("gateway"))) g = RETRY_GATEWAY;
        if (g == null) throw new Fail(100, "no such payment channel");
        if (cny <= 0) throw new Fail(100, "the amount must be above 0");
        if (cny > (Double) g[3]) throw new Fail(100, "at most " + g[3] + " per payment through this channel");
        if (cny > (Double) g[4] - usedToday(a.user, (String) g[1])) throw new Fail(100, "the channel's daily limit is reached");
        Payment p = new Payment();
        p.transId = "T" + s.nextId();
        p.account = a;
        p.gateway = (String) g[1];
        p.cny = cny;
        p.usd = round(cny * rates.get("buy:CNY"), 2);
        p.created = s.now();
        payments.put(p.transId, p);
        String amount = String.valueOf(cny);
        return m("payment_url", s.url("pay/gateway"), "params", m("amount", amount, "channelCode", p.gateway,
                "extraParam", String.valueOf(a.mt4id), "merchantId", "M" + a.user.id, "notificationURL", s.url("pay/notify"),
                "returnURL", s.url("pages/recharge-result.html"), "sign", sign(p.transId + amount + p.gateway), "transId", p.transId));
    }

    private static String sign(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The gateway's page for a payment: JSON with an intent link for the transfer channel, else HTML. */
    private Object gatewayPage(StubServer.Req r) {
        Payment p = payments.get(r.need("transId"));
        if (p == null || !sign(p.transId + r.str("amount") + p.gateway).equals(r.str("sign"))) throw new Fail(100, "unknown payment");
        String self = s.url("pay/gateway?transId=" + p.transId + "&amount=" + r.str("amount") + "&sign=" + r.str("sign"));
        if ("ALIPAY_TRANS_N".equals(p.gateway)) {
            return new Raw("application/json", s.gson.toJson(m("redirect_url",
                    "intent:" + self + "#Intent;action=android.intent.action.VIEW;end")));
        }
        return new Raw("text/html; charset=utf-8", "<html><body><h3>Payment " + p.transId + "</h3><p>" + p.cny + " CNY (" + p.usd
                + " USD) to account " + p.account.mt4id + " through " + p.gateway + "</p><p>Status: " + p.status + "</p></body></html>");
    }

    boolean settle(String transId) {
        Payment p = payments.get(transId);
        if (p == null || !"UNPAID".equals(p.status)) return false;
        boolean first = !paid(p.account.user);
        p.status = "PAID";
        p.settled = s.now();
        p.account.balance = round(p.account.balance + p.usd, 2);
        if (first) s.trading.grantCoupon(p.account.user, "FIRST", 100);
        String text = "Deposit " + p.transId + " of " + p.usd + " USD is credited to account " + p.account.mt4id;
        s.messages.add(p.account.user, "SYSTEM", "2", "Deposit", text, text, "3", "", null, null);
        return true;
    }

    private Object withdraw(StubServer.Req r) {
        Accounts.Account a = s.accounts.own(r, r.num("mt4id", -1));
        if (!"LIVE".equals(a.type)) throw new Fail(100, "only a LIVE account can withdraw");
        double amount = r.dbl("amount", 0);
        String card = r.need("accountNumber").replace(" ", "");
        if (!card.matches("\\d{12,19}")) throw new Fail(100, "invalid bank card number");
        if (amount <= 0) throw new Fail(100, "the amount must be above 0");
        if (amount > s.trading.freeMargin(a) || amount > a.balance) throw new Fail(100, "the amount is above the free margin");
        Withdrawal w = new Withdrawal();
        w.id = s.nextId();
        w.created = s.now();
        w.account = a;
        w.amount = round(amount, 2);
        w.type = r.str("type");
        w.accountNumber = card;
        w.accountName = r.need("accountName");
        w.bankName = r.need("bankName");
        w.bankAddress = r.str("bankAddress");
        w.mobile = r.str("mobile");
        w.address = r.str("address");
        withdrawals.add(w);
        a.balance = round(a.balance - w.amount, 2);
        String text = "Withdrawal of " + w.amount + " USD to card ending " + card.substring(card.length() - 4) + " is being processed";
        s.messages.add(a.user, "SYSTEM", "2", "Withdrawal", text, text, "3", "", null, null);
        return m("id", w.id, "amount", w.amount, "status", w.status, "createTime", StubServer.time(w.created));
    }

    private Object records(StubServer.Req r, boolean deposits) {
        Accounts.Account a = s.accounts.own(r, r.num("mt4id", -1));
        long from = StubServer.parseTime(r.str("startDate"), 0), to = StubServer.parseTime(r.str("endDate"), Long.MAX_VALUE);
        if (r.has("endDate") && r.str("endDate").trim().length() == 10) to += 86400000L - 1;
        List<Object> list = new ArrayList<>();
        if (deposits) {
            for (Payment p : payments.values()) {
                if (p.account == a && p.created >= from && p.created <= to) list.add(0, m("transId", p.transId, "amount", p.usd,
                        "cny", p.cny, "gateway", p.gateway, "status", p.status, "createTime", StubServer.time(p.created)));
            }
        } else {
            for (Withdrawal w : withdrawals) {
                if (w.account == a && w.created >= from && w.created <= to) list.add(0, m("id", w.id, "amount", w.amount,
                        "bankName", w.bankName, "status", w.status, "createTime", StubServer.time(w.created)));
            }
        }
        return m("total", list.size(), "list", Trading.page(list, (int) r.num("page", 0), (int) r.num("size", 20)));
    }
}
