/*
 * Checks MainActivity's bottom bar for two member types by reading the tab views directly. The bar
 * is the first child of mainTab, and each tab is a ViewGroup whose second child is its label.
 * After each tap, intent or recreation, assertShown collects the visible fragments in
 * main_container and requires exactly one of the expected class, with only the given tab selected.
 * The second test also checks that a recreated activity keeps its tab, and that EventBus
 * registration moves from the old instance to the new one.
 */
package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.fragment.FindFragment;
import com.zr.haituan.fragment.HomeFragment;
import com.zr.haituan.fragment.MineFragment;
import com.zr.haituan.fragment.OrderPostListFragment;
import com.zr.haituan.fragment.OrderReceiveListFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen's bottom tabs by member type: the labels, a tap showing its fragment, an intent
 * with TAB switching, and a restored screen coming back on its tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

    @Test
    public void memberTypeOneHasFourTabs() throws Exception {
        ShopTestSupport.signIn("tok-u3", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Member type 1 gets four tabs without 收单, so index 1 here is the order-post list.
        assertEquals(Arrays.asList("特卖", "交单", "发现", "我的"), titles(main));
        assertShown(main, HomeFragment.class, 0);

        ShopTestSupport.click(tab(main, 1));
        assertShown(main, OrderPostListFragment.class, 1);
        ShopTestSupport.click(tab(main, 2));
        assertShown(main, FindFragment.class, 2);
    }

    @Test
    public void otherTypesHaveFiveTabsAndTabExtraAndRestoreKeepTheTab() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Member type 2 gets five tabs, so every tab after the first sits one index further right
        // than for type 1.
        assertEquals(Arrays.asList("特卖", "收单", "交单", "发现", "我的"), titles(main));

        ShopTestSupport.click(tab(main, 1));
        assertShown(main, OrderReceiveListFragment.class, 1);
        ShopTestSupport.click(tab(main, 2));
        assertShown(main, OrderPostListFragment.class, 2);

        // A new intent with TAB 4 goes to the running activity, and the main looper is idled so
        // posted work finishes before the check.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("TAB", 4));
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(main, MineFragment.class, 4);

        // A screen the system recreates comes back on the tab it showed, and only the new one
        // hears the bus.
        MainActivity before = main;
        // recreate gives a new activity object, so main is reassigned while the old one is kept to
        // check that it was unregistered.
        main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(main, MineFragment.class, 4);
        assertFalse(EventBus.getDefault().isRegistered(before));
        assertTrue(EventBus.getDefault().isRegistered(main));
    }

    private static ViewGroup tab(MainActivity main, int index) {
        // ViewGroup.getChildAt returns null for an index past the bar's children, so callers keep
        // index below the tab count.
        return (ViewGroup) ((ViewGroup) main.mainTab.getChildAt(0)).getChildAt(index);
    }

    private static List<String> titles(MainActivity main) {
        List<String> titles = new ArrayList<String>();
        ViewGroup bar = (ViewGroup) main.mainTab.getChildAt(0);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Only child 1 of each tab, the label, is read.
            titles.add(((TextView) tab(main, i).getChildAt(1)).getText().toString());
        }
        return titles;
    }

    /** The only fragment shown is of this class, and its tab is the selected one. */
    private static void assertShown(MainActivity main, Class<? extends Fragment> type, int index) {
        List<String> shown = new ArrayList<String>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments placed in main_container and not hidden count, so fragments elsewhere
            // in the manager are ignored.
            if (f.getId() == com.zr.haituan.R.id.main_container && !f.isHidden()) {
                shown.add(f.getClass().getSimpleName());
            }
        }
        // Comparing with a one-element list fails both when none is shown and when two are shown.
        assertEquals(Arrays.asList(type.getSimpleName()), shown);
        ViewGroup bar = (ViewGroup) main.mainTab.getChildAt(0);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Every tab is checked, so an extra selected tab fails as well as a missing one.
            assertEquals("tab " + i, i == index, tab(main, i).isSelected());
        }
        // The container itself must be on screen, not only the fragment unhidden.
        assertTrue(main.findViewById(com.zr.haituan.R.id.main_container).isShown());
    }
}
