/*
 * Shows orders in four swipeable tabs, each an OrderListFragment created with its own status code,
 * and offers a search box in the title bar. initView reads the STATUS extra that fzOnCreate stored
 * to pick the starting tab, so fzOnCreate must run before initView. It also assumes the @BindView
 * fields are already bound. A search action posts a SearchEvent tagged 3 with the typed text on
 * the default EventBus for any subscribers.
 */
package com.zr.haituan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.agility.widget.tab.SlidingTabLayout;
import com.zr.haituan.R;
import com.zr.haituan.adapter.BasePagerAdapter;
import com.zr.haituan.event.SearchEvent;
import com.zr.haituan.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderListActivity extends CompatBaseActivity {
    @BindView(R.id.title_search)
    EditText titleSearch;
    @BindView(R.id.order_tab)
    SlidingTabLayout orderTab;
    @BindView(R.id.order_pager)
    ViewPager orderPager;
    /**
     * Filled in initView in tab order; each fragment's index here matches its title's index in the
     * titles list.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Raw status string from the intent; null when the extra is absent.
     */
    private String mStatus;
    /**
     * Last text submitted from the search box; null until the first search.
     */
    public String mKeyWords;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order);
        mStatus = getIntent().getStringExtra("STATUS");
    }

    @Override
    protected void initView() {
        super.initView();
        titleSearch.setHint("购买人/商品名称");
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("已完成");
        // The status codes line up with the titles by position: "0" is the first tab, "20" the
        // second, "30" the third and "40" the fourth.
        fragments.add(OrderListFragment.newInstance("0"));
        fragments.add(OrderListFragment.newInstance("20"));
        fragments.add(OrderListFragment.newInstance("30"));
        fragments.add(OrderListFragment.newInstance("40"));
        // With four pages, a limit of 4 keeps every page created while swiping, so no fragment's
        // view is torn down.
        orderPager.setOffscreenPageLimit(4);
        BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
        orderPager.setAdapter(adapter);
        orderTab.setViewPager(orderPager);
        // Selects the tab that matches the status code; for example "30" selects index 2. Null,
        // empty, "0" or any unknown value leaves the pager on its first tab.
        if (!TextUtils.isEmpty(mStatus)) {
            if (TextUtils.equals(mStatus, "20")) {
                orderPager.setCurrentItem(1);
            } else if (TextUtils.equals(mStatus, "30")) {
                orderPager.setCurrentItem(2);
            } else if (TextUtils.equals(mStatus, "40")){
                orderPager.setCurrentItem(3);
            }
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        titleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action posts an event; other editor actions are
                // ignored.
                if(i == EditorInfo.IME_ACTION_SEARCH){
                    mKeyWords = titleSearch.getText().toString();
                    EventBus.getDefault().post(new SearchEvent(3, mKeyWords));
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }
}
