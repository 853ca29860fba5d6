/*
 * Shows a team as three member tabs. The team is the current user's own, or, when the intent's
 * TYPE is 1, another user's given by USERID and NAME. fzOnCreate reads the intent, initView builds
 * the pages with placeholder counts of 0, and initData fetches the real counts and rewrites the
 * three tab titles. The count request is tagged with the activity so onDestroy can cancel it.
 */
package com.zr.haituan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.agility.widget.tab.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.BasePagerAdapter;
import com.zr.haituan.bean.TeamNum;
import com.zr.haituan.fragment.MemberFragment;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队
 */
public class MyTeamActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.team_tab)
    SlidingTabLayout teamTab;
    @BindView(R.id.team_pager)
    ViewPager teamPager;
    List<Fragment> fragments = new ArrayList<>();
    private TeamNum mTeamNum;

    private int mCurrentMember = 1;

    /**
     * 0 for the user's own team and 1 for another user's, read from the TYPE extra.
     */
    private int mType = 0;

    /**
     * Set only when mType is 1; otherwise it stays null and is passed to each page as it is.
     */
    private String mUserId;
    private String mName;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myteam);
        //团队信息分为 0：查看自己的团队 1：查看其他用户的团队
        mType = getIntent().getIntExtra("TYPE", 0);
        // 1：查看其他用户的团队时传入其id和名称
        if (mType == 1) {
            mUserId = getIntent().getStringExtra("USERID");
            mName = getIntent().getStringExtra("NAME");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (mType == 0) {
            titleName.setText(getTitle());
        } else {
            // Another user's team is titled with that user's NAME extra followed by a fixed
            // suffix.
            titleName.setText(mName + "的团队");
        }
        List<String> titles = new ArrayList<>();
        // Counts start at 0 and are replaced once the count request succeeds.
        titles.add("代理(0)");
        titles.add("直属(0)");
        titles.add("联创(0)");

        // Page types 1 to 3 follow the tab order, and every page gets the same user id.
        fragments.add(MemberFragment.newInstance(1, mUserId));
        fragments.add(MemberFragment.newInstance(2, mUserId));
        fragments.add(MemberFragment.newInstance(3, mUserId));
        // A limit of 4 is more than the 3 pages, so each page stays loaded once created.
        teamPager.setOffscreenPageLimit(4);
        BasePagerAdapter pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
        teamPager.setAdapter(pagerAdapter);
        teamTab.setViewPager(teamPager);
    }

    @Override
    protected void initData() {
        super.initData();
        HttpParams params = new HttpParams();
        // userId is sent only for another user's team; for type 0 no params are added.
        if (mType == 1) {
            params.put("userId", mUserId);
        }
        OkGo.<HttpResponse<TeamNum>>post("https://api.store.example/mmt/apiApp/v2/account/findTeamCount")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<HttpResponse<TeamNum>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<TeamNum>> response) {
                        if (response.body().code == 1) {
                            // The counts are stored in mTeamNum before the titles are rebuilt from
                            // it.
                            mTeamNum = response.body().data;
                            data2View();
                            // Each count is formatted into its title, so a proxy count of 5 gives
                            // the first tab its label with 5 in place of 0.
                            teamTab.getTitleView(0).setText(String.format("代理(%s)", mTeamNum.getProxyNum()));
                            teamTab.getTitleView(1).setText(String.format("直属(%s)", mTeamNum.getDirectNum()));
                            teamTab.getTitleView(2).setText(String.format("联创(%s)", mTeamNum.getUnionNum()));
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<TeamNum>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, including the count request, so a
        // pending reply is not delivered after destroy.
        OkGo.getInstance().cancelTag(this);
    }

    private void data2View() {
    }

    private void getMembers() {

    }

}
