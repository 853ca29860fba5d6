/*
 * Drives the cart screen through one long sequence against the stub server, where each step starts
 * from the state the last one left: ticking rows, select all, the quantity buttons, settling, then
 * edit mode and deletion. Totals, checkboxes and labels are read from the activity's views.
 * Selections and quantities are checked in the server's cart rows through the cart lookup. Waits
 * poll until each asynchronous answer has landed.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.awaitText;
import static com.zr.haituan.ShopTestSupport.row;
import static com.zr.haituan.ShopTestSupport.tap;
import static com.zr.haituan.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.utils.MessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Manage the cart (CartActivity) against the stub server: list, tick, select all, + and −,
 * settle, delete, and the cart badge.
 */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest extends ServerTest {

    @Test
    public void manageTheCart() throws Exception {
        // Signs in with the token whose carts belong to user u2, as the final store query shows.
        ShopTestSupport.signIn("tok-u2", 2);
        final CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // Only the shirt row (ct1) starts ticked, so the total is its ￥59.00 and the settle label
        // counts one item.
        awaitText(cart.cartPrice, "￥59.00");
        assertEquals(2, cart.mAdapter.getItemCount());
        assertEquals("结算(1)", cart.cartCommit.getText().toString());
        assertFalse(cart.cartAll.isChecked());
        assertEquals(2, MessageManager.getCartCount());
        View cup = row(cart.cartDisplay, R.id.cart_title, "品牌不锈钢保温杯");
        View shirt = row(cart.cartDisplay, R.id.cart_title, "纯棉圆领短袖T恤");

        tap(cart.cartDisplay, cup.findViewById(R.id.cart_chk));
        // Ticking the cup row (ct2) adds ￥198.00, so 59 + 198 = 257; with both rows ticked, select
        // all turns on.
        awaitText(cart.cartPrice, "￥257.00");
        assertEquals(1, cart("ct2").get("isSelect").getAsInt());
        assertTrue(cart.cartAll.isChecked());
        assertEquals("结算(2)", cart.cartCommit.getText().toString());

        // Select all is already checked here, so this click clears every row, leaving a zero total
        // and nothing to settle.
        ShopTestSupport.click(cart.cartAll);
        awaitText(cart.cartPrice, "￥0.00");
        assertEquals(0, cart("ct1").get("isSelect").getAsInt());
        ShopTestSupport.click(cart.cartCommit);
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());

        // The plus and then the minus button move ct1's server quantity to 2 and back to 1, each
        // change waited on before the next click.
        ShopTestSupport.click(row(cart.cartDisplay, R.id.cart_title, "纯棉圆领短袖T恤").findViewById(R.id.add));
        awaitNum("ct1", 2);
        ShopTestSupport.click(row(cart.cartDisplay, R.id.cart_title, "纯棉圆领短袖T恤").findViewById(R.id.sub));
        awaitNum("ct1", 1);

        tap(cart.cartDisplay, row(cart.cartDisplay, R.id.cart_title, "纯棉圆领短袖T恤").findViewById(R.id.cart_chk));
        awaitText(cart.cartPrice, "￥59.00");
        ShopTestSupport.click(cart.cartCommit);
        // Settling the single ticked row passes its cart id to the order screen.
        Intent submit = ShopTestSupport.awaitStarted(cart);
        assertEquals(OrderSubmitActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals("ct1", submit.getStringExtra("ID"));

        // The title's right button switches to edit mode, which turns the settle button into
        // delete.
        ShopTestSupport.click(cart.titleTxtMore);
        assertEquals("完成", cart.titleTxtMore.getText().toString());
        assertEquals("删除", cart.cartCommit.getText().toString());
        ShopTestSupport.click(cart.cartCommit);
        ShopTestSupport.awaitToast("删除成功");
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return cart.mAdapter.getItemCount() == 1;
            }
        });
        // The deleted row is gone from the server, so the lookup gives null, and the badge count
        // drops from 2 to 1.
        assertEquals(null, cart("ct1"));
        assertEquals(1, MessageManager.getCartCount());
        assertEquals("删除", cart.cartCommit.getText().toString());
        ShopTestSupport.click(cart.cartCommit);
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());

        ShopTestSupport.click(cart.cartAll);
        // Only the cup remains, so select all gives ￥198.00, and deleting it empties the cart and
        // hides the edit button.
        awaitText(cart.cartPrice, "￥198.00");
        ShopTestSupport.click(cart.cartCommit);
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return text(cart.emptyView, "购物车空空如也～") != null;
            }
        });
        assertTrue(server.store().where("carts", "userId", "u2").isEmpty());
        assertEquals(0, MessageManager.getCartCount());
        assertEquals(View.GONE, cart.titleTxtMore.getVisibility());
    }

    /**
     * Returns the server's cart row with this id, or null once it has been deleted, which the
     * deletion check relies on.
     */
    private static JsonObject cart(String id) {
        return server.store().find("carts", "cartId", id);
    }

    /**
     * Polls the server row's quantity until it equals num; the row must still exist while polling.
     */
    private static void awaitNum(final String cartId, final int num) throws InterruptedException {
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return cart(cartId).get("productNum").getAsInt() == num;
            }
        });
    }
}
