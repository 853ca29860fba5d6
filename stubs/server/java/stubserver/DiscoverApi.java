package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static stubserver.AccountApi.newest;
import static stubserver.Store.str;

/**
 * Discover and the rest: articles and notices (views, favourites), documents, circle posts (list,
 * publish with images, delete, share count), customers, the update record, group-join codes and
 * the share log.
 */
class DiscoverApi implements ShopServer.Api {

    private final Store store;

    DiscoverApi(Store store) {
        this.store = store;
    }

    @Override
    public String[] paths() {
        return new String[]{"discover/findSaleInfos", "discover/findNoticeInfos", "discover/findReSaleInfos",
                "discover/findInfoDetail", "discover/collectInfo", "discover/delCollectInfo",
                "discover/findCollectInfos", "index/findNotice", "common/free/findDoc", "circle/findCircles",
                "circle/findMyCircles", "circle/addCircle", "circle/delCircle", "circle/addShareNum",
                "customer/findCustomerTypes", "customer/findCustomerCates", "customer/addCustomer",
                "customer/updateCustomer", "common/free/androidUpdate", "common/clearGroupJoin", "common/addShareLog"};
    }

    @Override
    public Object call(String path, Req q) {
        switch (path) {
            case "discover/findSaleInfos":
                return q.page(infos("sale", false));
            case "discover/findNoticeInfos":
                return q.page(infos("notice", false));
            case "discover/findReSaleInfos":
                return q.page(infos("sale", true));
            case "discover/findInfoDetail": {
                JsonObject info = info(q.need("infoId", "文章不存在"));
                info.addProperty("viewCount", info.get("viewCount").getAsInt() + 1);
                JsonObject out = info.deepCopy();
                out.addProperty("isCollect", infoCollect(q, str(info, "infoId")) == null ? 0 : 1);
                JsonArray rec = new JsonArray();
                if (str(info, "infoType").equals("sale")) {
                    for (JsonObject o : infos("sale", true)) {
                        if (!str(o, "infoId").equals(str(info, "infoId")) && rec.size() < 3) {
                            rec.add(o);
                        }
                    }
                }
                out.add("infoList", rec);
                return out;
            }
            case "discover/collectInfo": {
                JsonObject info = info(q.need("infoId", "文章不存在"));
                if (infoCollect(q, str(info, "infoId")) == null) {
                    JsonObject c = new JsonObject();
                    c.addProperty("collectId", store.nextId("ic"));
                    c.addProperty("userId", q.userId());
                    c.addProperty("infoId", str(info, "infoId"));
                    c.addProperty("createTime", Store.now());
                    store.list("infoCollects").add(c);
                }
                return null;
            }
            case "discover/delCollectInfo": {
                String id = q.t("infoId").length() > 0 ? q.t("infoId") : q.need("collectId", "收藏不存在");
                JsonObject c = infoCollect(q, id);
                if (c == null) {
                    throw new ShopServer.Refused("收藏不存在");
                }
                store.list("infoCollects").remove(c);
                return null;
            }
            case "discover/findCollectInfos": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject c : newest(store.where("infoCollects", "userId", q.userId()))) {
                    JsonObject info = store.find("infos", "infoId", str(c, "infoId"));
                    if (info != null) {
                        JsonObject row = listed(info);
                        row.addProperty("collectId", str(c, "collectId"));
                        row.addProperty("isCollect", 1);
                        rows.add(row);
                    }
                }
                return q.page(rows);
            }
            case "index/findNotice": {
                JsonObject info = info(q.need("noticeId", "通知不存在"));
                JsonObject n = new JsonObject();
                n.addProperty("noticeId", str(info, "infoId"));
                n.addProperty("noticeTitle", str(info, "infoTitle"));
                n.addProperty("noticeDetail", str(info, "infoDetail"));
                n.add("createTime", info.get("createTime"));
                return n;
            }
            case "common/free/findDoc": {
                JsonObject doc = store.find("documents", "platformDocType", q.need("platformDocType", "文档不存在"));
                if (doc == null) {
                    throw new ShopServer.Refused("文档不存在");
                }
                return doc;
            }
            case "circle/findCircles": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject c : newest(store.list("circles"))) {
                    if ((q.s("isOfficial") == null || c.get("isOfficial").getAsInt() == q.i("isOfficial", 0))
                            && (q.t("bizId").length() == 0 || aboutProduct(store, c, q.t("bizId")))) {
                        rows.add(store.circle(c));
                    }
                }
                return q.page(rows);
            }
            case "circle/findMyCircles": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject c : newest(store.where("circles", "userId", q.userId()))) {
                    if (q.s("circleType") == null || c.get("circleType").getAsInt() == q.i("circleType", 0)) {
                        rows.add(store.circle(c));
                    }
                }
                return q.page(rows);
            }
            case "circle/addCircle":
                return addCircle(q);
            case "circle/delCircle": {
                JsonObject c = circle(q);
                if (!str(c, "userId").equals(q.userId())) {
                    throw new ShopServer.Refused("只能删除自己发布的动态");
                }
                store.list("circles").remove(c);
                return null;
            }
            case "circle/addShareNum": {
                JsonObject c = circle(q);
                c.addProperty("shareNum", c.get("shareNum").getAsInt() + 1);
                return null;
            }
            case "customer/findCustomerTypes":
                return store.list("customerTypes");
            case "customer/findCustomerCates":
                return store.list("customerCates");
            case "customer/addCustomer":
            case "customer/updateCustomer":
                return saveCustomer(q, path.equals("customer/updateCustomer"));
            case "common/free/androidUpdate":
                return store.single("androidUpdate");
            case "common/clearGroupJoin": {
                JsonObject g = store.find("groupJoins", "groupJoinId", q.need("groupJoinId", "请扫描有效的二维码"));
                if (g == null) {
                    throw new ShopServer.Refused("核销码不存在");
                }
                if (g.get("used").getAsInt() == 1) {
                    throw new ShopServer.Refused("该二维码已核销");
                }
                g.addProperty("used", 1);
                g.addProperty("usedBy", q.userId());
                g.addProperty("usedTime", Store.now());
                return null;
            }
            case "common/addShareLog": {
                JsonObject log = new JsonObject();
                log.addProperty("userId", q.userId());
                for (String f : new String[]{"bizId", "bizName", "shareType", "shareKey"}) {
                    log.addProperty(f, q.t(f));
                }
                log.addProperty("createTime", Store.now());
                store.list("shareLogs").add(log);
                return null;
            }
            default:
                throw new ShopServer.Refused("未知接口");
        }
    }

    /** Whether a post is linked to the product: by its main id or by one of its SKU ids. */
    static boolean aboutProduct(Store store, JsonObject circle, String mainId) {
        String biz = str(circle, "bizId");
        if (biz.length() == 0) {
            return false;
        }
        if (biz.equals(mainId)) {
            return true;
        }
        JsonObject p = store.mainOfSku(biz);
        return p != null && str(p, "productMainId").equals(mainId);
    }

    /** Articles ("sale") or notices, newest first, without their HTML body. */
    private List<JsonObject> infos(String type, boolean recommendedOnly) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject i : newest(store.where("infos", "infoType", type))) {
            if (!recommendedOnly || i.get("recommend").getAsInt() == 1) {
                out.add(listed(i));
            }
        }
        return out;
    }

    private static JsonObject listed(JsonObject info) {
        JsonObject row = info.deepCopy();
        row.remove("infoDetail");
        return row;
    }

    private JsonObject info(String id) {
        JsonObject info = store.find("infos", "infoId", id);
        if (info == null) {
            throw new ShopServer.Refused("文章不存在");
        }
        return info;
    }

    /** My favourite of the article, found by its infoId (or by the favourite's own collectId). */
    private JsonObject infoCollect(Req q, String id) {
        for (JsonObject c : store.where("infoCollects", "userId", q.userId())) {
            if (str(c, "infoId").equals(id) || str(c, "collectId").equals(id)) {
                return c;
            }
        }
        return null;
    }

    private JsonObject circle(Req q) {
        JsonObject c = store.find("circles", "circleId", q.need("circleId", "动态不存在"));
        if (c == null) {
            throw new ShopServer.Refused("动态不存在");
        }
        return c;
    }

    /** A new post of mine: text, linked product, and the image files stored and served back. */
    private String addCircle(Req q) {
        String text = q.need("circleContent", "说点什么吧");
        if (q.files.size() > 9) {
            throw new ShopServer.Refused("最多上传9张图片");
        }
        JsonArray imgs = new JsonArray();
        for (Req.Upload f : q.files) {
            JsonObject img = new JsonObject();
            img.addProperty("imgUrl", store.saveUpload(f));
            int[] size = size(f.bytes);
            img.addProperty("imgWidth", size[0]);
            img.addProperty("imgHeight", size[1]);
            imgs.add(img);
        }
        String biz = q.t("bizId");
        JsonObject p = store.find("products", "productMainId", biz);
        if (p == null) {
            p = store.mainOfSku(biz);
        }
        JsonObject c = new JsonObject();
        c.addProperty("circleId", store.nextId("ci"));
        c.addProperty("userId", q.userId());
        c.addProperty("circleType", q.i("circleType", 0));
        c.addProperty("isOfficial", 0);
        c.addProperty("bizId", biz);
        c.addProperty("styleId", p == null ? "" : str(p, "styleId"));
        c.addProperty("shareNum", 0);
        c.addProperty("viewCount", 0);
        c.addProperty("circleContent", text);
        c.add("circleImgs", imgs);
        c.addProperty("companyId", str(q.user, "companyId"));
        c.addProperty("createTime", Store.now() * 1000);
        store.list("circles").add(c);
        return str(c, "circleId");
    }

    private static int[] size(byte[] bytes) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img != null) {
                return new int[]{img.getWidth(), img.getHeight()};
            }
        } catch (IOException ignored) {
            // not an image the JDK reads: no size
        }
        return new int[]{0, 0};
    }

    /** Adds a customer, or updates one of mine; a sent image file becomes the head. */
    private String saveCustomer(Req q, boolean update) {
        JsonObject c;
        if (update) {
            c = store.find("customers", "customerId", q.need("customerId", "客户不存在"));
            if (c == null || !str(c, "userId").equals(q.userId())) {
                throw new ShopServer.Refused("客户不存在");
            }
        } else {
            c = new JsonObject();
            c.addProperty("customerId", store.nextId("cu"));
            c.addProperty("userId", q.userId());
            c.addProperty("companyId", str(q.user, "companyId"));
            c.addProperty("header", "");
            c.addProperty("createTime", Store.now());
        }
        String name = q.need("customerName", "请输入客户姓名");
        String phone = q.need("phone", "请输入客户手机号");
        String province = q.need("provinceId", "请先选择省市区");
        String address = q.need("address", "请填写门牌信息");
        JsonObject type = store.find("customerTypes", "dictValue", q.need("custType", "请选择客户类型"));
        JsonObject cate = store.find("customerCates", "dictValue", q.need("custCate", "请选择客户类别"));
        if (type == null) {
            throw new ShopServer.Refused("请选择客户类型");
        }
        if (cate == null) {
            throw new ShopServer.Refused("请选择客户类别");
        }
        c.addProperty("customerName", name);
        c.addProperty("phone", phone);
        c.addProperty("provinceId", province);
        c.addProperty("cityId", q.t("cityId"));
        c.addProperty("areaId", q.t("areaId"));
        c.addProperty("areaName", q.t("areaName"));
        c.addProperty("address", address);
        c.addProperty("custType", Integer.parseInt(str(type, "dictValue")));
        c.addProperty("custTypeName", str(type, "dictValueName"));
        c.addProperty("custCate", Integer.parseInt(str(cate, "dictValue")));
        c.addProperty("custCateName", str(cate, "dictValueName"));
        if (!q.files.isEmpty()) {
            c.addProperty("header", store.saveUpload(q.files.get(0)));
        }
        if (!update) {
            store.list("customers").add(c);
        }
        return str(c, "customerId");
    }
}
