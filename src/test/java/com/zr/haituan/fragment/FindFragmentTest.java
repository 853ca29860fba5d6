package com.zr.haituan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.activity.CartActivityTest;
import com.zr.haituan.activity.CompatBaseActivity;
import com.zr.haituan.adapter.BasePagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Find tab: its four tabs list the stub server's official posts, articles, posts and notices
 * (with their times). Its helpers serve the other Discover tests.
 */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest extends ServerTest {

    /** A screen of the app's base class, which the fragments cast their host to. */
    public static class Host extends CompatBaseActivity {
        @Override
        protected void fzOnCreate(Bundle savedInstanceState) {
        }
    }

    /** Shows the fragment in a new host screen, as MainActivity shows a tab. */
    public static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void fourTabsListTheServersContent() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        FindFragment find = new FindFragment();
        host(find);
        assertEquals("发现", find.titleName.getText().toString());
        String[][] shown = {
                {"官方素材", "【官方素材】阿克苏冰糖心苹果今日开团，脆甜多汁，产地直发！", "1天前"},
                {"销售技巧", "新手开店必读：三步做好朋友圈", "2天前"},
                {"动态", "T恤到货啦，面料很舒服，欢迎下单～", "1天前"},
                {"通知", "春节发货安排通知", "1天前"}};
        for (int i = 0; i < shown.length; i++) {
            TextView tab = find.homeTab.getTitleView(i);
            assertEquals(shown[i][0], tab.getText().toString());
            ShopTestSupport.click((View) tab.getParent());
            View page = ((BasePagerAdapter) find.homePager.getAdapter()).getItem(i).getView();
            assertNotNull(shown[i][2], text(awaitRow(page, shown[i][1]), shown[i][2]));
        }
    }

    /** Scrolls the first list under root until a row shows the text, and returns that row. */
    public static View awaitRow(final View root, final String text) throws InterruptedException {
        final View[] row = new View[1];
        final int[] next = new int[1];
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                RecyclerView list = find(root, RecyclerView.class);
                for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
                    row[0] = text(list.getChildAt(i), text) == null ? null : list.getChildAt(i);
                }
                if (row[0] == null && list.getAdapter().getItemCount() > 0) {
                    list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
                }
                return row[0] != null;
            }
        });
        return row[0];
    }

    /** Taps, as a finger does, the row showing the text, or its child with the id (if not 0). */
    public static void tapRow(View root, String text, int childId) throws InterruptedException {
        View row = awaitRow(root, text);
        CartActivityTest.tap(find(root, RecyclerView.class), childId == 0 ? row : row.findViewById(childId));
    }

    /** The first view of the class under root, or null. */
    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown text view under root with this text, or null. */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
