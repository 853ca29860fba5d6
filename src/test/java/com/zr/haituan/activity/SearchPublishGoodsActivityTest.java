/*
 * Checks the goods picker used when publishing a show, in both of its modes. In select mode,
 * reached from PublishShowActivity's select button, a searched and tapped result finishes the
 * picker with the goods id and first image. The test then hands that result back to the publish
 * screen, which shows the goods title. Opened without extras, the same picker lists every product,
 * and a tap opens the product page instead.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.awaitRows;
import static com.zr.haituan.ShopTestSupport.find;
import static com.zr.haituan.ShopTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Searching the goods to link to a show: opened from PublishShowActivity in select mode, a tapped
 * result goes back to the show; opened alone, a tapped result opens its product page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPublishGoodsActivityTest extends ServerTest {

    @Test
    public void selectModeReturnsTheGoodsOtherwiseOpensIt() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        // With no keyword, the picker lists every product in the store, so the store's count is
        // the expected number of rows.
        int all = server.store().list("products").size();
        PublishShowActivity publish = Robolectric.buildActivity(PublishShowActivity.class).setup().get();
        ShopTestSupport.click(publish.showSelectgoods);
        // The intent started by the select button is reused to build the picker, so the picker
        // gets whatever extras mark select mode.
        Intent select = ShopTestSupport.awaitStarted(publish);
        assertEquals(SearchPublishGoodsActivity.class.getName(), select.getComponent().getClassName());

        SearchPublishGoodsActivity search = Robolectric.buildActivity(SearchPublishGoodsActivity.class, select).setup().get();
        RecyclerView results = find(search.display, RecyclerView.class);
        awaitRows(results, all);
        search.searchKeyword.setText("保温杯");
        search.searchKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRows(results, 1);
        tapRow(results, 0);
        assertTrue(search.isFinishing());
        ShadowActivity shadow = shadowOf(search);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent picked = shadow.getResultIntent();
        assertEquals("m1004", picked.getStringExtra("ID"));
        // The image extra is the goods' first image URL on the stub server.
        assertEquals(server.url() + "/img/goods-m1004-1.png", picked.getStringExtra("IMG"));
        // Delivers the picked result to the publish screen as the system would.
        shadowOf(publish).receiveResult(select, Activity.RESULT_OK, picked);
        assertEquals("品牌不锈钢保温杯", publish.showGoodsTitle.getText().toString());

        // Built without an intent, the picker runs in browse mode.
        SearchPublishGoodsActivity browse = Robolectric.buildActivity(SearchPublishGoodsActivity.class).setup().get();
        RecyclerView browsed = find(browse.display, RecyclerView.class);
        awaitRows(browsed, all);
        tapRow(browsed, 0);
        Intent detail = ShopTestSupport.awaitStarted(browse);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m1001", detail.getStringExtra("GOODSID"));
    }
}
