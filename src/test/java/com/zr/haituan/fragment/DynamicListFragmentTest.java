package com.zr.haituan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Circle posts (官方素材): save copies a post's text, downloads its images from the stub server,
 * sends them to WeChat in one intent and counts the share on the server; for a post without
 * images it only copies the text, and its loading overlay stays, as the code does. Native
 * graphics and a media store, as on a device: MediaStore.insertImage decodes the files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DynamicListFragmentTest extends ServerTest {

    @Test
    public void saveCopiesTheTextSendsTheImagesAndCountsTheShare() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        ShopTestSupport.media(3);
        DynamicListFragment posts = DynamicListFragment.newInstance((short) 1);
        ShopTestSupport.Host host = ShopTestSupport.host(posts);
        String text = "【官方素材】阿克苏冰糖心苹果今日开团，脆甜多汁，产地直发！";
        ShopTestSupport.tapRow(posts.getView(), text, R.id.show_save);
        ClipboardManager clip = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clip.getText().toString());
        Intent sent = ShopTestSupport.awaitStarted(host);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
        assertEquals(text, sent.getStringExtra("Kdescription"));
        assertEquals(3, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return shares("ci1") == 13;
            }
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        String bare = "【官方素材】年货节即将开启，提前囤货更优惠。";
        ShopTestSupport.tapRow(posts.getView(), bare, R.id.show_save);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(bare, clip.getText().toString());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, shares("ci2"));
    }

    private static int shares(String circleId) {
        return server.store().find("circles", "circleId", circleId).get("shareNum").getAsInt();
    }
}
