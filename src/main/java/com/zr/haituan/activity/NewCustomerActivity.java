/*
 * Adds a customer, or updates one when a Customer with a non-empty id arrives in the intent under
 * "DATA". initView prefills the form and sets up a single-image square crop picker, while initData
 * loads the customer type and category lists. Dialogs for area, type and category report back
 * through onAddressSelect and onTypeSelect, and the picker result sets the header path. commit()
 * validates the form, posts it as an add or an update with the header file if there is one, then
 * returns RESULT_OK and posts a CustomerEvent.
 */
package com.zr.haituan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.ToastUtils;
import com.agility.widget.AgilityStateButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.bean.CurrentSelectAddress;
import com.zr.haituan.bean.Customer;
import com.zr.haituan.bean.CustomerCat;
import com.zr.haituan.event.CustomerEvent;
import com.zr.haituan.fragment.SelectAddressDialog;
import com.zr.haituan.fragment.SelectTypeDialog;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.GlideImageLoader;
import com.zr.haituan.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewCustomerActivity extends CompatBaseActivity implements SelectAddressDialog.OnAddressSelectCallBack,
    SelectTypeDialog.OnSelectTypeCallBack {

  /**
   * Request code matched in onActivityResult for the header image picker.
   */
  private static final int REQUEST_HEAD = 100;
  @BindView(R.id.title_name)
  TextView titleName;
  @BindView(R.id.customer_header)
  ImageView customerHeader;
  @BindView(R.id.customer_name)
  EditText customerName;
  @BindView(R.id.customer_phone)
  EditText customerPhone;
  @BindView(R.id.customer_area)
  TextView customerArea;
  @BindView(R.id.customer_areall)
  LinearLayout customerAreall;
  @BindView(R.id.customer_address)
  EditText customerAddress;
  @BindView(R.id.customer_type)
  TextView customerType;
  @BindView(R.id.customer_typell)
  LinearLayout customerTypell;
  @BindView(R.id.customer_cate)
  TextView customerCate;
  @BindView(R.id.customer_catell)
  LinearLayout customerCatell;
  @BindView(R.id.customer_remark)
  EditText customerRemark;
  @BindView(R.id.login_commit)
  AgilityStateButton loginCommit;

  private SelectAddressDialog mSelectAddressDialog;
  private CurrentSelectAddress mCurrentAddress;
  private String mProviceId;
  private String mCityId;
  private String mAreaId;
  /**
   * Customer passed in. If its id is empty, it only prefills the form, and the form is saved as a
   * new customer.
   */
  private Customer mData;
  private List<CustomerCat> mCustomerCat;
  private List<CustomerCat> mCustomerType;
  private CustomerCat mCurrentSelectType;
  private CustomerCat mCurrentSelectCat;
  /**
   * Local file of the header to upload, set by the picker result or by downloading the prefilled
   * header.
   */
  private String mHeadPath;
  /**
   * Which dialog is open: 1 for customer type, 2 for category. onTypeSelect reads it to decide
   * which field the pick goes to.
   */
  private int mCurrentSelect = 1;

  @Override
  protected void fzOnCreate(Bundle savedInstanceState) {
    setContentView(R.layout.activity_newcustomer);
    mData = getIntent().getParcelableExtra("DATA");
  }

  @Override
  protected void initView() {
    super.initView();
    // Edit mode needs both a customer and a non-empty id; the same test chooses the endpoint in
    // commit().
    if (mData == null || TextUtils.isEmpty(mData.getCustomerId())) {
      titleName.setText(getTitle());
    } else {
      titleName.setText("编辑客户");
    }
    // ImagePicker is a shared instance, so it is configured here each time: one picture, camera
    // allowed, cropped to a 500 by 500 rectangle.
    ImagePicker imagePicker = ImagePicker.getInstance();
    imagePicker.setImageLoader(new GlideImageLoader());
    imagePicker.setShowCamera(true);
    imagePicker.setMultiMode(false);
    imagePicker.setCrop(true);
    imagePicker.setSaveRectangle(true);
    imagePicker.setSelectLimit(1);
    imagePicker.setStyle(CropImageView.Style.RECTANGLE);
    imagePicker.setFocusWidth(500);
    imagePicker.setFocusHeight(500);
    imagePicker.setOutPutX(500);
    imagePicker.setOutPutY(500);

    if (mData != null) {
      customerName.setText(mData.getCustomerName());
      customerPhone.setText(mData.getPhone());
      mProviceId = mData.getProvinceId();
      mCityId = mData.getCityId();
      mAreaId = mData.getAreaId();
      customerArea.setText(mData.getAreaName());
      customerAddress.setText(mData.getAddress());
      // Rebuilds the current type and category from the customer's codes and names, so commit()
      // can send them without the user reopening the dialogs. Appending "" turns the codes into
      // strings.
      CustomerCat type = new CustomerCat();
      type.setDictValue(mData.getCustType() + "");
      type.setDictValueName(mData.getCustTypeName());
      CustomerCat cat = new CustomerCat();
      cat.setDictValueName(mData.getCustCateName());
      cat.setDictValue(mData.getCustCate() + "");
      customerCate.setText(mData.getCustCateName());
      customerType.setText(mData.getCustTypeName());
      mCurrentSelectType = type;
      mCurrentSelectCat = cat;
      ImageUtils.loadHeadImage(customerHeader, mData.getHeader());
      // A prefilled customer without an id would otherwise have no header file to upload, so the
      // remote image is fetched to a local file.
      if (TextUtils.isEmpty(mData.getCustomerId())) {
        getImageFile(mData.getHeader());
      }
    }
  }

  /**
   * Glide downloads asynchronously and sets mHeadPath only when the file is ready, so a commit
   * before then goes out without the header.
   */
  private void getImageFile(String path) {
    String url = ImageUtils.formatImg(path);
    Glide.with(this).asFile().load(url).into(new SimpleTarget<File>() {
      @Override
      public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        mHeadPath = resource.getPath();
      }
    });
  }

  @Override
  protected void initData() {
    super.initData();
    String url = "https://api.shop.example/mmt/apiApp/v2/customer/findCustomerTypes";
    // Both lists load independently and are stored only on code 1; a failed call leaves the field
    // unchanged.
    OkGo.<HttpResponse<List<CustomerCat>>>post(url).tag(this).execute(new JsonCallback<HttpResponse<List<CustomerCat>>>() {
      @Override
      public void onSuccess(Response<HttpResponse<List<CustomerCat>>> response) {
        if (response.body().code == 1) {
          mCustomerType = response.body().data;
        }
      }
    });
    String url2 = "https://api.shop.example/mmt/apiApp/v2/customer/findCustomerCates";
    OkGo.<HttpResponse<List<CustomerCat>>>post(url2).tag(this).execute(new JsonCallback<HttpResponse<List<CustomerCat>>>() {
      @Override
      public void onSuccess(Response<HttpResponse<List<CustomerCat>>> response) {
        if (response.body().code == 1) {
          mCustomerCat = response.body().data;
        }
      }
    });
  }

  @OnClick({R.id.customer_areall, R.id.customer_catell, R.id.customer_typell, R.id.customer_header, R.id.login_commit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.customer_areall:
        showSelectAddress();
        break;
      // The category row opens the dialog with kind 2, the type row with kind 1.
      case R.id.customer_catell:
        showSelectType(2);
        break;
      case R.id.customer_typell:
        showSelectType(1);
        break;
      case R.id.customer_header:
        // The picker returns through onActivityResult with REQUEST_HEAD.
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_HEAD);
        break;
      case R.id.login_commit:
        commit();
        break;
    }
  }

  /**
   * Validation stops at the first missing item with a toast. The area is checked through
   * mProviceId, so a shown area name without ids still fails.
   */
  private void commit() {
    String name = customerName.getText().toString();
    if (TextUtils.isEmpty(name)) {
      ToastUtils.showLongToast("请输入客户姓名");
      return;
    }
    String phone = customerPhone.getText().toString();
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.showLongToast("请输入客户手机号");
      return;
    }
    if (TextUtils.isEmpty(mProviceId)) {
      ToastUtils.showLongToast("请先选择省市区");
      return;
    }
    String address = customerAddress.getText().toString();
    if (TextUtils.isEmpty(address)) {
      ToastUtils.showLongToast("请填写门牌信息");
      return;
    }
    if (mCurrentSelectType == null) {
      ToastUtils.showLongToast("请选择客户类型");
      return;
    }
    if (mCurrentSelectCat == null) {
      ToastUtils.showLongToast("请选择客户类别");
      return;
    }

    HttpParams params = new HttpParams();
    params.put("customerName", name);
    params.put("phone", phone);
    params.put("provinceId", mProviceId);
    params.put("cityId", mCityId);
    params.put("areaId", mAreaId);
    params.put("areaName", customerArea.getText().toString());
    params.put("address", address);
    params.put("custType", mCurrentSelectType.getDictValue());
    params.put("custCate", mCurrentSelectCat.getDictValue());
    // The header is sent as "files" only when a local path exists.
    if (!TextUtils.isEmpty(mHeadPath)) {
      params.put("files", new File(mHeadPath));
    }
    if (mData != null && !TextUtils.isEmpty(mData.getCustomerId())) {
      params.put("customerId", mData.getCustomerId());
    }
    showLoading(true);
    // Example: a customer with an id goes to /customer/updateCustomer; anything else goes to
    // /customer/addCustomer.
    String url = "https://api.shop.example/mmt/apiApp/v2" + ((mData != null && !TextUtils.isEmpty(mData.getCustomerId()))
        ? "/customer/updateCustomer" : "/customer/addCustomer");
    OkGo.<HttpResponse<String>>post(url).tag(this).params(params).execute(new JsonCallback<HttpResponse<String>>() {
      @Override
      public void onSuccess(Response<HttpResponse<String>> response) {
        showLoading(false);
        if (response.body().code == 1) {
          ToastUtils.showLongToast("保存成功");
          setResult(RESULT_OK);
          // Besides the activity result, notifies subscribers on the default EventBus with a
          // CustomerEvent of 1.
          EventBus.getDefault().post(new CustomerEvent(1));
          finish();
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

  private void showSelectType(int type) {
    mCurrentSelect = type;
    // Passes the current choice of the matching kind so the dialog can show it. A new dialog is
    // made each time.
    SelectTypeDialog typeDialog = SelectTypeDialog.newInstance(type, type == 1 ? mCurrentSelectType : mCurrentSelectCat);
    typeDialog.show(getSupportFragmentManager(), "TYPE");
  }

  private void showSelectAddress() {
    if (mSelectAddressDialog == null) {
      mSelectAddressDialog = new SelectAddressDialog();
    }
    if (mCurrentAddress != null) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("ADDRESS", mCurrentAddress);
      mSelectAddressDialog.setArguments(bundle);
    }
    mSelectAddressDialog.show(getSupportFragmentManager(), "ADDRESS");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a result from the header request with the picker's item result code is handled. The
    // select limit of 1 makes the first item the chosen image.
    if (requestCode == REQUEST_HEAD && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
      ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
      mHeadPath = list.get(0).path;
      ImageUtils.loadLocalHeadImage(customerHeader, mHeadPath);
    }
  }

  @Override
  public void onAddressSelect(CurrentSelectAddress mCurrentAddress) {
    // Keeping the selection lets the next area dialog start from it.
    this.mCurrentAddress = mCurrentAddress;
    mProviceId = mCurrentAddress.getProvince_id();
    mCityId = mCurrentAddress.getCity_id();
    mAreaId = mCurrentAddress.getArea_id();
    // The names are joined without separators, and this text is also sent as areaName.
    customerArea.setText(mCurrentAddress.getProvince_name() + mCurrentAddress.getCity_name() + mCurrentAddress.getArea_name());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels pending requests tagged with this activity, including both list loads.
    OkGo.getInstance().cancelTag(this);
  }

  @Override
  public void onTypeSelect(CustomerCat info) {
    // Relies on mCurrentSelect, which showSelectType set before the dialog opened.
    if (mCurrentSelect == 1) {
      mCurrentSelectType = info;
      customerType.setText(mCurrentSelectType.getDictValueName());
    } else {
      mCurrentSelectCat = info;
      customerCate.setText(mCurrentSelectCat.getDictValueName());
    }
  }
}
