/*
 * Loads the ad list for position 1 and renders, in a web view, the HTML content of the entry whose
 * advId equals the ID extra. fzOnCreate reads the extras, initView sets the title and shows the
 * loading state, and initData posts the request. Its callback switches the EmptyView to content,
 * empty or error, and the error state's retry shows loading again and reruns initData. Requests
 * are tagged with the activity, so onDestroy can cancel them before the web view is destroyed.
 */
package com.zr.haituan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.agility.widget.AgilityWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.bean.Ads;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.Utils;
import com.zr.haituan.view.EmptyView;

import java.util.List;

/**
 * 广告页: an ad that is neither a product nor an article, chosen by the "ID" extra (advId) and
 * titled by "TITLE". The server has no single-ad request, so the home banner's ads (advPos 1) are
 * loaded and the one with that id shows its HTML content.
 */
public class AdActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.ad_content)
    AgilityWebView adContent;
    /**
     * Read once from the intent in fzOnCreate. It is null when the extra is absent, and then it
     * matches no ad.
     */
    private String mAdId;
    private String mTitle;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ad);
        mAdId = getIntent().getStringExtra("ID");
        mTitle = getIntent().getStringExtra("TITLE");
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing or empty TITLE extra falls back to the activity's label.
        if (TextUtils.isEmpty(mTitle)) {
            titleName.setText(getTitle());
        } else {
            titleName.setText(mTitle);
        }
        emptyView.showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        OkGo.<HttpResponse<List<Ads>>>post("https://api.shop.example/mmt/apiApp/v2/common/findAdvs")
                .tag(this)
                .params("advPos", 1)
                .execute(new JsonCallback<HttpResponse<List<Ads>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<List<Ads>>> response) {
                        String content = null;
                        // Only a response with code 1 and a non-null list is searched. Any other
                        // response leaves content null.
                        if (response.body().code == 1 && response.body().data != null) {
                            for (Ads ad : response.body().data) {
                                // The first ad with a matching id wins. Ads without an id are
                                // skipped rather than compared.
                                if (ad.getAdvId() != null && ad.getAdvId().equals(mAdId)) {
                                    content = ad.getAdvContent();
                                    break;
                                }
                            }
                        }
                        // An unknown id or an ad without content shows the empty view.
                        if (TextUtils.isEmpty(content)) {
                            emptyView.showEmpty();
                        } else {
                            // The ad body is wrapped by Utils.getWebTemplate and loaded against
                            // the API base URL, so relative links in the HTML resolve against it.
                            adContent.loadDataWithBaseURL("https://api.shop.example/mmt/apiApp/v2",
                                    Utils.getWebTemplate(AdActivity.this, content), "text/html", "utf-8", null);
                            emptyView.showContent();
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<List<Ads>>> response) {
                        super.onError(response);
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                emptyView.showLoading();
                                initData();
                            }
                        });
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Pending requests tagged with this screen are cancelled before the web view is torn down.
        // This also happens before the base class dismisses its dialog and unbinds the views.
        OkGo.getInstance().cancelTag(this);
        adContent.onDestroy();
        super.onDestroy();
    }
}
