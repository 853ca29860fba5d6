/*
 * Shows the QR poster dialog over a real product detail screen and waits until both the QR image
 * and the product image have loaded. It checks the texts, saves the poster and compares the saved
 * JPEG's size with the poster view's. Native graphics mode lets the bitmaps be decoded and
 * compared pixel by pixel. The last part opens further dialogs and stops or destroys the screen
 * while a save runs, so a save finishes after the screen has left the foreground.
 */
package com.zr.haituan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.activity.GoodsDetailActivity;
import com.zr.haituan.bean.GoodsDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The product's QR poster: title, price, image and the server's QR image, saved as a picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsCodeDialogTest extends ServerTest {

    /** The view shows a downloaded image, not the placeholder. */
    private static boolean loaded(ImageView view) {
        // The placeholder is decoded on each call to compare by pixels with sameAs, because the
        // placeholder is also a BitmapDrawable and the type alone cannot tell it from a loaded
        // image.
        Bitmap placeholder = BitmapFactory.decodeResource(view.getResources(), R.drawable.default_photo);
        return view.getDrawable() instanceof BitmapDrawable
                && !((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(placeholder);
    }

    @Test
    public void showsTheProductWithItsQrCodeAndSavesThePoster() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        // The dialog needs a real parent, so it is hosted in the detail screen's first fragment;
        // the screen is started with the GOODSID extra.
        ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("GOODSID", "m1001")).setup();
        Fragment page = controller.get().getSupportFragmentManager().getFragments().get(0);
        // The product's main image URL points at the stub server, so the wait below covers a
        // network load of both images.
        GoodsDetail goods = new Gson().fromJson("{productId:'s1001a',productName:'新疆阿克苏冰糖心苹果',"
                + "productPrice:'39.9',productMainImg:'" + server.url() + "/img/goods-m1001-1.png',"
                + "recommendList:[{productMainId:'m1003'}]}", GoodsDetail.class);
        final GoodsCodeDialog dialog = GoodsCodeDialog.newInstance(goods);
        dialog.show(page.getChildFragmentManager(), "CODE");
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                // goodsCode is null until the dialog's view exists, so it is checked before the
                // images are.
                return dialog.goodsCode != null && loaded(dialog.goodsCode) && loaded(dialog.goodsImg);
            }
        });
        // The screen sent to the background keeps the open dialog's product in its saved state.
        Parcel.obtain().writeBundle(dialog.getArguments());
        assertEquals("新疆阿克苏冰糖心苹果", dialog.goodsTitle.getText().toString());
        // The price is shown as the server's string, unchanged, after a full-width yen sign.
        assertEquals("￥39.9", dialog.goodsPrice.getText().toString());
        // The size is read now because the saved picture must match the poster view exactly.
        int width = dialog.goodsCodeImg.getWidth();
        int height = dialog.goodsCodeImg.getHeight();
        assertTrue(width > 0 && height > 0);

        ShopTestSupport.click(dialog.goodsSave);
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                // The dialog shows the outcome 100 ms after the save.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // String.valueOf turns a missing toast into "null", so startsWith never throws
                // while the toast is absent.
                return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存至：");
            }
        });
        // The toast text after the prefix is the saved file's path, which the test opens directly.
        File poster = new File(ShadowToast.getTextOfLatestToast().substring("图片已保存至：".length()));
        byte[] jpeg = Files.readAllBytes(poster.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(width, saved.getWidth());
        assertEquals(height, saved.getHeight());
        // A completed save also closes the dialog.
        assertFalse(dialog.isAdded());

        // A save that ends with the screen in the background closes the dialog; one that ends
        // after the screen has gone finds nothing to do.
        GoodsCodeDialog saving = GoodsCodeDialog.newInstance(goods);
        saving.show(page.getChildFragmentManager(), "CODE");
        // Running the pending transaction creates the dialog's view so the save button exists
        // before the click.
        page.getChildFragmentManager().executePendingTransactions();
        ShopTestSupport.click(saving.goodsSave);
        controller.pause().stop();
        // The sleep gives the background save time to end while the screen is stopped, and the 100
        // ms idle runs the delayed result.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(saving.isAdded());
        // The screen is brought back to the foreground so the next dialog can be shown.
        controller.restart().resume();
        saving = GoodsCodeDialog.newInstance(goods);
        saving.show(page.getChildFragmentManager(), "CODE");
        page.getChildFragmentManager().executePendingTransactions();
        ShopTestSupport.click(saving.goodsSave);
        // This time the screen is destroyed; no assertion follows, so the test passes if the late
        // result runs without throwing.
        controller.pause().stop().destroy();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
