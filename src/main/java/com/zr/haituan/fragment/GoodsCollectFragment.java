/*
 * Lists the user's collected products in a pull-to-refresh list, with an empty view that shows
 * loading, error, empty or content states. The RefreshViewCallBack built in initData loads the
 * list into mAdapter and reports each outcome through loadResult, which switches the empty view.
 * Tapping a row opens the product detail. The row's delete button removes the collection on the
 * server, and a successful delete reloads the list from the start. Returning from the detail
 * screen with RESULT_OK also reloads it. The view fields, mAdapter and mCallBack are shared across
 * these paths, and onDestroyView releases them.
 */
package com.zr.haituan.fragment;

import android.app.Activity;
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
import com.agility.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.activity.CompatBaseActivity;
import com.zr.haituan.activity.GoodsDetailActivity;
import com.zr.haituan.adapter.CollectAdapter;
import com.zr.haituan.bean.Goods;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.http.RefreshViewCallBack;
import com.zr.haituan.view.EmptyView;

import java.util.List;

public class GoodsCollectFragment extends BaseFragment {
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.display)
    PulltoRefreshView display;
    Unbinder unbinder;
    private CollectAdapter mAdapter;
    /**
     * Shared by the first load, the error retry, delete success and activity results, which all
     * call firstLoading; onDestroyView cancels it. It stays null until initData runs.
     */
    private RefreshViewCallBack<HttpResponse<List<Goods>>> mCallBack;
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_emptyrefresh, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // initData passes mAdapter to the callback, so the adapter must exist before then, or the
        // callback would receive null.
        mAdapter=new CollectAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        display.setLayoutManager(linearLayoutManager);
        display.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        display.setAdapter(mAdapter);
        // The loading state stays until the first load reports a mode through loadResult.
        emptyView.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        display.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(), GoodsDetailActivity.class);
                // The detail screen receives the product main id under "GOODSID", not the collect
                // id that deletion uses.
                intent.putExtra("GOODSID",mAdapter.getItem(position).getProductMainId());
                // onActivityResult does not check this request code 103, so any RESULT_OK result
                // reloads the list.
                startActivityForResult(intent,103);
            }

            @Override
            public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Only the goods_delete child is handled; clicks on other child views are ignored.
                switch (view.getId()) {
                    case R.id.goods_delete:
                        cancleCollect(mAdapter.getItem(position).getCollectId());
                        break;
                }
            }
        });
    }

    /**
     * Shows the host activity's loading indicator, which both the success and error callbacks hide
     * again.
     */
    private void cancleCollect(String collectId) {
        ((CompatBaseActivity)getActivity()).showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.mall.example/mmt/apiApp/v2/account/delCollProduct")
                .tag(this)
                .params("collectId",collectId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity)getActivity()).showLoading(false);
                        // A code of 1 means the collection was removed; any other code shows the
                        // server's msg text instead.
                        if(response.body().code==1){
                            ToastUtils.showLongToast("取消收藏成功");
                            // Reloads from the first page, so the removed item drops out of the
                            // list.
                            mCallBack.firstLoading();
                        }else {
                            ToastUtils.showLongToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        ((CompatBaseActivity)getActivity()).showLoading(false);
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        mCallBack = new RefreshViewCallBack<HttpResponse<List<Goods>>>(getContext(),
                "https://api.mall.example/mmt/apiApp/v2/account/myCollectProduct",mAdapter,display){
            @Override
            public void loadResult(int type, Exception e) {
                switch (type){
                    case MODE_ERROR:
                        // The retry button repeats the first load; a success then switches the
                        // view back to content.
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCallBack.firstLoading();
                            }
                        });
                        break;
                    case MODE_NODATA:
                        emptyView.showEmpty(R.drawable.ic_default_collection,"暂没有任何收藏～");
                        break;
                    case MODE_SUCCESS:
                        // The check avoids switching to content again when it is already shown, as
                        // on each later page load.
                        if(!emptyView.isContent()){
                            emptyView.showContent();
                        }
                        break;
                }
            }
        };
        HttpParams params=new HttpParams();
        // The params are empty, so the list request sends no extra parameters of its own.
        mCallBack.setParams(params);
        mCallBack.firstLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK){
            if(mCallBack!=null) mCallBack.firstLoading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels any outstanding list load once the views are unbound; the null check covers a
        // view destroyed before initData ran.
        if(mCallBack!=null)  mCallBack.cancel();
    }
}
