package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The server's state in memory, seeded from seed.json: one list of JSON records per collection
 * (users, products, carts, orders, batches, ...) with the app beans' field names, plus the SMS
 * codes and the uploaded files. Tests read and change it through {@link ShopServer#store()}.
 *
 * Times are in seconds, except the createTime of articles (infos) and of circle posts
 * (circles), which the app reads as milliseconds. A seed record's "daysAgo" becomes its
 * createTime, "startInDays" its startTime.
 */
public class Store {

    private static final long SMS_VALID_SECONDS = 600;

    private final Map<String, List<JsonObject>> lists = new HashMap<String, List<JsonObject>>();
    private final Map<String, JsonObject> singles = new HashMap<String, JsonObject>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Map<String, Long> smsSent = new HashMap<String, Long>();
    private final Map<String, String> lastSms = new HashMap<String, String>();
    private final Map<String, Req.Upload> uploads = new HashMap<String, Req.Upload>();
    private final Random random = new Random();
    private int seq = 10000;

    Store(File seed) throws IOException {
        Reader in = new InputStreamReader(new FileInputStream(seed), "UTF-8");
        JsonObject root;
        try {
            root = new JsonParser().parse(in).getAsJsonObject();
        } finally {
            in.close();
        }
        long now = now();
        for (Map.Entry<String, JsonElement> en : root.entrySet()) {
            if (en.getValue().isJsonObject()) {
                singles.put(en.getKey(), en.getValue().getAsJsonObject());
                continue;
            }
            List<JsonObject> list = new ArrayList<JsonObject>();
            JsonArray arr = en.getValue().getAsJsonArray();
            for (int k = 0; k < arr.size(); k++) {
                JsonObject o = arr.get(k).getAsJsonObject();
                if (o.has("daysAgo")) {
                    long t = now - o.remove("daysAgo").getAsLong() * 86400 - k * 600;
                    o.addProperty("createTime", en.getKey().equals("infos") || en.getKey().equals("circles") ? t * 1000 : t);
                }
                if (o.has("startInDays")) {
                    o.addProperty("startTime", now + o.remove("startInDays").getAsLong() * 86400);
                }
                list.add(o);
            }
            lists.put(en.getKey(), list);
        }
        for (JsonObject o : list("orders")) {
            JsonArray lines = o.remove("lines").getAsJsonArray();
            JsonArray products = new JsonArray();
            for (JsonElement l : lines) {
                products.add(line(str(l.getAsJsonObject(), "productId"), l.getAsJsonObject().get("productNum").getAsInt()));
            }
            o.add("products", products);
            price(o);
        }
    }

    // ---------------------------------------------------------------- access for the areas and tests

    /** The live list of a collection (created empty when the seed has none). */
    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> l = lists.get(name);
        if (l == null) {
            l = new ArrayList<JsonObject>();
            lists.put(name, l);
        }
        return l;
    }

    /** A single seeded record, e.g. "androidUpdate". */
    public synchronized JsonObject single(String name) {
        return singles.get(name);
    }

    /** The first record of the collection whose field equals the value, or null. */
    public synchronized JsonObject find(String name, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : list(name)) {
            if (value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** Every record of the collection whose field equals the value. */
    public synchronized List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : list(name)) {
            if (str(o, field).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The user with this phone, or null. */
    public synchronized JsonObject user(String phone) {
        return find("users", "phone", phone);
    }

    synchronized JsonObject userByToken(String token) {
        return token == null || token.length() == 0 ? null : find("users", "accessToken", token);
    }

    /** The last SMS code sent to the phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    synchronized String nextId(String prefix) {
        return prefix + (++seq);
    }

    synchronized String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    // ---------------------------------------------------------------- SMS codes and uploads

    /** Makes a code for the phone and prints it: the log is this server's SMS gateway. */
    synchronized String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        smsSent.put(phone, now());
        lastSms.put(phone, code);
        System.out.println("[sms] to " + phone + ": 您的验证码是 " + code + "，10分钟内有效");
        return code;
    }

    /** Checks and uses up the code last sent to the phone; refuses a wrong or old code. */
    synchronized void useSms(String phone, String code) {
        String want = smsCodes.get(phone);
        if (want == null || code == null || !want.equals(code.trim())) {
            throw new ShopServer.Refused("验证码错误");
        }
        if (now() - smsSent.get(phone) > SMS_VALID_SECONDS) {
            throw new ShopServer.Refused("验证码已过期，请重新获取");
        }
        smsCodes.remove(phone);
    }

    /** Keeps an uploaded file and returns the path it is served under (/files/NAME). */
    synchronized String saveUpload(Req.Upload file) {
        String ext = "";
        int dot = file.fileName.lastIndexOf('.');
        if (dot >= 0) {
            ext = file.fileName.substring(dot).toLowerCase();
        }
        String name = nextId("up") + ext;
        uploads.put(name, file);
        JsonObject rec = new JsonObject();
        rec.addProperty("name", name);
        rec.addProperty("fileName", file.fileName);
        rec.addProperty("size", file.bytes.length);
        list("uploads").add(rec);
        return "/files/" + name;
    }

    /** An uploaded file by its name under /files/, or null. */
    public synchronized Req.Upload upload(String name) {
        return uploads.get(name);
    }

    // ---------------------------------------------------------------- shared views of the records

    /** A user as MemberInfo: no password; the token only for sign-in answers. */
    JsonObject member(JsonObject u, boolean withToken) {
        JsonObject m = u.deepCopy();
        m.remove("pwd");
        if (!withToken) {
            m.remove("accessToken");
        }
        JsonObject up = find("users", "userId", str(u, "uplineId"));
        m.addProperty("inviteName", up == null ? "" : str(up, "nickName"));
        return m;
    }

    /** The product (main) a SKU belongs to. */
    JsonObject mainOfSku(String productId) {
        for (JsonObject p : list("products")) {
            if (sku(p, productId) != null) {
                return p;
            }
        }
        return null;
    }

    static JsonObject sku(JsonObject product, String productId) {
        for (JsonElement s : product.getAsJsonArray("skus")) {
            if (str(s.getAsJsonObject(), "productId").equals(productId)) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    /** A product as a list row (Goods): the first SKU's prices, the stock of all SKUs. */
    JsonObject goods(JsonObject p) {
        JsonObject g = new JsonObject();
        JsonArray skus = p.getAsJsonArray("skus");
        JsonObject first = skus.get(0).getAsJsonObject();
        int stock = 0;
        for (JsonElement s : skus) {
            stock += s.getAsJsonObject().get("stockNum").getAsInt();
        }
        for (String f : new String[]{"productMainId", "productName", "productDes", "productMainImg", "productCoverImg",
                "producingArea", "material", "saleNum", "preSale", "startTime", "startType", "specialId"}) {
            if (p.has(f)) {
                g.add(f, p.get(f));
            }
        }
        g.add("productPrice", first.get("productPrice"));
        g.add("wholesalePrice", first.get("wholesalePrice"));
        g.addProperty("stockNum", stock);
        g.addProperty("isSale", 1);
        return g;
    }

    /** An order or cart-checkout line (Goods) for a SKU: the readable spec stands in specJson. */
    JsonObject line(String productId, int num) {
        JsonObject p = mainOfSku(productId);
        JsonObject s = sku(p, productId);
        JsonObject g = new JsonObject();
        g.addProperty("productMainId", nextId("l"));
        g.addProperty("productId", productId);
        g.addProperty("goodsMainId", str(p, "productMainId"));
        g.addProperty("productName", str(p, "productName"));
        g.add("productPrice", s.get("productPrice"));
        g.add("wholesalePrice", s.get("wholesalePrice"));
        g.addProperty("productMainImg", str(p, "productMainImg"));
        g.addProperty("specJson", str(s, "spec"));
        g.addProperty("productNum", num);
        g.add("stockNum", s.get("stockNum"));
        return g;
    }

    /** Sets an order's orderPrice, freight (each product's once) and payPrice from its lines. */
    void price(JsonObject order) {
        double sum = 0;
        double freight = 0;
        List<String> mains = new ArrayList<String>();
        for (JsonElement e : order.getAsJsonArray("products")) {
            JsonObject g = e.getAsJsonObject();
            sum += num(g, "productPrice") * g.get("productNum").getAsInt();
            String main = str(g, "goodsMainId");
            if (!mains.contains(main)) {
                mains.add(main);
                JsonObject p = find("products", "productMainId", main);
                freight += p == null ? 0 : num(p, "freight");
            }
        }
        order.addProperty("orderPrice", money(sum));
        order.addProperty("freight", money(freight));
        order.addProperty("payPrice", money(sum + freight));
    }

    /** An order as Order / OrderDetail: its state name, and the creator's name and level. */
    JsonObject order(JsonObject o) {
        JsonObject out = o.deepCopy();
        int state = o.get("orderState").getAsInt();
        out.addProperty("orderStateName", state == 20 ? "待发货" : state == 30 ? "待收货" : state == 40 ? "已完成"
                : state == 50 ? "已取消" : "待付款");
        JsonObject u = find("users", "userId", str(o, "userId"));
        out.addProperty("userName", u == null ? "" : str(u, "nickName"));
        out.addProperty("memberType", u == null ? 0 : u.get("memberType").getAsInt());
        return out;
    }

    /** A circle post as Circle: with its author's name, head, level and gender, and style name. */
    JsonObject circle(JsonObject c) {
        JsonObject out = c.deepCopy();
        JsonObject u = find("users", "userId", str(c, "userId"));
        out.addProperty("createUser", str(c, "userId"));
        out.addProperty("userName", u == null ? "" : str(u, "nickName"));
        out.addProperty("header", u == null ? "" : str(u, "header"));
        out.addProperty("memberType", u == null ? 0 : u.get("memberType").getAsInt());
        out.addProperty("gender", u == null ? 0 : u.get("gender").getAsInt());
        JsonObject st = find("styles", "styleId", str(c, "styleId"));
        out.addProperty("styleName", st == null ? "" : str(st, "styleName"));
        return out;
    }

    // ---------------------------------------------------------------- small JSON helpers

    /** The field as a string ("" when absent or null). */
    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e instanceof JsonNull ? "" : e.getAsString();
    }

    /** The field as a number (0 when absent or not a number). */
    static double num(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
