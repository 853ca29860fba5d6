/*
 * Opens OrderReceiveActivity for user 2 and checks its two tabs, with two senders on the first. It
 * then adds an OrderReceivePostFragment to the screen's content view and expects three waiting
 * orders and their total. The screen's search box then drives both lists: a buyer keyword narrows
 * the fragment to one order, and an agent keyword narrows the senders tab to one row.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.awaitRows;
import static com.zr.haituan.ShopTestSupport.awaitText;
import static com.zr.haituan.ShopTestSupport.find;
import static com.zr.haituan.ShopTestSupport.row;
import static com.zr.haituan.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.fragment.OrderReceivePostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The stand-alone 收单 screen: its two tabs with the search; and OrderReceivePostFragment, which
 * nothing in the app hosts but reads this screen's keyword, hosted here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderReceiveActivityTest extends ServerTest {

    @Test
    public void tabsSearchAndWaitingOrders() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        OrderReceiveActivity screen = Robolectric.buildActivity(OrderReceiveActivity.class).setup().get();
        assertEquals("待处理", screen.orderTab.getTitleView(0).getText().toString());
        assertEquals("已收单", screen.orderTab.getTitleView(1).getText().toString());
        // The pending tab lists senders, with two for this user.
        RecyclerView senders = (RecyclerView) screen.fragments.get(0).getView().findViewById(R.id.display);
        awaitRows(senders, 2);

        OrderReceivePostFragment waiting = OrderReceivePostFragment.newInstance();
        // commitNow adds the fragment synchronously, so its view exists before find runs.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, waiting).commitNow();
        RecyclerView orders = find(waiting.getView().findViewById(R.id.display), RecyclerView.class);
        // b1002 and b1003 wait for the user: 20190004, 20190005 and 20190006.
        awaitRows(orders, 3);
        // The summary line gives both the number of waiting orders and their summed price.
        awaitText((TextView) waiting.getView().findViewById(R.id.post_total), "3个订单，共计¥257.9");

        screen.titleSearch.setText("刘洋");
        screen.titleSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRows(orders, 1);
        // The hosted fragment reacts to the screen's search box, narrowing it to 20190004.
        assertEquals("20190004", ((com.zr.haituan.adapter.OrderPostAdapter) orders.getAdapter()).getItem(0).getOrderId());
        screen.titleSearch.setText("小赵");
        screen.titleSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView list = senders;
        // The wait checks both the row count and the first row's name, so it ends only when the
        // single remaining row is the sender that matches.
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return list.getAdapter().getItemCount() == 1 && "代理小赵".equals(text(row(list, 0), R.id.order_name));
            }
        });
    }
}
