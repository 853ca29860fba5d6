/*
 * Drives the member type 2 user's 交单 tab in a Robolectric MainActivity against the stub server
 * from ServerTest, covering filters, search, selection, commit, delete and the batch pages.
 * openPostTab first rewrites three stub orders so they sit in yesterday's 待交单 list, then signs in,
 * opens tab 2 and keeps the tab fragment and its first child page for the tests to drive.
 * awaitTotal, pick, search, assertSelection and swipeOpen wrap the waits and gestures the tests
 * repeat. After each commit or delete, the test reads the stub server's store back to see what
 * changed.
 */
package com.zr.haituan.fragment;

import static com.zr.haituan.ShopTestSupport.awaitRows;
import static com.zr.haituan.ShopTestSupport.confirm;
import static com.zr.haituan.ShopTestSupport.find;
import static com.zr.haituan.ShopTestSupport.row;
import static com.zr.haituan.ShopTestSupport.tap;
import static com.zr.haituan.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.activity.MainActivity;
import com.zr.haituan.activity.ReceiveOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/**
 * 交单 (the member type 2 user's tab 2): 待交单 with its filters, selection, commit and delete,
 * and the batches in 待审核 / 已交单 with their orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderPostListFragmentTest extends ServerTest {

    /**
     * The 交单 tab fragment found by its "POST" tag; the tests use its titleSearch and its orderTab
     * segments.
     */
    private OrderPostListFragment list;

    /**
     * Child fragment 0 of the tab: the 待交单 page with the filters, rows, totals and commit bar the
     * tests read.
     */
    private OrderPostFragment post;

    /**
     * Signs tok-u2 in and opens 交单; its 待交单 holds 20190001 (¥79.8), 20190007 (代理小赵,
     * ¥134.0) and 20190010 (¥73.0), made yesterday in that order, newest first.
     */
    @Before
    public void openPostTab() throws Exception {
        // One day back from now, so the default date filter, which the first test expects to show
        // yesterday, covers all three orders.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String[] ids = {"20190001", "20190007", "20190010"};
        for (int i = 0; i < ids.length; i++) {
            // Hours 12, 11 and 10 for i = 0, 1, 2 give 20190001 the newest time and 20190010 the
            // oldest, which fixes the row order the taps below rely on.
            yesterday.set(Calendar.HOUR_OF_DAY, 12 - i);
            JsonObject order = server.store().find("orders", "orderId", ids[i]);
            // createTime is stored in seconds, so the millisecond time is divided by 1000.
            order.addProperty("createTime", yesterday.getTimeInMillis() / 1000);
            // The delete test later expects pending to drop from this 1 to 0.
            order.addProperty("pending", 1);
            order.addProperty("holderId", "u2");
        }
        // The store is changed before the activity is built, so the tab's first load already sees
        // the three orders.
        ShopTestSupport.signIn("tok-u2", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab bar's first child holds the tab buttons; index 2 is 交单.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(0);
        ShopTestSupport.click(tabs.getChildAt(2));
        list = (OrderPostListFragment) main.getSupportFragmentManager().findFragmentByTag("POST");
        // Relies on the 待交单 page being the first child fragment added.
        post = (OrderPostFragment) list.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void filterSelectAndCommitABatch() throws Exception {
        // 79.8 + 134.0 + 73.0 = 286.8 over the three rows.
        awaitTotal("3个订单，共计¥286.8", 3);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // The date filter starts at yesterday as yyyy-MM-dd; %4d and %02d give the zero-padded
        // parts.
        assertEquals(String.format("%4d-%02d-%02d", yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH) + 1,
                yesterday.get(Calendar.DAY_OF_MONTH)), post.filterDate.getText().toString());
        // Committing with nothing selected only shows a toast.
        ShopTestSupport.click(post.postCommit);
        assertEquals("请先选择订单", ShadowToast.getTextOfLatestToast());

        // Level entry 1 keeps only 20190007 (代理小赵, ¥134.0); entry 0 brings back all three.
        pick(post.filterLevelFl, 1);
        awaitTotal("1个订单，共计¥134.0", 1);
        assertEquals("代理小赵", text(row(post.display, 0), R.id.order_name));
        pick(post.filterLevelFl, 0);
        awaitTotal("3个订单，共计¥286.8", 3);
        // Date entry 0 leaves no rows, so awaitTotal waits for the empty view; entry 1 restores
        // the three.
        pick(post.filterDateFl, 0);
        awaitTotal("0个订单，共计¥0.0", 0);
        pick(post.filterDateFl, 1);
        awaitTotal("3个订单，共计¥286.8", 3);
        // 王芳 matches 20190001 and 20190010: 79.8 + 73.0 = 152.8.
        search("王芳");
        awaitTotal("2个订单，共计¥152.8", 2);
        search("");
        awaitTotal("3个订单，共计¥286.8", 3);
        // The tab's own search box filters the list and its totals alike.
        list.titleSearch.setText("王芳");
        list.titleSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitTotal("2个订单，共计¥152.8", 2);
        list.titleSearch.setText("");
        list.titleSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitTotal("3个订单，共计¥286.8", 3);

        // Taps at 30% of the row width land on the row body and select rows 0 and 2 (same ¥152.8,
        // shown with two decimals in the commit bar).
        tap(post.display, row(post.display, 0), 0.3f);
        tap(post.display, row(post.display, 2), 0.3f);
        assertSelection("¥152.80", "已选2个订单", false);
        // 全选 selects all three (¥286.80) and becomes checked; a second click clears the whole
        // selection.
        ShopTestSupport.click(post.postAll);
        assertSelection("¥286.80", "已选3个订单", true);
        ShopTestSupport.click(post.postAll);
        assertSelection("¥0.00", "已选0个订单", false);

        // Rows 0 and 1 are 79.8 + 134.0 = 213.8, the sum the remark dialog then shows.
        tap(post.display, row(post.display, 0), 0.3f);
        tap(post.display, row(post.display, 1), 0.3f);
        ShopTestSupport.click(post.postCommit);
        // The RemarkDialog is added to the page's child fragment manager under the tag "REMARK".
        RemarkDialog remark = (RemarkDialog) post.getChildFragmentManager().findFragmentByTag("REMARK");
        assertEquals("共2个订单 订单总额：¥213.8", remark.tips.getText().toString());
        remark.remark.setText("周一发货");
        ShopTestSupport.click(remark.commit);
        // Only 20190010 (¥73.0) is left, and the selection count resets.
        awaitTotal("1个订单，共计¥73.0", 1);
        assertEquals("已选0个订单", post.postSelectnum.getText().toString());
        // The new batch is found by its remark; it goes to u1, lists the order ids in selection
        // order and starts in state 0.
        JsonObject batch = server.store().find("batches", "remark", "周一发货");
        assertEquals("u1", batch.get("toUserId").getAsString());
        assertEquals("[\"20190001\",\"20190007\"]", batch.get("orderIds").toString());
        assertEquals(0, batch.get("batchState").getAsInt());
    }

    @Test
    public void swipeAndDeleteAWaitingOrder() throws Exception {
        // Waits until the empty view shows content, that is, until rows have loaded.
        ShopTestSupport.awaitContent(post.emptyView, true);
        // The row count and first order id are read at run time, so the delete checks hold for
        // whatever the list holds.
        int rows = ((com.zr.haituan.adapter.OrderPostAdapter) post.display.getAdapter()).getData().size();
        String id = ((com.zr.haituan.adapter.OrderPostAdapter) post.display.getAdapter()).getItem(0).getOrderId();
        // On a closed row the delete button lies under the row's content: a tap there selects the row.
        tap(post.display, row(post.display, 0), 0.97f);
        assertEquals("已选1个订单", post.postSelectnum.getText().toString());
        // The tap only selected the row; no confirm dialog is open.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // Once the row is swiped open, the same 97% tap point reaches the delete button and asks
        // for confirmation.
        swipeOpen(post.display, 0);
        tap(post.display, row(post.display, 0), 0.97f);
        confirm("确认删除该订单？");
        ShopTestSupport.awaitToast("删除成功");
        awaitRows(post.display, rows - 1);
        // Deleting clears the order's pending flag in the store rather than removing the order.
        assertEquals(0, server.store().find("orders", "orderId", id).get("pending").getAsInt());

        // 全选 on a fresh tab before its totals arrive (the server held meanwhile).
        synchronized (server.store()) {
            // openPostTab runs again here, rewriting the orders and building a second
            // MainActivity, so 全选 is clicked on a page with no rows or totals yet.
            openPostTab();
            ShopTestSupport.click(post.postAll);
        }
        // No assertion follows, so this part checks only that the held answers arriving after the
        // early 全选 raise no exception.
        ShopTestSupport.answersArrive();
    }

    @Test
    public void followBatchesAndOpenOne() throws Exception {
        // orderTab's first child holds the segment buttons: 1 is 待审核 and 2 is 已交单.
        ViewGroup segments = (ViewGroup) list.orderTab.getChildAt(0);
        ShopTestSupport.click(segments.getChildAt(1));
        OrderPostOtherFragment waiting = (OrderPostOtherFragment) list.getChildFragmentManager().getFragments().get(1);
        // The expected row count is taken from u2's state-0 batches in the store, so batches
        // committed earlier against the same store are counted too.
        int count = 0;
        for (JsonObject b : server.store().where("batches", "fromUserId", "u2")) {
            count += b.get("batchState").getAsInt() == 0 ? 1 : 0;
        }
        awaitRows(waiting.display, count);
        // b1005 is the oldest; a batch committed by the other test comes first.
        assertEquals("备注：第二批订单", text(row(waiting.display, count - 1), R.id.order_remark));

        ShopTestSupport.click(segments.getChildAt(2));
        OrderPostOtherFragment done = (OrderPostOtherFragment) list.getChildFragmentManager().getFragments().get(2);
        awaitRows(done.display, 1);
        assertEquals("备注：第一批订单", text(row(done.display, 0), R.id.order_remark));
        // order_num shows how many orders the batch holds, here 2.
        assertEquals("2", text(row(done.display, 0), R.id.order_num));
        // Tapping a done batch starts ReceiveOrderDetailActivity with TYPE 1.
        tap(done.display, row(done.display, 0));
        Intent intent = shadowOf(done.getActivity()).getNextStartedActivity();
        assertEquals(ReceiveOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("TYPE", -1));

        // The detail screen is built from the captured intent and lists the batch's two orders in
        // order.
        ReceiveOrderDetailActivity detail = Robolectric.buildActivity(ReceiveOrderDetailActivity.class, intent).setup().get();
        RecyclerView orders = find(detail.findViewById(R.id.display), RecyclerView.class);
        awaitRows(orders, 2);
        assertEquals("订单号：20190002", text(row(orders, 0), R.id.order_num));
        assertEquals("订单号：20190003", text(row(orders, 1), R.id.order_num));
    }

    /** Waits for the total line and the rows (none: the empty view shows). */
    private void awaitTotal(final String total, final int rows) throws InterruptedException {
        // Both parts must hold at once: the total text and an empty view that shows content
        // exactly when rows are expected.
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return total.equals(post.postTotal.getText().toString()) && post.emptyView.isContent() == (rows > 0);
            }
        });
        // With zero rows there is no row count to wait for; the empty view state above is enough.
        if (rows > 0) {
            awaitRows(post.display, rows);
        }
    }

    /** Opens a filter's PopMenu and picks the entry at this position. */
    private static void pick(View filter, int position) {
        ShopTestSupport.click(filter);
        // The filter's PopMenu is the application's latest PopupWindow; its content view's
        // children are the entries by position.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ShopTestSupport.click(((ViewGroup) menu.getContentView()).getChildAt(position));
        // Picking an entry must close the menu.
        assertFalse(menu.isShowing());
    }

    private void search(String keyword) {
        post.titleSearch.setText(keyword);
        post.titleSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Runs the main looper's posted work so the search has been handed on before the caller's
        // awaitTotal.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertSelection(String price, String count, boolean all) {
        // Checks the commit bar's price, the selected count text and whether 全选 is checked.
        assertEquals(price, post.postPrice.getText().toString());
        assertEquals(count, post.postSelectnum.getText().toString());
        assertEquals(all, post.postAll.isChecked());
    }

    /** Drags a swipe row's content to the left, as a finger does, and lets it settle. */
    private static void swipeOpen(RecyclerView list, int position) {
        View row = row(list, position);
        float y = row.getTop() + row.getHeight() / 2f;
        // The drag starts at 90% of the row width, at mid-height.
        float x = row.getLeft() + row.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 15 px every 20 ms carry the finger 150 px to the left over 200 ms.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * 15, y, 0));
        }
        // The finger lifts 150 px left of where it started, at 220 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x - 150, y, 0));
        // Advancing the main looper by a second lets the row's settle animation finish before the
        // next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
