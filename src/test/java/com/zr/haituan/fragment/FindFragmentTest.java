/*
 * Opens the Find fragment in a test host after signing in and walks its four tabs in order. For
 * each tab it checks the title and clicks the view around that title. It then waits for the
 * matching pager page to show a row with the expected text, and reads the time label from that
 * row.
 */
package com.zr.haituan.fragment;

import static com.zr.haituan.ShopTestSupport.awaitRow;
import static com.zr.haituan.ShopTestSupport.host;
import static com.zr.haituan.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.adapter.BasePagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Find tab: its four tabs list the stub server's official posts, articles, posts and notices
 * (with their times).
 */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest extends ServerTest {

    @Test
    public void fourTabsListTheServersContent() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        FindFragment find = new FindFragment();
        host(find);
        assertEquals("发现", find.titleName.getText().toString());
        // Each entry is a tab title, the text of one row from the stub server, and the relative
        // time that row must show.
        String[][] shown = {
                {"官方素材", "【官方素材】阿克苏冰糖心苹果今日开团，脆甜多汁，产地直发！", "1天前"},
                {"销售技巧", "新手开店必读：三步做好朋友圈", "2天前"},
                {"动态", "T恤到货啦，面料很舒服，欢迎下单～", "1天前"},
                {"通知", "春节发货安排通知", "1天前"}};
        for (int i = 0; i < shown.length; i++) {
            TextView tab = find.homeTab.getTitleView(i);
            assertEquals(shown[i][0], tab.getText().toString());
            // The click goes to the title's parent view, the tab cell that switches the pager.
            ShopTestSupport.click((View) tab.getParent());
            View page = ((BasePagerAdapter) find.homePager.getAdapter()).getItem(i).getView();
            // The expected time doubles as the assertion message, so a failure names the missing
            // label.
            assertNotNull(shown[i][2], text(awaitRow(page, shown[i][1]), shown[i][2]));
        }
    }
}
