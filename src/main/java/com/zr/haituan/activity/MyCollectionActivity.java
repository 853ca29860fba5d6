/*
 * Shows the user's collections as two tabs, goods first and articles second, each a fragment page
 * in a pager linked to a sliding tab strip. The layout is set in fzOnCreate, and initView builds
 * the pages from the bound views.
 */
package com.zr.haituan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.widget.tab.SlidingTabLayout;
import com.zr.haituan.R;
import com.zr.haituan.adapter.BasePagerAdapter;
import com.zr.haituan.fragment.GoodsCollectFragment;
import com.zr.haituan.fragment.InfoCollectFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends CompatBaseActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_txt_more)
    TextView titleTxtMore;
    @BindView(R.id.order_tab)
    SlidingTabLayout orderTab;
    @BindView(R.id.order_pager)
    ViewPager orderPager;
    /**
     * Page fragments in tab order, matching the titles list.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_collect);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        List<String> titles = new ArrayList<>();
        titles.add("商品收藏");
        titles.add("文章收藏");
        // Fragment order must follow the titles added above: the goods page first, the article
        // page second.
        fragments.add(new GoodsCollectFragment());
        fragments.add(new InfoCollectFragment());
        //viewpager加载adapter
        BasePagerAdapter pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
        orderPager.setAdapter(pagerAdapter);
        // The strip is linked only after setAdapter, so the pager already holds its pages.
        orderTab.setViewPager(orderPager);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @OnClick(R.id.title_txt_more)
    public void onViewClicked() {
    }
}
