/*
 * Opens SpecialActivity through open, which passes an ID extra and a fixed TITLE. For sp1, the
 * expected product names are gathered from the store's products with that specialId and awaited in
 * the list's goods_title fields. Tapping row 1 must then start GoodsDetailActivity with GOODSID
 * m1003. An id with no products must show the 暂无数据 empty view and leave the list INVISIBLE.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.find;
import static com.zr.haituan.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题: SpecialActivity with ID and TITLE lists that special's products and a row opens one; an
 * unknown id shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialActivityTest extends ServerTest {

    @Test
    public void listsTheSpecialsProductsUnknownIdShowsEmpty() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        List<String> names = new ArrayList<String>();
        for (JsonObject p : server.store().where("products", "specialId", "sp1")) {
            names.add(p.get("productName").getAsString());
        }
        final SpecialActivity special = open("sp1");
        // The title is the TITLE extra passed by open, not a value loaded from the server.
        assertEquals("年货节专场", special.titleName.getText().toString());
        RecyclerView list = find(special.display, RecyclerView.class);
        ShopTestSupport.awaitTexts(list, names, R.id.goods_title);
        // The size is checked after the wait, which confirms the store really held three products
        // for sp1 and the list check compared something.
        assertEquals(3, names.size());
        ShopTestSupport.tapRow(list, 1);
        Intent detail = ShopTestSupport.awaitStarted(special);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m1003", detail.getStringExtra("GOODSID"));

        final SpecialActivity unknown = open("sp-none");
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return text(unknown.emptyView, "暂无数据") != null;
            }
        });
        // An empty result leaves the list INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, unknown.display.getVisibility());
    }

    private static SpecialActivity open(String id) {
        Intent intent = new Intent().putExtra("ID", id).putExtra("TITLE", "年货节专场");
        return Robolectric.buildActivity(SpecialActivity.class, intent).setup().get();
    }
}
