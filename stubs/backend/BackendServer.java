// Stand-in for the app's backend: HTTP/1.1 and WebSocket server on 127.0.0.1:8080, handing API calls to Api.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendServer {
    static final Charset ISO = StandardCharsets.ISO_8859_1, UTF8 = StandardCharsets.UTF_8;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final List<Object[]> clients = new CopyOnWriteArrayList<>(); // WebSocket {Socket, OutputStream, token, query params}
    static volatile Store store;
    static ServerSocket server;
    static ExecutorService pool;
    static ScheduledExecutorService ticker;
    static Future<?> acceptLoop;

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("[backend] stand-in listening on 127.0.0.1:8080");
        Thread.currentThread().join();
    }

    /** Binds 127.0.0.1:8080 (HTTP and /webSocketServer); does nothing when already started. */
    public static synchronized void start() {
        if (server != null) return;
        if (store == null) store = Store.load();
        try {
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress("127.0.0.1", 8080));
        } catch (IOException e) {
            server = null;
            throw new IllegalStateException("backend stand-in cannot bind 127.0.0.1:8080", e);
        }
        ThreadFactory daemons = r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        };
        pool = Executors.newCachedThreadPool(daemons);
        ticker = Executors.newSingleThreadScheduledExecutor(daemons);
        ServerSocket ss = server;
        acceptLoop = pool.submit(() -> {
            while (!ss.isClosed()) {
                try {
                    Socket sock = ss.accept();
                    pool.execute(() -> serve(sock));
                } catch (Exception e) {
                    // closed by stop()
                }
            }
        });
        ticker.scheduleAtFixedRate(() -> {
            tick();
            pushNow();
        }, 3, 3, TimeUnit.SECONDS);
    }

    public static synchronized void stop() {
        if (server == null) return;
        for (Object[] c : clients) close((Socket) c[0]);
        close(server);
        // The port is released only once the accept thread has woken from its blocked accept.
        try {
            acceptLoop.get(5, TimeUnit.SECONDS);
        } catch (Exception ignored) {
        }
        clients.clear();
        ticker.shutdownNow();
        pool.shutdownNow();
        server = null;
    }

    static void close(Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /** Reseeds the state from the data file (tokens, codes, orders and uploads are dropped). */
    public static void reset() {
        store = Store.load();
    }

    /** The state, for a test to read or to put its own data in (lock it while changing it under a running server). */
    public static Store store() {
        if (store == null) store = Store.load();
        return store;
    }

    /** The last verification code the stand-in SMS gateway sent to this account, or null. */
    public static String lastCode(String acct) {
        Store s = store();
        synchronized (s) {
            Store.Code c = s.codes.get(acct);
            return c == null ? null : c.code;
        }
    }

    /** The query parameters (token, userUUID, lang) of each WebSocket client connected now. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> sockets() {
        List<Map<String, String>> list = new ArrayList<>();
        for (Object[] c : clients) list.add((Map<String, String>) c[3]);
        return list;
    }

    /** Sends every connected WebSocket client a frame with the price and its unread-comment counts now. */
    public static void pushNow() {
        for (Object[] c : clients) push(c);
    }

    static void tick() {
        Store s = store;
        synchronized (s) {
            Store.Quote q = s.quote;
            q.sell = Math.round((q.sell + (Math.random() - 0.5) * 0.6) * 100) / 100.0;
            q.high = Math.max(q.high, q.sell);
            q.low = Math.min(q.low, q.sell);
        }
    }

    static void push(Object[] c) {
        Store s = store;
        String json;
        synchronized (s) {
            Store.Quote q = s.quote;
            Store.User u = s.byToken((String) c[2]);
            List<Object> counts = new ArrayList<>();
            for (Store.Signal g : s.signals)
                if (u != null && !g.comments.isEmpty()) counts.add(Api.m("srcId", g.id, "redCommentCount", Api.unread(u, g)));
            json = GSON.toJson(Api.m("statusCode", 200, "message", "", "data", Api.m(
                    "priceModel", Api.m("showProdKeyName", q.name, "sellPr", Api.fmt(q.sell), "buyPr", Api.fmt(q.sell + q.spread),
                            "chgPct", Api.signed((q.sell - q.open) * 100 / q.open) + "%", "highPr", Api.fmt(q.high), "lowPr", Api.fmt(q.low)),
                    "signalComment", counts)));
        }
        try {
            frame((OutputStream) c[1], 0x81, json.getBytes(UTF8));
        } catch (IOException e) {
            clients.remove(c);
        }
    }

    static void frame(OutputStream out, int op, byte[] data) throws IOException {
        synchronized (out) {
            out.write(op);
            if (data.length < 126) {
                out.write(data.length);
            } else {
                out.write(126);
                out.write(data.length >> 8);
                out.write(data.length & 0xFF);
            }
            out.write(data);
            out.flush();
        }
    }

    static void serve(Socket sock) {
        try (Socket ignored = sock) {
            sock.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(sock.getInputStream());
            OutputStream out = sock.getOutputStream();
            String line = readLine(in);
            if (line == null || line.indexOf(' ') < 0) return;
            String method = line.substring(0, line.indexOf(' '));
            String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' ')).trim();
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in))
                if (h.indexOf(':') > 0) headers.put(h.substring(0, h.indexOf(':')).trim().toLowerCase(), h.substring(h.indexOf(':') + 1).trim());
            int q = target.indexOf('?');
            String path = URLDecoder.decode(q < 0 ? target : target.substring(0, q), "UTF-8").trim();
            Map<String, String> params = new HashMap<>();
            form(q < 0 ? "" : target.substring(q + 1), params);
            if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                webSocket(sock, in, out, headers, params);
                return;
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(ISO));
            byte[] body = read(in, Integer.parseInt(headers.getOrDefault("content-length", "0")));
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("multipart/")) {
                multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), params);
            } else {
                String text = new String(body, UTF8).trim();
                if (text.startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet())
                        if (!e.getValue().isJsonNull())
                            params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                } else {
                    form(text, params);
                }
            }
            String[] seg = path.split("/");
            if (seg.length >= 3 && (seg[1].equals("gold-washing") || seg[1].equals("service"))) {
                Map<String, Object> r = Api.call(store, method, seg[2], seg.length > 3 ? seg[3] : null, params);
                send(out, 200, "application/json; charset=utf-8", GSON.toJson(r).getBytes(UTF8));
            } else if (path.startsWith("/img/")) {
                send(out, 200, "image/png", png(path));
            } else if (path.matches("/files/gold_rusher-\\d+\\.apk")) {
                send(out, 200, "application/vnd.android.package-archive", apk(path));
            } else if (path.startsWith("/files/") && store.files.containsKey(path.substring(7))) {
                send(out, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", store.files.get(path.substring(7)));
            } else if (path.startsWith("/share/")) {
                send(out, 200, "text/html; charset=utf-8", ("<html><body><h1>Gold Rusher</h1><p>" + path.substring(7)
                        + "</p></body></html>").getBytes(UTF8));
            } else {
                send(out, 404, "text/plain", "not found".getBytes(ISO));
            }
        } catch (Exception e) {
            if (!(e instanceof IOException)) e.printStackTrace();
        }
    }

    static void send(OutputStream out, int status, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(ISO));
        out.write(body);
        out.flush();
    }

    /** Handshake, first frame, then answers ping with pong and close with close until the client goes. */
    static void webSocket(Socket sock, InputStream in, OutputStream out, Map<String, String> headers, Map<String, String> params) throws Exception {
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((headers.get("sec-websocket-key") + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(ISO)));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(ISO));
        out.flush();
        sock.setSoTimeout(0);
        Object[] client = {sock, out, params.getOrDefault("token", ""), params};
        clients.add(client);
        push(client);
        try {
            for (int b0 = in.read(); b0 >= 0; b0 = in.read()) {
                int b1 = in.read();
                long len = b1 & 0x7F;
                if (len >= 126) {
                    int n = len == 126 ? 2 : 8;
                    len = 0;
                    for (int i = 0; i < n; i++) len = (len << 8) | in.read();
                }
                byte[] mask = (b1 & 0x80) != 0 ? read(in, 4) : null;
                byte[] data = read(in, (int) len);
                for (int i = 0; mask != null && i < data.length; i++) data[i] ^= mask[i % 4];
                if ((b0 & 0x0F) == 8) {
                    frame(out, 0x88, data);
                    break;
                }
                if ((b0 & 0x0F) == 9) frame(out, 0x8A, data);
            }
        } finally {
            clients.remove(client);
        }
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') if (c != '\r') b.write(c);
        return c < 0 && b.size() == 0 ? null : b.toString("ISO-8859-1");
    }

    static byte[] read(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int off = 0, r; off < n; off += r)
            if ((r = in.read(b, off, n - off)) < 0) throw new IOException("connection closed");
        return b;
    }

    static void form(String text, Map<String, String> params) throws IOException {
        for (String pair : text.split("&")) {
            int e = pair.indexOf('=');
            if (e > 0) params.put(URLDecoder.decode(pair.substring(0, e), "UTF-8"), URLDecoder.decode(pair.substring(e + 1), "UTF-8"));
        }
    }

    /** Form fields into params; a file part as ISO-8859-1 text (byte for byte), its file name under "<part>.name". */
    static void multipart(byte[] body, String boundary, Map<String, String> params) {
        for (String part : new String(body, ISO).split(Pattern.quote("--" + boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end);
            String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(head), fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            boolean isFile = fn.find();
            params.put(name.group(1), isFile ? content : new String(content.getBytes(ISO), UTF8));
            if (isFile) params.put(name.group(1) + ".name", fn.group(1));
        }
    }

    /** A small one-colour PNG, its colour taken from the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++)
            for (int y = 0; y < 32; y++) img.setRGB(x, y, y < 4 ? 0xC9A227 : name.hashCode() & 0xFFFFFF);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }

    /** A fake APK body for the version in its name. */
    static byte[] apk(String path) {
        StringBuilder b = new StringBuilder("PK\u0003\u0004");
        while (b.length() < 16384) b.append("Gold Rusher stand-in APK ").append(path.replaceAll("\\D", "")).append('\n');
        return b.toString().getBytes(ISO);
    }
}
