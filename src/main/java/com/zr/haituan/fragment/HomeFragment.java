/*
 * The home screen: a pager with three tabbed pages, a cart badge, and header icons that open the
 * message, search and cart screens. initView builds the pages with their matching titles, attaches
 * the tab strip, subscribes to EventBus and draws the badge. The badge is redrawn from
 * MessageManager's count each time a CartChangeEvent arrives. onDestroyView cancels this
 * fragment's tagged OkGo requests and releases the bound views, and onDestroy ends the EventBus
 * subscription that initView started.
 */
package com.zr.haituan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.base.BaseFragment;
import com.agility.widget.tab.SlidingTabLayout;
import com.agility.widget.tab.widget.MsgView;
import com.lzy.okgo.OkGo;
import com.zr.haituan.R;
import com.zr.haituan.activity.CartActivity;
import com.zr.haituan.activity.MsgActivity;
import com.zr.haituan.activity.SearchActivity;
import com.zr.haituan.adapter.BasePagerAdapter;
import com.zr.haituan.event.CartChangeEvent;
import com.zr.haituan.utils.MessageManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.home_msg)
    ImageView homeMsg;
    @BindView(R.id.home_search)
    TextView homeSearch;
    @BindView(R.id.home_cart)
    FrameLayout homeCart;
    @BindView(R.id.home_cartcount)
    MsgView homeCartCount;
    @BindView(R.id.home_tab)
    SlidingTabLayout homeTab;
    @BindView(R.id.home_pager)
    ViewPager homePager;
    Unbinder unbinder;

    /**
     * Kept in step with mTitles, so the title at index i labels the page at index i; the adapter
     * receives both lists together.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        mFragments.add(new IndexFragment());
        mFragments.add(SpecialSaleFragment.newInstance(1));
        mFragments.add(SpecialSaleFragment.newInstance(2));
        mTitles.add("今日团购");
        mTitles.add("品牌馆");
        mTitles.add("抢购预告");
        // The limit counts pages kept on each side of the current one, so with three pages every
        // page stays alive and switching tabs never rebuilds one.
        homePager.setOffscreenPageLimit(3);
        BasePagerAdapter adapter = new BasePagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        homePager.setAdapter(adapter);
        // Called after setAdapter, so the pager already holds its pages and titles when the tab
        // strip is attached.
        homeTab.setViewPager(homePager);
        // Registering before the first badge draw means any cart change posted after this point
        // also reaches onCartCountChange.
        EventBus.getDefault().register(this);
        initCartCount();
    }
    /**
     * Shows the count only when it is positive: a count of 4 displays "4", while 0 or less hides
     * the badge with GONE so it takes no space.
     */
    private void initCartCount(){
        int count = MessageManager.getCartCount();
        if (count > 0){
            homeCartCount.setText(String.valueOf(count));
            homeCartCount.setVisibility(View.VISIBLE);
        }else{
            homeCartCount.setVisibility(View.GONE);
        }
    }
    /**
     * MAIN delivers the event on the UI thread, so the badge can be touched even if the event was
     * posted elsewhere. The event's contents are ignored and the count is re-read from
     * MessageManager, with the same rule as initCartCount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartCountChange(CartChangeEvent cartChangeEvent){
        int count = MessageManager.getCartCount();
        if (count > 0){
            homeCartCount.setText(String.valueOf(count));
            homeCartCount.setVisibility(View.VISIBLE);
        }else{
            homeCartCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();

    }



    @Override
    protected void initData() {
        super.initData();

    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbinding stops late responses for requests tagged with this fragment
        // from reaching views that are about to be cleared.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @OnClick({R.id.home_msg, R.id.home_search, R.id.home_cart})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.home_msg:
                startActivity(MsgActivity.class, false);
                break;
            case R.id.home_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.home_cart:
                Intent intent = new Intent(getActivity(), CartActivity.class);
                // The cart screen is opened with the extra "TAB" set to 3.
                intent.putExtra("TAB", 3);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription that initView started.
        EventBus.getDefault().unregister(this);
    }
}
