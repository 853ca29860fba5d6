/*
 * Shows one information article, or a notice when the ISNOTICE extra is true, loaded by the ID
 * passed in the launching intent. Extras are read at creation, initView sets up the header and the
 * recommendation list, and initData posts the ID. On code 1 it stores the result in mInfo and
 * fills the views through data2View, while EmptyView switches between loading, content, empty and
 * error states. mInfo is shared with collect, which picks the add or remove endpoint from its
 * current isCollect flag and flips that flag after the server confirms. Tapping a recommended item
 * opens another instance of this screen, and requests tagged with the activity are cancelled on
 * destroy.
 */
package com.zr.haituan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.utils.ToastUtils;
import com.agility.widget.AgilityWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zr.haituan.R;
import com.zr.haituan.adapter.InfoAdapter;
import com.zr.haituan.bean.Info;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.DateTimeUtils;
import com.zr.haituan.utils.Utils;
import com.zr.haituan.view.EmptyView;

public class InfoDetailActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.info_title)
    TextView infoTitle;
    @BindView(R.id.info_name)
    TextView infoName;
    @BindView(R.id.info_time)
    TextView infoTime;
    @BindView(R.id.info_collect)
    TextView infoCollect;
    @BindView(R.id.info_detail)
    AgilityWebView infoDetail;
    @BindView(R.id.info_rec)
    RecyclerView infoRec;
    @BindView(R.id.info_recmore)
    TextView infoRecmore;
    @BindView(R.id.info_recimg)
    ImageView infoRecImg;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Holds the recommended articles shown in infoRec; its contents are replaced wholesale from
     * mInfo's list after a successful load.
     */
    private InfoAdapter mAdapter;
    /**
     * When true, the recommendation block and collect button are hidden and a fixed heading is
     * used.
     */
    private boolean isNotice = false;
    private String mId;
    /**
     * Set only by a successful detail request; data2View and collect both read it, so they depend
     * on that request having succeeded first.
     */
    private Info mInfo;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_infodetail);
        // Both extras are read here because initView and initData use them and need the launch
        // values already in place.
        mId = getIntent().getStringExtra("ID");
        isNotice = getIntent().getBooleanExtra("ISNOTICE", false);
    }

    @Override
    protected void initView() {
        super.initView();
        if (isNotice) {
            titleName.setText("通知详情");
        } else {
            titleName.setText(getTitle());
        }
        // Notice mode removes every recommendation view and the collect button, so only the
        // article body remains.
        if (isNotice) {
            infoRecImg.setVisibility(View.GONE);
            infoRec.setVisibility(View.GONE);
            infoRecmore.setVisibility(View.GONE);
            infoCollect.setVisibility(View.GONE);
        }
        mAdapter = new InfoAdapter(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        infoRec.setLayoutManager(linearLayoutManager);
        infoRec.addItemDecoration(dividerItemDecoration);
        infoRec.setAdapter(mAdapter);
        // The loading state stays until the detail request answers with content, empty or error.
        emptyView.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Each recommended row opens a new InfoDetailActivity for that row's ID. ISNOTICE is not
        // passed, so the new screen is always in article mode with recommendations visible.
        infoRec.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(InfoDetailActivity.this, InfoDetailActivity.class);
                intent.putExtra("ID", mAdapter.getItem(position).getInfoId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // tag(this) lets onDestroy cancel this request if the screen closes before it answers.
        OkGo.<HttpResponse<Info>>post("https://api.mall.example/mmt/apiApp/v2/discover/findInfoDetail").tag(this)
                .params("infoId", mId)
                .execute(new JsonCallback<HttpResponse<Info>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Info>> response) {
                        // Only code 1 counts as success. Any other code shows the empty state and
                        // leaves mInfo unchanged.
                        if (response.body().code == 1) {
                            mInfo = response.body().data;
                            data2View();
                            emptyView.showContent();
                        } else {
                            emptyView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Info>> response) {
                        super.onError(response);
                        // The retry click re-runs initData, sending the same request again.
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initData();
                            }
                        });
                    }
                });
    }

    private void data2View() {
        infoTitle.setText(mInfo.getInfoTitle());
        // Builds text such as "<formatted time> • 25人看过": the creation timestamp converted by
        // DateTimeUtils, a bullet, then the view count.
        infoTime.setText(String.format("%s • %s人看过", DateTimeUtils.timestampMillsToNormaltime(mInfo.getCreateTime()), mInfo.getViewCount()));
        // The HTML body is wrapped by Utils.getWebTemplate and loaded with the API root as base
        // URL, so relative links and images resolve against it.
        infoDetail.loadDataWithBaseURL("https://api.mall.example/mmt/apiApp/v2", Utils.getWebTemplate(this, mInfo.getInfoDetail()), "text/html", "utf-8", null);
        // A flag of 1 means already collected; any other value shows the add label.
        if (mInfo.getIsCollect() == 1) {
            infoCollect.setText("已收藏");
        } else {
            infoCollect.setText("+收藏");
        }
        // A null or empty list leaves the adapter as it was, so rows already shown are kept.
        if (null != mInfo.getInfoList() && mInfo.getInfoList().size() > 0) {
            mAdapter.replaceAll(mInfo.getInfoList());
        }
    }

    @OnClick({R.id.info_collect, R.id.info_recmore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info_collect:
                collect();
                break;
            case R.id.info_recmore:
                startActivity(RecInfoActivity.class, false);
                break;
        }
    }

    private void collect() {
        // The endpoint depends on the current flag. With 1 the delete path is posted; with any
        // other value the add path is posted.
        OkGo.<HttpResponse<String>>post("https://api.mall.example/mmt/apiApp/v2" + (mInfo.getIsCollect() == 1 ? "/discover/delCollectInfo" : "/discover/collectInfo"))
                .tag(this)
                .params("infoId", mId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        if (response.body().code == 1) {
                            // The flag flips only after the server confirms. For example, 1
                            // becomes 0, the label returns to "+收藏" and the cancellation toast
                            // appears.
                            mInfo.setIsCollect((short) (mInfo.getIsCollect() == 1 ? 0 : 1));
                            if (mInfo.getIsCollect() == 1) {
                                infoCollect.setText("已收藏");
                                ToastUtils.showLongToast("已收藏");
                            } else {
                                infoCollect.setText("+收藏");
                                ToastUtils.showLongToast("取消收藏成功");
                            }
                        } else {
                            // On failure the flag and label stay as they were and the server's
                            // message is shown.
                            ToastUtils.showLongToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The web view follows the activity's pause, resume and destroy calls, so its content
        // stops while the screen is hidden.
        infoDetail.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        infoDetail.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        infoDetail.onDestroy();
        // Cancels both detail and collect requests tagged with this activity, so their callbacks
        // do not reach views after destruction.
        OkGo.getInstance().cancelTag(this);
    }
}
