/*
 * Lists received order groups for one state and, when a user id is given, only the orders from
 * that user. The lifecycle matches the submitted list: initView sets up the adapter and the bus
 * subscription, and each onVisible calls getData, which builds a RecyclerViewCallBack whose
 * keyword comes from the parent fragment or the host activity. Tapping a row opens that sender's
 * orders. Tapping the commit button asks for confirmation and then posts a receive request, which
 * reloads the list when it succeeds. Type-2 SearchEvents change the keyword and reload.
 */
package com.zr.haituan.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.SpaceItemDecoration;
import com.agility.adapter.listener.OnItemChildClickListener;
import com.agility.base.BaseFragment;
import com.agility.utils.SizeUtils;
import com.agility.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.activity.CompatBaseActivity;
import com.zr.haituan.activity.ReceiveUserActivity;
import com.zr.haituan.adapter.OrderReceiveAdapter;
import com.zr.haituan.bean.ReceiveOrder;
import com.zr.haituan.event.SearchEvent;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.http.RecyclerViewCallBack;
import com.zr.haituan.view.EmptyView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderReceiveFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.refresh)
    SwipeRefreshLayout                             refresh;
    @BindView(R.id.display)
    RecyclerView                                   display;
    @BindView(R.id.emptyView)
    EmptyView                                      emptyView;
    private int                                    mCurrentState = 0;
    private OrderReceiveAdapter                    mAdapter;
    /**
     * An empty string means no sender filter; this decides both the adapter flag and whether
     * getData sends fromUserId.
     */
    private String                                mUserId;
    private boolean                                hasInit       = false;
    private RecyclerViewCallBack<HttpResponse<List<ReceiveOrder>>> mCallBack;


    public static OrderReceiveFragment newInstance(int state, String userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("STATE", state);
        bundle.putString("USERID", userId);
        OrderReceiveFragment fragment = new OrderReceiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentState = getArguments().getInt("STATE", 0);
        // A missing USERID argument becomes "", which the later isEmpty checks treat the same as
        // an explicit empty id.
        mUserId = getArguments().getString("USERID", "");
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emptywithrefresh, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The adapter gets true only when the list is restricted to one sender.
        mAdapter = new OrderReceiveAdapter(!TextUtils.isEmpty(mUserId));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        display.setLayoutManager(manager);
        display.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
        display.setAdapter(mAdapter);
        display.setPadding(0, SizeUtils.dp2px(10), 0, 0);
        emptyView.showLoading();
        hasInit=true;
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvent() {
        super.initEvent();


        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mCallBack != null) {
                    mCallBack.firstLoading();
                }

            }
        });

        display.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                // Row tap opens the sender's own orders and passes the current state along, so
                // that screen shows the same state.
                super.onItemClick(adapter, view, position);

                Intent intent = new Intent(getActivity(), ReceiveUserActivity.class);
                intent.putExtra("ID", mAdapter.getItem(position).getFromUserId());
                intent.putExtra("STATE", mCurrentState);

                startActivity(intent);
            }

            @Override
            public void onSimpleItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                // Only the commit button is handled; taps on other child views do nothing.
                switch (view.getId()) {
                    case R.id.order_commit:
                        // The value passed is the item's fromUserId. receive sends it as the
                        // fromUserId parameter.
                        receivePre(mAdapter.getItem(position).getFromUserId());
                        break;
                }
            }
        });
    }

    private void receivePre(String fromUserId) {
        // Confirmation dialog: only the positive button calls receive, and the negative button,
        // which has a null listener, just closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("确认收单？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        receive(fromUserId);
                    }

                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }


    private void receive(String fromUserId) {

        ((CompatBaseActivity) getActivity()).showLoading(true);
        HttpParams params = new HttpParams();
        params.put("fromUserId", fromUserId);
        // The request is tagged with this fragment, so OkGo can find or cancel it by that tag.
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/orderBatch/receiveOrderFromUser")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);

                        // Code 1 counts as success and reloads the first page if a callback
                        // exists; any other code shows the server's msg as a toast.
                        if (response.body().code == 1) {

                            ToastUtils.showLongToast("确认收单成功");
                            if (mCallBack!=null){
                                mCallBack.firstLoading();
                            }

                        } else {
                            ToastUtils.showLongToast(response.body().msg);
                        }

                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        ((CompatBaseActivity) getActivity()).showLoading(false);

                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchange(SearchEvent event) {
        // Unlike the submitted list, there is no isVisible check: every bound instance with a
        // callback reloads on a type-2 event.
        if (hasInit&&mCallBack!=null&&event.type==2){
            mCallBack.getParams().put("keyword",event.keyWord);
            mCallBack.firstLoading();

        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (hasInit){
            getData();
        }
    }

    protected void getData() {
        mCallBack = new RecyclerViewCallBack<HttpResponse<List<ReceiveOrder>>>(getContext(), "https://api.shop.example/mmt/apiApp/v2/orderBatch/findMyReceiveGroup", mAdapter, display) {

            @Override
            public void loadResult(int code, Exception e) {
                refresh.setRefreshing(false);
                switch (code) {
                    case MODE_NODATA:
                        emptyView.showEmpty(R.drawable.ic_defaulit_order, "暂没有相应的订单喔～");

                        break;

                    case MODE_ERROR:
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mCallBack.firstLoading();
                            }
                        });
                        break;
                    case MODE_SUCCESS:
                        if (!emptyView.isContent()) {
                            emptyView.showContent();

                        }
                        break;
                    default:
                        break;

                }
            }
        };
        HttpParams httpParams = new HttpParams();
        httpParams.put("batchState", mCurrentState);
        // When nested in OrderReceiveListFragment, the first request uses that parent's current
        // keyword.
        if (getParentFragment() instanceof OrderReceiveListFragment) {
            httpParams.put("keyword", ((OrderReceiveListFragment) getParentFragment()).mKeyWords);
        }


        // With a sender id, fromUserId narrows the query, and inside ReceiveUserActivity the
        // activity's keyword is put after the parent's under the same key.
        if (!TextUtils.isEmpty(mUserId)) {
            httpParams.put("fromUserId", mUserId);
            if (getActivity() instanceof ReceiveUserActivity) {
                httpParams.put("keyword", ((ReceiveUserActivity) getActivity()).mKeyWords);
            }

        }

        // Parameters are attached before firstLoading so the first page is requested with them;
        // later keyword changes edit this same parameter set.
        mCallBack.setParams(httpParams);
        mCallBack.firstLoading();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering after unbind ends the bus subscription together with the views that
        // onSearchange and loadResult use.
        EventBus.getDefault().unregister(this);
    }
}
