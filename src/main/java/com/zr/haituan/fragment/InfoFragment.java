/*
 * Shows a pull-to-refresh list of sale information items loaded from a server endpoint, and opens
 * a detail screen when an item is tapped. inflaterView inflates the layout and binds the views.
 * initView attaches an InfoAdapter with vertical dividers, and initEvent wires item clicks.
 * initData builds a RefreshViewCallBack that pages results into that adapter and switches the
 * EmptyView through loadResult, so it depends on the adapter and list view set earlier.
 * onDestroyView unbinds the views and cancels the callback.
 */
package com.zr.haituan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.base.BaseFragment;
import com.lzy.okgo.model.HttpParams;
import com.zr.haituan.R;
import com.zr.haituan.activity.InfoDetailActivity;
import com.zr.haituan.adapter.InfoAdapter;
import com.zr.haituan.bean.Info;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.RefreshViewCallBack;
import com.zr.haituan.view.EmptyView;

import java.util.List;

public class InfoFragment extends BaseFragment {
    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    Unbinder unbinder;

    private InfoAdapter mAdapter;
    /**
     * Created only in initData and null before then, which is why onDestroyView checks it before
     * cancelling.
     */
    private RefreshViewCallBack<HttpResponse<List<Info>>> mCallBack;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_emptyrefresh, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new InfoAdapter(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        display.setLayoutManager(mLayoutManager);
        display.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        display.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        display.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
                // The position is used to fetch the tapped item from the adapter, and only its
                // info id is passed to the detail screen, under the ID extra.
                intent.putExtra("ID", mAdapter.getItem(i).getInfoId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The callback receives the endpoint, the adapter to fill and the refresh view to control,
        // and reports each load's outcome through loadResult.
        mCallBack = new RefreshViewCallBack<HttpResponse<List<Info>>>(getContext(), "https://api.shop.example/mmt/apiApp/v2/discover/findSaleInfos", mAdapter, display) {
            @Override
            public void loadResult(int resultCode, Exception e) {
                // Any other mode leaves emptyView unchanged.
                switch (resultCode) {
                    case MODE_NODATA:
                        emptyView.showEmpty();
                        break;
                    case MODE_ERROR:
                        // The retry handler reuses the same callback, and so the params set below,
                        // to start a fresh first load.
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCallBack.firstLoading();
                            }
                        });
                        break;
                    case MODE_SUCCESS:
                        // The state switches to content only when it is not already shown, so
                        // later successful pages do not reset the view.
                        if (!emptyView.isContent()) {
                            emptyView.showContent();
                        }
                        break;
                }

            }
        };
        // An empty HttpParams is set because this list sends no query parameters, and params must
        // be in place before firstLoading starts the request.
        HttpParams params = new HttpParams();
        mCallBack.setParams(params);
        mCallBack.firstLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears display and emptyView through the binding; calling unbind a second time would
        // throw.
        unbinder.unbind();
        if (mCallBack != null) {
            mCallBack.cancel();
        }
    }
}
