package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AccountApi.newest;
import static stubserver.Store.money;
import static stubserver.Store.num;
import static stubserver.Store.str;

/**
 * Batch area (交单 / 收单). An order waits in its holder's 待交单 list (holderId, pending 1): first
 * its creator's; committing makes a batch to the holder's upline (batchState 0); when the upline
 * receives the batch (batchState 1) its orders wait in the upline's list in turn, if the upline
 * has an upline of its own.
 */
class BatchApi implements ShopServer.Api {

    private final Store store;

    BatchApi(Store store) {
        this.store = store;
    }

    @Override
    public String[] paths() {
        return new String[]{"orderBatch/findMyCommitOrderV2", "orderBatch/findMyCommitOrderCountV2",
                "orderBatch/commitOrdersV2", "orderBatch/delOrder", "orderBatch/findMyCommit", "orderBatch/findOrders",
                "orderBatch/findMyReceiveGroup", "orderBatch/findMyReceiveFromUser", "orderBatch/receiveOrderFromUser",
                "orderBatch/receiveOrder", "orderBatch/findMyReceiveOrderCount", "orderBatch/findMyWaitReceiveOrder"};
    }

    @Override
    public Object call(String path, Req q) {
        switch (path.substring(11)) {
            case "findMyCommitOrderV2":
                return q.page(views(waiting(q, true)));
            case "findMyCommitOrderCountV2":
                return total(waiting(q, true));
            case "commitOrdersV2":
                return commit(q);
            case "delOrder": {
                String id = q.need("orderId", "订单不存在");
                for (JsonObject o : waiting(q, false)) {
                    if (str(o, "orderId").equals(id)) {
                        o.addProperty("pending", 0);
                        o.addProperty("holderId", "");
                        return null;
                    }
                }
                throw new ShopServer.Refused("订单不存在或已交单");
            }
            case "findMyCommit": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject b : newest(store.where("batches", "fromUserId", q.userId()))) {
                    if (b.get("batchState").getAsInt() == q.i("batchState", 0) && batchMatches(b, q.t("keyword"))) {
                        rows.add(batch(b));
                    }
                }
                return q.page(rows);
            }
            case "findOrders": {
                JsonObject b = store.find("batches", "batchId", q.need("batchId", "批次不存在"));
                if (b == null || !(str(b, "fromUserId").equals(q.userId()) || str(b, "toUserId").equals(q.userId()))) {
                    throw new ShopServer.Refused("批次不存在");
                }
                return q.page(views(orders(b)));
            }
            case "findMyReceiveGroup":
                return q.page(groups(q));
            case "findMyReceiveFromUser": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject b : received(q, q.need("fromUserId", "提单人不存在"))) {
                    rows.add(batch(b));
                }
                return q.page(rows);
            }
            case "receiveOrderFromUser": {
                String from = q.need("fromUserId", "提单人不存在");
                int n = 0;
                for (JsonObject b : store.where("batches", "toUserId", q.userId())) {
                    if (str(b, "fromUserId").equals(from) && b.get("batchState").getAsInt() == 0) {
                        receive(b, q.user);
                        n++;
                    }
                }
                if (n == 0) {
                    throw new ShopServer.Refused("没有待收的订单");
                }
                return null;
            }
            case "receiveOrder": {
                JsonObject b = store.find("batches", "batchId", q.need("batchId", "批次不存在"));
                if (b == null || !str(b, "toUserId").equals(q.userId()) || b.get("batchState").getAsInt() != 0) {
                    throw new ShopServer.Refused("该批次已收单或不存在");
                }
                receive(b, q.user);
                return null;
            }
            case "findMyReceiveOrderCount":
                return total(waitReceive(q));
            case "findMyWaitReceiveOrder":
                return q.page(views(waitReceive(q)));
            default:
                throw new ShopServer.Refused("未知接口");
        }
    }

    /**
     * The orders waiting in my 待交单, newest first; with the filters: dateTime (yyyy-MM-dd of
     * the order), fromMemberType (the creator's level; 0 or absent = all) and keyword.
     */
    private List<JsonObject> waiting(Req q, boolean filtered) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String date = q.t("dateTime");
        int level = q.i("fromMemberType", 0);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : newest(store.where("orders", "holderId", q.userId()))) {
            if (o.get("pending").getAsInt() != 1 || o.get("orderState").getAsInt() == 50) {
                continue;
            }
            if (filtered) {
                JsonObject creator = store.find("users", "userId", str(o, "userId"));
                if (date.length() > 0 && !day.format(new Date(o.get("createTime").getAsLong() * 1000)).equals(date)) {
                    continue;
                }
                if (level != 0 && (creator == null || creator.get("memberType").getAsInt() != level)) {
                    continue;
                }
                String kw = q.t("keyword");
                if (!OrderApi.matches(o, kw) && (creator == null || !str(creator, "nickName").contains(kw))) {
                    continue;
                }
            }
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> views(List<JsonObject> orders) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : orders) {
            out.add(store.order(o));
        }
        return out;
    }

    /** OrderPostTotal: count and sum, and the sums by the creators' levels. */
    private JsonObject total(List<JsonObject> orders) {
        double[] sum = new double[4];
        for (JsonObject o : orders) {
            JsonObject creator = store.find("users", "userId", str(o, "userId"));
            int level = creator == null ? 0 : Math.max(0, Math.min(3, creator.get("memberType").getAsInt()));
            sum[0] += num(o, "payPrice");
            if (level > 0) {
                sum[level] += num(o, "payPrice");
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("orderNum", orders.size());
        t.addProperty("orderAmount", money(sum[0]));
        t.addProperty("proxyAmount", String.valueOf(money(sum[1])));
        t.addProperty("directAmount", String.valueOf(money(sum[2])));
        t.addProperty("unionAmount", String.valueOf(money(sum[3])));
        return t;
    }

    /** Commits the selected (isAll 0, orderIds) or all filtered (isAll 1) orders to my upline. */
    private String commit(Req q) {
        String upline = str(q.user, "uplineId");
        if (upline.length() == 0) {
            throw new ShopServer.Refused("您没有上级，无需交单");
        }
        List<JsonObject> picked = new ArrayList<JsonObject>();
        if (q.i("isAll", 0) == 1) {
            picked.addAll(waiting(q, true));
        } else {
            List<String> ids = new ArrayList<String>();
            for (String id : q.t("orderIds").split(",")) {
                ids.add(id.trim());
            }
            for (JsonObject o : waiting(q, false)) {
                if (ids.contains(str(o, "orderId"))) {
                    picked.add(o);
                }
            }
        }
        if (picked.isEmpty()) {
            throw new ShopServer.Refused("请先选择订单");
        }
        JsonArray ids = new JsonArray();
        for (JsonObject o : picked) {
            ids.add(str(o, "orderId"));
            o.addProperty("pending", 0);
            if (str(o, "userId").equals(q.userId())) {
                o.addProperty("commitState", 1);
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("batchId", store.nextId("b"));
        b.addProperty("fromUserId", q.userId());
        b.addProperty("toUserId", upline);
        b.add("orderIds", ids);
        b.addProperty("batchState", 0);
        b.addProperty("remark", q.t("remark"));
        b.addProperty("createTime", Store.now());
        store.list("batches").add(b);
        return str(b, "batchId");
    }

    private List<JsonObject> orders(JsonObject b) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement id : b.getAsJsonArray("orderIds")) {
            JsonObject o = store.find("orders", "orderId", id.getAsString());
            if (o != null) {
                out.add(o);
            }
        }
        return out;
    }

    /** A batch as ReceiveOrder: the sender's name, head and level; order count and amount. */
    private JsonObject batch(JsonObject b) {
        JsonObject out = b.deepCopy();
        out.remove("orderIds");
        JsonObject from = store.find("users", "userId", str(b, "fromUserId"));
        out.addProperty("fromNickName", from == null ? "" : str(from, "nickName"));
        out.addProperty("fromUserHeader", from == null ? "" : str(from, "header"));
        out.addProperty("fromMemberType", from == null ? 0 : from.get("memberType").getAsInt());
        List<JsonObject> orders = orders(b);
        double amount = 0;
        for (JsonObject o : orders) {
            amount += num(o, "payPrice");
        }
        out.addProperty("orderNum", String.valueOf(orders.size()));
        out.addProperty("orderAmount", money(amount));
        return out;
    }

    private boolean batchMatches(JsonObject b, String kw) {
        if (kw.length() == 0 || str(b, "remark").contains(kw)) {
            return true;
        }
        JsonObject from = store.find("users", "userId", str(b, "fromUserId"));
        if (from != null && str(from, "nickName").contains(kw)) {
            return true;
        }
        for (JsonObject o : orders(b)) {
            if (OrderApi.matches(o, kw)) {
                return true;
            }
        }
        return false;
    }

    /** Batches sent to me in the asked batchState, from one sender (or any), keyword on them. */
    private List<JsonObject> received(Req q, String from) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject b : newest(store.where("batches", "toUserId", q.userId()))) {
            if (b.get("batchState").getAsInt() == q.i("batchState", 0)
                    && (from.length() == 0 || str(b, "fromUserId").equals(from)) && batchMatches(b, q.t("keyword"))) {
                out.add(b);
            }
        }
        return out;
    }

    /** One row per sender: the latest batch, with the senders' counts and amounts summed. */
    private List<JsonObject> groups(Req q) {
        Map<String, JsonObject> bySender = new LinkedHashMap<String, JsonObject>();
        for (JsonObject b : received(q, q.t("fromUserId"))) {
            JsonObject view = batch(b);
            JsonObject row = bySender.get(str(b, "fromUserId"));
            if (row == null) {
                bySender.put(str(b, "fromUserId"), view);
            } else {
                row.addProperty("orderNum", String.valueOf((int) (num(row, "orderNum") + num(view, "orderNum"))));
                row.addProperty("orderAmount", money(num(row, "orderAmount") + num(view, "orderAmount")));
            }
        }
        return new ArrayList<JsonObject>(bySender.values());
    }

    /** Receives a batch: its orders now wait with me, to go on to my upline if I have one. */
    private void receive(JsonObject b, JsonObject me) {
        b.addProperty("batchState", 1);
        b.addProperty("receiveTime", Store.now());
        boolean onward = str(me, "uplineId").length() > 0;
        for (JsonObject o : orders(b)) {
            o.addProperty("holderId", str(me, "userId"));
            o.addProperty("pending", onward ? 1 : 0);
        }
    }

    /** The orders of the batches sent to me that are not received yet, keyword on them. */
    private List<JsonObject> waitReceive(Req q) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject b : newest(store.where("batches", "toUserId", q.userId()))) {
            if (b.get("batchState").getAsInt() == 0) {
                for (JsonObject o : orders(b)) {
                    if (OrderApi.matches(o, q.t("keyword"))) {
                        out.add(o);
                    }
                }
            }
        }
        return out;
    }
}
