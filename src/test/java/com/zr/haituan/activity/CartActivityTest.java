package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        ShopTestSupport.signIn("tok-u2", 2);
        final CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        awaitPrice(cart.cartPrice, "￥59.00");
        assertEquals(2, cart.mAdapter.getItemCount());
        assertEquals("结算(1)", cart.cartCommit.getText().toString());
        assertFalse(cart.cartAll.isChecked());
        assertEquals(2, MessageManager.getCartCount());
        View cup = row(cart.cartDisplay, "品牌不锈钢保温杯");
        View shirt = row(cart.cartDisplay, "纯棉圆领短袖T恤");

        tap(cart.cartDisplay, cup.findViewById(R.id.cart_chk));
        awaitPrice(cart.cartPrice, "￥257.00");
        assertEquals(1, cart("ct2").get("isSelect").getAsInt());
        assertTrue(cart.cartAll.isChecked());
        assertEquals("结算(2)", cart.cartCommit.getText().toString());

        ShopTestSupport.click(cart.cartAll);
        awaitPrice(cart.cartPrice, "￥0.00");
        assertEquals(0, cart("ct1").get("isSelect").getAsInt());
        ShopTestSupport.click(cart.cartCommit);
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());

        ShopTestSupport.click(row(cart.cartDisplay, "纯棉圆领短袖T恤").findViewById(R.id.add));
        awaitNum("ct1", 2);
        ShopTestSupport.click(row(cart.cartDisplay, "纯棉圆领短袖T恤").findViewById(R.id.sub));
        awaitNum("ct1", 1);

        tap(cart.cartDisplay, row(cart.cartDisplay, "纯棉圆领短袖T恤").findViewById(R.id.cart_chk));
        awaitPrice(cart.cartPrice, "￥59.00");
        ShopTestSupport.click(cart.cartCommit);
        Intent submit = ShopTestSupport.awaitStarted(cart);
        assertEquals(OrderSubmitActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals("ct1", submit.getStringExtra("ID"));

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
        assertEquals(null, cart("ct1"));
        assertEquals(1, MessageManager.getCartCount());
        assertEquals("删除", cart.cartCommit.getText().toString());
        ShopTestSupport.click(cart.cartCommit);
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());

        ShopTestSupport.click(cart.cartAll);
        awaitPrice(cart.cartPrice, "￥198.00");
        ShopTestSupport.click(cart.cartCommit);
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return shows(cart.emptyView, "购物车空空如也～");
            }
        });
        assertTrue(server.store().where("carts", "userId", "u2").isEmpty());
        assertEquals(0, MessageManager.getCartCount());
        assertEquals(View.GONE, cart.titleTxtMore.getVisibility());
    }

    /** Whether a shown text view under the root says the text. */
    private static boolean shows(View root, String text) {
        if (!root.isShown()) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject cart(String id) {
        return server.store().find("carts", "cartId", id);
    }

    private static void awaitNum(final String cartId, final int num) throws InterruptedException {
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return cart(cartId).get("productNum").getAsInt() == num;
            }
        });
    }

    public static void awaitPrice(final TextView price, final String text) throws InterruptedException {
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return text.equals(price.getText().toString());
            }
        });
    }

    /** The shown row whose title is the text. */
    public static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.cart_title);
            if (title.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Taps the view inside a row of the list as a finger does: down and up on its centre. */
    public static void tap(RecyclerView list, View target) {
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
