/*
 * Lists the team members of one member type in a pull-to-refresh view, optionally for another
 * user's team, and lets the viewer open a member's own team from it. newInstance packs the type
 * and user id into arguments, and onCreate reads them back. initView sets up the adapter and shows
 * a loading state, and initEvent handles taps. initData builds the query and starts the first load
 * through a RefreshViewCallBack whose loadResult switches the EmptyView. The two argument fields
 * drive both the request parameters and whether taps do anything.
 */
package com.zr.haituan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.base.BaseFragment;
import com.lzy.okgo.model.HttpParams;
import com.zr.haituan.R;
import com.zr.haituan.activity.MyTeamActivity;
import com.zr.haituan.adapter.TeamMemberAdapter;
import com.zr.haituan.bean.MemberInfo;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.RefreshViewCallBack;
import com.zr.haituan.view.EmptyView;

import java.util.List;

public class MemberFragment extends BaseFragment {

    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    Unbinder unbinder;

    /**
     * Member type requested from the server; it defaults to 0 when the argument is absent.
     */
    private int mCurrentMember;
    /**
     * An empty string means the current user's own team; getString with a default also turns a
     * missing or null id into an empty string.
     */
    private String mUserId;

    private TeamMemberAdapter mAdapter;
    private RefreshViewCallBack<HttpResponse<List<MemberInfo>>> mCallBack;

    public static MemberFragment newInstance(int memberType, String userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("MEMBERTYPE", memberType);
        bundle.putString("USERID", userId);
        MemberFragment fragment = new MemberFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so instances must be created through
        // newInstance.
        mCurrentMember = getArguments().getInt("MEMBERTYPE",0);
        mUserId=getArguments().getString("USERID","");
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_team, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new TeamMemberAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        display.setLayoutManager(mLayoutManager);
        display.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        display.setAdapter(mAdapter);
        // The loading state stays until loadResult replaces it with the empty, error or content
        // state.
        emptyView.showLoading();
    }
    @Override
    protected void initEvent() {
        super.initEvent();
        display.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter baseQuickAdapter, View view, int i) {
                // Taps only open another screen in the viewer's own team list; when a userId was
                // given, taps do nothing. For example, tapping position 2 in the own-team list
                // opens MyTeamActivity with TYPE 1 and that member's userId and nickname.
                if (TextUtils.isEmpty(mUserId)) {
                    Intent intent=new Intent(getActivity(), MyTeamActivity.class);
                    intent.putExtra("TYPE",1);
                    intent.putExtra("USERID",mAdapter.getItem(i).getUserId());
                    intent.putExtra("NAME",mAdapter.getItem(i).getNickName());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mCallBack = new RefreshViewCallBack<HttpResponse<List<MemberInfo>>>(getActivity(), "https://api.shop.example/mmt/apiApp/v2/account/findTeamList", mAdapter, display) {
            @Override
            public void loadResult(int resultCode, Exception e) {
                // The empty state shows the team placeholder image and text; an error offers a retry.
                switch (resultCode) {
                    case MODE_NODATA:
                        // The empty state uses a team-specific image and message instead of the
                        // default placeholder.
                        emptyView.showEmpty(R.drawable.ic_default_team,"暂没有团队成员～");
                        break;
                    case MODE_ERROR:
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retrying reuses the same callback and params that were set when
                                // the first load started.
                                mCallBack.firstLoading();
                            }
                        });
                        break;
                    case MODE_SUCCESS:
                        if (!emptyView.isContent()) {
                            emptyView.showContent();
                        }
                        break;
                }

            }
        };
        HttpParams params = new HttpParams();
        // memberType is always sent; userId is sent only when it is non-empty, so the own-team
        // request leaves it out.
        params.put("memberType",mCurrentMember);
        if(!TextUtils.isEmpty(mUserId)){
            params.put("userId",mUserId);
        }
        mCallBack.setParams(params);
        mCallBack.firstLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the callback's pending request before the bound views are cleared; unlike
        // InfoFragment, there is no null check here.
        mCallBack.cancel();
        unbinder.unbind();
    }
}
