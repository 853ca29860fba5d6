/*
 * Opens OrderPostActivity for user 2 on a tall h1600dp screen and checks its three tab titles and
 * the search hint. It then checks that the first tab lists the three orders made a day old, and
 * that a buyer keyword narrows that list to one.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.awaitRows;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonObject;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/**
 * The stand-alone 交单 screen: the tabs of the 交单 tab in a pager, with its own search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderPostActivityTest extends ServerTest {

    @Test
    public void tabsAndSearch() throws Exception {
        // Three orders get a createTime one day in the past, stored in seconds (milliseconds
        // divided by 1000). The first tab is then expected to list exactly those three.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        for (String id : new String[]{"20190001", "20190007", "20190010"}) {
            JsonObject order = server.store().find("orders", "orderId", id);
            order.addProperty("createTime", yesterday.getTimeInMillis() / 1000);
        }
        ShopTestSupport.signIn("tok-u2", 2);
        OrderPostActivity screen = Robolectric.buildActivity(OrderPostActivity.class).setup().get();
        assertEquals("待交单", screen.orderTab.getTitleView(0).getText().toString());
        assertEquals("待审核", screen.orderTab.getTitleView(1).getText().toString());
        assertEquals("已交单", screen.orderTab.getTitleView(2).getText().toString());
        assertEquals("购买人/收货地址", screen.titleSearch.getHint().toString());
        RecyclerView orders = (RecyclerView) screen.fragments.get(0).getView().findViewById(R.id.display);
        awaitRows(orders, 3);

        // The keyword narrows the first tab to 20190007, which is read back from the
        // OrderPostAdapter.
        screen.titleSearch.setText("吴磊");
        screen.titleSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRows(orders, 1);
        assertEquals("20190007", ((com.zr.haituan.adapter.OrderPostAdapter) orders.getAdapter()).getItem(0).getOrderId());
    }
}
