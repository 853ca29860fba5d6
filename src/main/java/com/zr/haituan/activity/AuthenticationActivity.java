/*
 * Runs the real-name check screen: the user enters a name and ID number, picks photos of the ID
 * card's front and back, and submits them. initView sets up the shared image picker for a single
 * pick and shows a loading state. initData then fetches any saved check record, and data2View
 * copies it into the form. Each picked photo is shown at once and uploaded; uploadImg stores the
 * file name the server returns in mFrontImg or mBackImg. submit checks the input and hands name,
 * number and both file names to commit, which finishes with RESULT_OK on success. Requests are
 * tagged with the activity and cancelled in onDestroy.
 */
package com.zr.haituan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.RegexUtils;
import com.agility.utils.ToastUtils;
import com.agility.widget.AgilityStateButton;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.bean.AuthInfo;
import com.zr.haituan.bean.UploadFile;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.GlideImageLoader;
import com.zr.haituan.utils.ImageUtils;
import com.zr.haituan.view.ClearEditText;
import com.zr.haituan.view.EmptyView;

import java.io.File;
import java.util.ArrayList;

public class AuthenticationActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.auth_name)
    ClearEditText authName;
    @BindView(R.id.auth_id)
    ClearEditText authId;
    @BindView(R.id.auth_front)
    ImageView authFront;
    @BindView(R.id.auth_bg)
    ImageView authBg;
    @BindView(R.id.auth_commit)
    AgilityStateButton authCommit;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    /**
     * The shared instance from ImagePicker.getInstance(); initView sets it up before any pick is
     * started.
     */
    private ImagePicker imagePicker;
    /**
     * Request codes that onActivityResult uses to tell whether a pick belongs to the front or the
     * back of the card.
     */
    public static final int REQUEST_CARD = 101;
    public static final int REQUEST_PHOTO = 102;
    /**
     * Local path of the last picked front photo, set in onActivityResult; submit treats it as one
     * way to show that a front photo exists.
     */
    private String mCardPath;
    private String mPhotoPath;
    /**
     * Saved check record, set only when the lookup returns code 1.
     */
    private AuthInfo mData;
    /**
     * Server file name of the front image, taken from the saved record or from the upload
     * response; it is the value sent as certFrontImg.
     */
    private String mFrontImg;
    private String mBackImg;


    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        // Camera allowed, one image, no crop, so the result list always holds a single item, read
        // at index 0.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSelectLimit(1);    //选中数量限制
        // Stays in the loading state until initData's callback switches the view to content or to
        // an error.
        emptyView.showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        OkGo.<HttpResponse<AuthInfo>>post("https://api.shop.example/mmt/apiApp/v2/account/findUserVerify").tag(this).execute(new JsonCallback<HttpResponse<AuthInfo>>() {
            @Override
            public void onSuccess(Response<HttpResponse<AuthInfo>> response) {
                // Code 1 marks success in every response checked here; any other code shows the
                // error view.
                if (response.body().code == 1) {
                    mData = response.body().data;
                    data2View();
                    if (!emptyView.isContent()) {
                        emptyView.showContent();
                    }
                } else {
                    // Tapping the error view calls initData again, which repeats the lookup.
                    emptyView.showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initData();
                        }
                    });
                }
            }

            @Override
            public void onError(Response<HttpResponse<AuthInfo>> response) {
                super.onError(response);
                emptyView.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                });
            }
        });
    }

    private void data2View() {
        // Fields and images are filled only when the record has a user name, so an empty record
        // leaves the form blank.
        if (!TextUtils.isEmpty(mData.getUserName())) {
            authName.setText(mData.getUserName());
            // Moves the cursor to the end of the filled text.
            authName.setSelection(authName.getText().length());
            authId.setText(mData.getCertNo());
            authId.setSelection(authId.getText().length());
            if (!TextUtils.isEmpty(mData.getCertFrontImg())) {
                ImageUtils.loadImage(authFront, mData.getCertFrontImg());
                // Keeping the saved image name lets submit pass without a new pick for this side.
                mFrontImg = mData.getCertFrontImg();
            }
            if (!TextUtils.isEmpty(mData.getCertBackImg())) {
                ImageUtils.loadImage(authBg, mData.getCertBackImg());
                mBackImg = mData.getCertBackImg();
            }
        }
        // A verify state of 1 or 3 makes the form read-only: inputs disabled, image taps off,
        // submit button removed. Any other state leaves it editable.
        if (mData.getVerifyState() == 3 || mData.getVerifyState() == 1) {
            authName.setEnabled(false);
            authId.setEnabled(false);
            authFront.setEnabled(false);
            authFront.setClickable(false);
            authBg.setEnabled(false);
            authBg.setClickable(false);
            authCommit.setVisibility(View.GONE);
        }

    }


    @OnClick({R.id.auth_front, R.id.auth_bg, R.id.auth_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auth_front:
                Intent intentCard = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intentCard, REQUEST_CARD);
                break;
            case R.id.auth_bg:
                Intent intentPhoto = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intentPhoto, REQUEST_PHOTO);
                break;
            case R.id.auth_commit:
                submit();
                break;
        }
    }

    //提交
    private void submit() {
        String realName = authName.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.showShortToast("请输入真实姓名");
            authName.requestFocus();
            return;
        }
        String idCard = authId.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showShortToast("请输入身份证号码");
            authId.requestFocus();
            return;
        }
        // The number passes if it matches either the 15-digit or the 18-digit ID format in
        // RegexUtils.
        if (!RegexUtils.isIDCard15(idCard) && !RegexUtils.isIDCard18(idCard)) {
            ToastUtils.showShortToast("请输入正确的身份证号码");
            authId.requestFocus();
            return;
        }
        // Passes when either a local pick or a server name exists. For example, a saved record
        // with a front image and no new pick passes.
        if (TextUtils.isEmpty(mCardPath) && TextUtils.isEmpty(mFrontImg)) {
            ToastUtils.showShortToast("请上传身份证正面照片");
            return;
        }
        if (TextUtils.isEmpty(mPhotoPath) && TextUtils.isEmpty(mBackImg)) {
            ToastUtils.showShortToast("请上传身份证背面照照");
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("userName", realName);
        httpParams.put("certNo", idCard);
        // The loading state is cleared in commit's callbacks or in the else branch below.
        showLoading(true);
        // Both sides are sent by the names their uploads returned; a side whose upload failed is
        // asked for again.
        if (!TextUtils.isEmpty(mFrontImg) && !TextUtils.isEmpty(mBackImg)) {
            httpParams.put("certFrontImg", mFrontImg);
            httpParams.put("certBackImg", mBackImg);
            commit(httpParams);
        } else {
            showLoading(false);
            ToastUtils.showShortToast(TextUtils.isEmpty(mFrontImg) ? "请上传身份证正面照片" : "请上传身份证背面照照");
        }

    }

    //上传图片
    private void uploadImg(boolean isCard, HttpParams httpParams) {
        // The file goes up as the multipart "files" part; loading is hidden on every outcome.
        OkGo.<HttpResponse<UploadFile>>post("https://api.shop.example/mmt/apiApp/v2/common/addImgs").tag(this).params(httpParams).execute(new JsonCallback<HttpResponse<UploadFile>>() {
            @Override
            public void onSuccess(Response<HttpResponse<UploadFile>> response) {
                showLoading(false);
                if (response.body().code == 1) {
                    // Code 1 with no data shows the generic network error, and this side's name
                    // stays empty, so submit still refuses.
                    if (response.body().data != null) {
                        if (isCard) {
                            // The returned full name is what commit later sends as certFrontImg or
                            // certBackImg.
                            mFrontImg = response.body().data.getFullName();
                        } else {
                            mBackImg = response.body().data.getFullName();
                        }
                    } else {
                        ToastUtils.showLongToast(R.string.agility_error_net);
                    }
                } else {
                    ToastUtils.showLongToast(response.body().msg);
                }
            }

            @Override
            public void onError(Response<HttpResponse<UploadFile>> response) {
                super.onError(response);
                showLoading(false);
            }
        });
    }

    //真实信息
    private void commit(HttpParams httpParams) {
        // Sends userName, certNo, certFrontImg and certBackImg as built by submit.
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/account/saveUserVerify").tag(this).params(httpParams).execute(new JsonCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(Response<HttpResponse<String>> response) {
                showLoading(false);
                if (response.body().code == 1) {
                    ToastUtils.showShortToast("提交成功,请耐心等待审核");
                    // RESULT_OK tells the calling screen that a submission was accepted.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShortToast(response.body().msg);
                }
            }

            @Override
            public void onError(Response<HttpResponse<String>> response) {
                super.onError(response);
                showLoading(false);
                // Shows the message of the exception carried by the failed response.
                ToastUtils.showShortToast(response.getException().getMessage());
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's item result code is handled, so a cancelled pick changes nothing.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == REQUEST_CARD) {//身份证正面
            ArrayList<ImageItem> imageList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // Index 0 is safe to read because the select limit is 1.
            mCardPath = imageList.get(0).path;
            ImageUtils.loadLocalImage(authFront, mCardPath);
            // Clearing the old name first means submit refuses this side until the new upload
            // returns a name.
            mFrontImg = "";
            HttpParams httpParams = new HttpParams();
            httpParams.put("files", new File(mCardPath));
            showLoading(true);
            uploadImg(true, httpParams);

        }
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == REQUEST_PHOTO) {//身份证背面
            ArrayList<ImageItem> imageList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            mPhotoPath = imageList.get(0).path;
            ImageUtils.loadLocalImage(authBg, mPhotoPath);
            mBackImg = "";
            HttpParams httpParams = new HttpParams();
            httpParams.put("files", new File(mPhotoPath));
            showLoading(true);
            uploadImg(false, httpParams);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity, so their callbacks do not touch
        // views after destroy.
        OkGo.getInstance().cancelTag(this);
    }
}
