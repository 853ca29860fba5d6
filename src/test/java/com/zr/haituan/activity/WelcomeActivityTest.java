package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.agility.utils.SPUtils;
import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * First-run guide: five pages with a dot each, the next button on the last page only, the
 * first-run flag cleared, and next goes to Login for a new user.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void pagesThroughTheGuide() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertFalse(SPUtils.getInstance("basic").getBoolean("ISFIRST", true));
        assertEquals(5, welcome.loadingPager.getAdapter().getCount());
        assertEquals(5, welcome.loadingIndicatorImg.getChildCount());
        for (int page = 0; page < 5; page++) {
            welcome.loadingPager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("page " + page, page == 4 ? View.VISIBLE : View.GONE, welcome.loadingNext.getVisibility());
        }
        ShopTestSupport.click(welcome.loadingNext);
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
