/*
 * Signs in as two member types in turn and checks the invite screen each time. For member type 2
 * it waits until both codes have text. It then checks that the direct-code section is visible and
 * that each copy button puts its own code on the clipboard, the first one also showing a toast.
 * For member type 1, only the invite code is awaited and the direct section must be gone.
 */
package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Invite codes (InviteOpenStoreActivity) against the stub server: the invite code for everyone,
 * the direct code for member types 2 and 3, each copied to the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteOpenStoreActivityTest extends ServerTest {

    @Test
    public void showsAndCopiesTheCodesOfTheMemberType() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        final InviteOpenStoreActivity invite = Robolectric.buildActivity(InviteOpenStoreActivity.class).setup().get();
        // Both code views are filled from a server answer, so the test waits until neither is
        // empty before comparing.
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return invite.inviteCode.getText().length() > 0 && invite.inviteDireCode.getText().length() > 0;
            }
        });
        assertEquals("HT1002", invite.inviteCode.getText().toString());
        assertEquals("HTD1002", invite.inviteDireCode.getText().toString());
        assertEquals(View.VISIBLE, invite.inviteDire.getVisibility());
        // The clipboard is read back after each copy, which shows the second copy replacing the
        // first.
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        ShopTestSupport.click(invite.inviteCopy);
        assertEquals("HT1002", clipboard.getText().toString());
        assertEquals("成功复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ShopTestSupport.click(invite.inviteCopyDire);
        assertEquals("HTD1002", clipboard.getText().toString());

        // Signing in again switches the session, and a new activity is built so it loads under
        // member type 1.
        ShopTestSupport.signIn("tok-u3", 1);
        final InviteOpenStoreActivity agent = Robolectric.buildActivity(InviteOpenStoreActivity.class).setup().get();
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return agent.inviteCode.getText().length() > 0;
            }
        });
        assertEquals("HT1003", agent.inviteCode.getText().toString());
        // For this member type the whole direct section is hidden, not just emptied.
        assertEquals(View.GONE, agent.inviteDire.getVisibility());
    }
}
