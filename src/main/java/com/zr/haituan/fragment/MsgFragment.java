/*
 * Shows one category of messages as a pull-to-refresh list inside a state view that switches
 * between loading, empty, error and content. The category comes in through fragment arguments and
 * is read in onCreate. It is then sent both with every list request and with a separate request
 * that clears the unread count for that category. A RefreshViewCallBack fetches the list, feeds
 * the adapter and reports outcomes to loadResult, and the view setup has to exist before initData
 * builds that callback around the adapter and list. onDestroyView unbinds the views and cancels
 * both kinds of request.
 */
package com.zr.haituan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.adapter.SpaceItemDecoration;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.base.BaseFragment;
import com.agility.utils.SizeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.activity.OrderListActivity;
import com.zr.haituan.adapter.MsgAdapter;
import com.zr.haituan.bean.Message;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.http.RefreshViewCallBack;
import com.zr.haituan.view.EmptyView;

import java.util.List;

public class MsgFragment extends BaseFragment {

    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    private MsgAdapter mAdapter;
    private RefreshViewCallBack<HttpResponse<List<Message>>> mCallBack;
    /**
     * Message category, 0 unless the arguments say otherwise; it is sent as the msgType parameter
     * of both requests.
     */
    private int msgType = 0 ;

    Unbinder unbinder;

    /**
     * The type is stored under the TYPE key, so it survives the framework recreating the fragment
     * from its arguments.
     */
    public static MsgFragment newInstance(int msgType) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", msgType);
        MsgFragment tabFragment = new MsgFragment();
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Relies on arguments having been set, as newInstance does; a bundle without TYPE yields
        // 0.
        msgType = bundle.getInt("TYPE", 0);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emptyrefresh, container, false);
        // Fills display and emptyView; the returned Unbinder is kept so onDestroyView can release
        // them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        // The adapter is created here, so initData must run after this method or the callback
        // would receive a null adapter.
        mAdapter = new MsgAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        display.setLayoutManager(mLayoutManager);
        display.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
        display.setAdapter(mAdapter);
        display.setPadding(0, SizeUtils.dp2px(10), 0, 0);

        // The list stays hidden behind the loading state until loadResult reports the first
        // outcome.
        emptyView.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        display.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter baseQuickAdapter, View view, int i) {
                // Any tapped message opens the order list; neither the position i nor the item is
                // used.
                Intent intent=new Intent(getActivity(), OrderListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // The callback requests the message endpoint, fills mAdapter and drives the refresh state
        // of display; its outcome codes arrive in loadResult.
        mCallBack = new RefreshViewCallBack<HttpResponse<List<Message>>>
                (getContext(), "https://api.shop.example/mmt/apiApp/v2/account/findMsgs", mAdapter, display) {
            @Override
            public void loadResult(int type, Exception e) {
                // An error's retry restarts the first load. The isContent check avoids switching to
                // content when it is already shown.
                switch (type) {
                    case MODE_NODATA:
                        emptyView.showEmpty(R.drawable.ic_default_new,"暂没有消息喔～");
                        break;
                    case MODE_ERROR:
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
        // Parameters are set before firstLoading, so the first request already carries the
        // category.
        HttpParams params = new HttpParams();
        params.put("msgType", msgType);
        mCallBack.setParams(params);
        mCallBack.firstLoading();

        // Separate request that clears the unread count for this category; its reply is ignored,
        // and tagging it with this fragment lets onDestroyView cancel it.
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/account/clearfindMyUnReadMsgNum").tag(this)
                .params("msgType", msgType)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // mCallBack is null if initData never ran, so it is checked before cancelling.
        if (mCallBack != null) {
            mCallBack.cancel();
        }
        // Cancels every request tagged with this fragment, which covers the unread-count request
        // from initData.
        OkGo.getInstance().cancelTag(this);
    }
}
