/*
 * Stands in for the app's backend, which can't be had: the HTTP API under the Retrofit base URL (plus the
 * feature-switch and exchange-rate paths that the app reaches through the "app.host" setting) and, through
 * QuoteServer, its quote socket. State lives in memory; it binds 127.0.0.1 only. This file holds the
 * start/stop, the small router, request parsing and the {"code","message","dataObject"} envelope.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A business failure (HTTP 200, code != 0) or, with http set, an HTTP error such as 401. */
    static class Fail extends RuntimeException {
        final int code;
        final int http;

        Fail(int code, String message) {
            this(code, message, 200);
        }

        Fail(int code, String message, int http) {
            super(message);
            this.code = code;
            this.http = http;
        }
    }

    /** A body sent as it is, outside the envelope (pages, files, the bare exchange rate). */
    static class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        Raw(String type, String body) {
            this(type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    static class Part {
        String name, filename, contentType;
        byte[] data;
    }

    static class Req {
        String method, path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        Accounts.User user;
        /** The success message; trading/execute and score/sign put data in it. */
        String message = "";

        String str(String key) {
            List<String> v = params.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> all(String key) {
            List<String> v = params.get(key);
            return v == null ? new ArrayList<String>() : v;
        }

        String need(String key) {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) throw new Fail(100, key + " is required");
            return v.trim();
        }

        boolean has(String key) {
            String v = str(key);
            return v != null && !v.trim().isEmpty() && !"null".equals(v.trim());
        }

        long num(String key, long def) {
            if (!has(key)) return def;
            try {
                return (long) Double.parseDouble(str(key).trim());
            } catch (NumberFormatException e) {
                throw new Fail(100, key + " is not a number");
            }
        }

        double dbl(String key, double def) {
            if (!has(key)) return def;
            try {
                return Double.parseDouble(str(key).trim());
            } catch (NumberFormatException e) {
                throw new Fail(100, key + " is not a number");
            }
        }

        Accounts.User auth() {
            if (user == null) throw new Fail(401, "login required", 401);
            return user;
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, Route> routes = new LinkedHashMap<>();
    final Map<String, Route> prefixes = new LinkedHashMap<>();
    private long nextId = 1000;
    private long clockOffset;
    boolean verbose;
    int tickMillis = 1000;

    final Accounts accounts;
    final Market market;
    final Trading trading;
    final Messages messages;
    final Scores scores;
    final Money money;
    final Circle circle;
    final CopyTrade copy;
    final Misc misc;

    private HttpServer http;
    private ExecutorService pool;
    private ScheduledExecutorService timer;
    QuoteServer quotes;
    private String baseUrl;

    private StubServer() {
        accounts = new Accounts(this);
        market = new Market(this);
        trading = new Trading(this);
        messages = new Messages(this);
        scores = new Scores(this);
        money = new Money(this);
        circle = new Circle(this);
        copy = new CopyTrade(this);
        misc = new Misc(this);
    }

    /** Starts the HTTP API and the quote socket on free ports of 127.0.0.1. */
    public static StubServer start() {
        return start(System.currentTimeMillis());
    }

    /** Starts with the server's clock at `now` (its three days of price history and its seed data end there). */
    public static StubServer start(long now) {
        StubServer s = new StubServer();
        s.setNow(now);
        try {
            s.quotes = new QuoteServer(s);
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 50);
            s.baseUrl = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
            s.pool = Executors.newCachedThreadPool(daemon("stub-http"));
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s::exchange);
            synchronized (s) {
                s.market.preroll();
                s.seed();
            }
            s.http.start();
            s.quotes.start();
            s.timer = Executors.newSingleThreadScheduledExecutor(daemon("stub-tick"));
            s.timer.scheduleAtFixedRate(s::tick, s.tickMillis, s.tickMillis, TimeUnit.MILLISECONDS);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int quotePort() {
        return quotes.port();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        if (timer != null) timer.shutdownNow();
        http.stop(0);
        pool.shutdownNow();
        quotes.stop();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start();
        s.verbose = true;
        System.out.println("stub server: " + s.baseUrl() + "  quote socket: 127.0.0.1:" + s.quotes.port());
        System.out.println("point the app at it with -Dapp.host=http://127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    /** Moves the server's clock (trading hours, sign-in days) to the given time; it runs on from there. */
    public synchronized void setNow(long millis) {
        clockOffset = millis - System.currentTimeMillis();
    }

    /** The verification code last sent by "SMS" to a mobile (the SMS gateway is not rebuilt). */
    public synchronized String smsCode(String mobile) {
        return accounts.smsCode(mobile);
    }

    /** Sets a symbol's bid (the ask follows at its spread) and holds it there: its walk stops. */
    public synchronized void setBid(String symbol, double bid) {
        market.setBid(symbol, bid);
        trading.onTick();
    }

    /** Settles a pending top-up: the payment gateway's confirmation, which only a test may give. */
    public synchronized boolean settlePayment(String transId) {
        return money.settle(transId);
    }

    // ---- shared helpers ----

    /** The server's clock (see setNow). */
    public synchronized long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    synchronized long nextId() {
        return ++nextId;
    }

    String url(String path) {
        return baseUrl + path;
    }

    void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    void onPrefix(String method, String prefix, Route route) {
        prefixes.put(method + " " + prefix, route);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static double round(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(millis);
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(millis);
    }

    /** Reads epoch millis (or seconds), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" or "yyyy-MM". */
    static long parseTime(String s, long def) {
        if (s == null || s.trim().isEmpty() || "null".equals(s.trim())) return def;
        s = s.trim();
        if (s.matches("\\d{9,}")) {
            long v = Long.parseLong(s);
            return v < 100000000000L ? v * 1000 : v;
        }
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(f);
                format.setLenient(false);
                return format.parse(s).getTime();
            } catch (ParseException ignored) {
            }
        }
        throw new Fail(100, "bad date: " + s);
    }

    /** Day of a time when the trading day turns at 05:58, as the profit list counts days. */
    static String tradingDay(long millis) {
        return day(millis - (5 * 60 + 58) * 60000L);
    }

    private void tick() {
        List<String> lines;
        synchronized (this) {
            try {
                lines = market.tick();
                trading.onTick();
            } catch (RuntimeException e) {
                e.printStackTrace();
                return;
            }
        }
        quotes.broadcast(lines);
    }

    private void seed() {
        misc.seed();
        money.seed();
        scores.seed();
        copy.seed();
        circle.seed();
    }

    // ---- HTTP plumbing ----

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = parse(ex);
            Route route = routes.get(r.method + " " + r.path);
            if (route == null && "HEAD".equals(r.method)) route = routes.get("GET " + r.path);
            if (route == null) {
                for (Map.Entry<String, Route> e : prefixes.entrySet()) {
                    if ((r.method + " " + r.path).startsWith(e.getKey())) route = e.getValue();
                }
            }
            Object data;
            Map<String, Object> envelope;
            try {
                if (route == null) throw new Fail(404, "no such path: " + r.path, 404);
                synchronized (this) {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    if (auth != null && auth.startsWith("Bearer ")) r.user = accounts.byToken(auth.substring(7).trim());
                    data = route.handle(r);
                }
                envelope = m("code", 0, "message", r.message, "dataObject", data);
            } catch (Fail f) {
                data = null;
                status = f.http;
                envelope = m("code", f.code, "message", f.getMessage(), "dataObject", null);
            }
            if (data instanceof Raw) {
                type = ((Raw) data).type;
                out = ((Raw) data).body;
            } else {
                out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            }
            if (verbose) System.out.println(r.method + " /" + r.path + " " + r.params.keySet() + " -> " + status);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = gson.toJson(m("code", 500, "message", String.valueOf(e), "dataObject", null)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        addParams(r.params, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        if (ctype != null && ctype.startsWith("application/x-www-form-urlencoded")) {
            addParams(r.params, new String(body, StandardCharsets.UTF_8));
        } else if (ctype != null && ctype.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ctype);
            if (b.find()) {
                for (Part p : multipart(body, b.group(1))) {
                    if (p.filename == null) {
                        List<String> v = r.params.computeIfAbsent(p.name, k -> new ArrayList<>());
                        v.add(new String(p.data, StandardCharsets.UTF_8));
                    }
                    r.parts.add(p);
                }
            }
        }
        return r;
    }

    private static void addParams(Map<String, List<String>> params, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = decode(i < 0 ? pair : pair.substring(0, i));
            String v = i < 0 ? "" : decode(pair.substring(i + 1));
            params.computeIfAbsent(k, key -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int headEnd = indexOf(body, blank, start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            Part p = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"").matcher(line.substring(20));
                    if (n.find()) p.name = n.group(1);
                    Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(line);
                    if (f.find()) p.filename = f.group(1);
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring(13).trim();
                }
            }
            p.data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return runnable -> {
            Thread t = new Thread(runnable, name);
            t.setDaemon(true);
            return t;
        };
    }
}
