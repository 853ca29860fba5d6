/*
 * Hosts a search box and a two-tab bar that switches between two OrderReceiveFragment instances in
 * a child container. The typed keyword is kept in mKeyWords and broadcast on the default EventBus
 * as a SearchEvent with type 2. That happens when a search is submitted, when the box is cleared,
 * and when the fragment becomes visible through resume or unhide. Views are bound in inflaterView,
 * so initView and initEvent depend on it having run first, and onDestroyView releases the binding.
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
import com.zr.haituan.view.ClearEditText;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OrderReceiveListFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.title_search)
    ClearEditText titleSearch;
    @BindView(R.id.order_tab)
    SegmentTabLayout orderTab;
    /**
     * The list order matches the tab titles: the fragments for status 0 and 1 sit at index 0 and
     * 1, and the selected tab position is passed straight to setFragments.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentChangeManager mFragmentChangeManager;
    private int mStatus;
    /**
     * Null until the first search or clear, so the SearchEvent posted on the first resume carries
     * a null keyword.
     */
    public String mKeyWords;
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_postorder, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        String title[] = {"待处理", "已收单"};
        fragments.add(OrderReceiveFragment.newInstance(0,""));
        fragments.add(OrderReceiveFragment.newInstance(1,""));
        titleSearch.setHint("提单人");
        mFragmentChangeManager = new FragmentChangeManager(getChildFragmentManager(), R.id.container, fragments);
        orderTab.setTabData(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden; onHiddenChanged posts the same event once the fragment is shown.
        if(!isHidden()){
            Log.i("gdsgds", "onResume: ");
            EventBus.getDefault().post(new SearchEvent(2,mKeyWords));
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            Log.i("gdsgds", "onHiddenChanged: ");
            EventBus.getDefault().post(new SearchEvent(2,mKeyWords));
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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

                    mKeyWords = titleSearch.getText().toString();
                    EventBus.getDefault().post(new SearchEvent(2, mKeyWords));
                    KeyboardUtils.hideSoftInput(titleSearch);
                }
                // Returning false leaves the editor's default handling in place for the search
                // action and every other action.
                return false;
            }
        });
        titleSearch.setOnEditClearListener(new ClearEditText.OnEditClearListener() {
            @Override
            public void onClearClick() {
                // Clearing sends an empty string rather than null, so subscribers receive a blank
                // keyword.
                mKeyWords = "";
                EventBus.getDefault().post(new SearchEvent(2, mKeyWords));
                KeyboardUtils.hideSoftInput(titleSearch);
            }

            @Override
            public void onClearEditText() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
