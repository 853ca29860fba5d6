/*
 * Shows a pull-to-refresh list of goods for one start type and opens the goods detail screen for a
 * tapped item. The type comes from the "TYPE" argument, default 1. It is given to GoodsListAdapter
 * in initView and sent as the startType parameter in initData, which needs the adapter and list
 * view that initView creates. The EmptyView shows loading until the first result, then the empty
 * state, a retry on error, or the list.
 */
package com.zr.haituan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.adapter.SpaceItemDecoration;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.base.BaseFragment;
import com.agility.utils.SizeUtils;
import com.lzy.okgo.model.HttpParams;
import com.zr.haituan.R;
import com.zr.haituan.activity.GoodsDetailActivity;
import com.zr.haituan.adapter.GoodsListAdapter;
import com.zr.haituan.bean.Goods;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.RefreshViewCallBack;
import com.zr.haituan.view.EmptyView;

import java.util.List;

public class SpecialSaleFragment extends BaseFragment {
    /**
     * Handle from ButterKnife.bind in inflaterView, released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    private GoodsListAdapter mAdapter;
    /**
     * Kept so the retry button can reload and onDestroyView can cancel the same request.
     */
    private RefreshViewCallBack<HttpResponse<List<Goods>>> mCallBack;
    /**
     * Used as the list filter; 1 unless the "TYPE" argument says otherwise.
     */
    private int startType = 1;

    /**
     * Stores the type under "TYPE" so onCreate can read it back, also after the system recreates
     * the fragment.
     */
    public static SpecialSaleFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        SpecialSaleFragment fragment = new SpecialSaleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "TYPE" falls back to 1, but getArguments() itself must be non-null, which
        // newInstance ensures.
        startType = getArguments().getInt("TYPE", 1);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emptyrefresh, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new GoodsListAdapter(startType);
        display.setLayoutManager(new LinearLayoutManager(getContext()));
        display.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
        display.setAdapter(mAdapter);
        // Adds 10dp above the first item, the same size used for the item spacing.
        display.setPadding(0, SizeUtils.dp2px(10), 0, 0);
        emptyView.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        display.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                // Passes the tapped goods' product main id under "GOODSID".
                intent.putExtra("GOODSID", mAdapter.getItem(position).getProductMainId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mCallBack = new RefreshViewCallBack<HttpResponse<List<Goods>>>(getActivity(), "https://api.mall.example/mmt/apiApp/v2/index/findProducts", mAdapter, display) {
            @Override
            public void onRefresh() {
                super.onRefresh();
            }

            @Override
            public void loadResult(int type, Exception e) {
                // The views are cleared in onDestroyView, so a result that arrives afterwards
                // finds emptyView null and is ignored.
                if (emptyView == null) {
                    return;
                }
                switch (type) {
                    case MODE_NODATA:
                        emptyView.showEmpty();
                        break;
                    case MODE_ERROR:
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCallBack.firstLoading();
                            }
                        });
                        break;
                    case MODE_SUCCESS:
                        // Switches to the list only once, leaving later refreshes alone.
                        if (!emptyView.isContent())
                            emptyView.showContent();
                        break;
                    default:
                        break;
                }
            }
        };
        HttpParams params = new HttpParams();
        params.put("startType", startType);
        mCallBack.setParams(params);
        mCallBack.firstLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (mCallBack != null) mCallBack.cancel();
    }
}
