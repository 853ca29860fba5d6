/*
 * Hosts the main screen: a tab bar over a container where one fragment is shown at a time. The tab
 * list depends on the current member type, with type 1 getting four tabs and other types five, and
 * switchFragment maps a tab index to a fragment by the same rule. Fragments are created on first
 * use and added with a tag, and after that they are only hidden or shown, which lets fzOnCreate
 * find them again by tag after recreation. The selected tab is saved and restored and can be set
 * from a new intent. A logged-out LoginEvent sends the user back to LoginActivity.
 */
package com.zr.haituan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.agility.utils.ToastUtils;
import com.agility.widget.tab.CommonTabLayout;
import com.agility.widget.tab.listener.CustomTabEntity;
import com.agility.widget.tab.listener.OnTabSelectListener;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.zr.haituan.R;
import com.zr.haituan.bean.TabEntity;
import com.zr.haituan.event.LoginEvent;
import com.zr.haituan.fragment.FindFragment;
import com.zr.haituan.fragment.HomeFragment;
import com.zr.haituan.fragment.MineFragment;
import com.zr.haituan.fragment.OrderPostListFragment;
import com.zr.haituan.fragment.OrderReceiveListFragment;
import com.zr.haituan.utils.AppDataUtils;
import com.zr.haituan.utils.OkGoUpdateHttpUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends CompatBaseActivity {


    @BindView(R.id.main_container)
    FrameLayout mainContainer;
    @BindView(R.id.main_tab)
    CommonTabLayout mainTab;

    ArrayList<CustomTabEntity> mTabEntity;

    private FragmentManager fragmentManager;
    /**
     * Index of the tab whose fragment is showing; it stays -1 until switchFragment first runs, and
     * onSaveInstanceState saves it.
     */
    private int mCurrntTab = -1;
    /**
     * Each fragment field stays null until its tab is first shown or the fragment is found again
     * by tag after recreation; hideFragments skips the null ones.
     */
    private HomeFragment mHomeFragment;
    private OrderReceiveListFragment mOrderReceiveFragment;
    private OrderPostListFragment mOrderPostListFragment;
    private MineFragment mMineFragment;
    private FindFragment mFindFragment;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            switchFragment(0);
        } else {
            // Fragments recreated by the fragment manager are found again by tag, so
            // switchFragment reuses them instead of adding second copies. mCurrntTab is reset to
            // -1 so that a saved tab, for example 2, differs from it and is actually shown.
            mCurrntTab = -1;
            int temp = savedInstanceState.getInt("CURRENTTAB");
            mHomeFragment = (HomeFragment) fragmentManager.findFragmentByTag("HOME");
            mFindFragment = (FindFragment) fragmentManager.findFragmentByTag("FIND");
            mOrderPostListFragment = (OrderPostListFragment) fragmentManager.findFragmentByTag("POST");
            mOrderReceiveFragment = (OrderReceiveListFragment) fragmentManager.findFragmentByTag("RECEIVE");
            mMineFragment = (MineFragment) fragmentManager.findFragmentByTag("MINE");
            switchFragment(temp);
        }
        checkUpdate();
        // Registers for LoginEvent; both onDestroy and onLoginMessage unregister.
        EventBus.getDefault().register(this);
    }

    private void checkUpdate() {
        new UpdateAppManager
                .Builder()
                .setActivity(this)
                //用Post请求
                .setPost(true)
                .setUpdateUrl("https://api.shop.example/mmt/apiApp/v2/common/free/androidUpdate")
                .setHttpManager(new OkGoUpdateHttpUtil())
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            // Same parsing as on the login screen: a missing data object or
                            // versionCode leaves the bean empty, and only a versionCode above 18
                            // yields "Yes".
                            JSONObject jsonObject = new JSONObject(json).getJSONObject("data");
                            updateAppBean
                                    .setUpdate(18 < jsonObject.getInt("versionCode") ? "Yes" : "No")
                                    .setNewVersion(jsonObject.optString("versionName"))
                                    .setApkFileUrl(jsonObject.optString("updateUrl"))
                                    .setUpdateLog(jsonObject.optString("updateContent"))
                                    .setConstraint(jsonObject.optBoolean("forced"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        mTabEntity = new ArrayList<>();
        mTabEntity.add(new TabEntity("特卖", R.drawable.ic_menu_hot_p, R.drawable.ic_menu_hot_n));
        // Member type 1 gets one order tab, for four tabs in all, while any other type gets two,
        // for five; switchFragment reads the same member type so that the indices keep matching
        // these labels.
        if (AppDataUtils.getInstance().getCurrentMemberType() == 1) {
            mTabEntity.add(new TabEntity("交单", R.drawable.ic_menu_orderj_p, R.drawable.ic_menu_orderj_n));
        } else {
            mTabEntity.add(new TabEntity("收单", R.drawable.ic_menu_orders_p, R.drawable.ic_menu_orders_n));
            mTabEntity.add(new TabEntity("交单", R.drawable.ic_menu_orderj_p, R.drawable.ic_menu_orderj_n));
        }
        mTabEntity.add(new TabEntity("发现", R.drawable.ic_menu_find_p, R.drawable.ic_menu_find_n));
        mTabEntity.add(new TabEntity("我的", R.drawable.ic_menu_my_p, R.drawable.ic_menu_my_n));
        mainTab.setTabData(mTabEntity);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back as CURRENTTAB in fzOnCreate when the activity is recreated.
        outState.putInt("CURRENTTAB", mCurrntTab);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An absent TAB extra yields -1 and is ignored; otherwise both the tab bar and the shown
        // fragment move to that index.
        int temp = intent.getIntExtra("TAB", -1);
        if (temp != -1) {
            mainTab.setCurrentTab(temp);
            switchFragment(temp);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Syncs the bar with the tab that switchFragment has already chosen; the value is -1 if no
        // switch has happened yet.
        mainTab.setCurrentTab(mCurrntTab);
        mainTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                switchFragment(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    /**
     * Hides are queued first, but the transaction is committed only inside the switch, so
     * reselecting the current tab, or passing an index outside 0 to 4, leaves the screen
     * unchanged.
     */
    private void switchFragment(int tabPosition) {
        FragmentTransaction ft;
        ft = fragmentManager.beginTransaction();
        hideFragments(ft);
        if (mCurrntTab != tabPosition) {
            mCurrntTab = tabPosition;
            switch (tabPosition) {
                case 0:
                    if (mHomeFragment == null) {
                        mHomeFragment = new HomeFragment();
                        ft.add(R.id.main_container, mHomeFragment, "HOME");
                    }
                    ft.show(mHomeFragment);
                    // commitAllowingStateLoss lets the switch go through even after state has been
                    // saved, at the cost that such a change may not survive recreation.
                    ft.commitAllowingStateLoss();
                    break;
                case 1:
                    if (AppDataUtils.getInstance().getCurrentMemberType() == 1) {
                        if (mOrderPostListFragment == null) {
                            mOrderPostListFragment = new OrderPostListFragment();
                            ft.add(R.id.main_container, mOrderPostListFragment, "POST");
                        }
                        ft.show(mOrderPostListFragment);
                        ft.commitAllowingStateLoss();
                    } else {
                        if (mOrderReceiveFragment == null) {
                            mOrderReceiveFragment = new OrderReceiveListFragment();
                            ft.add(R.id.main_container, mOrderReceiveFragment, "RECEIVE");
                        }
                        ft.show(mOrderReceiveFragment);
                        ft.commitAllowingStateLoss();
                    }
                    break;
                case 2:
                    // From index 2 on, type 1's indices run one behind the other types' because
                    // type 1 has no receive tab: tab 2 is the find page for type 1 but the post
                    // list for the others.
                    if (AppDataUtils.getInstance().getCurrentMemberType() == 1) {
                        if (mFindFragment == null) {
                            mFindFragment = new FindFragment();
                            ft.add(R.id.main_container, mFindFragment, "FIND");
                        }
                        ft.show(mFindFragment);
                        ft.commitAllowingStateLoss();
                    } else {
                        if (mOrderPostListFragment == null) {
                            mOrderPostListFragment = new OrderPostListFragment();
                            ft.add(R.id.main_container, mOrderPostListFragment, "POST");
                        }
                        ft.show(mOrderPostListFragment);
                        ft.commitAllowingStateLoss();
                    }
                    break;
                case 3:
                    if (AppDataUtils.getInstance().getCurrentMemberType() == 1) {
                        if (mMineFragment == null) {
                            mMineFragment = new MineFragment();
                            ft.add(R.id.main_container, mMineFragment, "MINE");
                        }
                        ft.show(mMineFragment);
                        ft.commitAllowingStateLoss();
                    } else {
                        if (mFindFragment == null) {
                            mFindFragment = new FindFragment();
                            ft.add(R.id.main_container, mFindFragment, "FIND");
                        }
                        ft.show(mFindFragment);
                        ft.commitAllowingStateLoss();
                    }
                    break;
                // Index 4 shows the mine page whatever the member type; only the five-tab bar has
                // this index.
                case 4:
                    if (mMineFragment == null) {
                        mMineFragment = new MineFragment();
                        ft.add(R.id.main_container, mMineFragment, "MINE");
                    }
                    ft.show(mMineFragment);
                    ft.commitAllowingStateLoss();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, matching the register call in fzOnCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessage(LoginEvent event) {
        // On a logged-out event the subscription is dropped first so that repeated events are not
        // handled, then LoginActivity is started with CLEAR_TOP and this screen finishes.
        if (!event.isLogin) {
            EventBus.getDefault().unregister(this);
            ToastUtils.showLongToast(R.string.agility_tips_not_login);
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Queues a hide for every fragment created so far, including the one about to be shown, which
     * switchFragment then shows again in the same transaction.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (mHomeFragment != null) {
            ft.hide(mHomeFragment);
        }
        if (mFindFragment != null) {
            ft.hide(mFindFragment);
        }
        if (mOrderPostListFragment != null) {
            ft.hide(mOrderPostListFragment);
        }
        if (mOrderReceiveFragment != null) {
            ft.hide(mOrderReceiveFragment);
        }
        if (mMineFragment != null) {
            ft.hide(mMineFragment);
        }
    }


}
