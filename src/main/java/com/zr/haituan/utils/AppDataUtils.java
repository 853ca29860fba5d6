package com.zr.haituan.utils;

import android.text.TextUtils;

import com.agility.utils.SPUtils;
import com.zr.haituan.bean.Company;
import com.zr.haituan.bean.MemberInfo;
import com.zr.haituan.event.CompanyChangeEvent;
import com.zr.haituan.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The signed-in session, kept in one SharedPreferences file so it outlives the process: the
 * current key (the accessToken every request carries), the member type and push alias of the
 * bound user, and the chosen company. logout() clears it all and posts LoginEvent(false).
 */
public class AppDataUtils {

    private static final String PREFERENCE = "app_data";

    private static final String KEY_TOKEN = "accessToken";
    private static final String KEY_MEMBER_TYPE = "memberType";
    private static final String KEY_PUSH = "pushKey";
    private static final String KEY_COMPANY_ID = "companyId";

    private static final AppDataUtils INSTANCE = new AppDataUtils();

    private AppDataUtils() {
    }

    public static AppDataUtils getInstance() {
        return INSTANCE;
    }

    private SPUtils sp() {
        return SPUtils.getInstance(PREFERENCE);
    }

    /**
     * The accessToken of the signed-in user, "" when signed out.
     */
    public String getCurrentKey() {
        return sp().getString(KEY_TOKEN, "");
    }

    public void setCurrentKey(String key) {
        sp().put(KEY_TOKEN, key);
    }

    /**
     * Keeps what the app reads of the signed-in user: the member type, and the user id as the
     * push alias.
     */
    public void bindUser(MemberInfo info) {
        setCurrentMemberType(info.getMemberType());
        sp().put(KEY_PUSH, info.getUserId());
    }

    /**
     * 1, 2 or 3 as the server names the member; 0 when signed out.
     */
    public int getCurrentMemberType() {
        return sp().getInt(KEY_MEMBER_TYPE, 0);
    }

    public void setCurrentMemberType(int type) {
        sp().put(KEY_MEMBER_TYPE, type);
    }

    /**
     * The push alias of the signed-in user, "" when signed out (the alias is then removed).
     */
    public String getCurrentPushKey() {
        return sp().getString(KEY_PUSH, "");
    }

    /**
     * The id of the chosen company, "" when none was chosen.
     */
    public String getCurrentCompanyId() {
        return sp().getString(KEY_COMPANY_ID, "");
    }

    /**
     * Keeps the chosen company and posts CompanyChangeEvent, so company-bound data is reloaded.
     */
    public void setCompanyInfo(Company company) {
        sp().put(KEY_COMPANY_ID, company.getCompanyId());
        EventBus.getDefault().post(new CompanyChangeEvent());
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getCurrentKey());
    }

    /**
     * Forgets the session and posts LoginEvent(false).
     */
    public void logout() {
        sp().clear();
        EventBus.getDefault().post(new LoginEvent(false));
    }
}
