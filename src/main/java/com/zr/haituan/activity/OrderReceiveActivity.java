/*
 * Shows two tabs over the shared activity_order layout, each an OrderReceiveFragment created with
 * index 0 or 1 and an empty string. fzOnCreate stores an int STATUS extra (default 0), and
 * initView uses it to pick the starting page, so the two must run in that order. Search text from
 * the title bar is posted as a SearchEvent tagged 2 on the default EventBus.
 */
package com.zr.haituan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.agility.widget.tab.SlidingTabLayout;
import com.zr.haituan.R;
import com.zr.haituan.adapter.BasePagerAdapter;
import com.zr.haituan.event.SearchEvent;
import com.zr.haituan.fragment.OrderReceiveFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderReceiveActivity extends CompatBaseActivity {
    @BindView(R.id.title_search)
    EditText titleSearch;
    @BindView(R.id.order_tab)
    SlidingTabLayout orderTab;
    @BindView(R.id.order_pager)
    ViewPager orderPager;
    /**
     * Starting page index from the intent; 0 when STATUS is absent.
     */
    private int mStatus;
    public String mKeyWords;
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order);
        mStatus = getIntent().getIntExtra("STATUS", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        List<String> titles = new ArrayList<>();
        titles.add("待处理");
        titles.add("已收单");
        // Both pages get an empty string as the second argument; only the first argument differs.
        fragments.add(OrderReceiveFragment.newInstance(0, ""));
        fragments.add(OrderReceiveFragment.newInstance(1, ""));
        BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
        orderPager.setAdapter(adapter);
        orderTab.setViewPager(orderPager);
        // A limit of 3 exceeds the two pages, so both stay created.
        orderPager.setOffscreenPageLimit(3);
        // Passed straight to the pager, which clamps it; for example a STATUS of 5 opens the
        // second page.
        orderPager.setCurrentItem(mStatus);
        titleSearch.setHint("购买人/收货地址");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        titleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only IME_ACTION_SEARCH posts, and the text is read at that moment, so it may be
                // empty.
                if(i == EditorInfo.IME_ACTION_SEARCH){
                    mKeyWords = titleSearch.getText().toString();
                    EventBus.getDefault().post(new SearchEvent(2, mKeyWords));
                }
                // Returns false so the action is not reported as handled.
                return false;
            }
        });
    }
}
