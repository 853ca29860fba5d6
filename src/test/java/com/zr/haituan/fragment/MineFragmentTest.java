/*
 * Signs in, starts MainActivity and switches to its fifth tab to reach the account fragment. It
 * checks the profile fields loaded from the stub server, copying the invite code, the cart badge
 * and every shortcut's target screen. Shortcuts, screens and expected STATUS extras are three
 * parallel arrays read by the same index, so an entry added to one needs an entry at the same
 * index in the other two. Last, it edits the server's user record and pauses and resumes the
 * activity to show the tab loads the account again.
 */
package com.zr.haituan.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.activity.CartActivity;
import com.zr.haituan.activity.IncomeActivity;
import com.zr.haituan.activity.InviteOpenStoreActivity;
import com.zr.haituan.activity.MainActivity;
import com.zr.haituan.activity.MsgActivity;
import com.zr.haituan.activity.MyCollectionActivity;
import com.zr.haituan.activity.MyShowActivity;
import com.zr.haituan.activity.MyTeamActivity;
import com.zr.haituan.activity.ProgressActivity;
import com.zr.haituan.activity.OrderListActivity;
import com.zr.haituan.activity.SelectAddressActivity;
import com.zr.haituan.activity.SettingActivity;
import com.zr.haituan.activity.UserInfoActivity;
import com.zr.haituan.utils.MessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The account home (the 我的 tab of MainActivity) against the stub server: profile, role badge,
 * invite code and balances, copying the code, the cart badge, and the shortcuts.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends ServerTest {

    @Test
    public void mineTabShowsTheAccountAndOpensItsScreens() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // main_tab's first child holds the tab cells; cell 4 is the fifth tab, which puts the MINE
        // fragment in place.
        ShopTestSupport.click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(0)).getChildAt(4));
        final MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("MINE");
        // Only the name is awaited; the role, code and balances are asserted right after it, so
        // they are expected to arrive with the same answer.
        ShopTestSupport.awaitText(mine.mineName, "直属李明");
        // The role icon is checked by the drawable resource it was created from.
        assertEquals(R.drawable.ic_vip02, shadowOf(mine.mineRole.getDrawable()).getCreatedFromResId());
        // The code is shown with a prefix, but copying puts only the bare HT1002 on the clipboard.
        assertEquals("店主推荐码：HT1002", mine.mineReccode.getText().toString());
        assertEquals("1280.5", mine.mineProfit.getText().toString());
        assertEquals("3560.0", mine.mineAllincome.getText().toString());
        assertEquals("200.0", mine.mineUnfreeze.getText().toString());

        ShopTestSupport.click(mine.mineCopy);
        assertEquals("HT1002", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("成功复制到剪贴板", ShadowToast.getTextOfLatestToast());
        // The badge starts hidden, before this test sets any cart count.
        assertEquals(View.GONE, mine.mineCartCount.getVisibility());
        MessageManager.setCartCount(3);
        assertEquals(View.VISIBLE, mine.mineCartCount.getVisibility());
        assertEquals("3", mine.mineCartCount.getText().toString());

        View[] shortcuts = {mine.mineInvite, mine.mineMsg, mine.mineCart, mine.mineCenter, mine.mineAddress,
                mine.mineCollect, mine.mineSetting, mine.mineIncomedetail, mine.mineTeam, mine.mineDynamic,
                mine.mineOrderall, mine.mineOrderpost, mine.mineOrdersend, mine.mineOrderreceive, mine.mineOrdersale};
        Class<?>[] screens = {InviteOpenStoreActivity.class, MsgActivity.class, CartActivity.class,
                UserInfoActivity.class, SelectAddressActivity.class, MyCollectionActivity.class, SettingActivity.class,
                IncomeActivity.class, MyTeamActivity.class, MyShowActivity.class, OrderListActivity.class,
                OrderListActivity.class, OrderListActivity.class, OrderListActivity.class, ProgressActivity.class};
        // Only shortcut indices 11 to 13 carry a STATUS, 10, 20 and 30; the others send none, so
        // getStringExtra returns null for them.
        String[] status = {null, null, null, null, null, null, null, null, null, null, null, "10", "20", "30", null};
        for (int i = 0; i < shortcuts.length; i++) {
            ShopTestSupport.click(shortcuts[i]);
            // getNextStartedActivity pops the next recorded intent, so each click is matched with
            // the intent it produced.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(status[i], started.getStringExtra("STATUS"));
        }

        // Back on the tab the account is fetched again: an official account wears ic_vip04.
        server.store().user("13800000002").addProperty("isOfficial", 1);
        // Both changes go to the user record the tab showed earlier, so the reloaded name proves a
        // fresh fetch.
        server.store().user("13800000002").addProperty("nickName", "官方李明");
        // Pausing and resuming is enough to make the fragment fetch the account again.
        controller.pause().resume();
        ShopTestSupport.awaitText(mine.mineName, "官方李明");
        assertEquals(R.drawable.ic_vip04, shadowOf(mine.mineRole.getDrawable()).getCreatedFromResId());
    }
}
