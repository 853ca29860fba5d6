package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static stubserver.AccountApi.newest;
import static stubserver.Store.money;
import static stubserver.Store.num;
import static stubserver.Store.str;

/**
 * Cart and order area: each user's cart rows, checkout (from the cart or buy-now) into orders,
 * the order list and its state changes, delivery addresses and the region tree.
 */
class OrderApi implements ShopServer.Api {

    private final Store store;

    OrderApi(Store store) {
        this.store = store;
    }

    @Override
    public String[] paths() {
        return new String[]{"cart/addCart", "cart/cartList", "cart/selectCartProduct", "cart/selectAllCart",
                "cart/changeCartNum", "cart/delCartProducts", "order/getMakeOrderInfo", "order/getMakeOrderInfoNow",
                "order/createOrder", "order/createOrderNow", "order/findOrders", "order/findOrderDetail",
                "order/cancelOrder", "order/delOrder", "order/receivedOrder", "userAddress/listAddress",
                "userAddress/defaultAddress", "userAddress/delAddress", "userAddress/addAddress",
                "userAddress/editAddress", "common/free/findCNArea"};
    }

    @Override
    public Object call(String path, Req q) {
        switch (path) {
            case "cart/addCart":
                addCart(q);
                return null;
            case "cart/cartList": {
                JsonObject cart = new JsonObject();
                JsonArray items = new JsonArray();
                double total = 0;
                for (JsonObject row : newest(store.where("carts", "userId", q.userId()))) {
                    items.add(cartRow(row));
                    if (row.get("isSelect").getAsInt() == 1) {
                        total += price(row) * row.get("productNum").getAsInt();
                    }
                }
                cart.add("items", items);
                cart.addProperty("totalPrice", money(total));
                return cart;
            }
            case "cart/selectCartProduct":
                myCartRow(q, q.need("cartId", "购物车商品不存在")).addProperty("isSelect", q.i("selectType", 1) == 1 ? 1 : 0);
                return null;
            case "cart/selectAllCart":
                for (JsonObject row : store.where("carts", "userId", q.userId())) {
                    row.addProperty("isSelect", q.i("selectType", 1) == 1 ? 1 : 0);
                }
                return null;
            case "cart/changeCartNum": {
                JsonObject row = myCartRow(q, q.need("cartId", "购物车商品不存在"));
                int n = row.get("productNum").getAsInt() + q.i("num", 0);
                if (n < 1) {
                    throw new ShopServer.Refused("商品数量不能小于1");
                }
                if (n > stock(str(row, "productId"))) {
                    throw new ShopServer.Refused("库存不足");
                }
                row.addProperty("productNum", n);
                return null;
            }
            case "cart/delCartProducts": {
                List<JsonObject> rows = myCartRows(q);
                store.list("carts").removeAll(rows);
                return null;
            }
            case "order/getMakeOrderInfo":
            case "order/getMakeOrderInfoNow":
                return makeOrderInfo(q, path.endsWith("Now"));
            case "order/createOrder":
            case "order/createOrderNow":
                return createOrder(q, path.endsWith("Now"));
            case "order/findOrders": {
                int state = q.i("orderState", 0);
                String kw = q.t("keyword");
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject o : newest(store.where("orders", "userId", q.userId()))) {
                    if (!o.has("userDeleted") && (state == 0 || o.get("orderState").getAsInt() == state)
                            && matches(o, kw)) {
                        rows.add(store.order(o));
                    }
                }
                return q.page(rows);
            }
            case "order/findOrderDetail": {
                JsonObject o = store.find("orders", "orderId", q.need("orderId", "订单不存在"));
                if (o == null || o.has("userDeleted") || !(str(o, "userId").equals(q.userId())
                        || str(o, "holderId").equals(q.userId()))) {
                    throw new ShopServer.Refused("订单不存在");
                }
                return store.order(o);
            }
            case "order/cancelOrder": {
                JsonObject o = myOrder(q);
                if (o.get("commitState").getAsInt() != 0 || o.get("orderState").getAsInt() != 20) {
                    throw new ShopServer.Refused("订单已交单或已发货，不能取消");
                }
                o.addProperty("orderState", 50);
                o.addProperty("pending", 0);
                for (JsonElement e : o.getAsJsonArray("products")) {
                    JsonObject g = e.getAsJsonObject();
                    JsonObject sku = Store.sku(store.mainOfSku(str(g, "productId")), str(g, "productId"));
                    sku.addProperty("stockNum", sku.get("stockNum").getAsInt() + g.get("productNum").getAsInt());
                }
                return null;
            }
            case "order/delOrder": {
                JsonObject o = myOrder(q);
                int state = o.get("orderState").getAsInt();
                if (state != 40 && state != 50) {
                    throw new ShopServer.Refused("只能删除已完成或已取消的订单");
                }
                o.addProperty("userDeleted", 1);
                return null;
            }
            case "order/receivedOrder": {
                JsonObject o = myOrder(q);
                if (o.get("orderState").getAsInt() != 30) {
                    throw new ShopServer.Refused("订单尚未发货");
                }
                o.addProperty("orderState", 40);
                return null;
            }
            case "userAddress/listAddress":
                return addresses(q);
            case "userAddress/defaultAddress": {
                JsonObject a = myAddress(q);
                for (JsonObject other : store.where("addresses", "userId", q.userId())) {
                    other.addProperty("isDefault", other == a ? 1 : 0);
                }
                return null;
            }
            case "userAddress/delAddress": {
                JsonObject a = myAddress(q);
                store.list("addresses").remove(a);
                List<JsonObject> left = store.where("addresses", "userId", q.userId());
                if (a.get("isDefault").getAsInt() == 1 && !left.isEmpty()) {
                    left.get(0).addProperty("isDefault", 1);
                }
                return null;
            }
            case "userAddress/addAddress": {
                JsonObject a = new JsonObject();
                a.addProperty("addressId", store.nextId("a"));
                a.addProperty("userId", q.userId());
                a.addProperty("isDefault", store.where("addresses", "userId", q.userId()).isEmpty() ? 1 : 0);
                fillAddress(q, a);
                store.list("addresses").add(a);
                return str(a, "addressId");
            }
            case "userAddress/editAddress":
                fillAddress(q, myAddress(q));
                return null;
            case "common/free/findCNArea": {
                int level = q.i("level", 0);
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject a : store.list("areas")) {
                    if (a.get("level").getAsInt() == level && (level == 0 || str(a, "pid").equals(q.t("pid")))) {
                        JsonObject area = a.deepCopy();
                        area.addProperty("areaName", str(a, "name"));
                        rows.add(area);
                    }
                }
                return rows;
            }
            default:
                throw new ShopServer.Refused("未知接口");
        }
    }

    // ---------------------------------------------------------------- cart

    private void addCart(Req q) {
        String productId = q.need("productId", "请选择商品规格");
        JsonObject p = store.mainOfSku(productId);
        if (p == null) {
            throw new ShopServer.Refused("商品不存在");
        }
        if (num(p, "preSale") != 0 && num(p, "startTime") > Store.now()) {
            throw new ShopServer.Refused("该商品为预售商品，尚未开售");
        }
        int n = q.i("num", 1);
        if (n < 1) {
            throw new ShopServer.Refused("请选择购买数量");
        }
        JsonObject row = null;
        for (JsonObject r : store.where("carts", "userId", q.userId())) {
            if (str(r, "productId").equals(productId)) {
                row = r;
            }
        }
        int total = n + (row == null ? 0 : row.get("productNum").getAsInt());
        if (total > stock(productId)) {
            throw new ShopServer.Refused("库存不足");
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("cartId", store.nextId("ct"));
            row.addProperty("userId", q.userId());
            row.addProperty("productId", productId);
            row.addProperty("isSelect", 1);
            store.list("carts").add(row);
        }
        row.addProperty("productNum", total);
        row.addProperty("createTime", Store.now());
    }

    private int stock(String productId) {
        JsonObject p = store.mainOfSku(productId);
        return p == null ? 0 : Store.sku(p, productId).get("stockNum").getAsInt();
    }

    private double price(JsonObject row) {
        String id = str(row, "productId");
        return num(Store.sku(store.mainOfSku(id), id), "productPrice");
    }

    /** A cart row as CartList: the product line (main id, SKU spec text, its stock) and price. */
    private JsonObject cartRow(JsonObject row) {
        JsonObject g = store.line(str(row, "productId"), row.get("productNum").getAsInt());
        g.addProperty("productMainId", str(g, "goodsMainId"));
        JsonObject c = new JsonObject();
        c.addProperty("cartId", str(row, "cartId"));
        c.add("productNum", row.get("productNum"));
        c.add("isSelect", row.get("isSelect"));
        c.addProperty("productPrice", str(g, "productPrice"));
        c.addProperty("diyContent", "");
        c.add("productInfo", g);
        return c;
    }

    private JsonObject myCartRow(Req q, String cartId) {
        JsonObject row = store.find("carts", "cartId", cartId);
        if (row == null || !str(row, "userId").equals(q.userId())) {
            throw new ShopServer.Refused("购物车商品不存在");
        }
        return row;
    }

    /** The user's cart rows named in cartIds (comma list), in that order. */
    private List<JsonObject> myCartRows(Req q) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (String id : Arrays.asList(q.need("cartIds", "请选择商品").split(","))) {
            JsonObject row = store.find("carts", "cartId", id.trim());
            if (row != null && str(row, "userId").equals(q.userId())) {
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            throw new ShopServer.Refused("购物车商品不存在");
        }
        return rows;
    }

    // ---------------------------------------------------------------- checkout

    /** The rows to buy: the cart rows named, or one row for the buy-now product and count. */
    private List<JsonObject> buyRows(Req q, boolean now) {
        if (!now) {
            return myCartRows(q);
        }
        String productId = q.need("productId", "请选择商品规格");
        if (store.mainOfSku(productId) == null) {
            throw new ShopServer.Refused("商品不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("cartId", productId);
        row.addProperty("productId", productId);
        row.addProperty("productNum", Math.max(1, q.i("productNum", 1)));
        row.addProperty("isSelect", 1);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        rows.add(row);
        return rows;
    }

    private JsonObject makeOrderInfo(Req q, boolean now) {
        JsonObject info = new JsonObject();
        JsonArray items = new JsonArray();
        JsonArray freights = new JsonArray();
        List<String> mains = new ArrayList<String>();
        double total = 0;
        double freight = 0;
        for (JsonObject row : buyRows(q, now)) {
            items.add(cartRow(row));
            total += price(row) * row.get("productNum").getAsInt();
            JsonObject p = store.mainOfSku(str(row, "productId"));
            if (!mains.contains(str(p, "productMainId"))) {
                mains.add(str(p, "productMainId"));
                freight += num(p, "freight");
                if (num(p, "freight") > 0) {
                    JsonObject f = new JsonObject();
                    f.addProperty("shortName", str(p, "shortName"));
                    f.addProperty("freight", money(num(p, "freight")));
                    freights.add(f);
                }
            }
        }
        JsonObject address = null;
        if (q.t("addressId").length() > 0) {
            address = myAddress(q);
        } else {
            for (JsonObject a : store.where("addresses", "userId", q.userId())) {
                if (a.get("isDefault").getAsInt() == 1) {
                    address = a;
                }
            }
        }
        if (address != null) {
            info.add("defaultAddress", address);
        }
        info.add("items", items);
        info.addProperty("totalPrice", money(total));
        info.addProperty("freight", money(freight));
        info.add("freightList", freights);
        return info;
    }

    /** One order from the rows: stock taken, cart rows removed; answers OrderPay. */
    private JsonObject createOrder(Req q, boolean now) {
        if (q.t("addressId").length() == 0) {
            throw new ShopServer.Refused("请先添加收货地址");
        }
        JsonObject address = myAddress(q);
        List<JsonObject> rows = buyRows(q, now);
        for (JsonObject row : rows) {
            if (row.get("productNum").getAsInt() > stock(str(row, "productId"))) {
                throw new ShopServer.Refused(str(store.mainOfSku(str(row, "productId")), "productName") + " 库存不足");
            }
        }
        JsonArray products = new JsonArray();
        for (JsonObject row : rows) {
            String id = str(row, "productId");
            int n = row.get("productNum").getAsInt();
            JsonObject p = store.mainOfSku(id);
            JsonObject sku = Store.sku(p, id);
            sku.addProperty("stockNum", sku.get("stockNum").getAsInt() - n);
            p.addProperty("saleNum", p.get("saleNum").getAsInt() + n);
            JsonObject line = store.line(id, n);
            line.remove("stockNum");
            products.add(line);
        }
        if (!now) {
            store.list("carts").removeAll(rows);
        }
        JsonObject o = new JsonObject();
        o.addProperty("orderId", Store.today() + store.nextId(""));
        o.addProperty("userId", q.userId());
        o.addProperty("holderId", q.userId());
        o.addProperty("pending", 1);
        o.addProperty("orderState", 20);
        o.addProperty("commitState", 0);
        o.addProperty("receiver", str(address, "receiver"));
        o.addProperty("phone", str(address, "phone"));
        o.addProperty("mergerAddress", str(address, "mergerName"));
        o.addProperty("address", str(address, "address"));
        o.addProperty("userMsg", q.t("remark"));
        o.addProperty("orderImgs", "");
        o.add("products", products);
        o.addProperty("createTime", Store.now());
        store.price(o);
        store.list("orders").add(o);

        JsonObject m = new JsonObject();
        m.addProperty("msgId", store.nextId("msg"));
        m.addProperty("userId", q.userId());
        m.addProperty("msgType", 2);
        m.addProperty("isRead", 0);
        m.addProperty("title", "订单提交成功");
        m.addProperty("content", "您的订单" + str(o, "orderId") + "已提交，等待发货。");
        m.addProperty("createTime", Store.now());
        store.list("messages").add(m);

        JsonObject pay = new JsonObject();
        pay.addProperty("totalPrice", String.format(Locale.US, "%.2f", num(o, "payPrice")));
        pay.addProperty("orderId", str(o, "orderId"));
        return pay;
    }

    // ---------------------------------------------------------------- orders

    /** Keyword on the receiver (buyer), a product name or the order number. */
    static boolean matches(JsonObject o, String kw) {
        if (kw.length() == 0 || str(o, "receiver").contains(kw) || str(o, "orderId").contains(kw)) {
            return true;
        }
        for (JsonElement e : o.getAsJsonArray("products")) {
            if (str(e.getAsJsonObject(), "productName").contains(kw)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject myOrder(Req q) {
        JsonObject o = store.find("orders", "orderId", q.need("orderId", "订单不存在"));
        if (o == null || o.has("userDeleted") || !str(o, "userId").equals(q.userId())) {
            throw new ShopServer.Refused("订单不存在");
        }
        return o;
    }

    // ---------------------------------------------------------------- addresses

    /** The user's addresses, default first, narrowed by the keyword if one is sent. */
    private List<JsonObject> addresses(Req q) {
        String kw = q.t("keyword");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject a : store.where("addresses", "userId", q.userId())) {
            if (kw.length() == 0 || str(a, "receiver").contains(kw) || str(a, "phone").contains(kw)
                    || str(a, "mergerName").contains(kw) || str(a, "address").contains(kw)) {
                if (a.get("isDefault").getAsInt() == 1) {
                    rows.add(0, a);
                } else {
                    rows.add(a);
                }
            }
        }
        return rows;
    }

    private JsonObject myAddress(Req q) {
        JsonObject a = store.find("addresses", "addressId", q.need("addressId", "收货地址不存在"));
        if (a == null || !str(a, "userId").equals(q.userId())) {
            throw new ShopServer.Refused("收货地址不存在");
        }
        return a;
    }

    /** Sets the fields the form sends; mergerName from the names of the three regions. */
    private void fillAddress(Req q, JsonObject a) {
        String receiver = q.need("receiver", "请填写收货人姓名");
        String phone = q.need("phone", "请填写收货人手机号");
        String[] ids = {q.need("provinceId", "请选择省市区"), q.need("cityId", "请选择省市区"),
                q.need("districtId", "请选择省市区")};
        String detail = q.need("address", "请填写详细地址");
        StringBuilder merger = new StringBuilder();
        String parent = "";
        for (int level = 0; level < 3; level++) {
            JsonObject area = store.find("areas", "areaId", ids[level]);
            if (area == null || area.get("level").getAsInt() != level || (level > 0 && !str(area, "pid").equals(parent))) {
                throw new ShopServer.Refused("请选择正确的省市区");
            }
            merger.append(str(area, "name"));
            parent = ids[level];
        }
        a.addProperty("receiver", receiver);
        a.addProperty("phone", phone);
        a.addProperty("provinceId", ids[0]);
        a.addProperty("cityId", ids[1]);
        a.addProperty("districtId", ids[2]);
        a.addProperty("mergerName", merger.toString());
        a.addProperty("address", detail);
    }
}
