/*
 * Collects a bank, a holder name and a card number, and posts them as a new user bank card.
 * Tapping the bank row starts SelectBankActivity for a result, and onActivityResult stores the
 * returned ID and shows the NAME. The commit button validates the form and shows the loading
 * dialog during the post. On code 1 the screen finishes with RESULT_OK; other codes and network
 * errors show their message in a toast. onDestroy cancels the tagged request.
 */
package com.zr.haituan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;

/**
 * 添加银行卡: the bank is picked in SelectBankActivity, the account name and card number are
 * typed in, and the card is saved on the server. RESULT_OK tells BankManageActivity to reload.
 */
public class AddBankActivity extends CompatBaseActivity {

    /**
     * Request code matched in onActivityResult to tell the bank picker's result apart from any
     * other.
     */
    private static final int SELECT_BANK = 101;

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.addbank_bank)
    TextView addbankBank;
    @BindView(R.id.addbank_name)
    EditText addbankName;
    @BindView(R.id.addbank_num)
    EditText addbankNum;
    /**
     * The picked bank's id; null until SelectBankActivity returns one.
     */
    private String mBankId;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_addbank);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
    }

    @OnClick({R.id.addbank_bankll, R.id.addbank_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addbank_bankll:
                startActivityForResult(new Intent(this, SelectBankActivity.class), SELECT_BANK);
                break;
            case R.id.addbank_commit:
                commit();
                break;
        }
    }

    /**
     * Checks the three fields in form order, then posts the card.
     */
    private void commit() {
        // Both text fields are trimmed, so input of only spaces counts as empty.
        String name = addbankName.getText().toString().trim();
        String num = addbankNum.getText().toString().trim();
        // Only the first missing field is reported, in the order bank, name, number. The request
        // is not sent until all three are non-empty.
        if (TextUtils.isEmpty(mBankId)) {
            ToastUtils.showShortToast("请选择开户银行");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast("请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(num)) {
            ToastUtils.showShortToast("请输入银行卡号");
            return;
        }
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/getCash/addUserBank")
                .tag(this)
                .params("bankId", mBankId)
                .params("userName", name)
                .params("bankNo", num)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        // The dialog is hidden on every outcome, before the code is checked.
                        showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.showShortToast("添加成功");
                            // RESULT_OK is set before finish so the caller receives it when this
                            // screen closes.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showLongToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                        ToastUtils.showLongToast(response.getException().getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, keeps the earlier bank choice.
        if (requestCode == SELECT_BANK && resultCode == RESULT_OK && data != null) {
            // If the picker returns no ID extra, mBankId becomes null and commit asks for a bank
            // again.
            mBankId = data.getStringExtra("ID");
            addbankBank.setText(data.getStringExtra("NAME"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
