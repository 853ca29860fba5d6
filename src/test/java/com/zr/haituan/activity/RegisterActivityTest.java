/*
 * Checks registration on RegisterActivity against the stub server. The first test requests an SMS
 * code and reads it back from the server. It then walks the local checks that refuse a commit,
 * passes a wrong invite code that the server rejects, and finally registers under inviter code
 * HT1002. It checks the stored user and the saved login. The second test opens the user agreement
 * dialog and compares its loaded HTML with the server's document.
 */
package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.agility.utils.MD5;
import com.google.gson.JsonObject;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.utils.AppDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Register with an SMS code and an invite code, the checks before the request, and the user
 * agreement dialog, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends ServerTest {

    /**
     * The phone number has no user in the store until the final commit, which the null checks rely
     * on.
     */
    private static final String PHONE = "13900000009";

    @Test
    public void registerCreatesTheUserUnderTheInviterAndOpensMain() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertFalse(reg.registerCommit.isEnabled());
        reg.registerPhone.setText(PHONE);
        ShopTestSupport.click(reg.registerGetcode);
        ShopTestSupport.awaitToast(reg.getString(R.string.tips_verfycode_success));
        // Reads the code the stub server issued for this phone, so the test can type it without a
        // real SMS.
        String code = server.lastSmsCode(PHONE);

        // Each check in its order, every field filled after its check has spoken; none reaches
        // the server (with the valid code typed, a request would create the user).
        reg.registerPhone.setText("");
        // Each row holds the expected toast, the field to fill next and its value, so each fill
        // makes that check pass and exposes the next one. For example, "1390000" has 7 digits and
        // draws the wrong-number toast, and "abc12" has 5 characters and draws the length toast
        // before "abc123" passes. The last row fills nothing, because the agreement box is still
        // unticked.
        String[][] steps = {
                {"请输入手机号", "phone", "1390000"},
                {"请输入正确的手机号", "phone", PHONE},
                {"请输入验证码", "code", code},
                {"请输入邀请码", "invite", "HT1002"},
                {"请输入密码", "psw", "abc12"},
                {"密码长度不能小于6位", "psw", "abc123"},
                {"请先同意用户协议", null, null}};
        for (String[] step : steps) {
            ShopTestSupport.click(reg.registerCommit);
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            if ("phone".equals(step[1])) {
                reg.registerPhone.setText(step[2]);
            } else if ("code".equals(step[1])) {
                reg.registerCode.setText(step[2]);
            } else if ("invite".equals(step[1])) {
                reg.registerInviteCode.setText(step[2]);
            } else if ("psw".equals(step[1])) {
                reg.registerPsw.setText(step[2]);
            }
        }
        // The button is enabled here, yet no user exists and nobody is logged in, so every refusal
        // above stopped before any request.
        assertTrue(reg.registerCommit.isEnabled());
        assertNull(server.store().user(PHONE));
        assertFalse(AppDataUtils.getInstance().isLogin());
        // Ticking the agreement is the last local check, so the next commit reaches the server.
        ShopTestSupport.click(reg.registerChk);

        // An invite code unknown to the store is refused by the server, and no user is created.
        reg.registerInviteCode.setText("NOSUCH");
        ShopTestSupport.click(reg.registerCommit);
        ShopTestSupport.awaitToast("邀请码不存在");
        assertNull(server.store().user(PHONE));

        reg.registerInviteCode.setText("HT1002");
        ShopTestSupport.click(reg.registerCommit);
        // On success the screen starts MainActivity, shows a toast and finishes.
        assertEquals(MainActivity.class.getName(), ShopTestSupport.awaitStarted(reg).getComponent().getClassName());
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(reg.isFinishing());
        JsonObject user = server.store().user(PHONE);
        // The invite code HT1002 ties the new user to u2 as its upline.
        assertEquals("u2", user.get("uplineId").getAsString());
        // The password is stored as the lowercase MD5 hex of what was typed, not as plain text.
        assertEquals(MD5.ToMD5("abc123").toLowerCase(), user.get("pwd").getAsString());
        // The app keeps the access token the server issued as its current key and records member
        // type 1.
        assertEquals(user.get("accessToken").getAsString(), AppDataUtils.getInstance().getCurrentKey());
        assertEquals(1, AppDataUtils.getInstance().getCurrentMemberType());
    }

    @Test
    public void agreementLinkShowsTheServersDocument() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ShopTestSupport.click(reg.registerDoc);
        // The agreement dialog is found through the fragment tag "INT" that the screen gives it.
        final DialogFragment dialog = (DialogFragment) reg.getSupportFragmentManager().findFragmentByTag("INT");
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("《用户协议》", ((TextView) dialog.getView().findViewById(R.id.doc_title)).getText().toString());
        final WebView web = (WebView) dialog.getView().findViewById(R.id.doc_content);
        // The document arrives asynchronously, so the test waits until the WebView has been given
        // HTML through loadDataWithBaseURL.
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return shadowOf(web).getLastLoadDataWithBaseURL() != null;
            }
        });
        // The HTML shown is the content of the store's document with platformDocType "1".
        assertEquals(server.store().find("documents", "platformDocType", "1").get("content").getAsString(),
                shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
