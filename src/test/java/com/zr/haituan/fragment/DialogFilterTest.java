/*
 * Drives the filter dialog end to end inside a Host fragment that records each onFilter call as
 * one pipe-joined string, so a single comparison checks all five values. The dialog is shown in
 * the host's child fragment manager, and the test waits until the area list has laid out four
 * rows. It then picks row 1 in both lists, types a price range and commits. It reshows the same
 * dialog instance to see the choice kept, resets it, and finally commits a second dialog built
 * from preset values. Each wait is needed because the area rows come from the stub server after
 * the dialog is shown.
 */
package com.zr.haituan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.bean.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The filter panel: the server's producing areas and the given classes; a choice and a price
 * range go to the parent fragment, stay for the next opening, and reset clears them.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogFilterTest extends ServerTest {

    /** A parent fragment that takes the filter, as the panel's callers would. */
    public static class Host extends Fragment implements DialogFilter.OnFilterCallBack {
        /**
         * Last filter the dialog handed on, as areaId|classId|material|minPrice|maxPrice; null
         * until the first callback, and cleared by the test before a reshow so a stale value
         * cannot pass the next check.
         */
        String filter;

        @Override
        public void onFilter(String areaId, String classId, String material, double minPrice, double maxPrice) {
            // The doubles are joined with Java's default formatting, so 10 becomes "10.0" and -1
            // becomes "-1.0"; a null string would appear as "null", so the reset case's
            // "|||-1.0|-1.0" shows the three text values arrive as empty strings.
            filter = areaId + "|" + classId + "|" + material + "|" + minPrice + "|" + maxPrice;
        }
    }

    /**
     * Returns the R.id.area text of the row the layout manager holds at that adapter position; if
     * that row is not laid out yet, findViewByPosition yields null and this throws, so callers
     * wait on the child count first.
     */
    private static TextView row(RecyclerView list, int position) {
        return (TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.area);
    }

    @Test
    public void choiceAndPriceReachTheParentStayAndReset() throws Exception {
        // Signs in before the dialog opens, since the dialog's area list is fetched from the stub
        // server.
        ShopTestSupport.signIn("tok-u2", 2);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        // Gson's fromJson on a string reads leniently, so unquoted keys and single quotes parse;
        // the list order puts class c2 at row 1.
        ArrayList<Category> classes = new Gson().fromJson("[{productClassId:'c1',productClassName:'水果'},"
                + "{productClassId:'c2',productClassName:'服饰'}]", new TypeToken<ArrayList<Category>>() { }.getType());
        final DialogFilter filter = DialogFilter.newInstance("-1", classes, "", -1, -1);
        filter.show(host.getChildFragmentManager(), "FILTER");
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                // The wait checks the child count rather than only the view, because the area
                // adapter fills only after the server answers.
                return filter.filterArea != null && filter.filterArea.getChildCount() == 4;
            }
        });
        assertEquals("江西赣州", row(filter.filterArea, 1).getText().toString());
        assertEquals("服饰", row(filter.filterClass, 1).getText().toString());

        // Tapping row 1 in each list selects area pa2 and class c2, as the committed string shows.
        ShopTestSupport.click(row(filter.filterArea, 1));
        ShopTestSupport.click(row(filter.filterClass, 1));
        filter.filterMinprice.setText("10");
        filter.filterMaxprice.setText("100");
        // Commit hands on the filter and dismisses the dialog; the material stays empty because
        // none was preset or typed.
        ShopTestSupport.click(filter.filterCommit);
        assertEquals("pa2|c2||10.0|100.0", host.filter);
        assertFalse(filter.isAdded());

        // Cleared so the next assertion proves a new callback rather than the one just recorded.
        host.filter = null;
        // The same instance is shown again with no taps, so any selection seen afterwards must
        // have survived the dismissal inside the dialog object.
        filter.show(host.getChildFragmentManager(), "FILTER");
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return filter.filterArea != null && filter.filterArea.getChildCount() == 4;
            }
        });
        assertTrue(filter.filterArea.getLayoutManager().findViewByPosition(1).isSelected());
        assertTrue(filter.filterClass.getLayoutManager().findViewByPosition(1).isSelected());
        // Committing untouched reproduces the earlier string, so the typed prices were kept along
        // with the selections.
        ShopTestSupport.click(filter.filterCommit);
        assertEquals("pa2|c2||10.0|100.0", host.filter);

        filter.show(host.getChildFragmentManager(), "FILTER");
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                // Only the reset view is awaited here, since reset needs no server rows.
                return filter.filterReset != null;
            }
        });
        // Reset calls back at once, without a commit, with area, class and material empty and both
        // prices at -1.
        ShopTestSupport.click(filter.filterReset);
        assertEquals("|||-1.0|-1.0", host.filter);

        // A panel made with the caller's choices commits them as they are.
        final DialogFilter chosen = DialogFilter.newInstance("pa3", classes, "纯棉", 20, 200);
        chosen.show(host.getChildFragmentManager(), "FILTER");
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return chosen.filterArea != null && chosen.filterArea.getChildCount() == 4;
            }
        });
        // No row is tapped: area pa3, material 纯棉 and prices 20 and 200 come back as given, while
        // the class stays empty because none was preset.
        ShopTestSupport.click(chosen.filterCommit);
        assertEquals("pa3||纯棉|20.0|200.0", host.filter);
    }
}
