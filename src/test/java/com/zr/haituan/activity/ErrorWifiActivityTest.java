/*
 * Opens the no-network and in-development screens and checks their titles and body texts, and for
 * the second screen the drawable of the first visible image in its empty view.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zr.haituan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The no-network screen (ErrorWifiActivity) and the in-development screen (ProgressActivity)
 * show their titles and texts.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorWifiActivityTest {

    @Test
    public void noNetworkAndInDevelopmentScreensShowTheirTexts() {
        ErrorWifiActivity wifi = Robolectric.buildActivity(ErrorWifiActivity.class).setup().get();
        assertEquals("网络异常", wifi.titleName.getText().toString());
        assertNotNull(text(wifi.getWindow().getDecorView(), "网络连接失败，请检查网络设置"));

        ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class).setup().get();
        assertEquals("敬请期待", progress.titleName.getText().toString());
        assertNotNull(text(progress.emptyView, "功能正在开发中…"));
        // The shadow of the shown image's drawable reports the resource id it was built from,
        // which must be the development placeholder.
        assertEquals(R.drawable.ic_defaulit_develop, shadowOf(icon(progress.emptyView).getDrawable()).getCreatedFromResId());
    }

    /** The shown image under the view. */
    private static ImageView icon(View view) {
        // Searches depth first, returning the first visible ImageView in child order, or null when
        // the tree has none.
        if (view instanceof ImageView && view.isShown()) {
            return (ImageView) view;
        }
        // The instanceof test in the loop condition ends the search at plain views without any
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ImageView found = icon(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
