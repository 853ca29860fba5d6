package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.fragment.HomeFragmentTest;
import com.zr.haituan.fragment.IndexFragmentTest;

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
        final List<String> names = new ArrayList<String>();
        for (JsonObject p : server.store().where("products", "specialId", "sp1")) {
            names.add(p.get("productName").getAsString());
        }
        final SpecialActivity special = open("sp1");
        assertEquals("年货节专场", special.titleName.getText().toString());
        final RecyclerView list = HomeFragmentTest.list(special.display);
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return HomeFragmentTest.texts(list, R.id.goods_title).equals(names);
            }
        });
        assertEquals(3, names.size());
        IndexFragmentTest.tap(list, 1);
        Intent detail = ShopTestSupport.awaitStarted(special);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m1003", detail.getStringExtra("GOODSID"));

        final SpecialActivity unknown = open("sp-none");
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return shows(unknown.emptyView, "暂无数据");
            }
        });
        assertEquals(View.INVISIBLE, unknown.display.getVisibility());
    }

    private static SpecialActivity open(String id) {
        Intent intent = new Intent().putExtra("ID", id).putExtra("TITLE", "年货节专场");
        return Robolectric.buildActivity(SpecialActivity.class, intent).setup().get();
    }

    /** Whether a shown text under the view says this. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
