/*
 * Stand-in for the ImagePicker library's ImagePreviewDelActivity, written from this app's calls:
 * it pages through the "extra_image_items" list from "selected_image_position", lets the user
 * delete the shown image, and however it finishes (back included) answers result code 1005 with
 * the remaining list under "extra_image_items".
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Full-screen pager over picked images with a "删除" button; the images are shown through the
 * picker's image loader.
 */
public class ImagePreviewDelActivity extends Activity {

    private static final String EXTRA_IMAGE_ITEMS = "extra_image_items";

    private static final int RESULT_CODE_BACK = 1005;

    private ArrayList<ImageItem> mItems;

    private ViewPager mPager;

    private TextView mTitle;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_ITEMS);
        if (mItems == null) {
            mItems = new ArrayList<>();
        }

        mTitle = PickerBar.text(this, "");
        mTitle.setGravity(Gravity.CENTER);
        TextView delete = PickerBar.text(this, "删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        LinearLayout root = PickerBar.column(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, mTitle, delete);

        mPager = new ViewPager(this);
        mPager.setAdapter(new PreviewAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        root.addView(mPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        mPager.setCurrentItem(getIntent().getIntExtra("selected_image_position", 0), false);
        updateTitle();
        updateResult();
    }

    private void updateTitle() {
        mTitle.setText(mItems.isEmpty() ? "" : String.format(Locale.CHINA, "%d/%d", mPager.getCurrentItem() + 1, mItems.size()));
    }

    /**
     * Removes the shown image; when none is left the screen finishes.
     */
    private void deleteCurrent() {
        if (mItems.isEmpty()) {
            return;
        }
        mItems.remove(mPager.getCurrentItem());
        updateResult();
        if (mItems.isEmpty()) {
            finish();
            return;
        }
        mPager.getAdapter().notifyDataSetChanged();
        updateTitle();
    }

    /**
     * Sets the answer to 1005 with the images that are left, so that every way out gives it.
     */
    private void updateResult() {
        Intent data = new Intent();
        data.putExtra(EXTRA_IMAGE_ITEMS, new ArrayList<>(mItems));
        setResult(RESULT_CODE_BACK, data);
    }

    /**
     * One image view per item.
     */
    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(ImagePreviewDelActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (ImagePicker.getInstance().getImageLoader() != null) {
                ImagePicker.getInstance().getImageLoader().displayImage(ImagePreviewDelActivity.this, mItems.get(position).path, image,
                        getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            }
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
