/*
 * Lets the user type feedback and post it to the server as the "content" parameter. A text watcher
 * keeps the submit button enabled only while the box holds text. A click re-checks for empty text,
 * shows the loading state and sends the request. A response code of 1 thanks the user and closes
 * the screen, and any other code shows the server's message. The request is tagged with the
 * activity so onDestroy can cancel it if it is still pending.
 */
package com.zr.haituan.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.ToastUtils;
import com.agility.widget.SimpleTextWatcher;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;

public class FeedbackActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.feedback_content)
    EditText feedbackContent;
    @BindView(R.id.feedback_commit)
    Button submit;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initView() {
        titleName.setText(getTitle());
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        feedbackContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Runs after every edit, so clearing the last character disables the button again
                // and typing one re-enables it.
                if (feedbackContent.getText().length() > 0) {
                    submit.setEnabled(true);
                } else {
                    submit.setEnabled(false);
                }
            }
        });
    }
    @OnClick(R.id.feedback_commit)
    public void onViewClicked() {
        String content = feedbackContent.getText().toString();
        // Empty text is also refused here, with a prompt toast, so no request is sent for it.
        if(TextUtils.isEmpty(content)){
            ToastUtils.showShortToast("请填写反馈意见");
            return;
        }
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.mall-service.example/mmt/apiApp/v2/account/addFeedBack")
                .tag(this)
                .params("content",content)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        // Only code 1 counts as success; every other code shows the server's msg
                        // and leaves the screen open for another try.
                        if(response.body().code==1){
                            ToastUtils.showShortToast("感谢您的反馈！");
                            finish();
                        }else{
                            ToastUtils.showShortToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        // The loading state is cleared on both outcomes, and the request's
                        // exception message is shown as a toast.
                        showLoading(false);
                        ToastUtils.showShortToast(response.getException().getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity so their callbacks do not run against a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
