/*
 * Shows three tabs over the shared activity_order layout: one OrderPostFragment, then two
 * OrderPostOtherFragment pages created with 0 and 1. An int STATUS extra, read in fzOnCreate with
 * a default of 0, picks the tab that initView opens on. Text entered in the title-bar search box
 * is posted on the default EventBus as a SearchEvent tagged 1.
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
import com.zr.haituan.fragment.OrderPostFragment;
import com.zr.haituan.fragment.OrderPostOtherFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderPostActivity extends CompatBaseActivity {
    @BindView(R.id.title_search)
    EditText titleSearch;
    @BindView(R.id.order_tab)
    SlidingTabLayout orderTab;
    @BindView(R.id.order_pager)
    ViewPager orderPager;
    /**
     * Page index to open on; 0 when the intent carries no STATUS extra.
     */
    private int mStatus;
    public String mKeyWords;
    /**
     * Filled by initView in the same order as the titles, so index 0 pairs with the first title.
     */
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
        titles.add("待交单");
        titles.add("待审核");
        titles.add("已交单");
        fragments.add(OrderPostFragment.newInstance());
        // The second and third pages share a fragment class and differ only in this argument, 0 or
        // 1.
        fragments.add(OrderPostOtherFragment.newInstance(0));
        fragments.add(OrderPostOtherFragment.newInstance(1));
        BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
        orderPager.setAdapter(adapter);
        orderTab.setViewPager(orderPager);
        // Three pages with a limit of 3 keeps all of them created while swiping.
        orderPager.setOffscreenPageLimit(3);
        // mStatus is used directly as a page index; ViewPager clamps values outside 0 to 2, so a
        // STATUS of 7 opens the third page and a negative one opens the first.
        orderPager.setCurrentItem(mStatus);
        titleSearch.setHint("购买人/收货地址");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        titleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if(i == EditorInfo.IME_ACTION_SEARCH){
                    mKeyWords = titleSearch.getText().toString();
                    // Posts tag 1 here, while the order list and receive screens post 3 and 2 from
                    // the same kind of search box.
                    EventBus.getDefault().post(new SearchEvent(1, mKeyWords));
                }
                // false leaves the editor action unconsumed, so default handling continues.
                return false;
            }
        });
    }
}
