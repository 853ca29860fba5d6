/*
 * Uses the SearchHistoryDbManager instance directly, giving each SearchHistory an explicit time.
 * Three adds at 1000, 2000 and 3000 come back newest first. Re-adding 苹果 at 4000 moves it to the
 * top while the list stays at three entries, and deleteAll leaves findAll empty. keywords reduces
 * the results to their keyword strings for comparison.
 */
package com.zr.haituan.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search history: keywords come back last searched first, searching one again moves it to
 * the top without doubling it, and deleteAll empties the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDbManagerTest {

    @Test
    public void addOrderRefreshAndClear() {
        SearchHistoryDbManager db = SearchHistoryDbManager.getInstance();
        db.add2History(new SearchHistory("苹果", 1000L));
        db.add2History(new SearchHistory("橙子", 2000L));
        // The apostrophe in it's checks that a quote inside a keyword is stored and read back
        // intact.
        db.add2History(new SearchHistory("it's", 3000L));
        assertEquals(Arrays.asList("it's", "橙子", "苹果"), keywords(db.findAll()));

        db.add2History(new SearchHistory("苹果", 4000L));
        // The reorder is read back through getInstance again, so the change is visible to every
        // caller of the shared accessor.
        assertEquals(Arrays.asList("苹果", "it's", "橙子"), keywords(SearchHistoryDbManager.getInstance().findAll()));

        db.deleteAll();
        assertTrue(db.findAll().isEmpty());
    }

    private static List<String> keywords(List<SearchHistory> histories) {
        List<String> keywords = new ArrayList<String>();
        for (SearchHistory history : histories) {
            keywords.add(history.getKeywords());
        }
        return keywords;
    }
}
