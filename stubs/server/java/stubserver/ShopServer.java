/*
 * Stand-in for the shop's backend, written from the app's calls (shared/inventory/api.md and the
 * code that parses each answer). It is not the real service: a small HTTP server with its state
 * in memory, seeded from stubs/server/seed.json, that does the work the app expects of each path
 * under /mmt/apiApp/v2 (the hosts in the app's URLs differ; they all mean this one server).
 *
 * Start: java -cp target/test-classes:<class path> stubserver.ShopServer [port] [seed file]
 * (port 8080 and stubs/server/seed.json by default); tests call ShopServer.start(0).
 *
 * Seed users (password in plain text; the seed keeps its lower-case MD5, as the app sends it):
 *   13800000001 / 111111  联创 (memberType 3), official, top of the team     token tok-u1
 *   13800000002 / 123456  直属 (memberType 2), under 13800000001               token tok-u2
 *   13800000003 / 222222  代理 (memberType 1), under 13800000002               token tok-u3
 *   13800000004 / 333333  代理 (memberType 1), under 13800000002               token tok-u4
 *   13800000005 / 444444  直属 (memberType 2), under 13800000001               token tok-u5
 * A seed token stays valid until that user signs in again (one session per user).
 * SMS codes are not sent anywhere: they are printed to this server's log and kept for the check.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The server: one router from the path under /mmt/apiApp/v2 to the area class that answers it,
 * the {code, msg, data} envelope, the login check (510), and the image and upload files.
 */
public class ShopServer {

    /** The prefix of every API path. */
    static final String API = "/mmt/apiApp/v2";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Store store;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Api> routes = new HashMap<String, Api>();
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /** An area of the API: the paths it answers, and the answer to one of them. */
    interface Api {
        /** Paths relative to /mmt/apiApp/v2, without a leading slash ("" for the bare path). */
        String[] paths();

        /** Does the work of one call and returns its data; throws {@link Refused} for code 0. */
        Object call(String path, Req q);
    }

    /** A refused request: answered with code 0 and this message. */
    static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    private ShopServer(int port, String seedPath) throws IOException {
        System.setProperty("java.awt.headless", "true");
        store = new Store(new File(seedPath));
        Api[] apis = {new AccountApi(store), new ShopApi(store), new OrderApi(store), new BatchApi(store),
                new DiscoverApi(store)};
        for (Api api : apis) {
            for (String p : api.paths()) {
                routes.put(p, api);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(UTF8));
                } finally {
                    ex.close();
                }
            }
        });
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on the port (0 = a free one) with the default seed file. */
    public static ShopServer start(int port) throws IOException {
        return start(port, "stubs/server/seed.json");
    }

    /** Starts a server on the port (0 = a free one), seeded from the given file. */
    public static ShopServer start(int port, String seedPath) throws IOException {
        return new ShopServer(port, seedPath);
    }

    /** Command line: [port] [seed file]; prints the URL and serves until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : "stubs/server/seed.json";
        ShopServer server = start(port, seed);
        System.out.println("Shop stub server at " + server.url() + " (set -Dshop.server=" + server.url() + ")");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The in-memory state, for tests to read and to set up. */
    public Store store() {
        return store;
    }

    /** The last SMS code sent to the phone (null if none), as the log shows it. */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            sendImage(ex, path.substring(5));
            return;
        }
        if (path.startsWith("/files/")) {
            Req.Upload file;
            synchronized (store) {
                file = store.upload(path.substring(7));
            }
            if (file == null) {
                send(ex, 404, "text/plain", "not found".getBytes(UTF8));
            } else {
                send(ex, 200, file.contentType, file.bytes);
            }
            return;
        }
        if (!path.startsWith(API)) {
            send(ex, 404, "text/plain", "not found".getBytes(UTF8));
            return;
        }
        String sub = path.substring(API.length());
        while (sub.startsWith("/")) {
            sub = sub.substring(1);
        }
        Api api = routes.get(sub);
        if (api == null) {
            answer(ex, sub, 404, "no such path: " + sub, null);
            return;
        }
        Req q = Req.parse(ex, sub);
        synchronized (store) {
            q.user = store.userByToken(q.token);
            if (q.user == null && !sub.contains("free/")) {
                answer(ex, sub, 510, "请先登录", null);
                return;
            }
            try {
                Object data = api.call(sub, q);
                answer(ex, sub, 1, "操作成功", data);
            } catch (Refused r) {
                answer(ex, sub, 0, r.getMessage(), null);
            }
        }
    }

    private void answer(HttpExchange ex, String path, int code, String msg, Object data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        if (data != null) {
            JsonElement tree = data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data);
            body.add("data", absolute(tree, base(ex)));
        }
        System.out.println("[shop] " + ex.getRequestMethod() + " " + (path.length() == 0 ? "/" : path) + " -> " + code
                + (code == 1 ? "" : " " + msg));
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(body).getBytes(UTF8));
    }

    /** http://host:port as the client reached this server, for the image URLs in answers. */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null || host.length() == 0 ? url() : "http://" + host;
    }

    /**
     * A copy of the tree with this server's own file paths made absolute: a string that starts
     * with /img/ or /files/ (or a comma list of them), and "{base}" inside HTML.
     */
    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                out.add(en.getKey(), absolute(en.getValue(), base));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(absolute(item, base));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/img/") || s.startsWith("/files/")) {
                StringBuilder sb = new StringBuilder();
                for (String part : s.split(",")) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(part.startsWith("/") ? base + part : part);
                }
                return new JsonPrimitive(sb.toString());
            }
            if (s.contains("{base}")) {
                return new JsonPrimitive(s.replace("{base}", base));
            }
        }
        return e;
    }

    /** A placeholder PNG for any seeded image path: a colour from the name, with the name on it. */
    private void sendImage(HttpExchange ex, String name) throws IOException {
        byte[] png;
        synchronized (images) {
            png = images.get(name);
            if (png == null) {
                int w = 400;
                int h = 400;
                if (name.startsWith("ad-") || name.startsWith("special-")) {
                    h = 320;
                    w = 750;
                } else if (name.startsWith("head-") || name.startsWith("bank-") || name.startsWith("company-")) {
                    w = 160;
                    h = 160;
                }
                BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
                g.fillRect(0, 0, w, h);
                g.setColor(Color.WHITE);
                g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, w / 16)));
                String label = name.replaceAll("\\.[a-z]+$", "");
                int tw = g.getFontMetrics().stringWidth(label);
                g.drawString(label, Math.max(4, (w - tw) / 2), h / 2);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                png = out.toByteArray();
                images.put(name, png);
            }
        }
        send(ex, 200, "image/png", png);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }
}
