package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.Store.money;
import static stubserver.Store.num;
import static stubserver.Store.str;

/**
 * Account area: sign-in, register, password reset and SMS codes; profile, identity check, image
 * upload, invite codes, team, messages, feedback, companies; and the wallet (balance, ledger,
 * withdrawal, bank cards, the bank list on the bare path).
 */
class AccountApi implements ShopServer.Api {

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    @Override
    public String[] paths() {
        return new String[]{"account/free/login", "account/free/regist", "account/free/findPwd",
                "common/free/getVerifyCode", "account/home", "account/findUserInfo", "account/updateUserInfo",
                "account/findUserVerify", "account/saveUserVerify", "common/addImgs", "account/findInviteNo",
                "account/findDirectInviteNo", "account/findTeamCount", "account/findTeamList",
                "account/findMyUnReadMsgNum", "account/findMsgs", "account/clearfindMyUnReadMsgNum",
                "account/addFeedBack", "account/findCompanys", "account/changeCompany",
                "getCash/findUserBalance", "getCash/findAllRecord", "getCash/findIncomeRecord",
                "getCash/findExpendRecord", "getCash/findFreezeRecord", "getCash/applyGetCash",
                "getCash/findUserBank", "getCash/deleteUserBank", "getCash/addUserBank", ""};
    }

    @Override
    public Object call(String path, Req q) {
        JsonObject me = q.user;
        switch (path) {
            case "common/free/getVerifyCode": {
                String phone = q.need("phone", "请输入手机号");
                if (!phone.matches("1\\d{10}")) {
                    throw new ShopServer.Refused("请输入正确的手机号");
                }
                store.sendSms(phone);
                return null;
            }
            case "account/free/login": {
                String phone = q.need("phone", "请输入您的手机号码");
                JsonObject u = store.user(phone);
                if (u == null) {
                    throw new ShopServer.Refused("该手机号未注册");
                }
                if (q.i("loginType", 0) == 1) {
                    store.useSms(phone, q.need("smsCode", "请输入您收到的验证码"));
                } else if (!q.need("pwd", "请输入您的密码").equalsIgnoreCase(str(u, "pwd"))) {
                    throw new ShopServer.Refused("手机号或密码错误");
                }
                u.addProperty("accessToken", store.newToken());
                return store.member(u, true);
            }
            case "account/free/regist":
                return register(q);
            case "account/free/findPwd": {
                String phone = q.need("phone", "请输入您的手机号码");
                String code = q.need("smsCode", "请先获取并输入验证码");
                String pwd = q.need("pwd", "请输入新密码");
                JsonObject u = store.user(phone);
                if (u == null) {
                    throw new ShopServer.Refused("该手机号未注册");
                }
                store.useSms(phone, code);
                u.addProperty("pwd", pwd.toLowerCase());
                return null;
            }
            case "account/home":
            case "account/findUserInfo":
                return store.member(me, false);
            case "account/updateUserInfo":
                updateUser(q, me);
                return null;
            case "account/findUserVerify": {
                JsonObject a = new JsonObject();
                for (String f : new String[]{"userName", "verifyState", "certNo", "certFrontImg", "certBackImg"}) {
                    a.add(f, me.get(f));
                }
                return a;
            }
            case "account/saveUserVerify": {
                int state = me.get("verifyState").getAsInt();
                if (state == 1 || state == 3) {
                    throw new ShopServer.Refused(state == 1 ? "认证审核中，请耐心等待" : "您已通过实名认证");
                }
                String name = q.need("userName", "请输入真实姓名");
                String certNo = q.need("certNo", "请输入正确的身份证号码");
                if (!certNo.matches("\\d{15}|\\d{17}[0-9Xx]")) {
                    throw new ShopServer.Refused("请输入正确的身份证号码");
                }
                q.need("certFrontImg", "请上传身份证正面照片");
                me.addProperty("userName", name);
                me.addProperty("certNo", certNo);
                me.addProperty("certFrontImg", q.rel("certFrontImg"));
                me.addProperty("certBackImg", q.s("certBackImg") == null ? "" : q.rel("certBackImg"));
                me.addProperty("verifyState", 1);
                return null;
            }
            case "common/addImgs": {
                if (q.files.isEmpty()) {
                    throw new ShopServer.Refused("请选择要上传的图片");
                }
                JsonObject f = new JsonObject();
                f.addProperty("fullName", store.saveUpload(q.files.get(0)));
                f.addProperty("fileName", q.files.get(0).fileName);
                return f;
            }
            case "account/findInviteNo":
                return str(me, "inviteCode");
            case "account/findDirectInviteNo": {
                int type = me.get("memberType").getAsInt();
                if ((type != 2 && type != 3) || str(me, "directInviteCode").length() == 0) {
                    throw new ShopServer.Refused("您暂无直属邀请码");
                }
                return str(me, "directInviteCode");
            }
            case "account/findTeamCount": {
                JsonObject owner = teamOwner(q);
                int[] n = new int[4];
                for (JsonObject u : store.where("users", "uplineId", str(owner, "userId"))) {
                    n[0]++;
                    n[Math.max(1, Math.min(3, u.get("memberType").getAsInt()))]++;
                }
                JsonObject t = new JsonObject();
                t.addProperty("allNum", String.valueOf(n[0]));
                t.addProperty("proxyNum", String.valueOf(n[1]));
                t.addProperty("directNum", String.valueOf(n[2]));
                t.addProperty("unionNum", String.valueOf(n[3]));
                return t;
            }
            case "account/findTeamList": {
                JsonObject owner = teamOwner(q);
                int type = q.i("memberType", 0);
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject u : newest(store.where("users", "uplineId", str(owner, "userId")))) {
                    if (type == 0 || u.get("memberType").getAsInt() == type) {
                        JsonObject row = new JsonObject();
                        for (String f : new String[]{"userId", "nickName", "header", "phone", "memberType", "isOfficial",
                                "inviteCode", "createTime"}) {
                            row.add(f, u.get(f));
                        }
                        rows.add(row);
                    }
                }
                return q.page(rows);
            }
            case "account/findMyUnReadMsgNum": {
                int[] n = new int[3];
                for (JsonObject m : store.where("messages", "userId", q.userId())) {
                    int type = m.get("msgType").getAsInt();
                    if (m.get("isRead").getAsInt() == 0 && type >= 0 && type <= 2) {
                        n[type]++;
                    }
                }
                JsonObject c = new JsonObject();
                c.addProperty("platformMsgNum", n[0]);
                c.addProperty("sendMsgNum", n[1]);
                c.addProperty("orderMsgNum", n[2]);
                return c;
            }
            case "account/findMsgs":
                return q.page(messages(q));
            case "account/clearfindMyUnReadMsgNum":
                for (JsonObject m : messages(q)) {
                    m.addProperty("isRead", 1);
                }
                return null;
            case "account/addFeedBack": {
                JsonObject f = new JsonObject();
                f.addProperty("feedbackId", store.nextId("fb"));
                f.addProperty("userId", q.userId());
                f.addProperty("content", q.need("content", "请填写反馈意见"));
                f.addProperty("createTime", Store.now());
                store.list("feedbacks").add(f);
                return null;
            }
            case "account/findCompanys":
                return store.list("companies");
            case "account/changeCompany": {
                JsonObject c = store.find("companies", "companyId", q.need("companyId", "请选择公司"));
                if (c == null) {
                    throw new ShopServer.Refused("公司不存在");
                }
                me.addProperty("companyId", str(c, "companyId"));
                return null;
            }
            case "getCash/findUserBalance":
                return me.get("balance");
            case "getCash/findAllRecord":
            case "getCash/findIncomeRecord":
            case "getCash/findExpendRecord":
            case "getCash/findFreezeRecord":
                return q.page(records(q.userId(), path.substring(8)));
            case "getCash/applyGetCash":
                withdraw(q, me);
                return null;
            case "getCash/findUserBank":
                return store.where("userBanks", "userId", q.userId());
            case "getCash/deleteUserBank":
                store.list("userBanks").remove(myCard(q, q.need("bId", "请选择银行卡")));
                return null;
            case "getCash/addUserBank":
                return addCard(q);
            default:
                return bare(q);
        }
    }

    private Object register(Req q) {
        String phone = q.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new ShopServer.Refused("请输入正确的手机号");
        }
        String code = q.need("smsCode", "请输入验证码");
        String inviteNo = q.need("inviteNo", "请输入邀请码");
        String pwd = q.need("pwd", "请输入密码");
        if (store.user(phone) != null) {
            throw new ShopServer.Refused("该手机号已注册");
        }
        int type = 1;
        JsonObject inviter = store.find("users", "inviteCode", inviteNo);
        if (inviter == null) {
            inviter = store.find("users", "directInviteCode", inviteNo);
            type = 2;
        }
        if (inviter == null) {
            throw new ShopServer.Refused("邀请码不存在");
        }
        store.useSms(phone, code);
        String id = store.nextId("u");
        JsonObject u = new JsonObject();
        u.addProperty("userId", id);
        u.addProperty("phone", phone);
        u.addProperty("pwd", pwd.toLowerCase());
        u.addProperty("accessToken", store.newToken());
        u.addProperty("nickName", "用户" + phone.substring(7));
        u.addProperty("header", "");
        u.addProperty("gender", 3);
        u.addProperty("birthday", 0);
        u.addProperty("memberType", type);
        u.addProperty("isOfficial", 0);
        u.addProperty("inviteCode", "HT" + id.substring(1));
        u.addProperty("directInviteCode", type == 2 ? "HTD" + id.substring(1) : "");
        u.addProperty("uplineId", str(inviter, "userId"));
        u.addProperty("balance", 0.0);
        u.addProperty("earn", 0.0);
        u.addProperty("freezeBalance", 0.0);
        u.addProperty("lockBalance", 0.0);
        u.addProperty("verifyState", 0);
        u.addProperty("userName", "");
        u.addProperty("certNo", "");
        u.addProperty("certFrontImg", "");
        u.addProperty("certBackImg", "");
        u.addProperty("companyId", str(inviter, "companyId"));
        u.addProperty("client", q.t("client"));
        u.addProperty("createTime", Store.now());
        store.list("users").add(u);
        return store.member(u, true);
    }

    /** Patches only the fields sent (one per call in the app; none after a verification). */
    private void updateUser(Req q, JsonObject me) {
        if (q.s("nickName") != null) {
            me.addProperty("nickName", q.need("nickName", "内容不能为空"));
        }
        if (q.s("header") != null) {
            me.addProperty("header", q.rel("header"));
        }
        if (q.s("gender") != null) {
            int g = q.i("gender", 0);
            if (g < 1 || g > 3) {
                throw new ShopServer.Refused("性别有误");
            }
            me.addProperty("gender", g);
        }
        if (q.s("birthday") != null) {
            try {
                me.addProperty("birthday", Long.parseLong(q.t("birthday")));
            } catch (NumberFormatException e) {
                throw new ShopServer.Refused("生日有误");
            }
        }
    }

    /** The user whose team is asked for: the userId sent (a member of mine), or me. */
    private JsonObject teamOwner(Req q) {
        String id = q.t("userId");
        if (id.length() == 0 || id.equals(q.userId())) {
            return q.user;
        }
        JsonObject u = store.find("users", "userId", id);
        if (u == null || !str(u, "uplineId").equals(q.userId())) {
            throw new ShopServer.Refused("该成员不在您的团队中");
        }
        return u;
    }

    private List<JsonObject> messages(Req q) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject m : newest(store.where("messages", "userId", q.userId()))) {
            if (m.get("msgType").getAsInt() == q.i("msgType", 0)) {
                out.add(m);
            }
        }
        return out;
    }

    /** The ledger by filter: All, Income (in, not frozen), Expend (out), Freeze (frozen). */
    private List<JsonObject> records(String userId, String filter) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : newest(store.where("records", "userId", userId))) {
            boolean in = r.get("inOutProp").getAsInt() != 0;
            boolean frozen = r.get("freeze").getAsInt() == 1;
            if (filter.startsWith("findAll") || (filter.startsWith("findIncome") && in && !frozen)
                    || (filter.startsWith("findExpend") && !in) || (filter.startsWith("findFreeze") && frozen)) {
                out.add(r);
            }
        }
        return out;
    }

    /** A withdrawal: at least 100, at most the balance less the locked funds; moved to frozen. */
    private void withdraw(Req q, JsonObject me) {
        JsonObject card = myCard(q, q.need("userBankId", "请选择到账银行卡"));
        double amount;
        try {
            amount = Double.parseDouble(q.need("amount", "请输入提现金额"));
        } catch (NumberFormatException e) {
            throw new ShopServer.Refused("提现金额输入有误");
        }
        if (amount < 100) {
            throw new ShopServer.Refused("提现金额不能小于100");
        }
        double balance = num(me, "balance");
        if (amount > money(balance - num(me, "lockBalance"))) {
            throw new ShopServer.Refused("提现金额不能大于可提现余额");
        }
        me.addProperty("balance", money(balance - amount));
        me.addProperty("freezeBalance", money(num(me, "freezeBalance") + amount));
        String no = str(card, "bankNo");
        JsonObject r = new JsonObject();
        r.addProperty("recordId", store.nextId("r"));
        r.addProperty("userId", q.userId());
        r.addProperty("des", "提现到" + str(card, "bankName") + "(尾号" + no.substring(Math.max(0, no.length() - 4)) + ")");
        r.addProperty("amount", money(amount));
        r.addProperty("inOutProp", 0);
        r.addProperty("freeze", 1);
        r.addProperty("userBankId", str(card, "bId"));
        r.addProperty("createTime", Store.now());
        store.list("records").add(r);
    }

    private JsonObject myCard(Req q, String bId) {
        JsonObject card = store.find("userBanks", "bId", bId);
        if (card == null || !str(card, "userId").equals(q.userId())) {
            throw new ShopServer.Refused("银行卡不存在");
        }
        return card;
    }

    /** Adds a card: bankId from the bank list, the account holder's name, the card number. */
    private String addCard(Req q) {
        JsonObject bank = store.find("banks", "bankId", q.need("bankId", "请选择开户银行"));
        if (bank == null) {
            throw new ShopServer.Refused("请选择开户银行");
        }
        String name = q.need("userName", "请输入开户人姓名");
        String no = q.need("bankNo", "请输入银行卡号").replace(" ", "");
        if (!no.matches("\\d{12,19}")) {
            throw new ShopServer.Refused("请输入正确的银行卡号");
        }
        JsonObject card = new JsonObject();
        card.addProperty("bId", store.nextId("ub"));
        card.addProperty("userId", q.userId());
        card.addProperty("bankId", str(bank, "bankId"));
        card.addProperty("bankName", str(bank, "bankName"));
        card.addProperty("bankLogo", str(bank, "bankLogo"));
        card.addProperty("bankNo", no);
        card.addProperty("userName", name);
        store.list("userBanks").add(card);
        return str(card, "bId");
    }

    /** The bare path, in the old service= style: the bank list, and the share reward log. */
    private Object bare(Req q) {
        String service = q.t("service");
        if (service.equals("Index.BankList")) {
            return store.list("banks");
        }
        if (service.equals("NewVersion.ShareIntegral")) {
            JsonObject log = new JsonObject();
            log.addProperty("userId", q.userId());
            log.addProperty("shareType", "integral");
            log.addProperty("createTime", Store.now());
            store.list("shareLogs").add(log);
            return null;
        }
        throw new ShopServer.Refused("未知服务：" + service);
    }

    /** Newest first by createTime (and, within one second, the last added first). */
    static List<JsonObject> newest(List<JsonObject> in) {
        List<JsonObject> out = new ArrayList<JsonObject>(in);
        Collections.reverse(out);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(num(b, "createTime"), num(a, "createTime"));
            }
        });
        return out;
    }
}
