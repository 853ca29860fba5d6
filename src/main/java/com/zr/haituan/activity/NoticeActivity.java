/*
 * Shows one notice in a web view. The notice id and title come from the launching intent, and
 * initData posts the id to the server. On a success code, the returned HTML is merged into an
 * asset template and loaded. Requests are tagged with the activity so onDestroy can cancel them,
 * and the web view is resumed, paused and destroyed together with the activity.
 */
package com.zr.haituan.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.agility.widget.AgilityWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.bean.Notice;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.Utils;

import java.io.IOException;

public class NoticeActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.webview)
    AgilityWebView webview;
    private String mNoticeId;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notice);
        titleName.setText("公告详情");
        // initData sends this value as the noticeId parameter.
        mNoticeId = getIntent().getStringExtra("ID");
    }

    @Override
    protected void initData() {
        super.initData();
        OkGo.<HttpResponse<Notice>>post("https://api.shop.example/mmt/apiApp/v2/index/findNotice")
                .tag(this)
                .params("noticeId", mNoticeId)
                .execute(new JsonCallback<HttpResponse<Notice>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Notice>> response) {
                        // Any code other than 1 leaves the web view blank, with no message shown.
                        if (response.body().code == 1) {
                            webview.loadDataWithBaseURL("https://api.shop.example/mmt/apiApp/v2", getWebTemplate(response.body().data.getNoticeDetail()), "text/html", "utf-8", null);
                        }

                    }

                    @Override
                    public void onError(Response<HttpResponse<Notice>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Fills the placeholders of the basic.html asset with three values: the TITLE extra, a width
     * equal to the screen width minus 50 pixels (1080 becomes 1030), and the content with every
     * self-closing handler tag removed. If the asset cannot be read, it returns an empty string.
     */
    public String getWebTemplate(String content) {
        try {
            return Utils.getStringFromAssets(this, "basic.html")
                    .replace("{title}", getIntent().getStringExtra("TITLE"))
                    .replace("{MAX_CONTENT}", String.valueOf(getResources().getDisplayMetrics().widthPixels - 50))
                    .replace("{ARTICLE_CONTENT}", content.replaceAll("<handler[^>]*?/>",""));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops a pending notice request tied to this activity before the web
        // view is destroyed.
        OkGo.getInstance().cancelTag(this);
        webview.destroy();
    }
}
