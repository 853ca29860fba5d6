/*
 * Shows the notice list as a pull-to-refresh list behind a loading, empty, error and content state
 * view; unlike the message list, it takes no arguments and no category. Views and adapter are set
 * up first, and the click listener opens a detail screen for the tapped notice. initData then
 * builds a RefreshViewCallBack around the same adapter and list and starts the first load.
 * onDestroyView unbinds the views and cancels that callback.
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
import com.zr.haituan.adapter.NoticeAdapter;
import com.zr.haituan.bean.Info;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.RefreshViewCallBack;
import com.zr.haituan.view.EmptyView;

import java.util.List;

public class NoticeFragment extends BaseFragment {

    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    private NoticeAdapter mAdapter;
    private RefreshViewCallBack<HttpResponse<List<Info>>> mCallBack;

    Unbinder unbinder;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emptyrefresh, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        // Created here and handed to the callback in initData, so that method depends on this one
        // having run first.
        mAdapter = new NoticeAdapter();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        display.setLayoutManager(mLayoutManager);
        // Rows are separated by a vertical divider rather than by spacing.
        display.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        display.setAdapter(mAdapter);

        // Loading stays on screen until loadResult reports how the first request went.
        emptyView.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        display.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
                // The tapped position indexes the adapter's current data, so the detail screen
                // receives that notice's id under ID.
                intent.putExtra("ID", mAdapter.getItem(i).getInfoId());
                // ISNOTICE is always true from this screen, marking the id as one that came from
                // the notice list.
                intent.putExtra("ISNOTICE", true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mCallBack = new RefreshViewCallBack<HttpResponse<List<Info>>>
                (getContext(), "https://api.shop.example/mmt/apiApp/v2/discover/findNoticeInfos", mAdapter, display) {
            @Override
            public void loadResult(int loadType, Exception e) {
                // An error's retry repeats the first load; the list is switched to only if it is
                // not already shown.
                switch (loadType) {
                    case MODE_NODATA:
                        // The empty state uses showEmpty's defaults, with no custom image or text.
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
                        if (!emptyView.isContent()) {
                            emptyView.showContent();
                        }
                        break;
                }
            }
        };
        // An empty parameter set is still passed before the first load, so the endpoint is called
        // with no filters.
        HttpParams params = new HttpParams();
        mCallBack.setParams(params);
        mCallBack.firstLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Skipped when initData never created the callback.
        if (mCallBack != null) {
            mCallBack.cancel();
        }
    }
}
