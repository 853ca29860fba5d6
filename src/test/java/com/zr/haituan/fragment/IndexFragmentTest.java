/*
 * Runs the 今日团购 page inside MainActivity's home pager against the stub server, whose store the
 * tests edit directly to shape each answer. The first test grows the startType 0 list to twelve
 * products so that paging is needed, and scrolls to the end. It then removes an ad and three
 * products and triggers a refresh through the layout's own listener. It checks a row tap, and
 * removes the fragment while the server is held. The second test taps every banner page the pager
 * has built, checks where each advType leads, and opens the ad screen with the captured intent.
 */
package com.zr.haituan.fragment;

import static com.zr.haituan.ShopTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.activity.AdActivity;
import com.zr.haituan.activity.MainActivity;
import com.zr.haituan.view.EmptyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 今日团购: the server's ads in the banner and its startType 0 products, paged until a short page;
 * pull-to-refresh reloads both; a row opens the product; a banner page routes by advType, and the
 * ad page shows the tapped ad.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest extends ServerTest {

    /**
     * Signs in as tok-u3 and reaches the page through HomeFragment's child manager by the pager's
     * switcher tag for position 0; the page fragment already exists once MainActivity is set up.
     */
    private IndexFragment open() {
        ShopTestSupport.signIn("tok-u3", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
        return (IndexFragment) home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_pager + ":0");
    }

    @Test
    public void listsAdsAndPagesProductsRefreshReloadsRowOpensProduct() throws Exception {
        // The store's list is live: products added or removed here are what the server answers
        // next.
        List<JsonObject> products = server.store().list("products");
        JsonObject model = server.store().find("products", "productMainId", "m1002");
        for (int i = 1; i <= 8; i++) {
            // Each copy of m1002 gets a new id and name but keeps its other fields; with the
            // copies the startType 0 list reaches twelve names.
            JsonObject p = model.deepCopy();
            p.addProperty("productMainId", "m19" + i);
            p.addProperty("productName", "团购商品" + i);
            products.add(p);
        }
        final List<String> names = names();
        assertEquals(12, names.size());

        final IndexFragment index = open();
        // The list sits in a scroll view: scrolling to its end brings up the footer, which pages.
        index.homeData.fullScroll(View.FOCUS_DOWN);
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                // Both conditions must hold: the titles match the server's full list in order, and
                // the banner indicator has one dot per ad, three here.
                return texts(index.homeDisplay, R.id.goods_title).equals(names)
                        && index.homeClassIndicator.getChildCount() == 3;
            }
        });
        // The last child is the footer, and this text shows that a page came back short and paging
        // stopped.
        assertEquals("没有更多了", footer(index.homeDisplay));

        JsonObject ad2 = server.store().find("ads", "advId", "ad2");
        server.store().list("ads").remove(ad2);
        // With ad2 gone and the last three products removed, the refreshed page must show two
        // indicator dots and the nine remaining names.
        products.removeAll(products.subList(products.size() - 3, products.size()));
        final List<String> fewer = names();
        // What a pull does: the spinner shows and the layout calls its listener.
        index.refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(index.refresh, "mListener")).onRefresh();
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return texts(index.homeDisplay, R.id.goods_title).equals(fewer)
                        && index.homeClassIndicator.getChildCount() == 2;
            }
        });
        // ad2 is put back at its old position 1 in the store's list.
        server.store().list("ads").add(1, ad2);
        assertEquals(9, index.homeDisplay.getChildCount());
        // The refresh ends with the spinner turned off.
        assertFalse(index.refresh.isRefreshing());

        // Row 2 must open the product at index 2 of the server's startType 0 list, whose
        // productMainId arrives as GOODSID.
        ShopTestSupport.tapRow(index.homeDisplay, 2);
        Intent detail = ShopTestSupport.awaitStarted(index.getActivity());
        assertEquals("com.zr.haituan.activity.GoodsDetailActivity", detail.getComponent().getClassName());
        assertEquals(server.store().where("products", "startType", "0").get(2).get("productMainId").getAsString(),
                detail.getStringExtra("GOODSID"));

        // Leaving the tab before the answers to a pull arrive (the server held meanwhile) drops
        // them.
        synchronized (server.store()) {
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(index.refresh, "mListener")).onRefresh();
            // commitNow removes the fragment synchronously while the store is still locked, so no
            // answer can be produced until the fragment is gone.
            index.getFragmentManager().beginTransaction().remove(index).commitNow();
        }
        // No assertion follows; the test passes if the late answers arrive without throwing.
        ShopTestSupport.answersArrive();
    }

    @Test
    public void bannerPagesRouteByAdvTypeAndTheAdPageShowsTheAd() throws Exception {
        final IndexFragment index = open();
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                // Three dots mean all three ads are bound to the banner.
                return index.homeClassIndicator.getChildCount() == 3;
            }
        });
        // Three ads: the pager holds the first, and beside it the second and (looping) the third.
        ViewPager pager = (ViewPager) index.homeBanner.getChildAt(0);
        List<String> routes = new ArrayList<String>();
        Intent ad = null;
        // The pager's children are the pages it has built, and their order is not fixed, so the
        // routes are collected and sorted before the comparison.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ShopTestSupport.click(pager.getChildAt(i));
            Intent started = shadowOf(index.getActivity()).getNextStartedActivity();
            String screen = started.getComponent().getShortClassName();
            // Ad pages are recorded with their TYPE, TITLE and ID extras, product pages with
            // GOODSID and other screens with ID.
            if (screen.endsWith("AdActivity")) {
                ad = started;
                routes.add(screen + " " + started.getIntExtra("TYPE", 0) + " " + started.getStringExtra("TITLE")
                        + " " + started.getStringExtra("ID"));
            } else {
                routes.add(screen + " " + started.getStringExtra(screen.endsWith("GoodsDetailActivity") ? "GOODSID" : "ID"));
            }
        }
        Collections.sort(routes);
        assertEquals("[.activity.AdActivity 2 年货节专场 ad3, .activity.GoodsDetailActivity m1001, "
                + ".activity.InfoDetailActivity i1]", routes.toString());

        // The ad intent captured in the loop starts the ad screen directly, so it loads the same
        // ad the banner pointed at.
        AdActivity page = Robolectric.buildActivity(AdActivity.class, ad).setup().get();
        ShopTestSupport.awaitContent((EmptyView) page.findViewById(R.id.emptyView), true);
        assertEquals("年货节专场", ((TextView) page.findViewById(R.id.title_name)).getText().toString());
        // getLastLoadDataWithBaseURL gives the HTML handed to the WebView; the HTML is also the
        // assertion message, so a failure shows what was loaded.
        String html = shadowOf((WebView) page.findViewById(R.id.ad_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("年货节专场：坚果、水果限时特惠。"));
    }

    private List<String> names() {
        List<String> names = new ArrayList<String>();
        for (JsonObject p : server.store().where("products", "startType", "0")) {
            names.add(p.get("productName").getAsString());
        }
        return names;
    }

    /**
     * Returns the text of the last laid-out child, expected to be the footer TextView; the cast
     * fails if the last child is a product row.
     */
    private static String footer(RecyclerView list) {
        return ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString();
    }
}
