/*
 * Builds the discovery screen: a title bar with its back button hidden, above a ViewPager of four
 * child pages linked to a SlidingTabLayout. Two of the pages are DynamicListFragment instances,
 * one with isOfficial 1 and one with 0, alongside InfoFragment and NoticeFragment.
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
import com.zr.haituan.R;
import com.zr.haituan.adapter.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView  titleName;
    @BindView(R.id.home_tab)
    SlidingTabLayout homeTab;
    @BindView(R.id.home_pager)
    ViewPager        homePager;

    Unbinder                unbinder;
    private List<Fragment>  mFragments;
    private List<String>    mTitles;

    @Override protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View       view = inflater.inflate(R.layout.fragment_find, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override protected void initView(View rootView) {
        super.initView(rootView);
        titleBack.setVisibility(View.GONE);
        titleName.setText("发现");
        // mFragments and mTitles are parallel lists: the title at each index labels the fragment
        // at the same index, so reordering one means reordering the other.
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        mFragments.add(DynamicListFragment.newInstance((short)1));
        mFragments.add(new InfoFragment());
        mFragments.add(DynamicListFragment.newInstance((short)0));
        mFragments.add(new NoticeFragment());
        mTitles.add("官方素材");
        mTitles.add("销售技巧");
        mTitles.add("动态");
        mTitles.add("通知");
        // The child fragment manager keeps the pages nested inside this fragment.
        BasePagerAdapter pagerAdapter = new BasePagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        homePager.setAdapter(pagerAdapter);
        homeTab.setViewPager(homePager);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four bound view fields once the view is destroyed.
        unbinder.unbind();
    }
}
