/*
 * Signs u2 in as member type 2, opens tab 1 of MainActivity and follows the 收单 pages fed by the
 * stub server. The waiting page lists one row per sender, and the tab's search narrows it. The
 * row's commit button receives that sender's waiting batches, which the test checks in the store.
 * A row tap opens the sender's screen, and the 已收单 page, child fragment 1, shows received senders
 * without the button.
 */
package com.zr.haituan.fragment;

import static com.zr.haituan.ShopTestSupport.awaitRows;
import static com.zr.haituan.ShopTestSupport.confirm;
import static com.zr.haituan.ShopTestSupport.row;
import static com.zr.haituan.ShopTestSupport.tap;
import static com.zr.haituan.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.activity.MainActivity;
import com.zr.haituan.activity.ReceiveUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 收单 (tab 1 of a member type other than 1): batches sent to the user, one row per sender;
 * receiving all of a sender's waiting batches moves the row to 已收单.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderReceiveListFragmentTest extends ServerTest {

    @Test
    public void receiveAllOfASendersBatches() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(0);
        // Tab index 1 is 收单; its fragment is found under the "RECEIVE" tag.
        ShopTestSupport.click(tabs.getChildAt(1));
        OrderReceiveListFragment list = (OrderReceiveListFragment) main.getSupportFragmentManager().findFragmentByTag("RECEIVE");
        // Child fragment 0 is the waiting page; child 1, fetched later, is 已收单.
        OrderReceiveFragment waiting = (OrderReceiveFragment) list.getChildFragmentManager().getFragments().get(0);
        // u3 sent b1002 (2 orders), u4 sent b1003 (1 order, waiting) and b1004 (received).
        awaitRows(waiting.display, 2);
        assertEquals("代理小张", text(row(waiting.display, 0), R.id.order_name));
        // order_num shows the sender's waiting order count: b1002's two orders.
        assertEquals("2", text(row(waiting.display, 0), R.id.order_num));
        assertEquals("代理小赵", text(row(waiting.display, 1), R.id.order_name));

        list.titleSearch.setText("小赵");
        list.titleSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRows(waiting.display, 1);
        assertEquals("代理小赵", text(row(waiting.display, 0), R.id.order_name));
        list.titleSearch.setText("");
        list.titleSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRows(waiting.display, 2);

        // The tap goes to the row's commit button, not the row body, and asks for confirmation.
        tap(waiting.display, row(waiting.display, 0).findViewById(R.id.order_commit));
        confirm("确认收单？");
        ShopTestSupport.awaitToast("确认收单成功");
        awaitRows(waiting.display, 1);
        // u3's b1002 becomes state 1 (received); u4's b1003 stays 0, so u4's row remains.
        assertEquals(1, server.store().find("batches", "batchId", "b1002").get("batchState").getAsInt());
        assertEquals(0, server.store().find("batches", "batchId", "b1003").get("batchState").getAsInt());

        // A tap on the remaining row's body opens the sender's screen with the sender's ID and
        // STATE 0 for the waiting list.
        tap(waiting.display, row(waiting.display, 0), 0.3f);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ReceiveUserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("u4", intent.getStringExtra("ID"));
        assertEquals(0, intent.getIntExtra("STATE", -1));

        ShopTestSupport.click(((ViewGroup) list.orderTab.getChildAt(0)).getChildAt(1));
        OrderReceiveFragment received = (OrderReceiveFragment) list.getChildFragmentManager().getFragments().get(1);
        // Both senders now have received batches: u3's b1002 and u4's b1004, with 代理小张 first.
        awaitRows(received.display, 2);
        assertEquals("代理小张", text(row(received.display, 0), R.id.order_name));
        // Received rows hide the commit button.
        assertEquals(View.GONE, row(received.display, 0).findViewById(R.id.order_commit).getVisibility());
    }
}
