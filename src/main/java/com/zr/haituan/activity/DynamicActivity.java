/*
 * Shows a tabbed pager screen titled 动态 that is set up only after the list of product styles
 * arrives from findProductStyles. The request uses OkGo's FIRST_CACHE_THEN_REQUEST, and a cached
 * response is passed through the same onSuccess. data2View can therefore run twice, once from the
 * cache and once from the network. data2View builds a new BasePagerAdapter, sets it on the
 * ViewPager and links the SlidingTabLayout to that pager.
 */
package com.zr.haituan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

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

public class DynamicActivity extends CompatBaseActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.order_tab)
    SlidingTabLayout orderTab;
    @BindView(R.id.order_pager)
    ViewPager orderPager;
    /**
     * Null until a response with code 1 arrives; data2View does nothing while it is null.
     */
    private List<Style> mStyle;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_dynamic);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("动态");
    }

    @Override
    protected void initData() {
        super.initData();
        OkGo.<HttpResponse<List<Style>>>post("https://api.shop.example/mmt/apiApp/v2/product/findProductStyles")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<HttpResponse<List<Style>>>() {
                    @Override
                    public void onCacheSuccess(Response<HttpResponse<List<Style>>> response) {
                        super.onCacheSuccess(response);
                        // Cached bodies go through the same code check as fresh ones.
                        onSuccess(response);
                    }

                    @Override
                    public void onSuccess(Response<HttpResponse<List<Style>>> response) {
                        // A code other than 1 leaves the current pager untouched.
                        if (response.body().code == 1) {
                            mStyle = response.body().data;
                            data2View();
                        }
                    }
                });

    }

    private void data2View() {
        if (mStyle != null) {
            List<Fragment> fragments = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            // A new adapter on each call replaces any pager built from the cached response.
            BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
            orderPager.setAdapter(adapter);
            orderTab.setViewPager(orderPager);
        }
    }
}
