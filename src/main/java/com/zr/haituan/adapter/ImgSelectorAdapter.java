/*
 * Shows picked images in a grid of square cells with a trailing add tile, and launches the image
 * picker to add more. getItemCount adds one extra cell while fewer than mMaxCount images are held.
 * onBindViewHolder hands that cell a null item, and convert draws it as an upload icon with no
 * delete button. Both picker methods configure the shared ImagePicker instance and start
 * ImageGridActivity with request code 100, so the result returns to the hosting activity.
 */
package com.zr.haituan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zr.haituan.R;
import com.zr.haituan.utils.GlideImageLoader;

import java.io.File;
import java.util.ArrayList;

public class ImgSelectorAdapter extends BaseRefreshQuickAdapter<ImageItem, BaseViewHolder> {
    private Context mContext;
    private int imgWidth = 0;
    private int screenWidth;
    /**
     * Upper bound on held images; it is replaced by the constructor argument and drives both the
     * add tile and the picker's selection limit.
     */
    private int mMaxCount = 9;
    private boolean mIsMultiple =true;
    private int mCropWidth=1000,mCropHeight=600;

    public ImgSelectorAdapter(Context context, int maxCount) {
        super(R.layout.item_img, new ArrayList<ImageItem>());
        this.mContext = context;
        this.mMaxCount = maxCount;
        screenWidth = SizeUtils.getScreenWidth();
        // Four cells per row after 34dp of spacing: on a 1080px screen at density 3 this gives
        // (1080 - 102) / 4 = 244px.
        imgWidth = (int) ((screenWidth - SizeUtils.dp2px(34)) / (float) 4);
    }
    //设置参数
    public void setParams(boolean isMultiple,int cropWidth,int cropHeight){
        // These values only affect later addShowImg calls; single mode crops to cropWidth by
        // cropHeight pixels.
        mIsMultiple = isMultiple;
        mCropWidth = cropWidth;
        mCropHeight = cropHeight;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        ImageView img = helper.getView(R.id.imgs);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) img.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgWidth;
        img.setPadding(5, 5, 5, 5);
        img.setLayoutParams(layoutParams);
        // The add tile sits at index mData.size(); its item is null here, so this branch must not
        // read it.
        if (helper.getAdapterPosition() == mData.size()) {
            img.setImageResource(R.drawable.ic_uploading_photo);
            helper.setVisible(R.id.delete,false);
        } else {
            helper.setVisible(R.id.delete,true);
            RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE);
            // Paths starting with http load as URLs, and anything else is read as a local file
            // path; disk caching is off for both.
            if (item.path.startsWith("http")) {
                Glide.with(mContext).asBitmap().load(item.path).apply(options).into(img);
            } else
                Glide.with(mContext).asBitmap().load(Uri.fromFile(new File(item.path))).apply(options).into(img);
        }
        helper.setOnClickListener(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not bind time, so the right entry is removed
                // even after earlier rows have shifted.
                remove(helper.getAdapterPosition());
            }
        });
    }

    //拍照
    public void addShowTakePicture(){
        // ImagePicker is a shared instance, so only the options set here change, and the others
        // keep whatever the last configuration left.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setCrop(false);                        //允许裁剪（单选才有效）
        imagePicker.setSelectLimit(1);                    //选中数量限制
        // mContext must be an Activity, since the result is requested through it with code 100,
        // the same code addShowImg uses.
        Intent intent = new Intent(mContext, ImageGridActivity.class);
        intent.putExtra("TAKE",true);
        ((Activity)mContext).startActivityForResult(intent, 100);
    }

    //显示图片
    public void addShowImg() {
        ImagePicker imagePicker =ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);
        // Single mode crops one image with an output size equal to the crop box, while multi mode
        // skips cropping.
        if (!mIsMultiple) {
            imagePicker.setMultiMode(false);
            imagePicker.setCrop(true);                 //允许裁剪（单选才有效）

            imagePicker.setFocusHeight(mCropHeight);        //裁剪框的高度。单位像素（圆形自动取宽高最小值）
            imagePicker.setFocusWidth(mCropWidth);         //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
            imagePicker.setOutPutX(mCropWidth);           //保存文件的宽度。单位像素
            imagePicker.setOutPutY(mCropHeight);
            imagePicker.setSelectLimit(1);                    //选中数量限制
        } else {
            imagePicker.setMultiMode(true);
            imagePicker.setCrop(false);                     //允许裁剪（单选才有效）
            // The limit is the remaining room: with mMaxCount 9 and 3 images held, up to 6 more
            // can be picked.
            imagePicker.setSelectLimit(mMaxCount - getData().size());                     //选中数量限制

        }
        Intent intent = new Intent(mContext, ImageGridActivity.class);
        ((Activity)mContext).startActivityForResult(intent, 100);

    }

    @Override
    public int getItemCount() {
        // For example, mMaxCount 9 with 3 images gives 4 cells, the last being the add tile; at 9
        // images the count falls back to the base adapter and the tile disappears.
        if (mData.size() < mMaxCount) {
            return mData.size() + 1;
        } else {
            return super.getItemCount();
        }
    }

    @Override
    public void addData(ImageItem item) {
        // A full refresh is used rather than an insert notification, since adding an image also
        // moves or removes the add tile.
        mData.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
       // Every position uses one view type, so the add tile binds through the same layout and
       // convert path.
       return 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // While not full, the position just past the data is the add tile and gets null; other
        // positions map into the data after header rows are subtracted.
        convert(holder,
                (mData.size() != mMaxCount && position == mData.size()) ? null : mData.get(holder.getAdapterPosition() - getHeaderLayoutCount()));
    }
}
