/*
 * Runs the login screen, which works in one of two modes held in mLoginType: phone plus password,
 * or phone plus SMS code. After each edit, and after each mode switch, the screen re-checks
 * whether the commit button may be enabled. getCode asks the server to text a code and locks its
 * button until the reply arrives. commit posts the credentials and, on success, stores the
 * returned access token and member, opens MainActivity and closes itself. Requests are tagged with
 * this activity so onDestroy can cancel them, and an update check starts when the screen is
 * created.
 */
package com.zr.haituan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.lzy.okgo.request.PostRequest;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.zr.haituan.R;
import com.zr.haituan.bean.MemberInfo;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.AppDataUtils;
import com.zr.haituan.utils.OkGoUpdateHttpUtil;
import com.zr.haituan.utils.TimerViewUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends CompatBaseActivity {

    /**
     * The view fields are assigned directly by LoginActivity_ViewBinding, so they cannot be
     * private, and they stay null until binding has run.
     */
    @BindView(R.id.login_typenormal)
    TextView loginTypenormal;
    @BindView(R.id.login_account)
    EditText loginAccount;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_psw)
    EditText loginPsw;
    @BindView(R.id.login_pswll)
    LinearLayout loginPswll;
    @BindView(R.id.login_code)
    EditText loginCode;
    @BindView(R.id.login_getcode)
    TextView loginGetcode;
    @BindView(R.id.login_forgetpsw)
    TextView loginForgetPsw;
    @BindView(R.id.login_codell)
    LinearLayout loginCodell;
    @BindView(R.id.login_commit)
    AgilityStateButton loginCommit;
    @BindView(R.id.login_register)
    TextView loginRegister;

    /**
     * The value is sent as loginType in commit, and it decides whether changeEnableType and commit
     * look at the password or the code field.
     */
    private short mLoginType = 0;//0等于密码登录，1等于验证码登录
    /**
     * Member returned by the last successful login; it is assigned only in commit.
     */
    private MemberInfo mInfo;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        checkUpdate();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Asks the update server by POST, through OkGoUpdateHttpUtil, whether a newer build exists;
     * UpdateAppManager then acts on the bean that parseJson returns.
     */
    private void checkUpdate() {
        new UpdateAppManager
                .Builder()
                .setActivity(this)
                //用Post请求
                .setPost(true)
                .setUpdateUrl("https://api.shop.example/mmt/apiApp/v2/common/free/androidUpdate")
                .setHttpManager(new OkGoUpdateHttpUtil())
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            // A missing data object or versionCode throws before any setter runs,
                            // so the bean comes back empty. Only a versionCode above 18 flags an
                            // update: 19 gives "Yes", 18 gives "No". The other fields use opt
                            // getters, which fall back to an empty string or false instead of
                            // throwing.
                            JSONObject jsonObject = new JSONObject(json).getJSONObject("data");
                            updateAppBean
                                    .setUpdate(18 < jsonObject.getInt("versionCode") ? "Yes" : "No")
                                    .setNewVersion(jsonObject.optString("versionName"))
                                    .setApkFileUrl(jsonObject.optString("updateUrl"))
                                    .setUpdateLog(jsonObject.optString("updateContent"))
                                    .setConstraint(jsonObject.optBoolean("forced"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }
                });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // One watcher serves all three fields, so any edit re-runs changeEnableType; it is a field
        // initializer, so it already exists when initEvent registers it.
        loginPhone.addTextChangedListener(watcher);
        loginPsw.addTextChangedListener(watcher);
        loginCode.addTextChangedListener(watcher);
    }

    SimpleTextWatcher watcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            changeEnableType();
        }
    };

    /**
     * Enables commit only when the current mode's fields are filled: code mode needs a non-empty
     * phone and code, and password mode needs a non-empty phone and a password of at least six
     * characters. With the phone filled and the password "12345", the button stays disabled until
     * a sixth character is typed.
     */
    private void changeEnableType() {
        if ((mLoginType == 1 && loginPhone.getText().toString().length() > 0 && loginCode.getText().length() > 0)
                || (mLoginType == 0 && loginPhone.getText().length() > 0 && loginPsw.getText().length() >= 6)) {
            loginCommit.setEnabled(true);
        } else {
            loginCommit.setEnabled(false);
        }
    }

    /**
     * One handler serves the five views wired by LoginActivity_ViewBinding, dispatching on the
     * view id.
     */
    @OnClick({R.id.login_typenormal, R.id.login_getcode, R.id.login_forgetpsw, R.id.login_commit, R.id.login_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_commit:
                commit();
                break;
            case R.id.login_forgetpsw:
                startActivity(FindPswActivity.class, false);
                break;
            case R.id.login_getcode:
                getCode();
                break;
            case R.id.login_register:
                startActivity(RegisterActivity.class, false);
                break;
            case R.id.login_typenormal:
                // Toggles the mode and swaps which input row is visible; the label then names the
                // mode that the next tap will switch to.
                if (mLoginType == 1) {
                    mLoginType = 0;
                    loginCodell.setVisibility(View.GONE);
                    loginPswll.setVisibility(View.VISIBLE);
                    loginTypenormal.setText("验证码登录");
                } else {
                    mLoginType = 1;
                    loginCodell.setVisibility(View.VISIBLE);
                    loginPswll.setVisibility(View.GONE);
                    loginTypenormal.setText("密码登录");
                }
                // The enabling rule differs per mode, so the button state is recomputed right
                // after the switch.
                changeEnableType();
                break;
        }
    }

    /**
     * The phone must be digits only and pass RegexUtils.isMobileSimple, and the network must be
     * available; each failed check shows a toast and returns before the button is touched.
     */
    private void getCode() {
        String phone = loginPhone.getText().toString().trim();
        if (!TextUtils.isDigitsOnly(phone)) {
            ToastUtils.showLongToast(getString(R.string.error_phone));
            loginPhone.requestFocus();
            return;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showLongToast(getString(R.string.error_phone));
            loginPhone.requestFocus();
            return;
        }
        if (!NetworkUtils.isAvailable(this)) {
            ToastUtils.showLongToast(R.string.agility_error_net);
            return;
        }
        // The button is disabled before sending so it can't be tapped again mid-request; each
        // failure path below re-enables it, while on success it is handed to the countdown.
        loginGetcode.setEnabled(false);
        showLoading(true, getString(R.string.tips_verifycoding));
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/common/free/getVerifyCode").tag(this)
                .params("phone", loginPhone.getText().toString())
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        // A body code of 1 means the server accepted the request; any other code
                        // shows the server's message.
                        if (response.body().code == 1) {
                            ToastUtils.showLongToast(getString(R.string.tips_verfycode_success));
                            //开启计时器
                            TimerViewUtils.startTimer(new WeakReference<>(loginGetcode), "重新获取", 60, 1);
                            showLoading(false);
                        } else {
                            ToastUtils.showShortToast(response.body().msg);
                            loginGetcode.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                        ToastUtils.showShortToast("获取验证码失败");
                        loginGetcode.setEnabled(true);
                    }
                });
    }

    /**
     * Only emptiness is checked here; the six-character password rule lives in changeEnableType,
     * which gates the button.
     */
    private void commit() {
        String strPhone = loginPhone.getText().toString();
        String strPsw = loginPsw.getText().toString();
        String strCode = loginCode.getText().toString();
        if (TextUtils.isEmpty(strPhone)) {
            ToastUtils.showLongToast("请输入您的手机号码");
            return;
        }
        if (mLoginType == 0) {
            if (TextUtils.isEmpty(strPsw)) {
                ToastUtils.showLongToast("请输入您的密码");
                return;
            }
        } else {
            if (TextUtils.isEmpty(strCode)) {
                ToastUtils.showLongToast("请输入您收到的验证码");
                return;
            }
        }
        HttpParams params = new HttpParams();
        params.put("phone", strPhone);
        params.put("loginType", mLoginType);
        // The password is sent as its MD5 hash from MD5.ToMD5, not as typed, while the SMS code is
        // sent as entered.
        if (mLoginType == 0) {
            params.put("pwd", MD5.ToMD5(strPsw));
        } else {
            params.put("smsCode", strCode);
        }
        showLoading(true);
        OkGo.<HttpResponse<MemberInfo>>post("https://api.shop.example/mmt/apiApp/v2/account/free/login").tag(this)
                .params(params)
                .execute(new JsonCallback<HttpResponse<MemberInfo>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<MemberInfo>> response) {
                        showLoading(false);
                        // On code 1 the access token is set as the current key and the member is
                        // bound, then MainActivity starts and this activity finishes so that Back
                        // doesn't return to login.
                        if (response.body().code == 1) {
                            mInfo = response.body().data;
                            AppDataUtils.getInstance().setCurrentKey(response.body().data.getAccessToken());
                            AppDataUtils.getInstance().bindUser(response.body().data);
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showLongToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<MemberInfo>> response) {
                        // Only the loading indicator is cleared here; this override shows no
                        // message of its own.
                        super.onError(response);
                        showLoading(false);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK result for request code 103 carries a "CODE" extra, which replaces the
        // account field's text; the cursor then moves to the end of that text.
        if (resultCode == RESULT_OK && requestCode == 103) {
            loginAccount.setText(data.getStringExtra("CODE"));
            loginAccount.setSelection(loginAccount.getText().length());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the getCode and commit requests tagged with this activity that are still pending
        // when the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
