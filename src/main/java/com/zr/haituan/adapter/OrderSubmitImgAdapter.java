/*
 * Holds the images picked for an order submission, shows each as a fixed-size square with a delete
 * button, and launches an image picker to add more. addShowImg configures the shared ImagePicker
 * for one cropped image or several uncropped ones up to the remaining count, and
 * addShowTakePicture opens it straight to the camera. Both start the picker for result with
 * request code 100, so the host Activity must handle that result and pass images to addData. The
 * given Context must be an Activity, because it is cast to start the picker.
 */
package com.zr.haituan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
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

public class OrderSubmitImgAdapter extends BaseRefreshQuickAdapter<ImageItem, BaseViewHolder> {
    /**
     * This private field hides the base adapter's context of the same name; Glide and the picker
     * launch use this one.
     */
    private Context mContext;
    private int imgWidth = 0;
    private int screenWidth;
    //可选择最大的图片数量
    private int mMaxCount = 9;
    private boolean mIsMultiple = true;
    /**
     * Crop sizes are used only when mIsMultiple is false.
     */
    private int mCropWidth = 1000;
    private int mCropHeight = 600;
    /**
     * Must be called before addShowImg to matter, because the picker reads these values only when
     * it is launched.
     */
    public void setParams(boolean isMultiple,int cropWidth,int cropHeight) {
        mIsMultiple = isMultiple;
        mCropWidth = cropWidth;
        mCropHeight = cropHeight;
    }
    public OrderSubmitImgAdapter(Context context,int maxCount) {
        super(R.layout.item_img, new ArrayList<ImageItem>());
        this.mContext = context;
        this.mMaxCount = maxCount;
        screenWidth = SizeUtils.getScreenWidth();
        // Four per row after a 34 dp margin: on a 1080 px screen at 3x density, (1080 - 102) / 4f
        // = 244.5, cast down to 244 px.
        imgWidth =(int) ((screenWidth - SizeUtils.dp2px(34)) / 4f);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ImageItem item) {
        ImageView imageView = helper.getView( R.id.imgs );
        // The cast requires the image's parent in item_img to be a FrameLayout; otherwise it
        // throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgWidth;
        // Padding is in raw pixels, not dp.
        imageView.setPadding(5,5,5,5);
        imageView.setLayoutParams( layoutParams );

        //显示删除
        helper.setVisible(R.id.delete,true);

        // Disk caching is off, so a file changed at the same path is read again instead of served
        // from the cache.
        RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE);
        // Paths beginning with "http" load as remote URLs; anything else is read as a local file
        // path.
        if(item.path.startsWith("http")) {
            Glide.with(mContext).asBitmap().load(item.path).apply(options).into(imageView);
        }
        else
        Glide.with( mContext).asBitmap().load( Uri.fromFile(new File(item.path))).apply(options).into( imageView );

        helper.setOnClickListener(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, because earlier removals shift the rows; a
                // row already being removed has none.
                if (helper.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    remove(helper.getAdapterPosition());
                }
            }
        });
    }

    public void addShowTakePicture() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        // ImagePicker is a shared singleton whose settings carry into later launches, which is why
        // each launch method sets crop and limit itself.
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setCrop(false);
        // Camera mode takes a single uncropped photo.
        imagePicker.setSelectLimit(1);
        Intent intent = new Intent(mContext, ImageGridActivity.class);
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        ((Activity)mContext).startActivityForResult(intent, 100 );
    }

    public void addShowImg() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        //设置参数
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示相机
        if(!mIsMultiple) {

            imagePicker.setMultiMode(false);
            imagePicker.setCrop(true);        //允许裁剪
            imagePicker.setFocusHeight(mCropHeight);  //裁剪高
            imagePicker.setFocusWidth(mCropWidth);   //裁剪宽
            imagePicker.setOutPutX(mCropWidth); //保存文件的宽度。单位像素
            imagePicker.setOutPutY(mCropHeight);  //保存文件的高度。单位像素
            imagePicker.setSelectLimit(1);
        }
        else {
            imagePicker.setMultiMode(true);
            imagePicker.setCrop(false);        //不裁剪
            // Only the free slots can be picked: with a maximum of 9 and 4 already held, 5 more
            // are allowed.
            imagePicker.setSelectLimit(mMaxCount - getData().size());
        }
        Intent intent = new Intent(mContext, ImageGridActivity.class);
        ((Activity)mContext).startActivityForResult(intent, 100);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }



    @Override
    public int getItemViewType(int position) {
        // Every position uses view type 0.
        return 0;
    }

    @Override
    public void addData(ImageItem data) {
        // Appends and rebinds the whole list rather than notifying a single insert.
        mData.add(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The item is looked up by the holder's adapter position minus the header count, so header
        // rows offset the index.
        convert(holder,mData.size() != mMaxCount && position == mData.size() ? null :
                mData.get(holder.getAdapterPosition() - getHeaderLayoutCount()));
    }

}
