package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.fragment.DynamicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The style-tabbed dynamics (DynamicFragment, then DynamicActivity): each shows its title and
 * fetches the stub server's styles, cache first, then the network, setting a new pager (empty,
 * as the code builds it) for each answer; once the network has answered the fragment, the
 * activity's fetch of the same request sets its pager twice.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicActivityTest extends ServerTest {

    @Test
    public void stylesCacheFirstThenNetwork() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        DynamicFragment fragment = new DynamicFragment();
        ShopTestSupport.host(fragment);
        View root = fragment.getView();
        assertEquals("动态", ((TextView) root.findViewById(R.id.title_name)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.title_back).getVisibility());
        await(count((ViewPager) root.findViewById(R.id.order_pager)), 1);

        ActivityController<DynamicActivity> controller = Robolectric.buildActivity(DynamicActivity.class).create();
        DynamicActivity activity = controller.get();
        int[] sets = count(activity.orderPager);
        controller.start().postCreate(null).resume().visible();
        assertEquals("动态", activity.titleName.getText().toString());
        await(sets, 2);
        assertEquals(0, activity.orderPager.getAdapter().getCount());
    }

    /** Counts the adapters set on the pager from now on. */
    private static int[] count(ViewPager pager) {
        final int[] sets = new int[1];
        pager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter old, @Nullable PagerAdapter now) {
                sets[0]++;
            }
        });
        return sets;
    }

    private static void await(final int[] sets, final int n) throws InterruptedException {
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return sets[0] >= n;
            }
        });
    }
}
