/*
 * Stand-in for the app's backend server: a small local replacement, serving on the loopback
 * address only, of the server behind app.net.ApiService / ApiClient. Replies are computed from the
 * data folder (stubs/backend/data) plus what clients post while it runs (kept in memory only).
 * Start: java -cp <classes>:<gson.jar> backend.BackendServer [port]   (default port 18080)
 * In-process: BackendServer.start(port) (port 0 = any free port), then the static accessors below.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    public static final int DEFAULT_PORT = 18080;

    private static HttpServer server;
    private static ExecutorService pool;
    private static BackendData data;
    private static final List<String> publishers = new java.util.concurrent.CopyOnWriteArrayList<>();

    private BackendServer() {
    }

    /** Serves until the process is killed. args[0] = port (default 18080). */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : DEFAULT_PORT;
        int bound = start(port);
        System.out.println("Backend stand-in listening on " + baseUrl() + "/ (data: " + data.dir() + ")");
        if (bound <= 0) System.exit(1);
    }

    /**
     * Starts the server on 127.0.0.1 and returns the port it listens on. A second call reuses the
     * running server (whatever port it asks for). Port 0 picks a free port.
     */
    public static synchronized int start(int port) {
        if (server != null) return server.getAddress().getPort();
        try {
            BackendData d = new BackendData(dataDir());
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService p = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            s.createContext("/", BackendServer::exchange);
            s.setExecutor(p);
            s.start();
            server = s;
            pool = p;
            data = d;
            return s.getAddress().getPort();
        } catch (java.net.BindException e) {
            // A copy of this class in another class loader of the same test JVM (a Robolectric
            // sandbox) may already serve the port; it is used as it is.
            return port;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start backend stand-in on port " + port + ": " + e, e);
        }
    }

    /** Stops the server (if running); in-memory state is dropped. */
    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
        pool = null;
        data = null;
    }

    /** Port of the running server, or -1. */
    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:18080 (no trailing slash); the app's api.base_url is this plus "/". */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Reloads the data folder and forgets everything posted so far. */
    public static void reset() {
        running().reload();
    }

    /** Users created while running (register, digital-access enrolment); no passwords. */
    public static List<Map<String, String>> registeredUsers() {
        return running().records("registered_users");
    }

    /** Comments posted while running (articleId, comment_id, text, username, user, email, created_date). */
    public static List<Map<String, String>> postedComments() {
        return running().records("comments");
    }

    /** Support requests and error reports (kind = support | error). */
    public static List<Map<String, String>> supportRequests() {
        return running().records("support_requests");
    }

    /** Purchase verifications asked for (all refused). */
    public static List<Map<String, String>> purchaseAttempts() {
        return running().records("purchase_attempts");
    }

    /** The publisher each /p/<publisher>/ request named, in order. */
    public static List<String> publishers() {
        return publishers;
    }

    private static synchronized BackendData running() {
        if (data == null) throw new IllegalStateException("backend stand-in is not running");
        return data;
    }

    /** stubs/backend/data found from the working directory upwards. */
    static Path dataDir() {
        Path here = Paths.get("").toAbsolutePath();
        for (Path p = here; p != null; p = p.getParent()) {
            Path c = p.resolve("stubs/backend/data");
            if (Files.isDirectory(c)) return c;
        }
        return here.resolve("stubs/backend/data");
    }

    /** One parsed request: merged query and form fields, headers, own address. */
    static final class Req {
        String method;
        String path;
        String base;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();

        /** The first of the named fields that is not blank, trimmed, or "". */
        String param(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null && !v.trim().isEmpty()) return v.trim();
            }
            return "";
        }

        String header(String name) {
            String v = headers.get(name.toLowerCase());
            return v == null ? "" : v.trim();
        }
    }

    /** A reply: status, content type, body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = parse(ex);
            BackendData d = data;
            reply = d == null ? null : d.handle(r);
            if (reply == null) reply = BackendData.json(503, BackendData.obj("error", "Not running"));
        } catch (RuntimeException e) {
            reply = BackendData.json(500, BackendData.obj("error", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(reply.body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        ex.getRequestHeaders().forEach((k, v) -> {
            if (!v.isEmpty()) r.headers.put(k.toLowerCase(), v.get(0));
        });
        String host = r.header("host");
        // Replies point back at whatever address the client used to reach us (127.0.0.1, an
        // emulator's alias of the host's loopback, ...); anything odd falls back to loopback.
        if (!host.matches("[A-Za-z0-9.\\-]+(:\\d{1,5})?|\\[[0-9A-Fa-f:.]+\\](:\\d{1,5})?")) {
            host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        }
        r.base = "http://" + host;
        String path = ex.getRequestURI().getRawPath();
        if (path == null || path.isEmpty()) path = "/";
        // Publisher-scoped base URL (api.base_url_no_publisher + publisher + "/"): /p/<publisher>/...
        if (path.startsWith("/p/")) {
            int slash = path.indexOf('/', 3);
            publishers.add(decode(slash < 0 ? path.substring(3) : path.substring(3, slash)));
            path = slash < 0 ? "/" : path.substring(slash);
        }
        r.path = decode(path.replaceAll("/{2,}", "/").replace("+", "%2B"));
        addForm(r.params, ex.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readNBytes(1 << 20);
        }
        addForm(r.params, new String(body, StandardCharsets.UTF_8));
        return r;
    }

    private static void addForm(Map<String, String> into, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
