/*
 * Stands in for the app's quote server (the TCP feed that QuotationSocketClient dials): a "Login: " and a
 * "Password: " prompt, each answered by one line (any credentials pass), "Access granted", a short pause,
 * then one "SYMBOL BID ASK" line per symbol and a line for every move, with a full snapshot at least every
 * 20 seconds. The client's "-1" heartbeat and anything else it writes are read and ignored.
 */
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

class QuoteServer {

    private class Client implements Runnable {
        final Socket socket;
        final LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();
        volatile boolean streaming;

        Client(Socket socket) {
            this.socket = socket;
        }

        public void run() {
            try {
                InputStream in = socket.getInputStream();
                OutputStream out = socket.getOutputStream();
                write(out, "Login: ");
                readLine(in);
                write(out, "Password: ");
                readLine(in);
                write(out, "Access granted\r\n");
                Thread.sleep(250);
                Thread reader = new Thread(() -> {
                    try {
                        while (in.read() >= 0) {
                            // heartbeats ("-1") and other input are ignored
                        }
                    } catch (IOException ignored) {
                    }
                    close();
                }, "stub-quote-read");
                reader.setDaemon(true);
                reader.start();
                List<String> first;
                synchronized (server) {
                    first = server.market.snapshot();
                }
                queue.addAll(first);
                streaming = true;
                long lastFull = System.currentTimeMillis();
                while (!socket.isClosed()) {
                    String line = queue.poll(1, TimeUnit.SECONDS);
                    StringBuilder sb = new StringBuilder();
                    if (line != null) sb.append(line).append('\n');
                    while ((line = queue.poll()) != null) sb.append(line).append('\n');
                    if (System.currentTimeMillis() - lastFull > 20000) {
                        List<String> all;
                        synchronized (server) {
                            all = server.market.snapshot();
                        }
                        for (String l : all) sb.append(l).append('\n');
                        lastFull = System.currentTimeMillis();
                    }
                    if (sb.length() > 0) write(out, sb.toString());
                }
            } catch (IOException | InterruptedException ignored) {
            } finally {
                close();
            }
        }

        void close() {
            clients.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final StubServer server;
    private final ServerSocket socket;
    private final List<Client> clients = new CopyOnWriteArrayList<>();

    QuoteServer(StubServer server) throws IOException {
        this.server = server;
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    int port() {
        return socket.getLocalPort();
    }

    void start() {
        Thread t = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Client c = new Client(socket.accept());
                    clients.add(c);
                    Thread ct = new Thread(c, "stub-quote-client");
                    ct.setDaemon(true);
                    ct.start();
                } catch (IOException ignored) {
                }
            }
        }, "stub-quote-accept");
        t.setDaemon(true);
        t.start();
    }

    /** Queues quote lines for every client past its handshake. */
    void broadcast(List<String> lines) {
        if (lines.isEmpty()) return;
        for (Client c : clients) if (c.streaming) c.queue.addAll(lines);
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        for (Client c : clients) c.close();
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static void readLine(InputStream in) throws IOException {
        int b;
        while ((b = in.read()) != '\n') {
            if (b < 0) throw new IOException("closed");
        }
    }
}
