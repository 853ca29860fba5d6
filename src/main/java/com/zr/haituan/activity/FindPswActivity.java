/*
 * Resets a forgotten password by phone number. The user first requests an SMS verification code,
 * then submits the phone number, the code and a new password. One click handler dispatches on view
 * id to request the code, toggle whether the new password is shown, or submit. Both requests are
 * tagged with the activity and cancelled in onDestroy. A successful reset returns RESULT_OK to the
 * caller and closes the screen.
 */
package com.zr.haituan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.MD5;
import com.agility.utils.NetworkUtils;
import com.agility.utils.RegexUtils;
import com.agility.utils.ToastUtils;
import com.agility.widget.AgilityStateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.TimerViewUtils;

import java.lang.ref.WeakReference;

public class FindPswActivity extends CompatBaseActivity {


    @BindView(R.id.find_phone)
    EditText findPhone;
    @BindView(R.id.find_get_code)
    TextView findGetCode;
    @BindView(R.id.find_code)
    EditText findCode;
    @BindView(R.id.find_new)
    EditText findNew;
    @BindView(R.id.find_dispsw)
    ImageView findDispsw;
    @BindView(R.id.find_commit)
    AgilityStateButton findCommit;
    /**
     * True while the new password is shown as plain text; flipped after each press of the eye
     * icon.
     */
    private boolean mShowPsw = false;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_pwd);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @OnClick({R.id.find_commit, R.id.find_dispsw, R.id.find_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_commit: {
                commit();
                break;
            }
            case R.id.find_dispsw: {
                // Masks the password if it is currently shown and reveals it otherwise, swapping
                // the eye icon to match. The cursor is then moved to the end of the text.
                if (mShowPsw) {
                    //设置EditText文本为隐藏的
                    findNew.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    findDispsw.setImageResource(R.drawable.ic_login_eye_n);
                    findNew.setSelection(findNew.getText().length());
                } else {
                    //设置EditText文本为可见的
                    findNew.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    findDispsw.setImageResource(R.drawable.ic_login_eye_p);
                    findNew.setSelection(findNew.getText().length());
                }
                mShowPsw = !mShowPsw;
                break;
            }
            case R.id.find_get_code: {
                getCode();
                break;
            }
        }
    }

    private void getCode() {
        // The phone number is trimmed here before it is checked and sent.
        String phone = findPhone.getText().toString().trim();
        // Two checks run in turn: digits only, then the library's simple mobile pattern. Either
        // failure shows the same phone error and focuses the phone field.
        if (!TextUtils.isDigitsOnly(phone)) {
            ToastUtils.showLongToast(getString(R.string.error_phone));
            findPhone.requestFocus();
            return;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showLongToast(getString(R.string.error_phone));
            findPhone.requestFocus();
            return;
        }

        if (!NetworkUtils.isAvailable(this)) {
            ToastUtils.showLongToast(R.string.agility_error_net);
            return;
        }

        // Disabled before the request so it cannot be sent twice while pending. Failure paths
        // re-enable it, and success hands it to the countdown.
        findGetCode.setEnabled(false);
        showLoading(true, getString(R.string.tips_verifycoding));
        OkGo.<HttpResponse<String>>post("https://api.mall-service.example/mmt/apiApp/v2/common/free/getVerifyCode")
                .tag(this)
                .params("phone", phone)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        // Only code 1 starts the countdown; any other code shows the server
                        // message and makes the button usable again.
                        if(response.body().code==1){
                            ToastUtils.showLongToast(getString(R.string.tips_verfycode_success));
                            // The timer gets the button only through a WeakReference, so it does
                            // not keep the view alive after the screen is gone.
                            TimerViewUtils.startTimer(new WeakReference<TextView>(findGetCode), "重新获取", 60, 1);
                            showLoading(false);
                        }else{
                            ToastUtils.showShortToast(response.body().msg);
                            findGetCode.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                        ToastUtils.showShortToast("获取验证码失败");
                        findGetCode.setEnabled(true);
                    }
                });
    }

    private void commit() {
        // Unlike getCode, these values are not trimmed.
        String phone = findPhone.getText().toString();
        String pwd = findNew.getText().toString();
        String code = findCode.getText().toString();

        // Checks run in order: phone, then code, then password. The first failure shows a toast,
        // focuses that field and stops. For example, "12345" fails the length check, while
        // "123456" passes.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLongToast("请输入您的手机号码");

            findPhone.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showLongToast("请先获取并输入验证码");

            findCode.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            ToastUtils.showLongToast("密码长度不能小于6位");
            findNew.requestFocus();
            return;
        }
        showLoading(true);
        // The password is sent as its MD5 digest, not as the typed text.
        OkGo.<HttpResponse<String>>post("https://api.mall-service.example/mmt/apiApp/v2/account/free/findPwd")
                .tag(this)
                .params("phone", phone)
                .params("smsCode", code)
                .params("pwd", MD5.ToMD5(pwd))
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        if(response.body().code==1){
                            ToastUtils.showLongToast("密码重置成功！");
                            // RESULT_OK tells the calling screen that the reset went through
                            // before this one closes.
                            setResult(RESULT_OK);
                            finish();
                        }else{
                            ToastUtils.showLongToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        // On a failed request only the loading state is cleared; no message is
                        // shown here.
                        showLoading(false);
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending code or reset request tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }
}
