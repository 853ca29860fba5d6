/*
 * Shows the resale info list from the findReSaleInfos endpoint in a PulltoRefreshView, with an
 * EmptyView covering loading, error and empty states. initView builds mAdapter and the list before
 * initData hands both to a RefreshViewCallBack, which fills them and reports each outcome through
 * loadResult. Tapping an item opens InfoDetailActivity with that item's id, and onDestroy cancels
 * the callback.
 */
package com.zr.haituan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.adapter.listener.OnItemClickListener;
import com.lzy.okgo.model.HttpParams;
import com.zr.haituan.R;
import com.zr.haituan.adapter.InfoAdapter;
import com.zr.haituan.bean.Info;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.RefreshViewCallBack;
import com.zr.haituan.view.EmptyView;

import java.util.List;

public class RecInfoActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    private InfoAdapter mAdapter;
    /**
     * Kept in a field so the retry button and onDestroy can reach the same callback.
     */
    private RefreshViewCallBack<HttpResponse<List<Info>>> mCallBack;
    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_emptyrefresh);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());

        mAdapter = new InfoAdapter(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        display.setLayoutManager(layoutManager);
        display.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        display.setAdapter(mAdapter);
        // Starts in the loading state; loadResult replaces it once the first request finishes.
        emptyView.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        display.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(RecInfoActivity.this, InfoDetailActivity.class);
                // Passes the tapped item's info id as "ID".
                intent.putExtra("ID", mAdapter.getItem(position).getInfoId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Built here because it needs mAdapter and display from initView; the anonymous subclass
        // only decides how the empty view reacts.
        mCallBack = new RefreshViewCallBack<HttpResponse<List<Info>>>(this, "https://api.shop.example/mmt/apiApp/v2/discover/findReSaleInfos", mAdapter, display) {
            @Override
            public void loadResult(int code, @Nullable Exception e) {
                // Any other mode leaves the empty view as it is.
                switch (code) {
                    // 加载失败
                    case MODE_ERROR:
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry reruns firstLoading with the params already set.
                                mCallBack.firstLoading();
                            }
                        });
                        break;
                    // 无数据
                    case MODE_NODATA:
                        emptyView.showEmpty();
                        break;
                    // 有数据
                    case MODE_SUCCESS:
                        // Content is shown only when not already showing, so later successful
                        // loads don't switch it again.
                        if (!emptyView.isContent())
                            emptyView.showContent();
                        break;
                }
            }
        };
        HttpParams params = new HttpParams();
        // setParams must come before firstLoading so the first request uses these params.
        mCallBack.setParams(params);
        mCallBack.firstLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mCallBack is set only in initData; the check keeps onDestroy from failing if that never
        // ran.
        if (mCallBack != null) {
            mCallBack.cancel();
        }
    }
}
