/*
 * Submits orders through OrderSubmitActivity against the stub server, once from a cart row and
 * once as buy-now. The server's store is then checked for the new order, the emptied cart row and
 * the lowered stock. The first test follows into OrderSuccessActivity and on to the order list.
 * The second starts with no address, is refused, then returns one from the address picker by hand,
 * adding that address to the store so the submission succeeds.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.awaitContent;
import static com.zr.haituan.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.bean.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Submit an order (OrderSubmitActivity) from the cart or as buy-now against the stub server, and
 * the success page it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSubmitActivityTest extends ServerTest {

    @Test
    public void cartRowsBecomeAnOrderAndTheSuccessPageShowsItsPrice() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        // Without ISBUYIME, ID names cart rows; ct1 holds one T-shirt.
        Intent intent = new Intent().putExtra("ID", "ct1");
        OrderSubmitActivity submit = Robolectric.buildActivity(OrderSubmitActivity.class, intent).setup().get();
        awaitContent(submit.emptyView, true);
        assertEquals("李明", submit.orderName.getText().toString());
        assertEquals("广东省广州市天河区天河路100号", submit.orderAdd.getText().toString());
        assertEquals("纯棉圆领短袖T恤", text(submit.orderGoods.getChildAt(0), R.id.cart_title));
        assertEquals("x1", text(submit.orderGoods.getChildAt(0), R.id.cart_count));
        assertEquals("共1件商品 商品合计：￥59.00", submit.orderGoodscount.getText().toString());
        assertEquals("服饰仓8.0元运费", submit.orderFreightTips.getText().toString());
        // The 8.0 freight is shown on its own line and is not included in the 59.00 total shown
        // here.
        assertEquals("总金额：¥59.00", submit.orderPay.getText().toString());
        assertEquals("运费：8.0元", submit.orderFreight.getText().toString());

        submit.orderRemark.setText("请周末送达");
        ShopTestSupport.click(submit.orderCommit);
        Intent success = ShopTestSupport.awaitStarted(submit);
        assertEquals(OrderSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(submit.isFinishing());
        // The remark is stored as userMsg, which makes the new order findable by that remark.
        List<JsonObject> orders = server.store().where("orders", "userMsg", "请周末送达");
        assertEquals(1, orders.size());
        assertEquals("李明", orders.get(0).get("receiver").getAsString());
        // Submitting removes the cart row and takes one unit from SKU 0 of m1002, leaving 49.
        assertEquals(null, server.store().find("carts", "cartId", "ct1"));
        assertEquals(49, stock("m1002", 0));

        OrderSuccessActivity page = Robolectric.buildActivity(OrderSuccessActivity.class, success).setup().get();
        // The success page shows the goods plus freight: 59.00 + 8.0 = 67.00.
        assertEquals("￥67.00", page.orderSubscription.getText().toString());
        ShopTestSupport.click(page.orderList);
        assertEquals(OrderListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void buyNowWithoutAnAddressIsRefusedUntilOneIsPicked() throws Exception {
        ShopTestSupport.signIn("tok-u4", 1);
        // Buy-now passes ISBUYIME, a SKU id as ID and a quantity of 2 in NUM, instead of cart
        // rows.
        Intent intent = new Intent().putExtra("ISBUYIME", true).putExtra("ID", "s1004b").putExtra("NUM", 2);
        OrderSubmitActivity submit = Robolectric.buildActivity(OrderSubmitActivity.class, intent).setup().get();
        awaitContent(submit.emptyView, true);
        assertEquals(View.VISIBLE, submit.orderNewadd.getVisibility());
        assertEquals("x2", text(submit.orderGoods.getChildAt(0), R.id.cart_count));
        assertEquals("共1件商品 商品合计：￥258.00", submit.orderGoodscount.getText().toString());
        ShopTestSupport.click(submit.orderCommit);
        // This user has no address, so the refusal toast is shown at once, with no request made
        // and no wait needed.
        assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());

        ShopTestSupport.click(submit.orderNewadd);
        Intent pick = ShopTestSupport.awaitStarted(submit);
        assertEquals(SelectAddressActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("SELECT", false));
        // deepCopy leaves a3 itself unchanged. The copy gets a new id, belongs to u4 and is added
        // to the store, so the server can resolve it when the order is submitted.
        JsonObject added = server.store().find("addresses", "addressId", "a3").deepCopy();
        added.addProperty("addressId", "a9");
        added.addProperty("userId", "u4");
        added.addProperty("receiver", "赵六");
        server.store().list("addresses").add(added);
        Address address = new Gson().fromJson(added, Address.class);
        // The picker's answer is delivered by hand as RESULT_OK, with the address under the
        // ADDRESS extra.
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("ADDRESS", address));
        ShopTestSupport.awaitText(submit.orderName, "赵六");
        ShopTestSupport.click(submit.orderCommit);
        assertEquals(OrderSuccessActivity.class.getName(), ShopTestSupport.awaitStarted(submit).getComponent().getClassName());
        // Buying two units lowers SKU 1 of m1004 to 58.
        assertEquals(58, stock("m1004", 1));
        assertEquals(1, server.store().where("orders", "receiver", "赵六").size());
    }

    /** The stock of a product's SKU on the server. */
    private static int stock(String mainId, int sku) {
        // sku is an index into the product's skus array in the store, not an id.
        JsonObject p = server.store().find("products", "productMainId", mainId);
        return p.getAsJsonArray("skus").get(sku).getAsJsonObject().get("stockNum").getAsInt();
    }
}
