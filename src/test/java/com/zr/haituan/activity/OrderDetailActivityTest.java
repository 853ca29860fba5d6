/*
 * Drives OrderDetailActivity under Robolectric against the stub server that ServerTest provides.
 * The open helper signs in, builds the activity with the order id extra and waits for its content;
 * the tests then compare the views with what the server's store holds. The first test reads an
 * order awaiting receipt, copies its number and dials its receiver. The second cancels and then
 * deletes one order and confirms receipt of another, each through act. After each action it checks
 * the orderState in the store and the result code returned to the caller.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.awaitText;
import static com.zr.haituan.ShopTestSupport.row;
import static com.zr.haituan.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.utils.DateTimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An order's detail from the server; copy and call; cancel, receive and delete asked first, done
 * on the server and reported to the list with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest extends ServerTest {

    @Test
    public void showsTheOrderCopiesItsNumberAndCallsTheReceiver() throws Exception {
        // Order 20190002 is already awaiting receipt in the store, so only the receive button is
        // expected and cancel stays hidden.
        final OrderDetailActivity detail = open("20190002");
        assertEquals("订单详情", detail.titleName.getText().toString());
        assertEquals("待收货", detail.orderStatus.getText().toString());
        assertEquals("李明", detail.orderName.getText().toString());
        assertEquals("13800000002", detail.orderPhone.getText().toString());
        assertEquals("广东省广州市天河区天河路100号", detail.orderAdd.getText().toString());
        assertEquals("暂无", detail.orderReamrk.getText().toString());
        assertEquals(2, detail.orderImgs.getAdapter().getItemCount());
        assertEquals("赣南脐橙", text(row(detail.orderGoods, 0), R.id.goods_title));
        assertEquals("数量:2 规格:单支", text(row(detail.orderGoods, 1), R.id.goods_count));
        assertEquals("￥29.0", text(row(detail.orderGoods, 1), R.id.goods_price));
        assertEquals("￥93.0", detail.orderTotal.getText().toString());
        // With orderSubscription at 0.0, the amount paid (orderPrice) equals the goods total of
        // 93.0.
        assertEquals("￥0.0", detail.orderSubscription.getText().toString());
        assertEquals("￥93.0", detail.orderPrice.getText().toString());
        assertEquals("20190002", detail.orderNum.getText().toString());
        // The expected text is built from the stored createTime with the same DateTimeUtils
        // formatter the screen uses, so the check holds in whatever time zone the test runs.
        long created = server.store().find("orders", "orderId", "20190002").get("createTime").getAsLong();
        assertEquals(DateTimeUtils.formatTimeYMDHM(created), detail.orderTime.getText().toString());
        assertEquals(View.VISIBLE, detail.orderReceive.getVisibility());
        assertEquals(View.GONE, detail.orderCancle.getVisibility());

        // The toast is awaited before the clipboard is read, so the read happens only after the
        // copy has reported success.
        ShopTestSupport.click(detail.orderCopy);
        ShopTestSupport.awaitToast("成功复制到剪贴板");
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("20190002", clip.getText().toString());
        ShopTestSupport.click(detail.orderContact);
        // ACTION_DIAL only opens the dialer with the number filled in; awaitStarted returns the
        // intent the activity started, so no call is placed.
        Intent dial = ShopTestSupport.awaitStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }

    @Test
    public void cancelReceiveAndDeleteChangeTheOrderAndReportBack() throws Exception {
        // This pending-shipment order carries a remark and no images, so the image strip is
        // expected to be hidden.
        final OrderDetailActivity pending = open("20190001");
        assertEquals("请尽快发货", pending.orderReamrk.getText().toString());
        assertEquals(View.GONE, pending.orderImgs.getVisibility());
        act(pending, pending.orderCancle, "确认取消该订单？", "取消成功");
        // RESULT_OK is what tells the order list to reload once this screen closes.
        assertEquals(Activity.RESULT_OK, shadowOf(pending).getResultCode());
        awaitText(pending.orderStatus, "已取消");
        // The store is read directly, so this proves the cancel reached the server; 50 is the
        // state a cancelled order takes, and it swaps the cancel button for delete.
        assertEquals(50, state("20190001"));
        assertEquals(View.VISIBLE, pending.orderDelete.getVisibility());
        assertEquals(View.GONE, pending.orderCancle.getVisibility());
        act(pending, pending.orderDelete, "确认删除该订单？", "删除成功");
        assertTrue(pending.isFinishing());
        // Deleting finishes the screen and only flags the stored record with userDeleted; the
        // record itself stays in the store.
        assertTrue(server.store().find("orders", "orderId", "20190001").has("userDeleted"));

        // The record is set to state 30 before the screen opens, so it loads as shipped with a
        // receive button; confirming receipt then moves it to 40.
        server.store().find("orders", "orderId", "20190011").addProperty("orderState", 30);
        final OrderDetailActivity shipped = open("20190011");
        act(shipped, shipped.orderReceive, "确认已收到货？", "确认收货成功");
        assertEquals(Activity.RESULT_OK, shadowOf(shipped).getResultCode());
        awaitText(shipped.orderStatus, "已完成");
        assertEquals(40, state("20190011"));
    }

    /** Signs in the orders' owner and opens the order as the list does, waiting for its content. */
    private static OrderDetailActivity open(String orderId) throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        Intent intent = new Intent().putExtra("ORDERID", orderId);
        // setup() runs the create, start and resume steps; awaitContent then waits until the
        // server's answer has replaced the empty/loading view.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        ShopTestSupport.awaitContent(detail.emptyView, true);
        return detail;
    }

    private static int state(String orderId) {
        return server.store().find("orders", "orderId", orderId).get("orderState").getAsInt();
    }

    /**
     * The order of these steps matters: the confirm dialog exists only after the click, and the
     * toast appears only after the server has answered.
     */
    private static void act(OrderDetailActivity detail, View button, String question, String toast) throws Exception {
        ShopTestSupport.click(button);
        ShopTestSupport.confirm(question);
        ShopTestSupport.awaitToast(toast);
    }
}
