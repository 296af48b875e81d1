/*
 * Stands in for the app's backend: users, the verification codes it sends (the SMS gateway is not rebuilt:
 * a code is printed and kept for StubServer.smsCode), log-in tokens, LIVE/DEMO mt4 accounts, passwords,
 * nicknames, avatars and other uploads, the variable URLs and the customer-service contact.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Part;
import static stubserver.StubServer.Raw;
import static stubserver.StubServer.m;

class Accounts {

    static class User {
        long id;
        String mobile, password, fullname = "", nickName, image = "", token;
        String accountStatus = "", infoFillStep = "0", pushToken, device;
        double score;
        String signDay;
        long signTime;
        int signStreak;
        boolean imAccount;
        final List<Account> accounts = new ArrayList<>();
        final Set<Long> follows = new LinkedHashSet<>();
        final List<String> optional = new ArrayList<>();

        Account account(String type) {
            for (Account a : accounts) if (a.type.equals(type)) return a;
            return null;
        }
    }

    static class Account {
        int mt4id;
        String type;
        User user;
        double balance, credit;
    }

    private final StubServer s;
    private final Random random = new Random();
    final Map<String, User> byMobile = new LinkedHashMap<>();
    final Map<Long, User> byId = new LinkedHashMap<>();
    final Map<Integer, Account> byMt4 = new LinkedHashMap<>();
    private final Map<String, User> tokens = new LinkedHashMap<>();
    private final Map<String, String[]> codes = new LinkedHashMap<>();
    private final Map<String, Raw> files = new LinkedHashMap<>();
    private int nextMt4 = 60010000;
    final List<Map<String, Object>> agents = new ArrayList<>();

    Accounts(StubServer s) {
        this.s = s;
        s.on("POST", "sendvcode", this::sendCode);
        s.on("POST", "register", this::register);
        s.on("POST", "login", this::login);
        s.on("GET", "user", r -> userInfo(r.auth()));
        s.on("POST", "forgetpw", this::forget);
        s.on("POST", "user/changepw", this::changePassword);
        s.on("GET", "chat/findNickName", this::findNickName);
        s.on("GET", "chat/updateUserInfo", this::updateNickName);
        s.on("POST", "uploadHead", r -> upload(r, "HEAD"));
        s.on("POST", "upload", r -> upload(r, r.has("type") ? r.str("type") : "FILE"));
        s.onPrefix("GET", "files/", r -> {
            Raw f = files.get(r.path.substring(6));
            if (f == null) throw new Fail(404, "no such file", 404);
            return f;
        });
        s.on("POST", "user/variableUrl", this::variableUrl);
        s.on("GET", "admin/wechat", this::weChat);
        s.on("POST", "chat/create", this::createIm);
        agents.add(m("fullname", "Service Desk A", "mobile", "400-100-0001", "email", "desk-a@service.invalid", "wechat", "service_desk_a"));
        agents.add(m("fullname", "Service Desk B", "mobile", "400-100-0002", "email", "desk-b@service.invalid", "wechat", "service_desk_b"));
    }

    /** "86-13800000000", "+8613800000000" and "13800000000" name the same mobile. */
    static String mobile(String raw) {
        if (raw == null) return "";
        String m = raw.trim().replace(" ", "");
        if (m.startsWith("+")) m = m.substring(1);
        if (m.startsWith("86-")) m = m.substring(3);
        else if (m.startsWith("86") && m.length() == 13) m = m.substring(2);
        return m;
    }

    User byToken(String token) {
        return tokens.get(token);
    }

    String smsCode(String mobile) {
        String[] c = codes.get(mobile(mobile));
        return c == null ? null : c[0];
    }

    User userOf(String rawMobile) {
        return byMobile.get(mobile(rawMobile));
    }

    /** The caller's own account with that id; any other id is refused. */
    Account own(StubServer.Req r, long mt4id) {
        User u = r.auth();
        Account a = byMt4.get((int) mt4id);
        if (a == null || a.user != u) throw new Fail(100, "no such account: " + mt4id);
        return a;
    }

    User create(String mobile, String password, String fullname) {
        User u = new User();
        u.id = s.nextId();
        u.mobile = mobile;
        u.password = password;
        u.fullname = fullname == null ? "" : fullname;
        for (String type : new String[]{"LIVE", "DEMO"}) {
            Account a = new Account();
            a.mt4id = ++nextMt4;
            a.type = type;
            a.user = u;
            a.balance = "DEMO".equals(type) ? 10000 : 0;
            u.accounts.add(a);
            byMt4.put(a.mt4id, a);
        }
        u.optional.addAll(s.market.defaultOptional());
        byMobile.put(mobile, u);
        byId.put(u.id, u);
        return u;
    }

    String issueToken(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        return u.token;
    }

    private Object sendCode(StubServer.Req r) {
        String mobile = mobile(r.need("mobile"));
        if (!mobile.matches("1\\d{10}")) throw new Fail(100, "invalid mobile number");
        if (byMobile.containsKey(mobile)) throw new Fail(100, "this mobile is already registered");
        String[] old = codes.get(mobile);
        if (old != null && s.now() - Long.parseLong(old[1]) < 60000) throw new Fail(100, "a code was sent less than a minute ago");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new String[]{code, String.valueOf(s.now())});
        System.out.println("[sms to " + mobile + "] verification code " + code);
        return mobile;
    }

    private Object register(StubServer.Req r) {
        String mobile = mobile(r.need("mobile"));
        String password = r.need("password");
        String[] code = codes.get(mobile);
        if (byMobile.containsKey(mobile)) throw new Fail(100, "this mobile is already registered");
        if (code == null || !code[0].equals(r.str("vcode") == null ? "" : r.str("vcode").trim()))
            throw new Fail(100, "wrong verification code");
        if (s.now() - Long.parseLong(code[1]) > 10 * 60000) throw new Fail(100, "the verification code has expired");
        if (password.length() < 6 || password.length() > 16) throw new Fail(100, "the password needs 6 to 16 characters");
        codes.remove(mobile);
        User u = create(mobile, password, r.str("fullname"));
        u.device = r.str("device");
        s.trading.grantCoupon(u, "REGISTER", 50);
        String welcome = "Your LIVE account " + u.accounts.get(0).mt4id + " and DEMO account " + u.accounts.get(1).mt4id
                + " are open; a 50 USD trading coupon is waiting.";
        s.messages.add(u, "SYSTEM", "2", "Welcome", welcome, welcome, "3", "", null, null);
        return m("cm", r.str("channel_code"), "mt4id", u.accounts.get(0).mt4id);
    }

    private Object login(StubServer.Req r) {
        User u = userOf(r.need("username"));
        if (u == null || !u.password.equals(r.str("password"))) throw new Fail(100, "wrong mobile number or password");
        u.pushToken = r.str("token");
        u.device = r.str("device");
        return issueToken(u);
    }

    Map<String, Object> circleInfo(User u) {
        return m("id", u.id, "nickName", u.nickName, "image", u.image);
    }

    List<Map<String, Object>> mt4List(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account a : u.accounts) list.add(m("mt4id", a.mt4id, "type", a.type));
        return list;
    }

    private Object userInfo(User u) {
        return m("id", u.id, "mobile", "86-" + u.mobile, "accountStatus", u.accountStatus, "fullname", u.fullname,
                "score", u.score, "infoFillStep", u.infoFillStep, "circleUserInfo", circleInfo(u), "mt4Users", mt4List(u));
    }

    private Object forget(StubServer.Req r) {
        User u = userOf(r.need("mobile"));
        if (u == null) throw new Fail(100, "this mobile is not registered");
        u.password = String.format("%06d", random.nextInt(1000000));
        if (u.token != null) tokens.remove(u.token);
        u.token = null;
        r.message = "Temporary password：" + u.password;
        return "86-" + u.mobile;
    }

    private Object changePassword(StubServer.Req r) {
        User u = r.auth();
        if (!u.password.equals(r.str("oldpw"))) throw new Fail(100, "the old password is wrong");
        String pw = r.need("newpw");
        if (pw.length() < 6 || pw.length() > 12) throw new Fail(100, "the password needs 6 to 12 characters");
        u.password = pw;
        return "OK";
    }

    private Object findNickName(StubServer.Req r) {
        User u = userOf(r.need("mobile"));
        if (u == null) throw new Fail(100, "this mobile is not registered");
        // No nickname yet reads as an empty one; the screens compare it with equals.
        return m("nickName", u.nickName == null ? "" : u.nickName);
    }

    User byNick(String nick) {
        if (nick == null) return null;
        for (User u : byId.values()) if (nick.equalsIgnoreCase(u.nickName)) return u;
        return null;
    }

    private Object updateNickName(StubServer.Req r) {
        User u = r.auth();
        User target = userOf(r.need("mobile"));
        if (target != u) throw new Fail(100, "you can only change your own nickname");
        String nick = r.need("nickName");
        if (nick.length() > 12 || nick.matches(".*[\\s@#].*")) throw new Fail(100, "a nickname has at most 12 characters, without spaces, @ or #");
        User other = byNick(nick);
        if (other != null && other != u) throw new Fail(100, "this nickname is taken");
        u.nickName = nick;
        return nick;
    }

    /** Keeps an uploaded file and answers the URL it is served at. */
    String store(Part p) {
        String name = p.filename == null ? "file" : p.filename;
        String suffix = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "bin";
        String key = s.nextId() + "." + suffix;
        String type = "png".equals(suffix) ? "image/png" : "gif".equals(suffix) ? "image/gif"
                : "jpg".equals(suffix) || "jpeg".equals(suffix) ? "image/jpeg" : "application/octet-stream";
        files.put(key, new Raw(type, p.data));
        return s.url("files/" + key);
    }

    private Object upload(StubServer.Req r, String type) {
        User u = r.auth();
        Part file = null;
        for (Part p : r.parts) if (p.filename != null) file = p;
        if (file == null || file.data.length == 0) throw new Fail(100, "no file was sent");
        String url = store(file);
        if ("HEAD".equals(type)) u.image = url;
        String name = url.substring(url.lastIndexOf('/') + 1);
        return m("date", s.now(), "fileName", name, "fileSuffix", name.substring(name.indexOf('.') + 1),
                "id", Long.parseLong(name.substring(0, name.indexOf('.'))), "objectId", u.id, "type", type, "url", url);
    }

    private Object variableUrl(StubServer.Req r) {
        // The app adds the account and its token to the charge and information pages itself.
        return m("help", s.url("pages/help.html"), "charge", s.url("pages/charge.html"), "chargeType", "web",
                "improvedInformation", s.url("pages/information.html"), "alert", s.misc.alerts(r.user));
    }

    private Object weChat(StubServer.Req r) {
        Account a = byMt4.get((int) r.num("mt4id", -1));
        if (a == null) throw new Fail(701, "no such account");
        if (agents.isEmpty()) throw new Fail(702, "no contact");
        return agents.get(a.mt4id % agents.size());
    }

    private Object createIm(StubServer.Req r) {
        User u = userOf(r.need("mobile"));
        if (u == null) throw new Fail(100, "this mobile is not registered");
        u.imAccount = true;
        // The chat service's own account, which the app then logs in to with its user name.
        com.netease.nimlib.sdk.ImAccounts.create("86-" + u.mobile);
        return "86-" + u.mobile;
    }
}
