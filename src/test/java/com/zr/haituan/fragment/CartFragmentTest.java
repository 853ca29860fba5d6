/*
 * Hosts CartFragment through ShopTestSupport.host and drives it against the server as user 2. The
 * test checks the selected total and count as rows are ticked and incremented, and the ids passed
 * to OrderSubmitActivity. It then adds a cart row straight into the store and hides and shows the
 * fragment to see whether it reloads, first with the same company and then after setCompanyInfo
 * switches to c2. It ends by deleting everything through the edit mode and checking the empty
 * cart.
 */
package com.zr.haituan.fragment;

import static com.zr.haituan.ShopTestSupport.awaitText;
import static com.zr.haituan.ShopTestSupport.row;
import static com.zr.haituan.ShopTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.activity.OrderSubmitActivity;
import com.zr.haituan.bean.Company;
import com.zr.haituan.utils.AppDataUtils;
import com.zr.haituan.utils.MessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The cart as a tab (CartFragment) against the stub server, in a screen of the app's base class
 * as its casts need; it reloads when it is shown again after a company change.
 */
@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest extends ServerTest {

    @Test
    public void cartTabActsOnTheServerAndReloadsAfterACompanyChange() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        final CartFragment cart = new CartFragment();
        ShopTestSupport.Host host = ShopTestSupport.host(cart);
        final FragmentManager fm = host.getSupportFragmentManager();
        // The cart starts with one item selected, totalling ￥59.00, with 结算(1).
        awaitText(cart.cartPrice, "￥59.00");
        assertEquals("结算(1)", cart.cartCommit.getText().toString());

        // Ticking the cup's checkbox adds 257.00 − 59.00 = 198.00 to the total and raises the
        // count to 2.
        tap(cart.cartDisplay, row(cart.cartDisplay, R.id.cart_title, "品牌不锈钢保温杯").findViewById(R.id.cart_chk));
        awaitText(cart.cartPrice, "￥257.00");
        assertEquals("结算(2)", cart.cartCommit.getText().toString());
        // One more T-shirt adds 316.00 − 257.00 = 59.00, one unit, and the server's ct1 quantity
        // goes from 1 to 2.
        ShopTestSupport.click(row(cart.cartDisplay, R.id.cart_title, "纯棉圆领短袖T恤").findViewById(R.id.add));
        awaitText(cart.cartPrice, "￥316.00");
        assertEquals(2, server.store().find("carts", "cartId", "ct1").get("productNum").getAsInt());
        ShopTestSupport.click(cart.cartCommit);
        Intent submit = ShopTestSupport.awaitStarted(host);
        assertEquals(OrderSubmitActivity.class.getName(), submit.getComponent().getClassName());
        // The ID extra is a comma-joined list. Comparing it as a set ignores the order of the ids.
        assertEquals(new HashSet<String>(Arrays.asList("ct1", "ct2")),
                new HashSet<String>(Arrays.asList(submit.getStringExtra("ID").split(","))));

        JsonObject added = new Gson().fromJson("{cartId:'ct9',userId:'u2',productId:'s1005a',productNum:1,isSelect:1}", JsonObject.class);
        // The row is added to the store without going through the fragment, so only a reload can
        // make it appear.
        server.store().list("carts").add(added);
        fm.beginTransaction().hide(cart).commitNow();
        fm.beginTransaction().show(cart).commitNow();
        Thread.sleep(300);
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return true;
            }
        });
        // With the company unchanged, hiding and showing the fragment still leaves two items, so
        // the ct9 row has not been loaded.
        assertEquals(2, cart.mAdapter.getItemCount());
        // After the current company switches to c2, the same hide and show reloads the cart: it
        // grows to three items with a total of ￥345.00.
        AppDataUtils.getInstance().setCompanyInfo(new Gson().fromJson("{companyId:'c2'}", Company.class));
        fm.beginTransaction().hide(cart).commitNow();
        fm.beginTransaction().show(cart).commitNow();
        awaitText(cart.cartPrice, "￥345.00");
        assertEquals(3, cart.mAdapter.getItemCount());

        // With titleTxtMore pressed, the commit button deletes instead of settling, and afterwards
        // the store holds no cart rows for u2.
        ShopTestSupport.click(cart.titleTxtMore);
        ShopTestSupport.click(cart.cartCommit);
        ShopTestSupport.awaitToast("删除成功");
        ShopTestSupport.awaitContent(cart.emptyView, false);
        assertTrue(server.store().where("carts", "userId", "u2").isEmpty());
        // The emptied cart keeps no badge and no selection.
        assertEquals(0, MessageManager.getCartCount());
        // A second delete on the emptied cart is refused with a toast, because nothing is
        // selected.
        ShopTestSupport.click(cart.cartCommit);
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
    }
}
