/*
 * Lets the user withdraw part of an account balance to a chosen bank card. The balance and locked
 * amount arrive as intent extras and fix the withdrawable maximum once, at creation. The card id
 * arrives later through onActivityResult from the bank list screen. commit checks the card, the
 * amount and its limits before posting the request. The request is tagged with this activity so
 * onDestroy can cancel it.
 */
package com.zr.haituan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.MathUtils;
import com.agility.utils.ToastUtils;
import com.agility.widget.AgilityStateButton;
import com.agility.widget.MoneyTextWatcher;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.bean.MemberInfo;
import com.zr.haituan.fragment.DocumentDialog;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.Utils;
import com.zr.haituan.view.EmptyView;

public class WithdrawActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_img_more)
    ImageView titleImgMore;
    @BindView(R.id.withdraw_bankll)
    LinearLayout withdrawBankll;
    @BindView(R.id.recharge_money)
    EditText rechargeMoney;
    @BindView(R.id.withdraw_remain)
    TextView withdrawRemain;
    @BindView(R.id.withdraw_all)
    TextView withdrawAll;
    @BindView(R.id.withdraw_charge)
    TextView withdrawCharge;
    @BindView(R.id.withdraw_commit)
    AgilityStateButton withdrawCommit;
    @BindView(R.id.emptyview)
    EmptyView emptyView;
    @BindView(R.id.withdraw_tips)
    TextView withdrawTips;
    @BindView(R.id.withdraw_bank)
    TextView withdrawBank;
    MemberInfo mInfo;
    private double mBalance;
    private double mLock;
    /**
     * Stays null until a bank card is picked, and commit refuses to send while it is empty.
     */
    private String cardId;
    /**
     * Balance minus the locked amount, so 500 and 120 give 380. It stays 0 if the subtraction
     * throws, and then every entered amount is rejected in commit.
     */
    private double mMaxWithDraw;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdraw);
        // Missing extras default to 0, so a launch without them yields a maximum of 0.
        mBalance = getIntent().getDoubleExtra("BALANCE", 0.00);
        mLock = getIntent().getDoubleExtra("LOCK", 0.00);
        try {
            mMaxWithDraw = MathUtils.sub(mBalance, mLock);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        rechargeMoney.addTextChangedListener(new MoneyTextWatcher());
        // The amount is formatted with %s, so a maximum of 380 prints as 380.0.
        withdrawRemain.setText(String.format("可提现金额%s元", mMaxWithDraw));
    }

    @OnClick({R.id.title_img_more, R.id.withdraw_bankll, R.id.withdraw_commit, R.id.withdraw_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_img_more:
                DocumentDialog document = DocumentDialog.newInstance("2", "提现说明");
                document.show(getSupportFragmentManager(), "INT");
                break;
            case R.id.withdraw_bankll:
                // Request code 101 is sent, but onActivityResult does not check it.
                startActivityForResult(new Intent(this, BankManageActivity.class), 101);
                break;
            case R.id.withdraw_commit:
                commit();
                break;
            case R.id.withdraw_all:
                // Fills in the full maximum, for example "380.0", and moves the cursor to the end
                // so further typing appends.
                rechargeMoney.setText(String.valueOf(mMaxWithDraw));
                rechargeMoney.setSelection(rechargeMoney.getText().length());
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void commit() {
        // Checks run in order: card, empty field, parse, lower bound, upper bound. The first
        // failure shows a toast and stops.
        if (TextUtils.isEmpty(cardId)) {
            ToastUtils.showLongToast("请选择到账银行卡");
            return;
        }
        String moneyStr = rechargeMoney.getText().toString();
        if (TextUtils.isEmpty(moneyStr)) {
            ToastUtils.showLongToast("请输入提现金额");
            return;
        } else {
            double withMoney;
            try {
                withMoney = Double.parseDouble(moneyStr);
                // With a maximum of 380, entering 50 fails the 100 minimum, 400 exceeds the
                // maximum, and 200 goes on to the request.
                if (withMoney < 100) {
                    ToastUtils.showLongToast("提现金额不能小于100");
                    return;
                }
                if (withMoney > mMaxWithDraw) {
                    ToastUtils.showLongToast("提现金额不能大于可提现余额");
                    return;
                }
            } catch (Exception e) {
                // Reached when Double.parseDouble rejects the text, such as a lone decimal point.
                ToastUtils.showLongToast("提现金额输入有误");
                return;
            }
            HttpParams params = new HttpParams();
            params.put("userBankId", cardId);
            params.put("amount", withMoney);
            // The loading indicator shown here is hidden again in both onSuccess and onError.
            showLoading(true);
            // tag(this) ties the request to this activity, so cancelTag in onDestroy drops it if
            // the screen closes first.
            OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/getCash/applyGetCash")
                    .tag(this)
                    .params(params)
                    .execute(new JsonCallback<HttpResponse<String>>() {
                        @Override
                        public void onSuccess(Response<HttpResponse<String>> response) {
                            showLoading(false);
                            // Code 1 means success: the caller receives RESULT_OK and the screen
                            // closes. Otherwise the server's msg is shown and the user can retry.
                            if (response.body().code == 1) {
                                ToastUtils.showLongToast("申请提现成功");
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
                        }
                    });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result is read as a bank choice. An empty ID clears the selection and
        // hides the card line.
        if (resultCode == RESULT_OK) {
            cardId = data.getStringExtra("ID");
            if (TextUtils.isEmpty(cardId)) {
                withdrawTips.setVisibility(View.GONE);
                withdrawBank.setText("请选择到账银行");
            } else {
                String bankName = data.getStringExtra("NAME");
                String cardNum = data.getStringExtra("NUM");
                // The card number passes through Utils.encryptionAndFormatBankCard before display,
                // and the bank name goes into withdrawBank.
                withdrawTips.setText(Utils.encryptionAndFormatBankCard(cardNum));
                withdrawTips.setVisibility(View.VISIBLE);
                withdrawBank.setText(bankName);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any withdrawal request still tagged with this activity, so its callback does not
        // act on a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
