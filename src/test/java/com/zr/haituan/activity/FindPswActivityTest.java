/*
 * Resets the password of one stub account on the find-password screen. It first tries a wrong SMS
 * code, then the code the server logged. It then signs in on the login screen, first with the old
 * password and then with the new one.
 */
package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Reset a forgotten password with the SMS code the server logged, then sign in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPswActivityTest extends ServerTest {

    /**
     * The stub account whose password is reset; the old password tried later is 333333.
     */
    private static final String PHONE = "13800000004";

    @Test
    public void newPasswordSignsInAndTheOldOneIsRefused() throws Exception {
        FindPswActivity find = Robolectric.buildActivity(FindPswActivity.class).setup().get();
        find.findPhone.setText(PHONE);
        ShopTestSupport.click(find.findGetCode);
        ShopTestSupport.awaitToast(find.getString(R.string.tips_verfycode_success));
        String code = server.lastSmsCode(PHONE);
        // Picks a code certain to differ from the logged one: if the server sent 000000 the test
        // types 111111, otherwise 000000.
        find.findCode.setText(code.equals("000000") ? "111111" : "000000");
        find.findNew.setText("new654");
        ShopTestSupport.click(find.findCommit);
        ShopTestSupport.awaitToast("验证码错误");

        find.findCode.setText(code);
        ShopTestSupport.click(find.findCommit);
        ShopTestSupport.awaitToast("密码重置成功！");
        assertTrue(find.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(find).getResultCode());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.loginPhone.setText(PHONE);
        login.loginPsw.setText("333333");
        ShopTestSupport.click(login.loginCommit);
        ShopTestSupport.awaitToast("手机号或密码错误");
        login.loginPsw.setText("new654");
        ShopTestSupport.click(login.loginCommit);
        // Only the new password signs in, which starts the main screen.
        assertEquals(MainActivity.class.getName(), ShopTestSupport.awaitStarted(login).getComponent().getClassName());
    }
}
