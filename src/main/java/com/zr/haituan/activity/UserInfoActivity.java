/*
 * Shows the member's profile and lets the user change avatar, nickname, gender and birthday, each
 * saved by posting only the changed field to the update endpoint. initData fetches the profile
 * into mInfo; data2View then fills the views and builds the birthday picker from it. Each edit
 * handler updates mInfo and the view, shows loading, and calls update, whose callbacks hide it
 * again. An avatar change goes through the image picker and an upload, and the returned file name
 * becomes the "header" field. All requests are tagged with the activity so that onDestroy can
 * cancel them, and the real-name row opens a verification screen whose OK result only reloads the
 * profile.
 */
package com.zr.haituan.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.ToastUtils;
import com.agility.widget.AgilityPopupWindow;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.bean.MemberInfo;
import com.zr.haituan.bean.UploadFile;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.DateTimeUtils;
import com.zr.haituan.utils.GlideImageLoader;
import com.zr.haituan.utils.ImageUtils;
import com.zr.haituan.view.EmptyView;
import com.zr.haituan.view.FixDatePickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Acts as its own gender-menu listener and date-set listener, so the popup and the picker created
 * here report their choices straight back to this class.
 */
public class UserInfoActivity extends CompatBaseActivity implements AgilityPopupWindow.OnMenuClicktListener, DatePickerDialog.OnDateSetListener {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.user_headll)
    LinearLayout userHeadll;
    @BindView(R.id.user_namell)
    LinearLayout userNamell;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_invite)
    TextView userInvite;
    @BindView(R.id.user_sexll)
    LinearLayout userSexll;
    @BindView(R.id.user_birthdayll)
    LinearLayout userBirthdayll;
    @BindView(R.id.user_realnamell)
    LinearLayout userRealNamell;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.user_head)
    ImageView userHead;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_sex)
    TextView userSex;
    @BindView(R.id.user_birthday)
    TextView userBirthday;
    @BindView(R.id.user_realname)
    TextView userRealName;
    /**
     * Request codes matched in onActivityResult; the verification screen uses the literal 103
     * instead of a constant.
     */
    private static final int REQUEST_HEAD = 100;
    private static final int REQUEST_NICK = 101;
    @BindView(R.id.user_realnamelabel)
    TextView userRealNamelabel;

    /**
     * Null until the profile request succeeds; data2View and every edit handler read it, so edits
     * depend on a completed load.
     */
    private MemberInfo mInfo;

    /**
     * Path of the picked, cropped image; set in onActivityResult and read by uploadImg.
     */
    private String mHeadPath;

    private AgilityPopupWindow mSexPopupWindow;
    private FixDatePickerDialog mDatePickerDialog;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_userinfo);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        // Menu positions 0, 1 and 2 become gender values 1, 2 and 3 in onOtherButtonClick.
        mSexPopupWindow = new AgilityPopupWindow(this,
                new String[]{"男", "女", "保密"}, this);

        // Settings are applied to the instance returned by getInstance before ImageGridActivity is
        // started from onViewClicked; the single chosen image comes back in onActivityResult.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(500);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(500);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(500);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(500);                         //保存文件的高度。单位像素

        emptyView.showLoading();

    }

    @Override
    protected void initData() {
        super.initData();

        // A body code of 1 counts as success and fills the views. Any other code shows the empty
        // state, and a network error shows an error view whose retry reruns this whole method.
        OkGo.<HttpResponse<MemberInfo>>post("https://api.shop.example/mmt/apiApp/v2/account/findUserInfo")
                .tag(this)
                .execute(new JsonCallback<HttpResponse<MemberInfo>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<MemberInfo>> response) {
                        if (response.body().code == 1) {
                            mInfo = response.body().data;
                            data2View();
                            emptyView.showContent();
                        } else {
                            emptyView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<MemberInfo>> response) {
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
        userName.setText(mInfo.getNickName());
        ImageUtils.loadHeadImage(userHead, mInfo.getHeader());
        // Verify states 0, 1 and 2 show "not verified", "verifying" and "verification failed" with
        // the label hidden; any other value, for example 3, shows the real name and reveals the
        // label.
        if (mInfo.getVerifyState()==0){
            userRealName.setText("未认证");
            userRealNamelabel.setVisibility(View.GONE);
        }else if (mInfo.getVerifyState()==1){
            userRealName.setText("认证中");
            userRealNamelabel.setVisibility(View.GONE);
        }else if (mInfo.getVerifyState()==2){
            userRealName.setText("认证失败");
            userRealNamelabel.setVisibility(View.GONE);
        }else {
            userRealName.setText(mInfo.getUserName());
            userRealNamelabel.setVisibility(View.VISIBLE);
        }

        // Gender 1 is shown as male, 2 as female, and any other value as private.
        String genderText = mInfo.getGender() == 1 ? "男" : (mInfo.getGender() == 2 ? "女" : "保密");
        userSex.setText(genderText);
        userInvite.setText(mInfo.getInviteName());
        userBirthday.setText(DateTimeUtils.formatTimeYMD(mInfo.getBirthday()));
        userPhone.setText(getSecretPhone(mInfo.getPhone()));


        Calendar cal = Calendar.getInstance();
        // Birthday is kept in seconds, so it is multiplied by 1000 for Calendar's milliseconds;
        // for example, 86400 becomes 86400000 ms. The long literal keeps the product from
        // overflowing int.
        cal.setTimeInMillis(mInfo.getBirthday() * 1000L);
        // Rebuilt on every load so that it opens on the current birthday; Calendar's 0-based month
        // is what the picker expects.
        mDatePickerDialog = new FixDatePickerDialog(this, UserInfoActivity.this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

    }

    @OnClick({R.id.user_birthdayll, R.id.user_headll, R.id.user_namell, R.id.user_realnamell, R.id.user_sexll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_birthdayll: {
                // The picker exists only after data2View has run, that is, after a successful
                // profile load.
                mDatePickerDialog.show();
                break;
            }
            case R.id.user_headll: {
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_HEAD);
                break;
            }
            case R.id.user_namell: {
                Intent intent = new Intent(this, EditUserInfoActivity.class);
                intent.putExtra("TITLE", "修改昵称");
                intent.putExtra("HINT", "请输入昵称");
                intent.putExtra("CONTENT", mInfo.getNickName());
                intent.putExtra("LENGTH", 12);
                startActivityForResult(intent, REQUEST_NICK);
                break;
            }
            case R.id.user_realnamell: {
                Intent intent = new Intent( this, AuthenticationActivity.class);
                startActivityForResult(intent, 103);
                break;
            }
            case R.id.user_sexll: {
                mSexPopupWindow.show();
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker signals success with RESULT_CODE_ITEMS rather than RESULT_OK, so avatar
        // results are handled here; the first selected item is uploaded.
        if (requestCode == REQUEST_HEAD && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> selectImgList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            mHeadPath = selectImgList.get(0).path;
            uploadImg();
        }

        // A RESULT_OK result other than 103 ends in an update call with whatever params its case
        // added.
        if (resultCode==Activity.RESULT_OK){
            HttpParams params = new HttpParams();
            switch (requestCode){
                case REQUEST_HEAD:
                    break;
                case REQUEST_NICK:
                    // The nickname is applied locally before the server answers; if the update
                    // fails, only a toast is shown and the local value is kept.
                    String nick = data.getStringExtra("CONTENT");
                    mInfo.setNickName(nick);
                    userName.setText(nick);
                    params.put("nickName",nick);
                    break;
                case 103:
                    // Only reloads; there is nothing to update.
                    initData();
                    return;
            }
            showLoading(true);
            update(params);
        }
    }

    private String getSecretPhone(String phone) {
        // Masks the middle four digits of any 3+4+4 digit run, so "13812345678" becomes
        // "138****5678"; an empty or null phone is returned as it is.
        if (!TextUtils.isEmpty(phone))
            return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        return phone;
    }

    private void uploadImg() {

        // Loading stays visible through the upload and the following update. update's callbacks
        // hide it, or this method does when the upload fails.
        showLoading(true);
        OkGo.<HttpResponse<UploadFile>>post("https://api.shop.example/mmt/apiApp/v2/common/addImgs")
                .tag(this)
                .params("files", new File(mHeadPath))
                .execute(new JsonCallback<HttpResponse<UploadFile>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<UploadFile>> response) {
                        if (response.body().code == 1) {
                            // The server's full file name becomes the header, which is shown and
                            // then sent as the "header" field.
                            mInfo.setHeader(response.body().data.getFullName());
                            ImageUtils.loadHeadImage(userHead, mInfo.getHeader());
                            HttpParams params = new HttpParams();
                            params.put("header", mInfo.getHeader());
                            update(params);
                        } else {
                            showLoading(false);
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

    /**
     * Posts only the given fields. Loading is hidden on either outcome; a body code of 1 toasts
     * "update succeeded", and any other code toasts the server message.
     */
    private void update(HttpParams params) {
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/account/updateUserInfo")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.showLongToast("更新成功");
                        } else {
                            ToastUtils.showLongToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                    }
                });
    }

    @Override
    public void onOtherButtonClick(AgilityPopupWindow popupWindow, int position) {
        // Example: the second menu entry, female, at position 1 stores gender 2.
        mInfo.setGender(position + 1);
        String genderText = mInfo.getGender() == 1 ? "男" : (mInfo.getGender() == 2 ? "女" : "保密");
        userSex.setText(genderText);

        HttpParams params = new HttpParams();
        params.put("gender", mInfo.getGender());
        showLoading(true);
        update(params);
    }

    @Override
    public void onDismiss(AgilityPopupWindow popupWindow, boolean fromCancel) {

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is 0-based, so 1 is added and both parts are zero-padded; month 0,
        // day 5 gives "-01-05" after the year.
        String date = year + "-" + String.format("%02d", month + 1) + "-" + String.format("%02d", dayOfMonth);
        userBirthday.setText(date);
        // The formatted string is converted to a stamp, which is stored in mInfo and sent as
        // "birthday".
        mInfo.setBirthday(DateTimeUtils.formatDate2Stamp(date));

        HttpParams params = new HttpParams();
        params.put("birthday", mInfo.getBirthday());
        showLoading(true);
        update(params);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, covering the profile fetch, the upload
        // and the updates.
        OkGo.getInstance().cancelTag(this);
    }
}
