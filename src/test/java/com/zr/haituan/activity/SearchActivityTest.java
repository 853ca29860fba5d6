/*
 * Checks the goods search screen against the stub server. Every test signs in as u2 first.
 * Searches run either through the keyboard search action or by tapping a hot-word or history tag;
 * each fills the keyword box and loads results into the shared list. Typed keywords are stored in
 * the history database, which a second instance of the screen reads back. The helpers read row
 * titles from the adapter's Goods items and tag texts from the visible views.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.awaitRows;
import static com.zr.haituan.ShopTestSupport.find;
import static com.zr.haituan.ShopTestSupport.scrollTo;
import static com.zr.haituan.ShopTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.google.gson.JsonObject;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.bean.Goods;
import com.zr.haituan.db.SearchHistory;
import com.zr.haituan.db.SearchHistoryDbManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Goods search: the server's hot words as tags, a typed keyword listed page by page, the history
 * kept in the database and cleared, and a result row opening its product page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends ServerTest {

    /**
     * Runs before each test so that every search request carries u2's token.
     */
    @Before
    public void signIn() {
        ShopTestSupport.signIn("tok-u2", 2);
    }

    @Test
    public void hotWordTagSearchesIt() throws Exception {
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Hot words load from the server after setup, so the test waits for the first tag.
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return search.searchHot.getChildCount() > 0;
            }
        });
        // The tags must appear in the same order as the store's hotWords list.
        List<String> seed = new ArrayList<String>();
        for (JsonObject word : server.store().list("hotWords")) {
            seed.add(word.get("word").getAsString());
        }
        assertEquals(seed, texts(search.searchHot));

        // The second tag puts its word into the keyword box and searches it, and the top panel of
        // tags is hidden while results show.
        ShopTestSupport.click(search.searchHot.getChildAt(1));
        assertEquals("T恤", search.searchKeyword.getText().toString());
        awaitRows(list(search), 1);
        assertEquals(View.GONE, search.searchTop.getVisibility());
        assertEquals("纯棉圆领短袖T恤", rowTitle(list(search), 0));

        tapRow(list(search), 0);
        assertEquals("m1002", ShopTestSupport.awaitStarted(search).getStringExtra("GOODSID"));
    }

    @Test
    public void keywordListsMatchesPageByPageAndNoMatchShowsEmpty() throws Exception {
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A keyword of spaces counts as empty, so it is refused, the tags stay visible and no
        // history row is saved.
        search.searchKeyword.setText("  ");
        search.searchKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, search.searchTop.getVisibility());
        assertTrue(SearchHistoryDbManager.getInstance().findAll().isEmpty());

        // Twelve products named 测试商品: a full page of ten, then a short page of two.
        JsonObject model = server.store().find("products", "productMainId", "m1001");
        for (int i = 1; i <= 12; i++) {
            JsonObject p = model.deepCopy();
            p.addProperty("productMainId", "t" + i);
            p.addProperty("productName", "测试商品" + i);
            server.store().list("products").add(p);
        }
        search.searchKeyword.setText("测试");
        search.searchKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRows(list(search), 10);
        // To the last row, the load-more footer.
        scrollTo(list(search), list(search).getAdapter().getItemCount() - 1);
        awaitRows(list(search), 12);
        // The last row is 测试商品12, so the second page is appended in server order after the first.
        assertEquals("测试商品12", rowTitle(list(search), 11));

        search.searchKeyword.setText("没有这个");
        search.searchKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match shows nothing new in the list, so the test waits for the refresh
        // to end before checking the empty view.
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return !search.display.isRefreshing();
            }
        });
        assertFalse(search.emptyView.isContent());
        // The empty view shows the library's no-data text.
        assertTrue(texts(search.emptyView).contains(search.getString(R.string.agility_tips_nodata)));
    }

    @Test
    public void historyIsStoredShownLatestFirstAndCleared() throws Exception {
        SearchActivity first = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The history block is hidden while the database holds no searches.
        assertEquals(View.GONE, first.searchHistoryll.getVisibility());
        // Each search waits for its row, so the three searches finish and are saved in order.
        for (String word : new String[]{"苹果", "橙", "苹果"}) {
            first.searchKeyword.setText(word);
            first.searchKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            awaitRows(list(first), 1);
        }
        first.finish();

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.searchHistoryll.getVisibility());
        // The new screen reads the database. 苹果 appears once, ahead of 橙, because repeating a word
        // moves it first rather than adding a second row.
        assertEquals(Arrays.asList("苹果", "橙"), texts(again.searchHistory));
        // Tapping the 橙 history tag runs that search again.
        ShopTestSupport.click(again.searchHistory.getChildAt(1));
        awaitRows(list(again), 1);
        assertEquals("赣南脐橙", rowTitle(list(again), 0));

        ShopTestSupport.click(again.searchDelete);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定删除所有搜索记录?", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog clears both the tags and the database.
        ShopTestSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, again.searchHistory.getChildCount());
        assertEquals(new ArrayList<SearchHistory>(), SearchHistoryDbManager.getInstance().findAll());
    }

    /** The result list. */
    private static RecyclerView list(SearchActivity search) {
        return find(search.display, RecyclerView.class);
    }

    /**
     * Reads the Goods item from the adapter rather than from the row's views.
     */
    private static String rowTitle(RecyclerView list, int position) {
        return ((Goods) ((BaseRefreshQuickAdapter) list.getAdapter()).getItem(position)).getProductName();
    }

    /** The texts of the shown TextViews under the group, in order. */
    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (child instanceof TextView) {
                texts.add(((TextView) child).getText().toString());
            } else if (child instanceof ViewGroup) {
                texts.addAll(texts((ViewGroup) child));
            }
        }
        return texts;
    }
}
