/*
 * Lists the orders of one batch, fetched from the findOrders endpoint with the batch id and type
 * taken from the launching intent. initView builds the adapter and list before initData gives both
 * to a RefreshViewCallBack with the batch params and starts the first load. loadResult switches
 * the EmptyView between content, an order-specific empty state and a retryable error, and
 * onDestroy cancels the callback.
 */
package com.zr.haituan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.agility.adapter.PulltoRefreshView;
import com.agility.adapter.SpaceItemDecoration;
import com.agility.utils.SizeUtils;
import com.lzy.okgo.model.HttpParams;
import com.zr.haituan.R;
import com.zr.haituan.adapter.OrderReceiveDetailAdapter;
import com.zr.haituan.bean.Order;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.RefreshViewCallBack;
import com.zr.haituan.view.EmptyView;

import java.util.List;

/**
 * 拼单订单详情
 */
public class ReceiveOrderDetailActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    private String bizId;
    private OrderReceiveDetailAdapter mAdapter;
    private RefreshViewCallBack<HttpResponse<List<Order>>> mCallBack;
    private int mBatchType=0;
    
    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_emptyrefresh);
        // Read here before initData sends them as batchId and batchType; a missing "ID" leaves
        // bizId null and a missing "TYPE" gives 0.
        bizId = getIntent().getStringExtra("ID");
        mBatchType = getIntent().getIntExtra("TYPE", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());

        mAdapter = new OrderReceiveDetailAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        display.setLayoutManager(layoutManager);
        // The 10 dp top padding pairs with the 10 dp item spacing so the first order also has a
        // gap above it.
        display.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
        display.setAdapter(mAdapter);
        display.setPadding(0, SizeUtils.dp2px(10), 0, 0);
        emptyView.showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        mCallBack = new RefreshViewCallBack<HttpResponse<List<Order>>>(this, "https://api.shop.example/mmt/apiApp/v2/orderBatch/findOrders", mAdapter, display) {
            @Override
            public void loadResult(int code, @Nullable Exception e) {

                switch (code){
                    // 有数据
                    case MODE_SUCCESS:
                        if (!emptyView.isContent())
                            emptyView.showContent();
                        break;
                    // 无数据
                    case MODE_NODATA:
                        // An empty result shows an order icon and a "no orders yet" message
                        // instead of the default empty view.
                        emptyView.showEmpty(R.drawable.ic_default_order,"暂没有订单喔～");
                        break;
                    // 加载失败
                    case MODE_ERROR:
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry reruns firstLoading with the batch params already set.
                                mCallBack.firstLoading();
                            }
                        });
                }
            }
        };

        HttpParams params=new HttpParams();
        params.put("batchId",bizId);
        params.put("batchType",mBatchType);
        // batchId and batchType must be set before firstLoading so the first request carries them.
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
