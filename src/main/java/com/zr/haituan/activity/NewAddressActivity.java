/*
 * Lets the user add a delivery address, or edit one when an Address arrives in the intent under
 * "ADDRESS". initView fills the form from that address. The area row opens SelectAddressDialog,
 * and the dialog's callback stores the chosen province, city and district ids. commit() checks the
 * four inputs and posts them to addAddress or editAddress, depending on whether an address was
 * passed; on a code of 1 it returns RESULT_OK and closes.
 */
package com.zr.haituan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.ToastUtils;
import com.agility.widget.AgilityStateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.bean.Address;
import com.zr.haituan.bean.CurrentSelectAddress;
import com.zr.haituan.fragment.SelectAddressDialog;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;

public class NewAddressActivity extends CompatBaseActivity implements SelectAddressDialog.OnAddressSelectCallBack {

  @BindView(R.id.title_name)
  TextView titleName;
  @BindView(R.id.address_name)
  EditText addressName;
  @BindView(R.id.address_phone)
  EditText addressPhone;
  @BindView(R.id.address_area)
  TextView addressArea;
  @BindView(R.id.address_areall)
  LinearLayout addressAreall;
  @BindView(R.id.address_detail)
  EditText addressDetail;
  @BindView(R.id.address_commit)
  AgilityStateButton addressCommit;
  /**
   * Created on first use and reused for every later area pick.
   */
  private SelectAddressDialog mSelectAddressDialog;
  /**
   * Last selection from the dialog. It stays null until the user picks an area, so editing an
   * existing address opens the dialog without a preset.
   */
  private CurrentSelectAddress mCurrentAddress;
  /**
   * Ids sent by commit(), filled either from the edited address or from the dialog callback.
   */
  private String mProviceId;
  private String mCityId;
  private String mAreaId;

  private Address mAddress;

  @Override
  protected void fzOnCreate(Bundle savedInstanceState) {
    setContentView(R.layout.activity_newaddress);
    // A null here means add mode; initView and commit() both branch on it.
    mAddress = getIntent().getParcelableExtra("ADDRESS");
  }

  @Override
  protected void initView() {
    super.initView();
    if (mAddress == null) {
      titleName.setText(getTitle());
    } else {
      titleName.setText("编辑收货地址");
      addressName.setText(mAddress.getReceiver());
      addressPhone.setText(mAddress.getPhone());
      addressArea.setText(mAddress.getMergerName());
      addressDetail.setText(mAddress.getAddress());
      // Puts the cursor at the end of the prefilled detail text.
      addressDetail.setSelection(addressDetail.getText().length());
      mProviceId = mAddress.getProvinceId();
      mCityId = mAddress.getCityId();
      mAreaId = mAddress.getDistrictId();
    }
  }


  @OnClick({R.id.address_areall, R.id.address_commit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.address_areall:
        showSelectAddress();
        break;
      case R.id.address_commit:
        commit();
        break;
    }
  }

  /**
   * Checks run in form order and stop at the first empty field with a toast. The area is judged by
   * its displayed text, not by the stored ids.
   */
  private void commit() {
    String name = addressName.getText().toString();
    if (TextUtils.isEmpty(name)) {
      ToastUtils.showLongToast("请填写收货人姓名");
      return;
    }
    String phone = addressPhone.getText().toString();
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.showLongToast("请填写收货人手机号");
      return;
    }
    if (TextUtils.isEmpty(addressArea.getText().toString())) {
      ToastUtils.showLongToast("请选择省市区");
      return;
    }
    String detail = addressDetail.getText().toString();
    if (TextUtils.isEmpty(detail)) {
      ToastUtils.showLongToast("请填写详细地址");
      return;
    }
    HttpParams params = new HttpParams();
    params.put("receiver", name);
    params.put("phone", phone);
    params.put("provinceId", mProviceId);
    params.put("cityId", mCityId);
    params.put("districtId", mAreaId);
    params.put("address", detail);

    // Only edit mode sends addressId. The same null test below picks the endpoint, e.g. a passed
    // address leads to /userAddress/editAddress.
    if (mAddress != null) {
      params.put("addressId", mAddress.getAddressId());
    }
    showLoading(true);
    String url = "https://api.shop.example/mmt/apiApp/v2"
        + (mAddress == null ? "/userAddress/addAddress" : "/userAddress/editAddress");
    OkGo.<HttpResponse<String>>post(url).tag(this).params(params).execute(new JsonCallback<HttpResponse<String>>() {
      @Override
      public void onSuccess(Response<HttpResponse<String>> response) {
        showLoading(false);
        // A code of 1 counts as success; any other code shows the server's msg and leaves the form
        // open.
        if (response.body().code == 1) {
          ToastUtils.showLongToast(mAddress == null ? "添加成功" : "修改成功");
          setResult(RESULT_OK);
          finish();
        } else {
          ToastUtils.showLongToast(response.body().msg);
        }
      }

      @Override
      public void onError(Response<HttpResponse<String>> response) {
        // The parent callback's error handling runs first, then loading is hidden as on success.
        super.onError(response);
        showLoading(false);
      }
    });
  }

  private void showSelectAddress() {
    if (mSelectAddressDialog == null) {
      mSelectAddressDialog = new SelectAddressDialog();
    }
    // Passing the last selection lets the dialog start from it; arguments are replaced only once a
    // selection exists.
    if (mCurrentAddress != null) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("ADDRESS", mCurrentAddress);
      mSelectAddressDialog.setArguments(bundle);
    }
    mSelectAddressDialog.show(getSupportFragmentManager(), "ADDRESS");
  }

  @Override
  public void onAddressSelect(CurrentSelectAddress mCurrentAddress) {
    this.mCurrentAddress = mCurrentAddress;
    mProviceId = mCurrentAddress.getProvince_id();
    mCityId = mCurrentAddress.getCity_id();
    mAreaId = mCurrentAddress.getArea_id();
    // Shows the names joined with no separator, e.g. province A, city B and district C read "ABC".
    addressArea.setText(mCurrentAddress.getProvince_name() + mCurrentAddress.getCity_name() + mCurrentAddress.getArea_name());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels every request tagged with this activity, so no callback reaches views after
    // destruction.
    OkGo.getInstance().cancelTag(this);
  }
}
