/*
 * Opens product pages on the stub server and checks what they show and what their buttons do. It
 * covers the detail tab's fields, banner and description, the records and material tabs, the spec
 * dialog that feeds the cart or a direct order, the collect toggle, and the share popup's pick and
 * download actions. Every page is opened through open, which waits for the title to load. The
 * helpers then reach the tab fragments by index, read list rows once they are present, and look up
 * u2's rows in the server store to confirm what each action saved.
 */
package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.agility.widget.imggrid.ImageInfo;
import com.agility.widget.imggrid.preview.ImagePreviewActivity;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The product page against the stub server: what it shows in its three tabs, the spec dialog
 * with add to cart and buy now, collect, and the share popup's image download.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsDetailActivityTest extends ServerTest {

    /**
     * Starts the page for this main product id and polls until the title view is non-empty, the
     * sign that the product answer has been shown.
     */
    private GoodsDetailActivity open(String mainId) throws Exception {
        final GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("GOODSID", mainId)).setup().get();
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return text(activity, R.id.goods_title).length() > 0;
            }
        });
        return activity;
    }

    private static String text(GoodsDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The page of the product's pager at this tab. */
    private static Fragment page(GoodsDetailActivity activity, int tab) {
        // Takes the fragment at this index of the support fragment manager's list, so the test
        // relies on the tabs' fragments being added in tab order.
        return activity.getSupportFragmentManager().getFragments().get(tab);
    }

    /** The texts of the views with this id in the list's rows, once it has rows. */
    private static List<String> rows(View view, int id) throws Exception {
        // Finds a RecyclerView under the view and waits for a laid-out child before collecting the
        // texts of views with that id.
        final RecyclerView list = ShopTestSupport.find(view, RecyclerView.class);
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return list.getChildCount() > 0;
            }
        });
        return ShopTestSupport.texts(list, id);
    }

    /** The server's row of user u2 in the table with this value, or null. */
    private static JsonObject rowOf(String table, String field, String value) {
        // Scans u2's rows in the table and returns the first whose field, read as a string, equals
        // the value.
        for (JsonObject row : server.store().where(table, "userId", "u2")) {
            if (row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** Opens the spec dialog through the button, picks the values and waits for the product. */
    private View pickSpec(final GoodsDetailActivity activity, int button, String... values) throws Exception {
        ShopTestSupport.click(activity.findViewById(button));
        // The dialog is the fragment tagged SPEC in the first tab's child manager, so the button
        // click must have opened it before this lookup.
        final View dialog = page(activity, 0).getChildFragmentManager()
                .findFragmentByTag("SPEC").getView();
        for (final String value : values) {
            ShopTestSupport.click(ShopTestSupport.text(dialog, value));
            ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
                @Override
                public boolean met() {
                    // Each value is clicked and waited on before the next, until the page's
                    // selection text contains it, so a later pick sees the product chosen by the
                    // earlier ones.
                    return text(activity, R.id.goods_select).contains(value);
                }
            });
        }
        return dialog;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheProductInItsThreeTabs() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        GoodsDetailActivity activity = open("m1001");
        assertEquals("新疆阿克苏冰糖心苹果", text(activity, R.id.goods_title));
        // The price view shows 39.9 and the wholesale view 29.9, while the stock line is visible
        // for this signed-in user.
        assertEquals("39.9", text(activity, R.id.goods_price));
        assertEquals("29.9", text(activity, R.id.goods_wholesaleprice));
        assertEquals("库存：200件", text(activity, R.id.goods_storage));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.goods_storage).getVisibility());
        assertEquals("5斤装 1件", text(activity, R.id.goods_select));
        assertEquals("2 人参与购买，1260 份已售", text(activity, R.id.goods_buynum));
        Banner banner = (Banner) activity.findViewById(R.id.goods_banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // The banner's pager holds the product's three images plus two further pages, five in all.
        assertEquals(3 + 2, pages.getAdapter().getCount());
        // Clicking the first page opens the image preview, whose third entry is the third image's
        // full URL.
        ShopTestSupport.click(pages.getChildAt(0));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(server.url() + "/img/goods-m1001-3.png",
                ((List<ImageInfo>) preview.getSerializableExtra("IMAGE_INFO")).get(2).bigImageUrl);
        final WebView web = (WebView) activity.findViewById(R.id.goods_detail);
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                // The description is loaded as HTML data, so the test waits for the web view's
                // last loaded data rather than a URL.
                return shadowOf(web).getLastLoadDataWithBaseURL() != null;
            }
        });
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>新疆阿克苏冰糖心苹果，日照充足，脆甜多汁。</p>"));

        assertEquals("购买记录", activity.goodsTab.getTitleView(1).getText().toString());
        assertEquals("发圈素材", activity.goodsTab.getTitleView(2).getText().toString());
        View records = page(activity, 1).getView().findViewById(R.id.display);
        // The records tab lists the buyers by name, in the server's order.
        assertEquals("[直属李明, 代理小张]", rows(records, R.id.record_name).toString());
        View show = page(activity, 2).getView().findViewById(R.id.display);
        assertEquals("【官方素材】阿克苏冰糖心苹果今日开团，脆甜多汁，产地直发！", rows(show, R.id.show_content).get(0));
        // The material list holds two posts; only the first post's text is compared.
        assertEquals(2, ShopTestSupport.find(show, RecyclerView.class).getAdapter().getItemCount());

        // Signed in as u3 instead, the same product hides its stock line.
        ShopTestSupport.signIn("tok-u3", 1);
        activity = open("m1001");
        assertEquals(View.GONE, activity.findViewById(R.id.goods_storage).getVisibility());
    }

    @Test
    public void aChosenSpecGoesIntoTheCartWithinItsStock() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        GoodsDetailActivity activity = open("m1002");
        // Black and then size L picks the variant priced 65.0 with a stock of 3.
        View dialog = pickSpec(activity, R.id.goods_add, "黑色", "L");
        assertEquals("65.0", text(activity, R.id.goods_price));
        assertEquals("库存：3件", text(activity, R.id.goods_storage));
        assertEquals("已选：黑色xL", ((TextView) dialog.findViewById(R.id.goods_select)).getText().toString());
        View plus = dialog.findViewById(R.id.add);
        // Four plus clicks from a count of 1 stop at the stock of 3, the cap that both the count
        // and the selection text show.
        for (int i = 0; i < 4; i++) {
            ShopTestSupport.click(plus);
        }
        assertEquals("3", ((TextView) dialog.findViewById(R.id.count)).getText().toString());
        assertEquals("黑色xL 3件", text(activity, R.id.goods_select));

        ShopTestSupport.click(dialog.findViewById(R.id.goods_buycart));
        final TextView badge = (TextView) activity.findViewById(R.id.goods_cartcount);
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return badge.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("3", badge.getText().toString());
        // The cart badge shows 3, and the server's cart row for variant s1002d holds quantity 3.
        assertEquals(3, rowOf("carts", "productId", "s1002d").get("productNum").getAsInt());
    }

    @Test
    public void buyNowOpensTheOrderForTheChosenProductAndCount() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        GoodsDetailActivity activity = open("m1003");
        // Opened through buy now, the same dialog's confirm button starts the order screen instead
        // of adding to the cart.
        View dialog = pickSpec(activity, R.id.goods_buyime, "10斤装");
        ShopTestSupport.click(dialog.findViewById(R.id.add));
        ShopTestSupport.click(dialog.findViewById(R.id.goods_buycart));
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSubmitActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getBooleanExtra("ISBUYIME", false));
        assertEquals("s1003b", order.getStringExtra("ID"));
        // One plus click from 1 sends a count of 2, with the chosen variant's id s1003b.
        assertEquals(2, order.getIntExtra("NUM", 0));

        final OrderSubmitActivity submit = Robolectric.buildActivity(OrderSubmitActivity.class, order).setup().get();
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return submit.orderGoodscount.getText().length() > 0;
            }
        });
        // The order screen built from that intent shows one line, with a goods total of ￥124.00
        // for the two units.
        assertEquals("共1件商品 商品合计：￥124.00", submit.orderGoodscount.getText().toString());
    }

    @Test
    public void collectTogglesTheFavourite() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        final GoodsDetailActivity activity = open("m1003");
        assertEquals("收藏", text(activity, R.id.goods_collect));
        // Two clicks toggle the favourite on and then off; after each click, the label and the
        // presence of u2's collect row for m1003 must agree.
        for (final String label : new String[]{"已收藏", "收藏"}) {
            ShopTestSupport.click(activity.findViewById(R.id.goods_collectfl));
            ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
                @Override
                public boolean met() {
                    return label.equals(text(activity, R.id.goods_collect));
                }
            });
            assertEquals(label.equals("收藏"), rowOf("productCollects", "productMainId", "m1003") == null);
        }
    }

    @Test
    public void sharePopupDownloadsTheImagesForTheOtherApp() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        final GoodsDetailActivity activity = open("m1001");
        ShopTestSupport.click(activity.goodsShare);
        // The share button shows a popup window, taken as the application's latest one.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ShopTestSupport.click(popup.findViewById(R.id.publish_share));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectImgShareActivity.class.getName(), pick.getComponent().getClassName());
        // Picking to share opens the image picker with type 2 and the product's image URLs, the
        // second ending in -2.png.
        assertEquals(2, pick.getIntExtra("TYPE", 0));
        assertEquals(server.url() + "/img/goods-m1001-2.png", pick.getStringArrayExtra("IMG")[1]);

        // Buffers that take the bytes written for three images, read back below to check each
        // saved picture.
        ByteArrayOutputStream[] gallery = ShopTestSupport.media(3);
        ShopTestSupport.click(activity.goodsShare);
        ShopTestSupport.click(popup.findViewById(R.id.publish_download));
        Intent send = ShopTestSupport.awaitStarted(activity);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // The download action sends all saved images to the other app's share component, with the
        // product title as description.
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", send.getComponent().getClassName());
        assertEquals("新疆阿克苏冰糖心苹果", send.getStringExtra("Kdescription"));
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, files.size());
        for (int i = 0; i < 3; i++) {
            // Each image is saved under the media store id one above its index and decodes to a
            // picture 400 pixels wide.
            assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(i + 1)), files.get(i));
            Bitmap image = BitmapFactory.decodeByteArray(gallery[i].toByteArray(), 0, gallery[i].size());
            assertEquals(400, image.getWidth());
        }

        // Images the media store refuses are left out of the send.
        ShopTestSupport.refuseMedia();
        ShopTestSupport.click(activity.goodsShare);
        ShopTestSupport.click(popup.findViewById(R.id.publish_download));
        // With the media store refusing, the send still starts, but with an empty stream list.
        files = ShopTestSupport.awaitStarted(activity).getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(0, files.size());

        // Without images there is nothing to download, and the loading dialog goes again.
        server.store().find("products", "productMainId", "m1002").addProperty("productImgs", "");
        // m1002 now has an empty image list, so download finds nothing to save: the loading dialog
        // is dismissed and no activity is started.
        GoodsDetailActivity bare = open("m1002");
        ShopTestSupport.click(bare.goodsShare);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ShopTestSupport.click(popup.findViewById(R.id.publish_download));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(bare).getNextStartedActivity());
    }
}
