/*
 * Checks the screen listing one sender's batches against the stub server. Signed in as u2, the
 * test opens the screen for sender u4 and checks the single batch row. It then follows the row's
 * tap into the order detail screen and finally confirms receipt from the same batch list. The
 * steps must run in this order, because receipt empties the list that the earlier taps read.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.awaitRows;
import static com.zr.haituan.ShopTestSupport.confirm;
import static com.zr.haituan.ShopTestSupport.find;
import static com.zr.haituan.ShopTestSupport.row;
import static com.zr.haituan.ShopTestSupport.tap;
import static com.zr.haituan.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * One sender's batches waiting for the user: a row opens the batch's orders, 确认收单 receives
 * that batch alone.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveUserActivityTest extends ServerTest {

    @Test
    public void receiveOneBatch() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        // The extras name the sender whose batches are listed ("u4") and pass state 0.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReceiveUserActivity.class)
                .putExtra("ID", "u4").putExtra("STATE", 0);
        ReceiveUserActivity sender = Robolectric.buildActivity(ReceiveUserActivity.class, open).setup().get();
        RecyclerView batches = find(sender.display, RecyclerView.class);
        awaitRows(batches, 1);
        assertEquals("备注：暂无", text(row(batches, 0), R.id.order_remark));
        assertEquals("1", text(row(batches, 0), R.id.order_num));

        tap(batches, row(batches, 0), 0.3f);
        // Robolectric records a started activity without launching it, so the test reads the
        // intent and builds the detail screen from it itself.
        Intent intent = shadowOf(sender).getNextStartedActivity();
        assertEquals("b1003", intent.getStringExtra("ID"));
        assertEquals(0, intent.getIntExtra("TYPE", -1));
        ReceiveOrderDetailActivity detail = Robolectric.buildActivity(ReceiveOrderDetailActivity.class, intent).setup().get();
        RecyclerView orders = find(detail.display, RecyclerView.class);
        awaitRows(orders, 1);
        assertEquals("订单号：20190006", text(row(orders, 0), R.id.order_num));

        // The commit button sits inside the same batch row, which is still in the sender's list
        // because the detail screen was built separately.
        tap(batches, row(batches, 0).findViewById(R.id.order_commit));
        confirm("确认收单？");
        ShopTestSupport.awaitToast("确认收单成功");
        // Waits until the empty view stops showing content, that is, until the received batch has
        // left the list.
        ShopTestSupport.awaitContent(sender.emptyView, false);
        // The server records receipt by setting batch b1003's batchState to 1.
        assertEquals(1, server.store().find("batches", "batchId", "b1003").get("batchState").getAsInt());
    }
}
