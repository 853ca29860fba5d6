/*
 * A refreshable list of saved articles with a state view for loading, empty and error. initView
 * builds the list and shows the loading state. initData creates a RefreshViewCallBack whose
 * loadResult switches emptyView between empty, error and content. Tapping an item opens its detail
 * for a result, and tapping its delete view posts a removal and then reloads from the first page.
 * Any RESULT_OK returned to this fragment reloads the list as well.
 */
package com.zr.haituan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.zr.haituan.activity.InfoDetailActivity;
import com.zr.haituan.adapter.InfoAdapter;
import com.zr.haituan.bean.Info;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.http.RefreshViewCallBack;
import com.zr.haituan.view.EmptyView;

import java.util.List;

public class InfoCollectFragment extends BaseFragment {
    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    Unbinder unbinder;

    /**
     * Null until initData runs, which is why onActivityResult and onDestroyView check it first.
     */
    private RefreshViewCallBack<HttpResponse<List<Info>>> mCallBack;
    private InfoAdapter mAdapter;
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emptyrefresh, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new InfoAdapter(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        display.setLayoutManager(manager);
        display.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        display.setAdapter(mAdapter);
        // The loading state stays up until the first loadResult call replaces it.
        emptyView.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        display.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
                intent.putExtra("ID", mAdapter.getItem(position).getInfoId());
                // Opened for a result with request code 103. onActivityResult checks only the
                // result code, so any OK result reloads the list.
                startActivityForResult(intent, 103);
            }

            @Override
            public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Only the delete view inside an item starts a removal; other child clicks get
                // just the default handling.
                if (view.getId() == R.id.news_delete){
                    cancleCollect(mAdapter.getItem(position).getInfoId());
                }
            }
        });
    }

    /**
     * The host activity must be a CompatBaseActivity, or the cast fails. The item's info id is
     * sent as "collectId". On code 1 a toast is shown and the list reloads from the first page;
     * any other code shows the server's msg text.
     */
    private void cancleCollect(String id){
        ((CompatBaseActivity)getActivity()).showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/discover/delCollectInfo")
                .tag(this)
                .params("collectId", id)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity)getActivity()).showLoading(false);
                        if (response.body().code == 1){
                            ToastUtils.showLongToast("取消收藏成功");
                            mCallBack.firstLoading();
                        }else{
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
        mCallBack = new RefreshViewCallBack<HttpResponse<List<Info>>>(getContext(), "https://api.shop.example/mmt/apiApp/v2/discover/findCollectInfos", mAdapter, display) {

            @Override
            public void loadResult(int mode, Exception e) {
                // MODE_NODATA shows the empty picture and text, MODE_ERROR offers a retry that
                // reloads the first page, and MODE_SUCCESS swaps in the list.
                switch (mode){
                    case MODE_NODATA:
                        emptyView.showEmpty(R.drawable.ic_default_collection, "暂没有任何收藏～");
                        break;
                    case MODE_ERROR:
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mCallBack.firstLoading();
                            }
                        });
                        break;
                    case MODE_SUCCESS:
                        // The check avoids calling showContent again on later page loads once the
                        // list is already visible.
                        if (!emptyView.isContent()){
                            emptyView.showContent();
                        }
                        break;
                }
            }
        };
        // The params are empty, so this screen adds no request fields of its own.
        HttpParams params = new HttpParams();
        mCallBack.setParams(params);
        mCallBack.firstLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && mCallBack != null){
            mCallBack.firstLoading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The callback may not exist if the view is destroyed before initData has run.
        if (mCallBack != null){
            mCallBack.cancel();
        }
    }
}
