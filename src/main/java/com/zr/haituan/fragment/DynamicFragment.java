/*
 * Builds the 动态 tab screen: a title bar without a back button over a sliding tab strip bound to a
 * view pager. BaseFragment's hooks inflaterView, initView and initData set it up. initData loads
 * product styles cache first and then from the network. Each list it receives goes to data2View,
 * which installs a pager adapter and binds the tab strip to the pager.
 */
package com.zr.haituan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agility.base.BaseFragment;
import com.agility.widget.tab.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.BasePagerAdapter;
import com.zr.haituan.bean.Style;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态
 */
public class DynamicFragment extends BaseFragment {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.order_tab)
    SlidingTabLayout orderTab;
    @BindView(R.id.order_pager)
    ViewPager orderPager;
    Unbinder unbinder;
    private List<Style> mStyle;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dynamic, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        titleName.setText("动态");
        titleBack.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // With FIRST_CACHE_THEN_REQUEST both a cached and a fresh reply can arrive, and
        // onCacheSuccess forwards the cached one to onSuccess.
        OkGo.<HttpResponse<List<Style>>>post("https://api.shop.example/mmt/apiApp/v2/product/findProductStyles")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<HttpResponse<List<Style>>>() {
                    @Override
                    public void onCacheSuccess(Response<HttpResponse<List<Style>>> response) {
                        super.onCacheSuccess(response);
                        onSuccess(response);
                    }

                    @Override
                    public void onSuccess(Response<HttpResponse<List<Style>>> response) {
                        if (response.body().code == 1) {
                            // mStyle is replaced on each successful reply, so data2View can run
                            // twice and the second call rebuilds the pager.
                            mStyle = response.body().data;

                            data2View();
                        }
                    }
                });
    }

    //数据到view
    private void data2View() {
        // Does nothing until styles are loaded. Each call builds a new BasePagerAdapter on the
        // child fragment manager, so its pages belong to this fragment, and then re-points the tab
        // strip at the pager.
        if (mStyle != null) {
            ArrayList<Fragment> orderFragment = new ArrayList<>();
            ArrayList<String> category = new ArrayList<>();

            BasePagerAdapter orderAdapter = new BasePagerAdapter(getChildFragmentManager(), orderFragment, category);
            orderPager.setAdapter(orderAdapter);
            orderTab.setViewPager(orderPager);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
