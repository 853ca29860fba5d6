package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.AccountApi.newest;
import static stubserver.Store.str;

/**
 * Catalogue area: home ads, product lists (by sale type, special, name), product detail with its
 * specs, buy records and posts, hot words, producing areas, styles, and product favourites.
 */
class ShopApi implements ShopServer.Api {

    private final Store store;

    ShopApi(Store store) {
        this.store = store;
    }

    @Override
    public String[] paths() {
        return new String[]{"common/findAdvs", "index/findProducts", "index/findSpecProducts",
                "product/findAllHotWord", "product/findProducts", "product/findProducingArea", "product/findProduct",
                "product/findProductDetail", "product/collectProduct", "product/findProductQrcode",
                "product/findProductStyles", "account/myCollectProduct", "account/delCollProduct"};
    }

    @Override
    public Object call(String path, Req q) {
        switch (path) {
            case "common/findAdvs": {
                String pos = q.t("advPos").length() == 0 ? "1" : q.t("advPos");
                return store.where("ads", "advPos", pos);
            }
            case "index/findProducts": {
                String type = String.valueOf(q.i("startType", 0));
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject p : store.where("products", "startType", type)) {
                    rows.add(store.goods(p));
                }
                return q.page(rows);
            }
            case "index/findSpecProducts": {
                String special = q.t("specialId");
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject p : store.list("products")) {
                    String s = str(p, "specialId");
                    if (s.length() > 0 && (special.length() == 0 || special.equals(s))) {
                        rows.add(store.goods(p));
                    }
                }
                return q.page(rows);
            }
            case "product/findAllHotWord":
                return store.list("hotWords");
            case "product/findProducts": {
                String name = q.t("productName");
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject p : store.list("products")) {
                    if (str(p, "productName").contains(name)) {
                        rows.add(store.goods(p));
                    }
                }
                return q.page(rows);
            }
            case "product/findProducingArea":
                return store.list("producingAreas");
            case "product/findProduct":
                return detail(q);
            case "product/findProductDetail":
                return str(product(q.t("productMainId")), "detail");
            case "product/collectProduct": {
                JsonObject p = product(q.t("productMainId"));
                JsonObject c = collect(q.userId(), str(p, "productMainId"));
                if (q.i("type", 1) == 1 && c == null) {
                    c = new JsonObject();
                    c.addProperty("collectId", store.nextId("pc"));
                    c.addProperty("userId", q.userId());
                    c.addProperty("productMainId", str(p, "productMainId"));
                    c.addProperty("createTime", Store.now());
                    store.list("productCollects").add(c);
                } else if (q.i("type", 1) == 0 && c != null) {
                    store.list("productCollects").remove(c);
                }
                return null;
            }
            case "product/findProductQrcode": {
                String id = q.need("productId", "商品不存在");
                if (store.mainOfSku(id) == null && store.find("products", "productMainId", id) == null) {
                    throw new ShopServer.Refused("商品不存在");
                }
                return "/img/qrcode-" + id + ".png";
            }
            case "product/findProductStyles":
                return store.list("styles");
            case "account/myCollectProduct": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject c : newest(store.where("productCollects", "userId", q.userId()))) {
                    JsonObject p = store.find("products", "productMainId", str(c, "productMainId"));
                    if (p != null) {
                        JsonObject g = store.goods(p);
                        g.addProperty("collectId", str(c, "collectId"));
                        rows.add(g);
                    }
                }
                return q.page(rows);
            }
            case "account/delCollProduct": {
                JsonObject c = store.find("productCollects", "collectId", q.need("collectId", "收藏不存在"));
                if (c == null || !str(c, "userId").equals(q.userId())) {
                    throw new ShopServer.Refused("收藏不存在");
                }
                store.list("productCollects").remove(c);
                return null;
            }
            default:
                throw new ShopServer.Refused("未知接口");
        }
    }

    private JsonObject product(String mainId) {
        JsonObject p = store.find("products", "productMainId", mainId);
        if (p == null) {
            throw new ShopServer.Refused("商品不存在");
        }
        return p;
    }

    private JsonObject collect(String userId, String mainId) {
        for (JsonObject c : store.where("productCollects", "userId", userId)) {
            if (str(c, "productMainId").equals(mainId)) {
                return c;
            }
        }
        return null;
    }

    /** GoodsDetail of the product, at the SKU asked for (or its first). */
    private JsonObject detail(Req q) {
        JsonObject p = product(q.need("productMainId", "商品不存在"));
        String mainId = str(p, "productMainId");
        JsonObject sku = Store.sku(p, q.t("productId"));
        if (sku == null) {
            sku = p.getAsJsonArray("skus").get(0).getAsJsonObject();
        }
        JsonObject d = store.goods(p);
        d.addProperty("productId", str(sku, "productId"));
        d.addProperty("productPrice", str(sku, "productPrice"));
        d.addProperty("wholesalePrice", str(sku, "wholesalePrice"));
        d.add("stockNum", sku.get("stockNum"));
        d.addProperty("spec", str(sku, "spec"));
        d.addProperty("specJson", specJson(p, str(sku, "spec")));
        d.addProperty("productImgs", str(p, "productImgs"));
        d.addProperty("collect", collect(q.userId(), mainId) != null);
        d.addProperty("endTime", 0);
        d.addProperty("countDown", 0);
        d.addProperty("evaNum", 0);
        d.addProperty("goodEvaRate", "100%");

        JsonArray records = new JsonArray();
        int orders = 0;
        for (JsonObject o : newest(store.list("orders"))) {
            for (JsonElement e : o.getAsJsonArray("products")) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "goodsMainId").equals(mainId) && o.get("orderState").getAsInt() != 50) {
                    orders++;
                    JsonObject u = store.find("users", "userId", str(o, "userId"));
                    JsonObject r = new JsonObject();
                    r.addProperty("nickName", u == null ? "" : str(u, "nickName"));
                    r.addProperty("header", u == null ? "" : str(u, "header"));
                    r.add("createTime", o.get("createTime"));
                    r.add("productNum", g.get("productNum"));
                    if (records.size() < 10) {
                        records.add(r);
                    }
                }
            }
        }
        d.add("buyRecords", records);
        d.addProperty("orderNum", orders);

        JsonArray circles = new JsonArray();
        int circleNum = 0;
        for (JsonObject c : newest(store.list("circles"))) {
            if (DiscoverApi.aboutProduct(store, c, mainId)) {
                circleNum++;
                if (circles.size() < 3) {
                    circles.add(store.circle(c));
                }
            }
        }
        d.add("circles", circles);
        d.addProperty("circleNum", circleNum);

        JsonArray recommend = new JsonArray();
        for (JsonObject o : store.where("products", "startType", str(p, "startType"))) {
            if (!str(o, "productMainId").equals(mainId) && recommend.size() < 4) {
                recommend.add(store.goods(o));
            }
        }
        d.add("recommendList", recommend);
        return d;
    }

    /** The spec groups and the SKU table the spec dialog reads, as a JSON string. */
    private static String specJson(JsonObject p, String current) {
        String[] chosen = current.split("x");
        JsonArray groups = new JsonArray();
        JsonArray names = p.getAsJsonArray("specNames");
        for (int i = 0; i < names.size(); i++) {
            JsonObject n = names.get(i).getAsJsonObject();
            JsonArray group = new JsonArray();
            for (JsonElement v : n.getAsJsonArray("values")) {
                JsonObject sv = new JsonObject();
                sv.addProperty("specName", str(n, "specName"));
                sv.addProperty("specVal", v.getAsString());
                sv.addProperty("selected", i < chosen.length && chosen[i].equals(v.getAsString()));
                group.add(sv);
            }
            groups.add(group);
        }
        JsonArray table = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("skus")) {
            JsonObject row = new JsonObject();
            row.addProperty("specVals", str(e.getAsJsonObject(), "spec"));
            row.addProperty("productId", str(e.getAsJsonObject(), "productId"));
            table.add(row);
        }
        JsonObject spec = new JsonObject();
        spec.add("specNameDatas", groups);
        spec.add("specValsDatas", table);
        return spec.toString();
    }
}
