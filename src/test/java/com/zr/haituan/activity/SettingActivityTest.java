/*
 * Two tests of SettingActivity. The logout test signs in, sets a cart count of 3 and builds
 * MainActivity first, so its badge already shows. It then confirms logout in the AlertDialog and
 * checks that the session, the member type and the cart count reset and the badge hides. It also
 * checks that the main screen itself starts LoginActivity with FLAG_ACTIVITY_CLEAR_TOP and
 * finishes. The second test follows the feedback and about entries, then builds AboutActivity from
 * the intent the settings screen started.
 */
package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.utils.AppDataUtils;
import com.zr.haituan.utils.MessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings: logout after the confirm (session cleared, cart badge gone, the main screen opens
 * Login), and the about and feedback entries; the title bar's back arrow closes a screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends ServerTest {

    @Test
    public void logoutClearsTheSessionAndTheMainScreenOpensLogin() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        MessageManager.setCartCount(3);
        // Main is built before logout because the test expects the logout to reach this existing
        // screen: its badge, its started intent and its finishing are all checked afterwards.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View badge = main.findViewById(R.id.home_cartcount);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", ((TextView) badge).getText().toString());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShopTestSupport.click(setting.loginCommit);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Only the positive button logs out. The dialog's message is checked first so that the
        // right dialog is pressed.
        ShopTestSupport.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        assertFalse(AppDataUtils.getInstance().isLogin());
        assertEquals(0, AppDataUtils.getInstance().getCurrentMemberType());
        assertEquals(0, MessageManager.getCartCount());
        assertEquals(View.GONE, badge.getVisibility());
        assertTrue(setting.isFinishing());
        // The Login intent is read from main, not from setting, so it is the main screen that must
        // open Login.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(main.isFinishing());
        // A deliberate logout must also leave the toast text that reports an expired login.
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsNameAndVersionAndFeedbackOpensAndBackCloses() throws Exception {
        // This test does not sign in: both entries open their screens without any server data.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShopTestSupport.click(setting.settingFeeddback);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        ShopTestSupport.click(setting.settingAbout);
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        // AboutActivity is built from the intent the settings screen actually started, so it
        // receives whatever extras that intent carries.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("关于我们", about.titleName.getText().toString());
        assertEquals("海团", about.aboutName.getText().toString());
        assertEquals("版本号：1.1.8", about.aboutVersion.getText().toString());
        ShopTestSupport.click(about.findViewById(R.id.title_back));
        assertTrue(about.isFinishing());
    }
}
