/*
 * Starts MainActivity signed in, takes its HOME fragment and checks three things in order. Each of
 * the three pages must list the stub server's products whose startType equals the page index. The
 * cart badge must follow MessageManager.setCartCount. Each of the three shortcuts must start its
 * activity. Expected names are read from the server's store, so the test follows whatever the stub
 * data holds.
 */
package com.zr.haituan.fragment;

import static com.zr.haituan.ShopTestSupport.find;
import static com.zr.haituan.ShopTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.activity.CartActivity;
import com.zr.haituan.activity.MainActivity;
import com.zr.haituan.activity.MsgActivity;
import com.zr.haituan.activity.SearchActivity;
import com.zr.haituan.utils.MessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The 特卖 tab: its three pages list the server's products of their startType, the cart badge
 * follows CartChangeEvent, and the message, search and cart shortcuts open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ServerTest {

    @Test
    public void pagesListTheirProductsBadgeFollowsTheCartShortcutsOpen() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");

        String[] titles = {"今日团购", "品牌馆", "抢购预告"};
        for (int page = 0; page < 3; page++) {
            // The tab strip's first child is the row of tab cells; clicking cell page switches the
            // pager to that index, as the next assertions confirm.
            ShopTestSupport.click(((ViewGroup) home.homeTab.getChildAt(0)).getChildAt(page));
            assertEquals(titles[page], home.homeTab.getTitleView(page).getText().toString());
            assertEquals(page, home.homePager.getCurrentItem());
            List<String> names = new ArrayList<String>();
            // startType is stored as a string, so the page index is converted before the lookup.
            for (JsonObject p : server.store().where("products", "startType", String.valueOf(page))) {
                names.add(p.get("productName").getAsString());
            }
            // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, which
            // finds the page's fragment without holding the adapter.
            RecyclerView list = find(home.getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.home_pager + ":" + page).getView(), RecyclerView.class);
            ShopTestSupport.awaitTexts(list, names, R.id.goods_title);
            if (page == 2) {
                assertTrue(texts(list, R.id.goods_presell).get(0).startsWith("预售时间："));
            }
        }

        // The badge follows the count at once with no wait: 3 shows "3", and 0 hides it with GONE.
        MessageManager.setCartCount(3);
        assertEquals(View.VISIBLE, home.homeCartCount.getVisibility());
        assertEquals("3", home.homeCartCount.getText().toString());
        MessageManager.setCartCount(0);
        assertEquals(View.GONE, home.homeCartCount.getVisibility());

        View[] shortcuts = {home.homeMsg, home.homeSearch, home.homeCart};
        Class<?>[] screens = {MsgActivity.class, SearchActivity.class, CartActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            ShopTestSupport.click(shortcuts[i]);
            // awaitStarted takes the started intents one at a time, so the shortcut and screen
            // arrays must stay in the same order.
            assertEquals(screens[i].getName(), ShopTestSupport.awaitStarted(main).getComponent().getClassName());
        }
    }
}
