/*
 * Lets the user pick a province, city and district in a bottom dialog, with one SelectAreaAdapter
 * and one tab for each level. The chosen ids and names live in mCurrentAddress, which is seeded
 * from the "ADDRESS" argument. Tapping an item records it, clears the deeper levels and calls
 * getData for the next level. The getData callback fills that level's adapter, swaps the shown
 * list and rebuilds the tabs through initTitle, whose tab selection updates tabIndex. Picking a
 * district hands mCurrentAddress to the host activity and dismisses the dialog.
 */
package com.zr.haituan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.utils.NetworkUtils;
import com.agility.utils.SizeUtils;
import com.agility.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.SelectAreaAdapter;
import com.zr.haituan.bean.Area;
import com.zr.haituan.bean.CurrentSelectAddress;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressDialog extends DialogFragment {

    /**
     * Tab positions double as levels: 0 is province, 1 is city and 2 is district; getData's deep
     * is this index plus one.
     */
    private static final int INDEX_TAB_PROVINCE = 0;
    private static final int INDEX_TAB_CITY = 1;
    private static final int INDEX_TAB_AREA = 2;
    /**
     * Matches the -1 that getCurrentSelectPosition and List.indexOf are compared against for
     * "nothing found or selected".
     */
    private static final int INDEX_INVALID = -1;
    /**
     * Set only when the host activity implements the interface; otherwise a district pick just
     * closes the dialog.
     */
    private OnAddressSelectCallBack mCallBack;
    /**
     * Holds the ids and names for all three levels; an empty string means that level is not chosen
     * yet.
     */
    private CurrentSelectAddress mCurrentAddress;
    private RecyclerView mDisplay;
    private FrameLayout mProgressBar;
    private ImageView mClose;
    private TabLayout mTab;
    private SelectAreaAdapter mProviceAdapter;
    private SelectAreaAdapter mCityAdapter;
    private SelectAreaAdapter mAreaAdapter;
    /**
     * Tab captions in level order, rebuilt by initTitle; the last one is the placeholder "请选择"
     * until a district is chosen.
     */
    private List<String> mTitles;
    /**
     * Level whose list is showing. The tap handler reads it to pick an adapter, and the getData
     * callback reads it to decide whether to swap lists.
     */
    private int tabIndex = INDEX_TAB_PROVINCE;

    /**
     * Runs before the view exists, so the callback and the preset address are ready when initView
     * reads them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.default_dialog);
        if (getActivity() instanceof OnAddressSelectCallBack) {
            mCallBack = (OnAddressSelectCallBack) getActivity();
        }
        if (getArguments() != null) {
            mCurrentAddress = (CurrentSelectAddress) getArguments().getSerializable("ADDRESS");
        }
    }

    /**
     * Sizes the window each time the dialog starts: full screen width, 400dp high, anchored to the
     * bottom with the popup animation.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            DisplayMetrics dm = new DisplayMetrics();//获取屏幕信息
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = getDialog().getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = SizeUtils.getScreenWidth();
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.PopupWindowAnimation;
            dialogWindow.setLayout(SizeUtils.getScreenWidth(), SizeUtils.dp2px(400));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_selectadd, container, false);
    }

    /**
     * initView must run first, because initEvent attaches listeners to the views it looks up.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mTab = (TabLayout) getView().findViewById(R.id.add_tab);
        mProgressBar = (FrameLayout) getView().findViewById(R.id.progressBar);
        mDisplay = (RecyclerView) getView().findViewById(R.id.add_display);
        mClose = (ImageView) getView().findViewById(R.id.add_close);
        mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Each level starts with no selected id; the else branch below seeds the ids from a preset
        // address.
        mProviceAdapter = new SelectAreaAdapter("");
        mCityAdapter = new SelectAreaAdapter("");
        mAreaAdapter = new SelectAreaAdapter("");
        mDisplay.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDisplay.setAdapter(mProviceAdapter);
        mTitles = new ArrayList<>();
        //如果没有初始化，创建地址数据
        if (mCurrentAddress == null || TextUtils.isEmpty(mCurrentAddress.getProvince_id())) {
            mCurrentAddress = new CurrentSelectAddress();
            mTitles.add("请选择");
            // An empty pid with deep 1 asks the server for level 0, the provinces.
            getData("", 1);
        } else {//有地址数据
            // Seeding the ids lets each adapter mark the saved entry once its data arrives.
            mProviceAdapter.setCurrentSelectId(mCurrentAddress.getProvince_id());
            mCityAdapter.setCurrentSelectId(mCurrentAddress.getCity_id());
            mAreaAdapter.setCurrentSelectId(mCurrentAddress.getArea_id());
            // Open on the deepest level that has an id. For example, province and city set with no
            // area gives the city tab, and all three set give the area tab.
            tabIndex = INDEX_TAB_PROVINCE;
            if (!TextUtils.isEmpty(mCurrentAddress.getCity_id())) {
                tabIndex = INDEX_TAB_CITY;
            }
            if (!TextUtils.isEmpty(mCurrentAddress.getArea_id())) {
                tabIndex = INDEX_TAB_AREA;
            }
            // The list shown is that level's, so a tap acts on what it shows.
            mDisplay.setAdapter(tabIndex == INDEX_TAB_AREA ? mAreaAdapter : tabIndex == INDEX_TAB_CITY ? mCityAdapter : mProviceAdapter);
            // Up to three requests go out at once and may answer in any order; the callback
            // branches on deep, so each response fills only its own adapter.
            getData("", 1);
            getData(mCurrentAddress.getProvince_id(), 2);
            if (!TextUtils.isEmpty(mCurrentAddress.getCity_id())) {
                getData(mCurrentAddress.getCity_id(), 3);
            }
        }
    }

    /**
     * 初始化监听事件
     */
    private void initEvent() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The tap acts on the level in tabIndex, not on the adapter argument, so tabIndex must
        // match the adapter shown.
        mDisplay.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                switch (tabIndex) {
                    case INDEX_TAB_PROVINCE://当前Tab为省
                        Area item = mProviceAdapter.getItem(position);
                        mProviceAdapter.setCurrentSelectId(item.getAreaId());
                        mProviceAdapter.notifyDataSetChanged();
                        // Example: picking a new province while a city and district were chosen
                        // wipes both, so the old names never show under the new province.
                        mCurrentAddress.setProvince_id(item.getAreaId());
                        mCurrentAddress.setProvince_name(item.getName());
                        //重置市与区
                        mCurrentAddress.setCity_id("");
                        mCurrentAddress.setCity_name("");
                        mCurrentAddress.setArea_id("");
                        mCurrentAddress.setArea_name("");
                        mCityAdapter.getData().clear();
                        mAreaAdapter.getData().clear();
                        mCityAdapter.setCurrentSelectId("");
                        mAreaAdapter.setCurrentSelectId("");

                        // The deep 2 response arrives with tabIndex still on the province tab, so
                        // it swaps to the city list and calls initTitle, whose tab selection moves
                        // tabIndex to the city tab.
                        getData(item.getAreaId(), 2);
                        break;
                    case INDEX_TAB_CITY://当前Tab为市
                        item = mCityAdapter.getItem(position);
                        mCityAdapter.setCurrentSelectId(item.getAreaId());
                        mCityAdapter.notifyDataSetChanged();
                        mCurrentAddress.setCity_id(item.getAreaId());
                        mCurrentAddress.setCity_name(item.getName());
                        //重置区
                        mCurrentAddress.setArea_id("");
                        mCurrentAddress.setArea_name("");
                        mAreaAdapter.getData().clear();
                        mAreaAdapter.setCurrentSelectId("");
                        // The deep 3 response sees the city tab, shows the district list and sets
                        // tabIndex to the district tab.
                        getData(item.getAreaId(), 3);
                        break;
                    case INDEX_TAB_AREA://当前Tab为区
                        item = mAreaAdapter.getItem(position);
                        mAreaAdapter.setCurrentSelectId(item.getAreaId());
                        mCurrentAddress.setArea_id(item.getAreaId());
                        mCurrentAddress.setArea_name(item.getName());
                        mAreaAdapter.setCurrentSelectId(item.getAreaId());
                        mAreaAdapter.notifyDataSetChanged();
                        //选择了区则关闭该对话框
                        mTitles.set(mTitles.size() - 1, item.getName());
                        initTitle();
                        // The callback gets the same mCurrentAddress object that this dialog has
                        // been filling.
                        if (mCallBack != null) {
                            mCallBack.onAddressSelect(mCurrentAddress);
                        }
                        dismiss();
                        break;
                }
            }
        });
        // Switching tabs shows that level's list and scrolls to its selected entry when one is
        // known; no data is fetched again.
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case INDEX_TAB_PROVINCE:
                        tabIndex = INDEX_TAB_PROVINCE;
                        mDisplay.setAdapter(mProviceAdapter);
                        if (mProviceAdapter.getCurrentSelectPosition() != INDEX_INVALID) {
                            mDisplay.getLayoutManager().scrollToPosition(mProviceAdapter.getCurrentSelectPosition());
                        }
                        break;
                    case INDEX_TAB_CITY:
                        tabIndex = INDEX_TAB_CITY;
                        mDisplay.setAdapter(mCityAdapter);
                        if (mCityAdapter.getCurrentSelectPosition() != INDEX_INVALID) {
                            mDisplay.getLayoutManager().scrollToPosition(mCityAdapter.getCurrentSelectPosition());
                        }
                        break;
                    case INDEX_TAB_AREA:
                        tabIndex = INDEX_TAB_AREA;
                        mDisplay.setAdapter(mAreaAdapter);
                        if (mAreaAdapter.getCurrentSelectPosition() != INDEX_INVALID) {
                            mDisplay.getLayoutManager().scrollToPosition(mAreaAdapter.getCurrentSelectPosition());
                        }
                        break;
                }
                // Applied for every position, including any outside the three cases.
                tabIndex = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Builds captions from the non-empty names, then adds the district name or the placeholder.
     * Example: province and city names with no district give three captions: province, city,
     * "请选择". After a new province is picked the captions drop to two, and the check below removes
     * one surplus tab; at most one tab is removed per call. Existing tabs are renamed, missing
     * ones are appended, and the last tab is scrolled to and selected, which runs onTabSelected
     * when the selection changes.
     */
    private void initTitle() {
        mTitles.clear();
        if (!TextUtils.isEmpty(mCurrentAddress.getProvince_name())) {
            mTitles.add(mCurrentAddress.getProvince_name());
        }
        if (!TextUtils.isEmpty(mCurrentAddress.getCity_name())) {
            mTitles.add(mCurrentAddress.getCity_name());
        }
        if (!TextUtils.isEmpty(mCurrentAddress.getArea_name())) {
            mTitles.add(mCurrentAddress.getArea_name());
        } else {
            mTitles.add("请选择");
        }
        if (mTab.getTabCount() > mTitles.size()) {
            mTab.removeTabAt(mTab.getTabCount() - 1);
        }
        for (int i = 0; i < mTitles.size(); i++) {
            if (mTab.getTabAt(i) != null) {
                mTab.getTabAt(i).setText(mTitles.get(i));
            } else {
                mTab.addTab(mTab.newTab().setText(mTitles.get(i)));
            }
        }
        mTab.setScrollPosition(mTitles.size() - 1, 0, true);
        mTab.getTabAt(mTitles.size() - 1).select();
    }

    /**
     * 获取数据
     */
    private void getData(String pid, final int deep) {
        if (!NetworkUtils.isAvailable(getActivity())) {
            ToastUtils.showLongToast(R.string.agility_error_net);
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        // FIRST_CACHE_THEN_REQUEST can deliver a cached answer and then the network answer, so the
        // handler below may run twice for one call.
        OkGo.<HttpResponse<List<Area>>>post("https://api.mall.example/mmt/apiApp/v2/common/free/findCNArea")//
                .tag(this)//
                .params("service", "Index.GetArea")//
                .params("level", deep - 1)
                .params("pid", pid)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<HttpResponse<List<Area>>>() {
                    @Override
                    public void onCacheSuccess(Response<HttpResponse<List<Area>>> response) {
                        super.onCacheSuccess(response);
                        // Cached data goes through the same handling as fresh data.
                        onSuccess(response);
                    }

                    @Override
                    public void onSuccess(Response<HttpResponse<List<Area>>> response) {
                        // A code of 1 marks success; any other code shows the server's message
                        // instead.
                        if (response.body().code == 1) {
                            if (deep == 1) {
                                mProviceAdapter.replaceAll(response.body().data);
                                // If the province tab is still showing, no province is chosen yet,
                                // so the list and tabs are shown.
                                if (tabIndex == INDEX_TAB_PROVINCE) {
                                    mDisplay.setAdapter(mProviceAdapter);
                                    initTitle();
                                }
                                // Runs only when the dialog opens on the district tab. If the
                                // saved province has an id but no name, or nothing is marked, this
                                // finds the entry equal to an Area built from the saved id. It
                                // then marks that entry, takes its name and rebuilds the captions.
                                // The city and district branches below do the same for their
                                // levels.
                                if (tabIndex == INDEX_TAB_AREA && (!TextUtils.isEmpty(mCurrentAddress.getProvince_id()) && TextUtils.isEmpty(mCurrentAddress.getProvince_name()) || mProviceAdapter.getCurrentSelectPosition() == INDEX_INVALID)) {
                                    int index = mProviceAdapter.getData().indexOf(new Area(mCurrentAddress.getProvince_id()));
                                    if (index != INDEX_INVALID) {
                                        mProviceAdapter.setCurrentSelectPosition(index);
                                        mCurrentAddress.setProvince_name(mProviceAdapter.getData().get(index).getName());
                                        initTitle();
                                    }
                                }
                            } else if (deep == 2) {
                                mCityAdapter.replaceAll(response.body().data);
                                // If the province tab is still showing, this list answers a
                                // province tap, so the city list replaces it.
                                if (tabIndex == INDEX_TAB_PROVINCE) {
                                    mDisplay.setAdapter(mCityAdapter);
                                    initTitle();
                                }
                                if (tabIndex == INDEX_TAB_AREA && (!TextUtils.isEmpty(mCurrentAddress.getCity_id()) && TextUtils.isEmpty(mCurrentAddress.getCity_name()) || mCityAdapter.getCurrentSelectPosition() == INDEX_INVALID)) {
                                    int index = mCityAdapter.getData().indexOf(new Area(mCurrentAddress.getCity_id()));
                                    if (index != INDEX_INVALID) {
                                        mCityAdapter.setCurrentSelectPosition(index);
                                        mCurrentAddress.setCity_name(mCityAdapter.getData().get(index).getName());
                                        initTitle();
                                    }
                                }
                            } else if (deep == 3) {
                                mAreaAdapter.replaceAll(response.body().data);
                                if (tabIndex == INDEX_TAB_AREA && (!TextUtils.isEmpty(mCurrentAddress.getArea_id()) && TextUtils.isEmpty(mCurrentAddress.getArea_name()) || mAreaAdapter.getCurrentSelectPosition() == INDEX_INVALID)) {
                                    int index = mAreaAdapter.getData().indexOf(new Area(mCurrentAddress.getArea_id()));
                                    if (index != INDEX_INVALID) {
                                        mAreaAdapter.setCurrentSelectPosition(index);
                                        mCurrentAddress.setArea_name(mAreaAdapter.getData().get(index).getName());
                                    }
                                }
                                // Reached after a city tap or when the dialog opens on the
                                // district tab; tabIndex is set after initTitle so that later taps
                                // act on districts.
                                if (tabIndex == INDEX_TAB_CITY || tabIndex == INDEX_TAB_AREA) {
                                    mDisplay.setAdapter(mAreaAdapter);
                                    initTitle();
                                    tabIndex = INDEX_TAB_AREA;
                                }
                            }
                        } else {
                            ToastUtils.showLongToast(response.body().msg);
                        }
                        // Hidden after both a success and a server error; onError below hides it
                        // as well.
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Response<HttpResponse<List<Area>>> response) {
                        super.onError(response);
                        ToastUtils.showLongToast(R.string.agility_error_net);
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
    }

    private void iniData() {

    }

    /**
     * Implemented by the host activity to receive the finished address when a district is tapped.
     */
    public interface OnAddressSelectCallBack {
        void onAddressSelect(CurrentSelectAddress address);
    }
}
