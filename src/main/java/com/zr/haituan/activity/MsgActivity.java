/*
 * Shows the message screen as three message tabs, each backed by a MsgFragment page in a pager,
 * with badges showing unread counts fetched from the server. initView builds the pages and links
 * the tab strip to the pager. initData then posts the count request and, when the reply's code is
 * 1, shows or hides the badges on tabs 1 and 2.
 */
package com.zr.haituan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.agility.utils.SizeUtils;
import com.agility.widget.tab.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.BasePagerAdapter;
import com.zr.haituan.bean.MsgCount;
import com.zr.haituan.fragment.MsgFragment;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MsgActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.msg_tab)
    SlidingTabLayout msgTab;
    @BindView(R.id.msg_pager)
    ViewPager msgPager;
    /**
     * Pages in tab order, filled in initView.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_msg);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        // Titles are listed in the same order as the fragments added below, index 0 to 2.
        List<String> titles = new ArrayList<>();
        titles.add("订单消息");
        titles.add("发货消息");
        titles.add("平台消息");

        // Tab 0 gets fragment type 2, tab 1 type 1 and tab 2 type 0, so the type number runs
        // opposite to the tab index.
        fragments.add(MsgFragment.newInstance(2));
        fragments.add(MsgFragment.newInstance(1));
        fragments.add(MsgFragment.newInstance(0));
        //viewpager加载adapter
        BasePagerAdapter pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
        msgPager.setAdapter(pagerAdapter);
        msgTab.setViewPager(msgPager);
        // Every tab's badge gets the same two offsets, each converted through dp2px.
        msgTab.setMsgMargin(0, SizeUtils.dp2px(10), SizeUtils.dp2px(8));
        msgTab.setMsgMargin(1, SizeUtils.dp2px(10), SizeUtils.dp2px(8));
        msgTab.setMsgMargin(2, SizeUtils.dp2px(10), SizeUtils.dp2px(8));
    }

    @Override
    protected void initData() {
        super.initData();
        OkGo.<HttpResponse<MsgCount>>post("https://api.store.example/mmt/apiApp/v2/account/findMyUnReadMsgNum")
                .tag(this)
                .execute(new JsonCallback<HttpResponse<MsgCount>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<MsgCount>> response) {
                        // Only code 1 updates the badges; any other code leaves them as they were.
                        if (response.body().code == 1) {
                            // The send count goes to tab 1 and the platform count to tab 2; a
                            // count of 0 or less hides the badge, so 3 shows 3 on tab 1 and 0
                            // hides it.
                            if (response.body().data.getSendMsgNum() > 0) {
                                msgTab.showMsg(1, response.body().data.getSendMsgNum());
                            } else {
                                msgTab.hideMsg(1);
                            }
                            if (response.body().data.getPlatformMsgNum() > 0) {
                                msgTab.showMsg(2, response.body().data.getPlatformMsgNum());
                            } else {
                                msgTab.hideMsg(2);
                            }
                        }
                    }
                });

    }

}
