/*
 * Lets the user write a text post, attach up to 9 local images, optionally link a goods item, and
 * upload it all in one POST. The image grid's click handler either opens an album-or-camera menu
 * that calls the adapter's addShowImg or addShowTakePicture, or opens a preview screen as request
 * 101. Results from the picker, the preview and the goods search (request 103) all come back
 * through onActivityResult, which updates mImageAdapter or mGoodsId. commit reads the text,
 * mGoodsId and the adapter's image paths, and tags its request with the activity so onDestroy can
 * cancel it.
 */
package com.zr.haituan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.utils.ToastUtils;
import com.agility.widget.AgilityPopupWindow;
import com.agility.widget.AgilityStateButton;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.ImgSelectorAdapter;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.GridLayoutManagerWrapper;
import com.zr.haituan.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布晒单
 */
public class PublishShowActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.show_des)
    EditText showDes;
    @BindView(R.id.show_img)
    RecyclerView showImg;
    @BindView(R.id.show_commit)
    AgilityStateButton showCommit;
    @BindView(R.id.show_goodstitle)
    TextView showGoodsTitle;
    @BindView(R.id.show_goodsimg)
    ImageView showGoodsImg;
    @BindView(R.id.show_selectgoods)
    LinearLayout showSelectgoods;
    /**
     * Holds the selected ImageItem list; the same list is drawn in the grid, handed to the preview
     * screen and uploaded by commit.
     */
    private ImgSelectorAdapter mImageAdapter;
    /**
     * Goods id sent as bizId; stays null until the launching intent or a request-103 result sets
     * it.
     */
    private String mGoodsId;


    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_publishshow);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("ID"))) {
            mGoodsId = getIntent().getStringExtra("ID");
            showGoodsTitle.setText(getIntent().getStringExtra("NAME"));
            ImageUtils.loadImage(showGoodsImg, getIntent().getStringExtra("IMG"));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        // The 9 passed to the adapter matches the 9 checked in initEvent's click handler, so both
        // agree on the image limit.
        mImageAdapter = new ImgSelectorAdapter(this, 9);
        GridLayoutManagerWrapper gridLayoutManager = new GridLayoutManagerWrapper(this, 4);
        // Auto-measure plus disabled nested scrolling make the 4-column grid take the height of
        // all its rows instead of scrolling on its own.
        gridLayoutManager.setAutoMeasureEnabled(true);
        showImg.setNestedScrollingEnabled(false);
        showImg.setLayoutManager(gridLayoutManager);
        showImg.setAdapter(mImageAdapter);
        showImg.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        showImg.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                // A click counts as an add request only when fewer than 9 images are held and the
                // position equals the image count, the cell right after the last image; e.g. with
                // 3 images, positions 0–2 open the preview and position 3 opens the menu, while
                // with 9 images every position previews.
                if (mImageAdapter.getData().size() != 9 && mImageAdapter.getData().size() == position) {
                    if (position == 0) {
                        String[] menu = {"相册", "拍照"};
                        // Menu index 0 (album) calls addShowImg and index 1 (camera) calls
                        // addShowTakePicture; this inner position shadows the grid position.
                        new AgilityPopupWindow(PublishShowActivity.this, menu, new AgilityPopupWindow.OnMenuClicktListener() {
                            @Override
                            public void onOtherButtonClick(AgilityPopupWindow popupWindow, int position) {
                                if (position == 0) {
                                    mImageAdapter.addShowImg();
                                } else if (position == 1) {
                                    mImageAdapter.addShowTakePicture();
                                }
                            }

                            @Override
                            public void onDismiss(AgilityPopupWindow actionMenu, boolean touchoutside) {

                            }
                        }).show();
                    } else {
                        String[] menu = {"相册", "拍照"};
                        // In this branch any menu index other than 0 goes to the camera.
                        new AgilityPopupWindow(PublishShowActivity.this, menu, new AgilityPopupWindow.OnMenuClicktListener() {
                            @Override
                            public void onOtherButtonClick(AgilityPopupWindow popupWindow, int position) {
                                if (position == 0) {
                                    mImageAdapter.addShowImg();
                                } else {
                                    mImageAdapter.addShowTakePicture();
                                }
                            }

                            @Override
                            public void onDismiss(AgilityPopupWindow actionMenu, boolean touchoutside) {

                            }
                        }).show();
                    }
                } else {
                    // Opens the preview at the clicked image with the whole list; its answer comes
                    // back as request 101 and replaces the list. The cast needs the adapter's list
                    // to be an ArrayList, or it throws ClassCastException.
                    Intent intent = new Intent(PublishShowActivity.this, ImagePreviewDelActivity.class);
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) mImageAdapter.getData());
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, 101);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.show_selectgoods, R.id.show_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_commit:
                commit();
                break;
            case R.id.show_selectgoods:
                Intent intent = new Intent(this, SearchPublishGoodsActivity.class);
                intent.putExtra("ISSELECT", true);
                startActivityForResult(intent, 103);
                break;
        }
    }

    /**
     * Time in ms of the last accepted commit press; starting at 0 lets the first press pass.
     */
    long currentTime = 0;

    private void commit() {
        // Presses less than 500 ms after the last accepted one are dropped; e.g. accepted at
        // 10000, a press at 10300 is ignored and one at 10600 passes. The stamp is taken before
        // the text check, so an empty-text press also starts the window.
        if ((System.currentTimeMillis() - currentTime) < 500) {
            return;
        }
        currentTime = System.currentTimeMillis();
        String text = showDes.getText().toString();
        // With an empty description the user gets a toast ("say something") and focus, and nothing
        // is sent; loading has not been shown yet, so nothing needs hiding.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showLongToast("说点什么吧");
            showDes.requestFocus();
            return;
        }
        showLoading(true);
        HttpParams params = new HttpParams();
        // circleType is always 0 here; bizId is mGoodsId, which may be null when no goods is
        // linked.
        params.put("circleType", 0);
        params.put("circleContent", text);
        params.put("bizId", mGoodsId);
        if ((mImageAdapter.getData().size()) > 0) {
            // Each image's local path becomes a File under the key "files", in grid order.
            for (int i = 0; i < mImageAdapter.getData().size(); i++) {
                params.put("files", new File(mImageAdapter.getData().get(i).path));
            }
        }
        // Tagging with this lets onDestroy cancel the upload by tag.
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/circle/addCircle").tag(this).params(params).execute(new JsonCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(Response<HttpResponse<String>> response) {
                showLoading(false);
                // Body code 1 means success: toast, return RESULT_OK to the caller and close; any
                // other code shows the server's msg and leaves the form open for another try.
                if (response.body().code == 1) {
                    ToastUtils.showLongToast("发布成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showLongToast(response.body().msg);
                }
            }

            @Override
            public void onError(Response<HttpResponse<String>> response) {
                super.onError(response);
                // Only the loading indicator is hidden; the text and images stay so the user can
                // press commit again.
                showLoading(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result codes (1004 and 1005) touch the image list. Request 100
        // appends, and request 101 replaces. Any other request, or a null intent, clears every
        // image.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS || resultCode == 1005) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0)
                    mImageAdapter.addData(images);
            } else if (data != null && requestCode == 101) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null && images.size() > 0)
                    mImageAdapter.replaceAll(images);
            } else {
                mImageAdapter.replaceAll(new ArrayList<ImageItem>());
            }
        }
        // A goods pick with an empty or missing "ID" resets the row to the placeholder text ("add
        // linked goods") and icon; otherwise it shows the chosen goods' name and image.
        if (resultCode == RESULT_OK && requestCode == 103) {
            mGoodsId = data.getStringExtra("ID");
            if (TextUtils.isEmpty(mGoodsId)) {
                showGoodsTitle.setText("添加关联商品");
                showGoodsImg.setImageResource(R.drawable.ic_link_commodity);
            } else {
                showGoodsTitle.setText(data.getStringExtra("NAME"));
                ImageUtils.loadImage(showGoodsImg, data.getStringExtra("IMG"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any upload still tagged with this activity so its callbacks don't run against a
        // finished screen.
        OkGo.getInstance().cancelTag(this);
    }
}
