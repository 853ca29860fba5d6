/*
 * Shows one product's buy records. newInstance puts the id in the arguments, onCreate reads it
 * back, and initView sets up the list and shows the loading state. initData then posts the product
 * request tagged with this fragment, and its answer moves emptyView to the empty, content or error
 * state. Views are bound in inflaterView and released in onDestroyView, and the same tag is used
 * there to cancel the request.
 */
package com.zr.haituan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agility.base.BaseFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.BuyRecordAdapter;
import com.zr.haituan.bean.BuyRecord;
import com.zr.haituan.bean.GoodsDetail;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.view.EmptyView;

import java.util.List;

/**
 * 购买记录: the buy-records tab of GoodsDetailActivity. It loads the product by its main id, as
 * GoodsDetailFragment does, and lists the buy records the product carries.
 */
public class BuyRecordFragment extends BaseFragment {

    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.display)
    RecyclerView display;
    Unbinder unbinder;
    private BuyRecordAdapter mAdapter;
    private String mGoodsMainId;

    /**
     * Stored under "ID", the key onCreate reads, so the fragment must be made through this method
     * for mGoodsMainId to be set.
     */
    public static BuyRecordFragment newInstance(String productId) {
        Bundle args = new Bundle();
        args.putString("ID", productId);
        BuyRecordFragment fragment = new BuyRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This id is sent as productMainId in initData's request.
        mGoodsMainId = getArguments().getString("ID");
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buyrecord, container, false);
        // The unbinder is kept so that onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new BuyRecordAdapter();
        display.setLayoutManager(new LinearLayoutManager(getContext()));
        display.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        display.setAdapter(mAdapter);
        // Loading stays shown until initData's callback picks another state.
        emptyView.showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        // Tagging the request with this fragment lets onDestroyView cancel it by the same tag.
        OkGo.<HttpResponse<GoodsDetail>>post("https://backend.shop.example/mmt/apiApp/v2/product/findProduct")
                .tag(this)
                .params("productMainId", mGoodsMainId)
                .execute(new JsonCallback<HttpResponse<GoodsDetail>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<GoodsDetail>> response) {
                        // records stays null when the code is not 1 or data is null, so a failed
                        // answer shows the empty state, not the error one.
                        List<BuyRecord> records = null;
                        if (response.body().code == 1 && response.body().data != null) {
                            records = response.body().data.getBuyRecords();
                        }
                        // Both a null list and a list with no records show the empty state.
                        if (records == null || records.size() <= 0) {
                            emptyView.showEmpty();
                        } else {
                            mAdapter.replaceAll(records);
                            emptyView.showContent();
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<GoodsDetail>> response) {
                        super.onError(response);
                        // The retry click shows loading again and reissues the same request
                        // through initData.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled before unbinding, so a late answer can't reach the cleared views.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
