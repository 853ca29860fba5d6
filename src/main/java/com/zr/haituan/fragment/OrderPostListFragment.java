/*
 * Shows the submitted-orders screen: a segmented tab bar switches three child fragments in one
 * container, and a title search box sends keywords on the event bus. initView builds the child
 * list and the FragmentChangeManager, and initEvent then wires the tab and search listeners to
 * them, so initView has to run first. The typed keyword is kept in mKeyWords and posted as a
 * SearchEvent of type 1, the type OrderPostOtherFragment reacts to. The same event is posted again
 * each time this fragment is shown after being hidden.
 */
package com.zr.haituan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agility.base.BaseFragment;
import com.agility.utils.KeyboardUtils;
import com.agility.widget.tab.SegmentTabLayout;
import com.agility.widget.tab.listener.OnTabSelectListener;
import com.agility.widget.tab.utils.FragmentChangeManager;
import com.zr.haituan.R;
import com.zr.haituan.event.SearchEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述 订单管理 提单列表
 */
public class OrderPostListFragment extends BaseFragment {


    /**
     * Child fragments in tab order; index i here must match title i given to setTabData, because
     * the tab position is used directly as the index.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.title_search)
    EditText                titleSearch;
    @BindView(R.id.title_searchfl)
    FrameLayout             titleSearchFl;
    @BindView(R.id.order_tab)
    SegmentTabLayout           orderTab;
    Unbinder unbinder;
    private FragmentChangeManager mFragmentChangeManager;

    public String mKeyWords;


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View    view = inflater.inflate(R.layout.fragment_postorder, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // The search frame is hidden when the view is set up, but the editor-action listener on
        // titleSearch is still attached in initEvent.
        titleSearchFl.setVisibility(View.GONE);

        // Three titles for three fragments: position 0 is OrderPostFragment, and positions 1 and 2
        // are OrderPostOtherFragment with state 0 and state 1.
        String[] tabTitles = {"待交单", "待审核", "已交单"};
        fragments.add(OrderPostFragment.newInstance());
        fragments.add(OrderPostOtherFragment.newInstance(0));
        fragments.add(OrderPostOtherFragment.newInstance(1));

        titleSearch.setHint("购买人/提单人");
        // Built only after the list is filled, so the manager gets all three children in the child
        // fragment manager, shown inside R.id.container.
        mFragmentChangeManager = new FragmentChangeManager(getChildFragmentManager(), R.id.container, fragments);
        orderTab.setTabData(tabTitles);


    }

    @Override
    protected void initEvent() {
        super.initEvent();
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switches the container to the child at the selected tab index; reselecting a tab
                // does nothing.
                mFragmentChangeManager.setFragments(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });


        titleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyWords=titleSearch.getText().toString();
                    // Type 1 is the search channel for the submitted-order lists;
                    // OrderReceiveFragment only reacts to type 2, so it ignores this event.
                    EventBus.getDefault().post(new SearchEvent(1, mKeyWords));
                    KeyboardUtils.hideSoftInput(v);
                    return true;
                }
                // Returning false for any other IME action leaves that action to the default
                // handling; the search action is consumed above.
                return false;
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("ttt", "onHidden: "+hidden);
        // On becoming visible, re-sends the last keyword so the visible child list reloads with
        // it; mKeyWords stays null until a search has been made.
        if (!hidden) {
            EventBus.getDefault().post(new SearchEvent(1, mKeyWords));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; calling it a second time throws, because the binding drops
        // its target on the first call.
        unbinder.unbind();
    }
}
