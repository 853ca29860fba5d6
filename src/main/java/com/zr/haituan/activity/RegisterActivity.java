/*
 * Registers a new account from a phone number, SMS code, invite code and password, then signs the
 * user in. A text watcher enables the submit button only once phone, code and a password of at
 * least 6 characters are present. One click handler routes the bound buttons to four actions:
 * submit, the password visibility toggle, the user-agreement dialog and the code request. Submit
 * checks each field again and requires the agreement box to be ticked. It then posts the MD5 of
 * the password and, on code 1, stores the returned token and member, then opens MainActivity. The
 * code request disables its button until the request fails or a countdown takes it over.
 */
package com.zr.haituan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.MD5;
import com.agility.utils.NetworkUtils;
import com.agility.utils.RegexUtils;
import com.agility.utils.ToastUtils;
import com.agility.widget.AgilityStateButton;
import com.agility.widget.SimpleTextWatcher;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.bean.MemberInfo;
import com.zr.haituan.fragment.DocumentDialog;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.AppDataUtils;
import com.zr.haituan.utils.TimerViewUtils;
import com.zr.haituan.view.ClearEditText;

import java.lang.ref.WeakReference;

/**
 * 注册
 */

public class RegisterActivity extends CompatBaseActivity {

    /**
     * This tracks whether the password is shown as plain text; each tap of the eye icon flips it.
     */
    private boolean mShowPsw = false;

    @BindView(R.id.register_phone)
    ClearEditText registerPhone;
    @BindView(R.id.register_code)
    ClearEditText registerCode;
    @BindView(R.id.register_getcode)
    TextView registerGetcode;
    @BindView(R.id.register_invitecode)
    ClearEditText registerInviteCode;
    @BindView(R.id.register_psw)
    ClearEditText registerPsw;
    @BindView(R.id.register_dispsw)
    ImageView registerDispsw;
    @BindView(R.id.register_doc)
    TextView registerDoc;
    @BindView(R.id.register_chk)
    CheckBox registerChk;
    @BindView(R.id.register_commit)
    AgilityStateButton registerCommit;
    @BindView(R.id.title_name)
    TextView titleName;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        registerPhone.addTextChangedListener(textWatcher);
        registerCode.addTextChangedListener(textWatcher);
        registerPsw.addTextChangedListener(textWatcher);
    }

    /**
     * The watcher is shared by the phone, code and password fields. It re-checks all three on
     * every edit, whichever one changed.
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            // The length check uses the untrimmed text. For example "abcde " (6 chars) enables the
            // button, but submit trims it to "abcde" (5) and rejects it.
            if (TextUtils.isEmpty(registerPhone.getText().toString()) ||
                    TextUtils.isEmpty(registerCode.getText().toString()) ||
                    TextUtils.isEmpty(registerPsw.getText().toString()) ||
                    registerPsw.getText().toString().length() < 6) {
                registerCommit.setEnabled(false);
            } else {
                registerCommit.setEnabled(true);
            }
        }
    };

    @OnClick({R.id.register_commit, R.id.register_dispsw, R.id.register_doc, R.id.register_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_commit://注册
                submit();
                break;
            case R.id.register_dispsw://显示密码隐藏密码
                // When shown, the field switches back to password masking and the closed-eye icon;
                // when hidden, it switches to plain text and the open-eye icon.
                if (mShowPsw) {
                    registerPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    registerDispsw.setImageResource(R.drawable.ic_login_eye_n);
                    // Changing the transformation method can move the cursor, so it is put back at
                    // the end of the text.
                    registerPsw.setSelection(registerPsw.getText().length());
                } else {
                    registerPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    registerDispsw.setImageResource(R.drawable.ic_login_eye_p);
                    registerPsw.setSelection(registerPsw.getText().length());
                }
                mShowPsw = !mShowPsw;
                break;
            case R.id.register_doc://用户协议
                /**1 代表用户协议*/
                DocumentDialog fragment = DocumentDialog.newInstance("1","用户协议");
                // The dialog is shown through the support fragment manager under the tag "INT".
                fragment.show(getSupportFragmentManager(),"INT");
                break;
            case R.id.register_getcode://验证码
                getCode();
                break;
            default:
                break;
        }
    }


    /**
     * 注册提交
     */
    private void submit() {
        // validate
        String phone = registerPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLongToast("请输入手机号");
            return;
        }
        // The empty check runs first, so an empty phone number gets its own prompt before the
        // format check.
        if(!RegexUtils.isMobileSimple(phone)){
            ToastUtils.showLongToast("请输入正确的手机号");
            return;
        }

        String code = registerCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showLongToast("请输入验证码");
            return;
        }
        // The invite code is required here, although the text watcher does not look at it.
        String inviteCode = registerInviteCode.getText().toString().trim();
        if (TextUtils.isEmpty(inviteCode)) {
            ToastUtils.showLongToast("请输入邀请码");
            return;
        }

        String psw = registerPsw.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            ToastUtils.showLongToast("请输入密码");
            return;
        }

        // The password is checked after trimming, so surrounding spaces count toward neither the
        // 6-character minimum nor the sent value.
        if (psw.length() < 6) {
            ToastUtils.showLongToast("密码长度不能小于6位");
            registerPsw.requestFocus();
            return;
        }

        // The agreement box is checked last, so field errors are reported before the missing
        // consent.
        if (!registerChk.isChecked()) {
            ToastUtils.showShortToast("请先同意用户协议");
            return;
        }

        showLoading(true, R.string.agility_loading);

        HttpParams params = new HttpParams();
        params.put("smsCode", code);
        params.put("phone", phone);
        // Only the MD5 hash of the trimmed password is sent, never the plain text.
        params.put("pwd", MD5.ToMD5(psw));
        params.put("inviteNo", inviteCode);
        params.put("client", "安卓");

        OkGo.<HttpResponse<MemberInfo>>post("https://api.shop.example/mmt/apiApp/v2/account/free/regist").tag(this).params(params).execute(new JsonCallback<HttpResponse<MemberInfo>>() {
            @Override
            public void onSuccess(Response<HttpResponse<MemberInfo>> response) {
                showLoading(false);
                if (response.body().code == 1) {
                    /**注册成功*/
                    AppDataUtils.getInstance().setCurrentKey(response.body().data.getAccessToken());
                    AppDataUtils.getInstance().bindUser(response.body().data);
                    ToastUtils.showShortToast("注册成功！");
                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                    startActivity(intent);
                    // finish removes the register screen, so back from MainActivity does not
                    // return here.
                    finish();
                } else {
                    ToastUtils.showLongToast(response.body().msg);
                }
            }

            @Override
            public void onError(Response<HttpResponse<MemberInfo>> response) {
                super.onError(response);
                showLoading(false);
                // The network-error toast appears only when no network is available; other
                // failures just close the loading indicator.
                if (!NetworkUtils.isAvailable(RegisterActivity.this)) {
                    ToastUtils.showLongToast(R.string.agility_error_net);
                }
            }
        });
    }

    /**
     * This checks the phone number the same way submit does. The request is sent only if a network
     * is available, otherwise an error toast is shown.
     */
    private void getCode() {
        String phone = registerPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLongToast(getString(R.string.tips_nophone));
            return;
        }

        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showLongToast(getString(R.string.error_phone));
            registerPhone.requestFocus();
            return;
        }
        if (NetworkUtils.isAvailable(this)) {
            // The button is disabled before the request goes out, which prevents a second request
            // while one is pending.
            registerGetcode.setEnabled(false);
            getVerfyCode(phone);
        } else {
            ToastUtils.showLongToast(R.string.agility_error_net);
        }
    }

    /**
     * 获取验证码
     */
    public void getVerfyCode(String phone) {
        showLoading(true, getString(R.string.tips_verifycoding));

        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/common/free/getVerifyCode").tag(this).params("phone", phone).execute(new JsonCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(Response<HttpResponse<String>> response) {

                if (response.body().code == 1) {
                    ToastUtils.showLongToast(getString(R.string.tips_verfycode_success));
                    // On success the button is handed to the timer through a weak reference, so
                    // the pending timer does not keep the view from being collected. It stays
                    // disabled here, since only the failure paths re-enable it.
                    TimerViewUtils.startTimer(new WeakReference<>(registerGetcode), "重新获取", 60, 1);
                    showLoading(false);
                } else {
                    ToastUtils.showLongToast(response.body().msg);
                    // When the server refuses, the button is enabled again so the user can retry
                    // at once.
                    registerGetcode.setEnabled(true);
                    showLoading(false);
                }
            }

            @Override
            public void onError(Response<HttpResponse<String>> response) {
                super.onError(response);
                showLoading(false);
                registerGetcode.setEnabled(true);
                if (!NetworkUtils.isAvailable(RegisterActivity.this)) {
                    ToastUtils.showLongToast(R.string.agility_error_net);
                } else {
                    // With a network available, a generic failure message is shown instead of the
                    // network error.
                    ToastUtils.showShortToast("获取验证码失败");
                }

            }
        });
    }
}
