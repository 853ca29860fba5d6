/*
 * Shows a pull-to-refresh list of goods for one special. The special is chosen by the "ID" extra
 * and titled by the "TITLE" extra. fzOnCreate reads both extras, and initView builds the adapter
 * and puts the empty view into its loading state. initData then creates the refresh callback,
 * which fills that adapter and reports each outcome through loadResult; this switches the empty
 * view between empty, error with retry, and content. initData relies on mAdapter already having
 * been created in initView, and onDestroy cancels the callback.
 */
package com.zr.haituan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.adapter.listener.OnItemClickListener;
import com.lzy.okgo.model.HttpParams;
import com.zr.haituan.R;
import com.zr.haituan.adapter.GoodsListAdapter;
import com.zr.haituan.bean.Goods;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.RefreshViewCallBack;
import com.zr.haituan.view.EmptyView;

import java.util.List;

public class SpecialActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.display)
    PulltoRefreshView display;

    @BindView(R.id.emptyView)
    EmptyView emptyView;

    private GoodsListAdapter mAdapter;

    /**
     * Created in initData and shared by the error-retry listener and onDestroy; it stays null
     * until initData runs, which is why onDestroy checks it.
     */
    private RefreshViewCallBack<HttpResponse<List<Goods>>> mCallBack;

    private String mId;
    private String mName;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_emptyrefresh);
        // May be null if the starting intent omitted the extra; it is passed on unchanged as the
        // specialId request parameter.
        mId = getIntent().getStringExtra("ID");
        mName = getIntent().getStringExtra("TITLE");
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(mName);
        mAdapter = new GoodsListAdapter(1);
        display.setLayoutManager(new LinearLayoutManager(this));
        display.setAdapter(mAdapter);

        //因为页面加载时去请求数据，页面又需要加载一个loadindView，所以先把emptyView显示成loading，再去请求数据。
        emptyView.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        display.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                Intent detail = new Intent(SpecialActivity.this, GoodsDetailActivity.class);
                // Reads the goods at the clicked position from the adapter and hands its product
                // main id to the detail screen as "GOODSID".
                detail.putExtra("GOODSID", mAdapter.getItem(position).getProductMainId());
                startActivity(detail);
            }

            @Override
            public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The callback receives the adapter and the refresh view so it can fill the list itself;
        // this subclass only reacts to the outcome type.
        mCallBack = new RefreshViewCallBack<HttpResponse<List<Goods>>>(this, "https://api.shop.example/mmt/apiApp/v2/index/findSpecProducts", mAdapter, display) {
            @Override
            public void loadResult(int type, Exception e) {
                switch (type) {
                    case MODE_NODATA:
                        emptyView.showEmpty();
                        break;
                    case MODE_ERROR:
                        // The retry reruns firstLoading on the same callback, so it reuses the
                        // specialId params set below.
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCallBack.firstLoading();
                            }
                        });
                        break;
                    case MODE_SUCCESS: //内容状态
                        // The isContent check skips showContent when content is already displayed,
                        // for example on a later successful refresh.
                        if (!emptyView.isContent())
                            emptyView.showContent();
                        break;
                }
            }
        };
        HttpParams params = new HttpParams();
        params.put("specialId", mId);
        // Params are attached before firstLoading so that the very first request already carries
        // specialId.
        mCallBack.setParams(params);
        mCallBack.firstLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCallBack != null)
            mCallBack.cancel();
    }
}
