/*
 * Covers two share dialogs in a Robolectric host activity. shareSheetButtons builds a
 * ShareDialogFragment for each button through the click helper and checks the effect: share logs
 * on the stub server, the clipboard, or a toast. bottomDialogSendsTheImagesInOneIntent writes two
 * real PNG files with ImageIO, shows ShareBottomDialog and checks the multiple-send intent its
 * open button starts. It then checks the same intent again with the media store refusing the
 * images.
 */
package com.zr.haituan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.business.ShareBusiness;
import com.zr.haituan.utils.ShareMessageCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * The share sheet (ShareDialogFragment) with a product's ShareMessage: the WeChat buttons hand it
 * to the share core and log the share on the stub server, copy link copies the link, and the
 * targets not yet open say so; and ShareBottomDialog, which sends its message's images to WeChat
 * in one intent (native graphics and a media store, as on a device).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareDialogFragmentTest extends ServerTest {

    @Test
    public void shareSheetButtons() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        ShopTestSupport.Host host = Robolectric.buildActivity(ShopTestSupport.Host.class).setup().get();
        // The link is the fourth argument joined with the query-style fifth; the last argument k1
        // is the share key that the server log is later looked up by.
        ShareBusiness.ShareMessage message = new ShareBusiness.ShareMessage("优选", "http://images.example/logo.png", "享受全站商家5",
                "https://backend.example/", "id=s1001a&mainId=m1001&shareKey=k1", "m1001", "新疆阿克苏冰糖心苹果", 3, "k1");
        click(host, message, R.id.share_friend);
        // The friend share writes two logs: one under shareKey k1 and one with shareType
        // "integral".
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                // The logs are written by the stub server asynchronously, so the test polls until
                // both are there.
                return server.store().list("shareLogs").size() == 2;
            }
        });
        JsonObject log = server.store().find("shareLogs", "shareKey", "k1");
        assertEquals("m1001", log.get("bizId").getAsString());
        assertEquals("新疆阿克苏冰糖心苹果", log.get("bizName").getAsString());
        assertEquals("3", log.get("shareType").getAsString());
        // The integral log is tied to the signed-in user u2.
        assertEquals("u2", server.store().find("shareLogs", "shareType", "integral").get("userId").getAsString());

        click(host, message, R.id.share_link);
        ClipboardManager clip = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://backend.example/?id=s1001a&mainId=m1001&shareKey=k1", clip.getText().toString());
        for (int id : new int[]{R.id.share_qqfriend, R.id.share_qzone, R.id.share_weibo, R.id.share_client}) {
            // Clearing the toasts first makes each check see the toast from this button alone.
            ShadowToast.reset();
            click(host, message, id);
            assertEquals("即将开放", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void bottomDialogSendsTheImagesInOneIntent() throws Exception {
        // Prepares a media store for two images before the dialog inserts them.
        ShopTestSupport.media(2);
        ShopTestSupport.Host host = Robolectric.buildActivity(ShopTestSupport.Host.class).setup().get();
        ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < 2; i++) {
            // Real 20×20 PNG files in the cache directory, written with ImageIO, let the native
            // graphics mode decode them.
            File file = new File(host.getCacheDir(), "share" + i + ".png");
            ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", file);
            paths.add(file.getAbsolutePath());
        }
        ShareMessageCreator.ShareMessage message = new ShareMessageCreator.ShareMessage();
        message.setImgUrls(paths);
        message.setDescription("冰糖心苹果开团");
        message.setExtraUrl("https://backend.example/?id=1");
        ShareBottomDialog dialog = ShareBottomDialog.newInstance(message);
        dialog.show(host.getSupportFragmentManager(), "SHARE");
        // Runs the show transaction now so the dialog's views exist before the click.
        host.getSupportFragmentManager().executePendingTransactions();
        ShopTestSupport.click(dialog.shareOpen);
        Intent sent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        // One ACTION_SEND_MULTIPLE intent aimed at the ShareImgUI component carries both images.
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
        // Kdescription is the description, a space and the extra URL.
        assertEquals("冰糖心苹果开团 https://backend.example/?id=1", sent.getStringExtra("Kdescription"));
        // One EXTRA_STREAM entry for each image the media store took.
        assertEquals(2, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // Images the media store refuses are left out of the send.
        ShopTestSupport.refuseMedia();
        dialog = ShareBottomDialog.newInstance(message);
        dialog.show(host.getSupportFragmentManager(), "SHARE");
        host.getSupportFragmentManager().executePendingTransactions();
        ShopTestSupport.click(dialog.shareOpen);
        assertEquals(0, shadowOf(host).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    /** Shows a new share sheet with the message, as the product screens do, and taps the button. */
    private static void click(ShopTestSupport.Host host, ShareBusiness.ShareMessage message, int id) {
        // A new sheet is built for each button because the tap closes the sheet, as the isAdded
        // check confirms.
        ShareDialogFragment sheet = new ShareDialogFragment();
        sheet.setMessage(message);
        sheet.show(host.getSupportFragmentManager(), "share");
        host.getSupportFragmentManager().executePendingTransactions();
        ShopTestSupport.click(sheet.getView().findViewById(id));
        assertFalse(sheet.isAdded());
    }
}
