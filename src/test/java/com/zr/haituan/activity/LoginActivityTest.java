/*
 * Drives LoginActivity against the stub server through its own views. It covers password sign-in,
 * with a missing and a wrong password tried before the right one, and SMS sign-in, with a short
 * phone number and a wrong code tried before the code the server recorded. Success is judged by
 * the started MainActivity intent and by what AppDataUtils holds afterwards: the server's access
 * token for the phone and the member type. The update test first expects no dialog for the stub's
 * default version record. It then raises that record's versionCode and expects a dialog naming the
 * new version and its content.
 */
package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.utils.AppDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign in with a password or an SMS code against the stub server, and the update check the login
 * screen runs when it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {

    @Test
    public void passwordSignInStoresTheSessionAndOpensMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.loginPhone.setText("13800000002");
        ShopTestSupport.click(login.loginCommit);
        // A missing password is refused without a request; the toast is already there right after
        // the click, so it is read without waiting.
        assertEquals("请输入您的密码", ShadowToast.getTextOfLatestToast());

        login.loginPsw.setText("654321");
        ShopTestSupport.click(login.loginCommit);
        // A wrong password is refused by the server, so its toast is awaited, and no session may
        // be stored afterwards.
        ShopTestSupport.awaitToast("手机号或密码错误");
        assertFalse(AppDataUtils.getInstance().isLogin());

        login.loginPsw.setText("123456");
        ShopTestSupport.click(login.loginCommit);
        // The correct password starts MainActivity and finishes the login screen, and the stored
        // key must equal the access token the stub keeps for this phone.
        assertEquals(MainActivity.class.getName(), ShopTestSupport.awaitStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(server.store().user("13800000002").get("accessToken").getAsString(),
                AppDataUtils.getInstance().getCurrentKey());
        assertEquals(2, AppDataUtils.getInstance().getCurrentMemberType());
    }

    @Test
    public void smsCodeSignIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShopTestSupport.click(login.loginTypenormal);
        login.loginPhone.setText("1380000");
        ShopTestSupport.click(login.loginGetcode);
        // A seven-digit number is refused with the error_phone string, read right after the click
        // without waiting.
        assertEquals(login.getString(com.zr.haituan.R.string.error_phone), ShadowToast.getTextOfLatestToast());

        login.loginPhone.setText("13800000003");
        ShopTestSupport.click(login.loginGetcode);
        ShopTestSupport.awaitToast(login.getString(com.zr.haituan.R.string.tips_verfycode_success));
        // After a code is sent, the button is disabled and its text ends with the countdown suffix
        // s)重新获取.
        assertTrue(login.loginGetcode.getText().toString().endsWith("s)重新获取"));
        assertFalse(login.loginGetcode.isEnabled());
        // The code is taken from what the stub server recorded for this phone, not typed from a
        // known value.
        String code = server.lastSmsCode("13800000003");

        // The wrong code is chosen to differ from the real one: 000000, unless the real code is
        // 000000, in which case 111111.
        login.loginCode.setText(code.equals("000000") ? "111111" : "000000");
        ShopTestSupport.click(login.loginCommit);
        ShopTestSupport.awaitToast("验证码错误");
        login.loginCode.setText(code);
        ShopTestSupport.click(login.loginCommit);
        assertEquals(MainActivity.class.getName(), ShopTestSupport.awaitStarted(login).getComponent().getClassName());
        // This phone's account signs in as member type 1.
        assertEquals(1, AppDataUtils.getInstance().getCurrentMemberType());
    }

    @Test
    public void updateDialogOnlyForANewerVersion() throws Exception {
        final LoginActivity same = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The sleep gives the update check time to answer, since with the default record there is
        // no dialog to wait for.
        Thread.sleep(500);
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return true;
            }
        });
        assertNull(ShadowDialog.getLatestDialog());

        // The stub's single androidUpdate record is edited in place, so the next login screen's
        // check sees versionCode 19.
        JsonObject update = server.store().single("androidUpdate");
        update.addProperty("versionCode", 19);
        update.addProperty("versionName", "1.1.9");
        update.addProperty("updateContent", "修复了已知问题");
        // The controller is not kept; the dialog is found afterwards through ShadowDialog's latest
        // dialog.
        Robolectric.buildActivity(LoginActivity.class).setup();
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String title = String.valueOf(shadowOf(dialog).getTitle());
        assertTrue(title, title.contains("1.1.9"));
        // The update content is read from the dialog's standard message view.
        String log = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(log, log.contains("修复了已知问题"));
    }
}
