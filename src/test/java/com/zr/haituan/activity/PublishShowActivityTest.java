/*
 * Publishes a show through PublishShowActivity against the stub server, driving the real image
 * picker screens. Each picker screen is built from the intent the publish screen started, and its
 * result is handed back by hand. The first submit with empty text is refused. Then three generated
 * images are picked, one is deleted in the preview, a product is chosen, and the text is set.
 * Finally the stored post is checked for its user, its product and its two images, including an
 * uploaded file's size.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.find;
import static com.zr.haituan.ShopTestSupport.tap;
import static com.zr.haituan.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * Publishing a show: empty text is refused; then text, three images picked from the device
 * storage through the picker (one dropped again in its preview) and a linked product; the stub
 * server stores the post with the two images.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishShowActivityTest extends ServerTest {

    @Test
    public void publishesTextImagesAndLinkedGoods() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        File[] photos = new File[3];
        for (int i = 0; i < photos.length; i++) {
            // image() writes PNG files 40, 41 and 42 pixels wide by 30 high. Each gets a distinct
            // modification time, one second apart.
            photos[i] = ShopTestSupport.image("photo" + i + ".png", 40 + i, 30);
            photos[i].setLastModified(1500000000000L - i * 1000L);
        }
        PublishShowActivity publish = Robolectric.buildActivity(PublishShowActivity.class).setup().get();
        ShopTestSupport.click(publish.showCommit);
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());

        // The first cell opens a popup menu, and choosing "相册" starts the picker grid.
        tap(publish.showImg, publish.showImg.getChildAt(0));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ShopTestSupport.click(text(menu, "相册"));
        Intent pick = shadowOf(publish).getNextStartedActivity();
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        View gridRoot = grid.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            // Item clicks at positions 0 to 2 select three images, and the done button then reads
            // 完成(3/9).
            find(gridRoot, GridView.class).performItemClick(null, i, i);
        }
        ShopTestSupport.click(text(gridRoot, "完成(3/9)"));
        shadowOf(publish).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // Idling the main looper lets the adapter apply the picked images. Four cells means the
        // three images plus one more tile.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, publish.showImg.getAdapter().getItemCount());

        // Tapping the cell after the first opens the preview of a picked image; deleting it there
        // leaves two images, so the count drops to three cells.
        tap(publish.showImg, publish.showImg.getChildAt(1));
        Intent preview = shadowOf(publish).getNextStartedActivity();
        ImagePreviewDelActivity del = Robolectric.buildActivity(ImagePreviewDelActivity.class, preview).setup().get();
        ShopTestSupport.click(text(del.getWindow().getDecorView(), "删除"));
        shadowOf(publish).receiveResult(preview, shadowOf(del).getResultCode(), shadowOf(del).getResultIntent());
        assertEquals(3, publish.showImg.getAdapter().getItemCount());

        ShopTestSupport.click(publish.showSelectgoods);
        Intent select = shadowOf(publish).getNextStartedActivity();
        SearchPublishGoodsActivity search = Robolectric.buildActivity(SearchPublishGoodsActivity.class, select).setup().get();
        // The chosen row's product is m1003, which the server stores as the post's bizId.
        ShopTestSupport.tapRow(search.display, "赣南脐橙", 0);
        shadowOf(publish).receiveResult(select, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("赣南脐橙", publish.showGoodsTitle.getText().toString());

        publish.showDes.setText("脐橙到货，甜过初恋");
        Thread.sleep(500);
        ShopTestSupport.click(publish.showCommit);
        ShopTestSupport.awaitToast("发布成功");
        assertTrue(publish.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        List<JsonObject> posts = server.store().where("circles", "circleContent", "脐橙到货，甜过初恋");
        assertEquals("u2", posts.get(0).get("userId").getAsString());
        assertEquals("m1003", posts.get(0).get("bizId").getAsString());
        JsonArray imgs = posts.get(0).getAsJsonArray("circleImgs");
        assertEquals(2, imgs.size());
        // The second stored image is 42 wide, which means it is photos[2].
        assertEquals(42, imgs.get(1).getAsJsonObject().get("imgWidth").getAsInt());
        // Stripping the "/files/" prefix from imgUrl gives the upload's name. Its stored size must
        // equal the file's length, showing the whole file was uploaded.
        String name = imgs.get(1).getAsJsonObject().get("imgUrl").getAsString().substring("/files/".length());
        assertEquals(photos[2].length(), server.store().find("uploads", "name", name).get("size").getAsLong());
    }
}
