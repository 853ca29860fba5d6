/*
 * Signs in, opens MsgActivity and waits on the first tab's list, the tab badges and the server's
 * messages store. awaitRead polls the store until each named message has isRead 1, which is how
 * the test sees a tab clearing its unread count as it loads. Switching to the third tab then
 * checks that tab's list and that its message is marked read. It also checks that tapping a row
 * starts OrderListActivity with no STATUS extra.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.awaitTexts;
import static com.zr.haituan.ShopTestSupport.find;
import static com.zr.haituan.ShopTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Messages (MsgActivity) against the stub server: the unread badges, each tab's messages, the
 * unread count cleared per tab as it loads, and a row opening the order list.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest extends ServerTest {

    @Test
    public void tabsListTheirMessagesAndClearTheirUnreadCount() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        final MsgActivity msg = Robolectric.buildActivity(MsgActivity.class).setup().get();
        RecyclerView orders = find(msg.fragments.get(0).getView(), RecyclerView.class);
        // The first tab's list must show exactly these two contents, in this order.
        awaitTexts(orders, Arrays.asList("您的订单20190010已提交，等待发货。", "您的订单20190001已提交，等待发货。"), R.id.msg_content);
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                // Badges for tabs 1 and 2 show once the counts arrive, while tab 0, already open,
                // shows none.
                return badge(msg, 1).getVisibility() == View.VISIBLE && badge(msg, 2).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("1", badge(msg, 1).getText().toString());
        assertEquals("1", badge(msg, 2).getText().toString());
        assertEquals(View.GONE, badge(msg, 0).getVisibility());
        // Loading tab 0 marks its messages read on the server, while msg4 from the unopened third
        // tab stays at 0 until that tab is shown.
        awaitRead("msg2", "msg1", "msg3");
        assertEquals(0, message("msg4").get("isRead").getAsInt());

        ShopTestSupport.click((View) msg.msgTab.getTitleView(2).getParent());
        RecyclerView platform = find(msg.fragments.get(2).getView(), RecyclerView.class);
        awaitTexts(platform, Arrays.asList("春节发货安排", "欢迎加入"), R.id.msg_title);
        // Rows in the third tab hide their msg_detail view.
        assertEquals(View.GONE, platform.getChildAt(0).findViewById(R.id.msg_detail).getVisibility());
        awaitRead("msg4");
        tap(platform, platform.getChildAt(0));
        Intent list = ShopTestSupport.awaitStarted(msg);
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        assertNull(list.getStringExtra("STATUS"));
    }

    /** The unread badge of a tab. */
    private static TextView badge(MsgActivity msg, int tab) {
        // The badge is the second child of the parent of the tab's title view.
        return (TextView) ((ViewGroup) msg.msgTab.getTitleView(tab).getParent()).getChildAt(1);
    }

    private static JsonObject message(String id) {
        // A missing id gives null here, so awaitRead would throw instead of waiting.
        return server.store().find("messages", "msgId", id);
    }

    private static void awaitRead(final String... ids) throws InterruptedException {
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                for (String id : ids) {
                    // All ids must read 1 in the same pass; a single unread one keeps the wait
                    // going.
                    if (message(id).get("isRead").getAsInt() != 1) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
