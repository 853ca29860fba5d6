/*
 * Exercises OrderListActivity, whose ViewPager holds one list fragment per status tab, against the
 * stub server. The helpers find a tab's RecyclerView, read the order ids its adapter holds while
 * the list is visible, and poll until a given count or a row button shows. The first test opens on
 * a tab chosen by a STATUS extra and opens a row in OrderDetailActivity. It then feeds the
 * detail's result back to the list and applies a search keyword across tabs. The second runs the
 * row actions, including a refusal from the server. It also destroys screens while the server is
 * held, so that late answers land on dead activities.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.confirm;
import static com.zr.haituan.ShopTestSupport.find;
import static com.zr.haituan.ShopTestSupport.tap;
import static com.zr.haituan.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.google.gson.JsonObject;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.bean.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My orders: the status tabs with their server lists and the search, and cancel, delete and
 * confirm receipt from a row, each asked first, done on the server, or refused with its msg.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest extends ServerTest {

    @Test
    public void tabsListTheServersOrdersAndSearchNarrowsThem() throws Exception {
        ShopTestSupport.signIn("tok-u3", 1);
        // STATUS "30" selects the third tab (index 2). This user has nothing there, so that
        // fragment shows its empty text.
        final OrderListActivity orders = start("30");
        assertEquals(2, orders.orderPager.getCurrentItem());
        assertEquals("待收货", orders.orderTab.getTitleView(2).getText().toString());
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return text(orders.fragments.get(2).getView(), "暂没有订单喔～") != null;
            }
        });

        // Tab 0 lists every status, in the order the server returns them.
        orders.orderPager.setCurrentItem(0);
        assertEquals(Arrays.asList("20190004", "20190005", "20190008"), await(orders, 0, 3));
        View row = row(orders, "20190005");
        assertEquals("订单号：20190005", text(row, R.id.order_num));
        assertEquals("待发货", text(row, R.id.order_status));
        assertEquals("收货人：陈静", text(row, R.id.order_receiver));
        assertEquals("共1件商品", text(row, R.id.order_count));
        assertEquals("x2", text(row, R.id.order_productnum));
        assertEquals("¥126.0", text(row, R.id.order_realpay));
        // Which action buttons a row shows depends on the order's state: 20190005 has no bottom
        // bar, while 20190008 offers cancel.
        assertEquals(View.GONE, row.findViewById(R.id.order_bottom).getVisibility());
        assertEquals(View.VISIBLE, row(orders, "20190008").findViewById(R.id.order_cancle).getVisibility());
        tap(list(orders, 0), row(orders, "20190008"));
        Intent intent = ShopTestSupport.awaitStarted(orders);
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("20190008", intent.getStringExtra("ORDERID"));
        // The detail is built from the very intent the list started, so it loads the tapped order.
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return detail.orderCancle.isShown();
            }
        });
        ShopTestSupport.click(detail.orderCancle);
        // Here the dialog's positive button is pressed directly rather than through confirm.
        ShopTestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        ShopTestSupport.awaitToast("取消成功");
        // The detail's own result code is handed to the list as the answer to its request; this is
        // what makes the list reload and show delete on the cancelled row.
        shadowOf(orders).receiveResult(intent, shadowOf(detail).getResultCode(), null);
        ShopTestSupport.waitFor(rowShows(orders, "20190008", R.id.order_delete));

        // IME_ACTION_SEARCH triggers the search as the keyboard's search key would. The keyword
        // matches a receiver and then narrows tab 1 as well, so it applies to every tab.
        orders.titleSearch.setText("陈静");
        orders.titleSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("20190005"), await(orders, 0, 1));
        orders.orderPager.setCurrentItem(1);
        assertEquals(Arrays.asList("20190005"), await(orders, 1, 1));
    }

    @Test
    public void rowActionsAskThenChangeTheServerAndReload() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        final OrderListActivity orders = start(null);
        // User 2 sees six orders on tab 0; the later delete brings that to five.
        await(orders, 0, 6);
        JsonObject order10 = server.store().find("orders", "orderId", "20190010");

        act(orders, "20190010", R.id.order_cancle, "确认取消该订单？", "取消成功");
        assertEquals(50, order10.get("orderState").getAsInt());
        ShopTestSupport.waitFor(rowShows(orders, "20190010", R.id.order_delete));

        act(orders, "20190010", R.id.order_delete, "确认删除该订单？", "删除成功");
        assertEquals(Arrays.asList("20190001", "20190009", "20190011", "20190002", "20190003"), await(orders, 0, 5));

        // The store is edited directly. A search with the unchanged keyword serves as a reload,
        // after which the row offers receive.
        server.store().find("orders", "orderId", "20190011").addProperty("orderState", 30);
        orders.titleSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShopTestSupport.waitFor(rowShows(orders, "20190011", R.id.order_receive));
        act(orders, "20190011", R.id.order_receive, "确认已收到货？", "确认收货成功");
        assertEquals(40, server.store().find("orders", "orderId", "20190011").get("orderState").getAsInt());

        // With commitState set, the server refuses the cancel and its msg is shown as the toast;
        // orderState stays at 20.
        server.store().find("orders", "orderId", "20190001").addProperty("commitState", 1);
        act(orders, "20190001", R.id.order_cancle, "确认取消该订单？", "订单已交单或已发货，不能取消");
        assertEquals(20, server.store().find("orders", "orderId", "20190001").get("orderState").getAsInt());

        // Leaving before an answer arrives (the server held meanwhile) drops it, the list's and a
        // row action's alike.
        synchronized (server.store()) {
            // Holding the store's monitor keeps the stub server from answering while this screen
            // goes through its whole lifecycle. answersArrive then releases the queued answers,
            // which the test expects to be dropped without error.
            Robolectric.buildActivity(OrderListActivity.class).setup().pause().stop().destroy();
        }
        ShopTestSupport.answersArrive();
        ActivityController<OrderListActivity> again = Robolectric.buildActivity(OrderListActivity.class).setup();
        await(again.get(), 0, 5);
        synchronized (server.store()) {
            // The delete request is sent and the screen destroyed before the server can reply.
            tap(list(again.get(), 0), row(again.get(), "20190009").findViewById(R.id.order_delete));
            confirm("确认删除该订单？");
            again.pause().stop().destroy();
        }
        ShopTestSupport.answersArrive();
    }

    private static OrderListActivity start(String status) {
        Intent intent = new Intent();
        if (status != null) {
            intent.putExtra("STATUS", status);
        }
        // Without STATUS the screen opens on its default tab, and the callers then read tab 0.
        return Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
    }

    /** The list of a tab. */
    private static RecyclerView list(OrderListActivity orders, int tab) {
        // find searches within the fragment's display view for the RecyclerView it wraps.
        return find(orders.fragments.get(tab).getView().findViewById(R.id.display), RecyclerView.class);
    }

    /** Waits until the tab lists count orders and returns their numbers as shown. */
    private static List<String> await(OrderListActivity orders, final int tab, final int count) throws Exception {
        final RecyclerView list = list(orders, tab);
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                // Because a hidden list counts as empty, a count of 0 would be met at once, even
                // while the list is still loading.
                return shownIds(list).size() == count;
            }
        });
        return shownIds(list);
    }

    /** The order numbers the list holds while it is shown (not behind a loading or empty state). */
    private static List<String> shownIds(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Data behind a loading or empty overlay is ignored, so a wait ends only once the rows are
        // actually visible.
        if (list.isShown()) {
            for (Object order : ((BaseRefreshQuickAdapter) list.getAdapter()).getData()) {
                out.add(((Order) order).getOrderId());
            }
        }
        return out;
    }

    /** The laid-out row of the order on the current tab (scrolled to), or null. */
    private static View row(OrderListActivity orders, String orderId) {
        // Only the pager's current tab is searched, so callers must switch tabs first.
        RecyclerView list = list(orders, orders.orderPager.getCurrentItem());
        int at = shownIds(list).indexOf(orderId);
        if (at < 0) {
            return null;
        }
        // The row may be off-screen. Scrolling and then idling the main looper lays it out, but
        // the holder can still be missing, in which case null is returned.
        list.scrollToPosition(at);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(at);
        return holder == null ? null : holder.itemView;
    }

    private static ShopTestSupport.Condition rowShows(final OrderListActivity orders, final String orderId, final int button) {
        return new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                View row = row(orders, orderId);
                // The row is looked up again on each poll, because a reload rebinds the views.
                return row != null && row.findViewById(button).isShown();
            }
        };
    }

    /** Taps the row's button, confirms the question and waits for the toast. */
    private static void act(OrderListActivity orders, String orderId, int button, String question, String toast)
            throws Exception {
        // Row actions always go through tab 0's list, and the row must be laid out, since a null
        // row cannot be tapped.
        tap(list(orders, 0), row(orders, orderId).findViewById(button));
        confirm(question);
        ShopTestSupport.awaitToast(toast);
    }
}
