/*
 * Replacement for the private "agility" library's ImagePreviewActivity, written from this app's
 * calls: started with the extras "IMAGE_INFO" (a Serializable list of ImageInfo) and
 * "CURRENT_ITEM" (the index to open at), followed by overridePendingTransition(0, 0).
 */
package com.agility.widget.imggrid.preview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.agility.widget.WidgetTheme;
import com.agility.widget.imggrid.ImageInfo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen, black image viewer: pages through the images it is given, starting at the given
 * index, and shows "n/total" below them. Each page loads the large image with Glide, the
 * thumbnail standing in until it arrives. A tap closes the viewer.
 */
public class ImagePreviewActivity extends Activity {

    private static final String IMAGE_INFO = "IMAGE_INFO";

    private static final String CURRENT_ITEM = "CURRENT_ITEM";

    private List<ImageInfo> mImages = new ArrayList<ImageInfo>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        int current = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Object images = extras.getSerializable(IMAGE_INFO);
            if (images instanceof List) {
                mImages = (List<ImageInfo>) images;
            }
            current = extras.getInt(CURRENT_ITEM, 0);
        }
        if (mImages.isEmpty()) {
            finish();
            return;
        }
        current = Math.max(0, Math.min(current, mImages.size() - 1));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PreviewAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView index = new TextView(this);
        index.setTextColor(Color.WHITE);
        index.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        FrameLayout.LayoutParams indexLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indexLp.bottomMargin = WidgetTheme.dp(this, 24);
        root.addView(index, indexLp);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index.setText((position + 1) + "/" + mImages.size());
            }
        });
        pager.setCurrentItem(current, false);
        index.setText((current + 1) + "/" + mImages.size());

        setContentView(root);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * One full-screen ImageView a page.
     */
    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageInfo info = mImages.get(position);
            ImageView image = new ImageView(ImagePreviewActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(ImagePreviewActivity.this)
                    .load(info.bigImageUrl)
                    .thumbnail(Glide.with(ImagePreviewActivity.this).load(info.thumbnailUrl))
                    .into(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
