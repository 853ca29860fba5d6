/*
 * Shows TipsDialog from a host activity that implements its click listener, and checks its texts,
 * that each button reaches the host's onClick with its index and closes the dialog, and that a
 * null title hides the title view. The show helpers build the dialog with a fixed message and
 * buttons and flush the fragment transaction and main looper before returning it.
 */
package com.zr.haituan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * TipsDialog's two buttons in a screen that listens to them.
 */
@RunWith(RobolectricTestRunner.class)
public class TipsDialogTest {

    /** A screen that notes which button was pressed. */
    public static class Host extends AppCompatActivity implements TipsDialog.OnDialogClicklistener {
        /**
         * Collects the button indices in press order, so "01" means cancel was pressed, then
         * commit.
         */
        StringBuilder pressed = new StringBuilder();

        @Override
        public void onClick(int i, View view) {
            // The listener gets 0 from the cancel button and 1 from the commit button.
            pressed.append(i);
        }
    }

    @Test
    public void bothButtonsReachTheHostAndClose() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        TipsDialog ask = show(host);
        // The arguments map to the title, message, cancel and commit texts in that order.
        assertEquals("提示", ask.dialogTitle.getText().toString());
        assertEquals("确定删除该地址吗？", ask.dialogTips.getText().toString());
        assertEquals("再想想", ask.dialogCancle.getText().toString());
        ShopTestSupport.click(ask.dialogCancle);
        assertEquals("0", host.pressed.toString());
        // No fragment left under "tips" means the button dismissed the dialog.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("tips"));

        ask = show(host);
        assertEquals("删除", ask.dialogCommit.getText().toString());
        ShopTestSupport.click(ask.dialogCommit);
        assertEquals("01", host.pressed.toString());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("tips"));

        // Without a title the message still shows.
        ask = show(host, null);
        // A null title hides the title view, while the message still shows.
        assertEquals(View.GONE, ask.dialogTitle.getVisibility());
        assertEquals("确定删除该地址吗？", ask.dialogTips.getText().toString());
    }

    private static TipsDialog show(Host host) {
        return show(host, "提示");
    }

    private static TipsDialog show(Host host, String title) {
        TipsDialog dialog = TipsDialog.newInstance(title, "确定删除该地址吗？", "再想想", "删除");
        dialog.show(host.getSupportFragmentManager(), "tips");
        host.getSupportFragmentManager().executePendingTransactions();
        // Idling the main looper lets posted view work finish before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
