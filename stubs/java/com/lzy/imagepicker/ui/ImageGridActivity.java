/*
 * Stand-in for the ImagePicker library's ImageGridActivity (the device gallery picker), written
 * from this app's calls: started for a result, it lists the image files on the device's external
 * storage in a grid, lets the user pick up to the select limit (single or multi mode), crops a
 * single pick when crop is set, and answers RESULT_CODE_ITEMS with an ArrayList<ImageItem> of
 * absolute file paths. The boolean extra "TAKE" stands in for the camera: there is none, so it
 * answers with a newly drawn picture saved as a JPEG in the app's files dir.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Grid of the device's images (newest first), with a "拍照" cell first when the picker's
 * showCamera is set. In single mode a tap picks the image; in multi mode taps toggle a selection
 * that the "完成" button returns. Back answers RESULT_CANCELED.
 */
public class ImageGridActivity extends Activity {

    private static final int COLUMNS = 3;

    private ImagePicker mPicker;

    private final List<File> mImages = new ArrayList<>();

    private final List<File> mSelected = new ArrayList<>();

    /** Started with "TAKE": no grid, only the camera stand-in. */
    private boolean mTake;

    private boolean mCameraCell;

    private int mCellSize;

    private Button mDone;

    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPicker = ImagePicker.getInstance();
        mTake = getIntent().getBooleanExtra("TAKE", false);
        if (mTake) {
            takePicture();
            return;
        }
        mCameraCell = mPicker.isShowCamera();
        findImages(Environment.getExternalStorageDirectory(), mImages);
        Collections.sort(mImages, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                long diff = b.lastModified() - a.lastModified();
                return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
            }
        });
        setContentView(buildContent());
        updateDone();
    }

    private View buildContent() {
        mDone = new Button(this);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(new ArrayList<>(mSelected));
            }
        });
        mDone.setVisibility(mPicker.isMultiMode() ? View.VISIBLE : View.GONE);
        LinearLayout root = PickerBar.column(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }, PickerBar.text(this, "选择图片"), mDone);

        if (mImages.isEmpty() && !mCameraCell) {
            TextView empty = PickerBar.text(this, "没有找到图片");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            return root;
        }
        mCellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        mAdapter = new GridAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private void onCellClick(int position) {
        if (mCameraCell && position == 0) {
            takePicture();
            return;
        }
        File image = mImages.get(mCameraCell ? position - 1 : position);
        if (!mPicker.isMultiMode()) {
            List<File> picked = new ArrayList<>();
            picked.add(image);
            answer(picked);
            return;
        }
        if (mSelected.contains(image)) {
            mSelected.remove(image);
        } else if (mSelected.size() >= mPicker.getSelectLimit()) {
            Toast.makeText(this, String.format(Locale.CHINA, "最多选择%d张图片", mPicker.getSelectLimit()), Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(image);
        }
        updateDone();
        mAdapter.notifyDataSetChanged();
    }

    private void updateDone() {
        if (mDone != null) {
            mDone.setText(String.format(Locale.CHINA, "完成(%d/%d)", mSelected.size(), mPicker.getSelectLimit()));
            mDone.setEnabled(!mSelected.isEmpty());
        }
    }

    /**
     * The camera stand-in: draws a picture, saves it as a JPEG and answers with it.
     */
    private void takePicture() {
        Bitmap bitmap = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        long now = System.currentTimeMillis();
        canvas.drawColor(Color.rgb((int) (now % 200), (int) (now / 7 % 200), (int) (now / 13 % 200)));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(64);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now)), 640, 500, paint);
        File photo = save(bitmap, "IMG_");
        bitmap.recycle();
        if (photo == null) {
            Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
            if (mTake) {
                finish();
            }
            return;
        }
        List<File> picked = new ArrayList<>();
        picked.add(photo);
        answer(picked);
    }

    /**
     * Finishes with the picked files; a single pick is cropped first when crop is set.
     */
    private void answer(List<File> picked) {
        if (picked.size() == 1 && !mPicker.isMultiMode() && mPicker.isCrop()) {
            File cropped = crop(picked.get(0));
            if (cropped == null) {
                Toast.makeText(this, "图片裁剪失败", Toast.LENGTH_SHORT).show();
                if (mTake) {
                    finish();
                }
                return;
            }
            picked.set(0, cropped);
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        for (File file : picked) {
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            items.add(item);
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    /**
     * Cuts the centre of the image at the focus frame's aspect ratio, scales it to
     * outPutX x outPutY and saves it as a JPEG; null if the image can't be read or saved.
     */
    private File crop(File image) {
        int outX = mPicker.getOutPutX();
        int outY = mPicker.getOutPutY();
        float ratio = mPicker.getFocusHeight() > 0 ? mPicker.getFocusWidth() / (float) mPicker.getFocusHeight() : 1f;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getAbsolutePath(), options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= outX && options.outHeight / (sample * 2) >= outY) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap source = BitmapFactory.decodeFile(image.getAbsolutePath(), options);
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = Math.round(width / ratio);
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = Math.round(height * ratio);
        }
        Bitmap centre = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        Bitmap scaled = Bitmap.createScaledBitmap(centre, outX, outY, true);
        File cropped = save(scaled, "CROP_");
        source.recycle();
        return cropped;
    }

    /**
     * Saves {@code bitmap} as a JPEG in the app's files dir; null on failure.
     */
    private File save(Bitmap bitmap, String prefix) {
        File dir = new File(getFilesDir(), "imagepicker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, prefix + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // the file is written or already reported
                }
            }
        }
    }

    /**
     * Collects the jpg, jpeg and png files under {@code dir}, skipping hidden entries.
     */
    private static void findImages(File dir, List<File> found) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.US);
            if (name.startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                findImages(child, found);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                found.add(child);
            }
        }
    }

    /**
     * Cells of the grid: the camera cell (when shown), then one square per image, with a check
     * mark on selected images.
     */
    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size() + (mCameraCell ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return mCameraCell && position == 0 ? null : mImages.get(mCameraCell ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return mCameraCell && position == 0 ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 0) {
                TextView camera = convertView != null ? (TextView) convertView : new TextView(ImageGridActivity.this);
                camera.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mCellSize));
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                camera.setText("拍照");
                return camera;
            }
            FrameLayout cell = (FrameLayout) convertView;
            ImageView image;
            TextView check;
            if (cell == null) {
                cell = new FrameLayout(ImageGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mCellSize));
                image = new ImageView(ImageGridActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                check = new TextView(ImageGridActivity.this);
                check.setText("✓");
                check.setTextColor(Color.WHITE);
                check.setTextSize(20);
                check.setBackgroundColor(Color.argb(0x99, 0, 0x99, 0));
                check.setGravity(Gravity.CENTER);
                cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                image = (ImageView) cell.getChildAt(0);
                check = (TextView) cell.getChildAt(1);
            }
            File file = (File) getItem(position);
            if (mPicker.getImageLoader() != null) {
                mPicker.getImageLoader().displayImage(ImageGridActivity.this, file.getAbsolutePath(), image, mCellSize, mCellSize);
            }
            check.setVisibility(mSelected.contains(file) ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}
