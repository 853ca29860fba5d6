/*
 * Checks MyShowActivity as user u2 in two stages on the same stub store. First the user's post is
 * deleted through its delete view and the confirm dialog. The test then waits for an empty adapter
 * and for the circle to be gone from the store. A second activity shows the empty state, whose
 * button starts PublishShowActivity. The test adds a circle to the store itself and returns
 * RESULT_OK, expecting the list to reload with it.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.confirm;
import static com.zr.haituan.ShopTestSupport.find;
import static com.zr.haituan.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My shows: the user's posts from the stub server; delete asks, then removes the post on the
 * server and from the list; with none, the empty state's button opens the publish screen, and a
 * publish reloads the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MyShowActivityTest extends ServerTest {

    @Test
    public void deleteAskedThenEmptyStatePublishes() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        MyShowActivity shows = Robolectric.buildActivity(MyShowActivity.class).setup().get();
        assertEquals("我的动态", shows.titleName.getText().toString());
        ShopTestSupport.tapRow(shows.display, "T恤到货啦，面料很舒服，欢迎下单～", R.id.show_delete);
        // confirm is given the dialog's message; the wait below can only pass once the deletion is
        // accepted.
        confirm("确定删除该动态？");
        final RecyclerView list = find(shows.display, RecyclerView.class);
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                // The row count reaching zero shows the post was the user's only one.
                return list.getAdapter().getItemCount() == 0;
            }
        });
        assertNull(server.store().find("circles", "circleId", "ci3"));

        // A fresh activity is built so its first load sees the store without the deleted post.
        final MyShowActivity empty = Robolectric.buildActivity(MyShowActivity.class).setup().get();
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return text(empty.emptyView, "暂没有发布任何动态信息～") != null;
            }
        });
        ShopTestSupport.click(text(empty.emptyView, "发布一条动态"));
        Intent open = shadowOf(empty).getNextStartedActivity();
        assertEquals(PublishShowActivity.class.getName(), open.getComponent().getClassName());
        // The store is changed directly instead of publishing, so the reload after the result
        // finds one new circle of u2.
        server.store().list("circles").add(new Gson().fromJson("{circleId:'ci9',userId:'u2',circleType:0,"
                + "circleContent:'新发布的动态',circleImgs:[],createTime:" + System.currentTimeMillis() + "}", JsonObject.class));
        // The list is expected to reload on this result, which is then awaited as a row.
        shadowOf(empty).receiveResult(open, Activity.RESULT_OK, null);
        ShopTestSupport.awaitRow(empty.display, "新发布的动态");
    }
}
