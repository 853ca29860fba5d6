/*
 * Checks sharing some of a post's images through SelectImgShareActivity, signed in as user 2. Post
 * ci1 is read from the server's store, and its relative /img/ paths are rewritten to the server's
 * url so the activity can download them. The test ticks images and presses share. It then waits
 * for both the SHARE sheet and the server's share count, opens the sheet's target, and checks the
 * outgoing ACTION_SEND_MULTIPLE intent and the saved images.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.DialogFragment;

import com.google.gson.Gson;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.bean.Circle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Picking some of a post's images to share: the ticked images are downloaded from the stub
 * server, the share sheet sends them to the other app, and the post's share is counted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectImgShareActivityTest extends ServerTest {

    @Test
    public void tickedImagesOfAPostAreSentAndTheShareCounted() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        String json = server.store().find("circles", "circleId", "ci1").toString();
        // Each "/img/ prefix in the JSON text is replaced by the server url, which turns the
        // stored relative paths into absolute ones.
        Circle circle = new Gson().fromJson(json.replace("\"/img/", "\"" + server.url() + "/img/"), Circle.class);
        final SelectImgShareActivity activity = Robolectric.buildActivity(SelectImgShareActivity.class,
                new Intent().putExtra("TYPE", 1).putExtra("CIRCLE", circle)).setup().get();
        assertEquals(3, activity.imgDisplay.getChildCount());
        tapRow(activity.imgDisplay, 0);
        tapRow(activity.imgDisplay, 2);
        // Rows 0, 2 and 1 are ticked, then row 1 is tapped again and unticked. That leaves rows 0
        // and 2, which is why the send intent carries two files.
        tapRow(activity.imgDisplay, 1);
        tapRow(activity.imgDisplay, 1);
        assertTrue(activity.imgDisplay.getChildAt(2).findViewById(R.id.share_chk).isSelected());
        ByteArrayOutputStream[] gallery = ShopTestSupport.media(2);

        ShopTestSupport.click(activity.imgShare);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is checked right after the click, so the post text must be copied there
        // without waiting for any download.
        assertEquals(circle.getCircleContent(), clipboard.getText().toString());
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                // Neither the sheet nor the raised share count is ready right after the click, so
                // both are polled in one wait.
                return activity.getSupportFragmentManager().findFragmentByTag("SHARE") != null && server.store().find("circles", "circleId", "ci1").get("shareNum").getAsInt() == 13;
            }
        });
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SHARE");
        ShopTestSupport.click(sheet.getDialog().findViewById(R.id.share_open));
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // The send is aimed at an explicit component class and carries the post text under the
        // Kdescription extra.
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", send.getComponent().getClassName());
        assertEquals(circle.getCircleContent(), send.getStringExtra("Kdescription"));
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, files.size());
        // The NATIVE graphics mode lets BitmapFactory really decode these bytes. Each saved image
        // must come out 400 pixels wide.
        for (ByteArrayOutputStream image : gallery) {
            assertEquals(400, BitmapFactory.decodeByteArray(image.toByteArray(), 0, image.size()).getWidth());
        }
    }
}
