/*
 * Lists the order batches for one state (the "STATE" argument) and reloads them on
 * pull-to-refresh, on its own search box, and on type-1 SearchEvents. initView builds the adapter
 * and registers on the event bus. Each time the fragment becomes visible, onVisible calls getData,
 * which builds a new RecyclerViewCallBack holding the request parameters and starts the first
 * page. Every reload path then edits that callback's "keyword" parameter and calls firstLoading,
 * and loadResult switches the EmptyView between empty, error and content. onDestroyView undoes the
 * binding and the event-bus registration.
 */
package com.zr.haituan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.SpaceItemDecoration;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.base.BaseFragment;
import com.agility.utils.KeyboardUtils;
import com.agility.utils.SizeUtils;
import com.lzy.okgo.model.HttpParams;
import com.zr.haituan.R;
import com.zr.haituan.activity.ReceiveOrderDetailActivity;
import com.zr.haituan.adapter.OrderPostOtherAdapter;
import com.zr.haituan.bean.ReceiveOrder;
import com.zr.haituan.event.SearchEvent;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.RecyclerViewCallBack;
import com.zr.haituan.view.ClearEditText;
import com.zr.haituan.view.EmptyView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPostOtherFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.refresh)
    SwipeRefreshLayout             refresh;
    @BindView(R.id.display)
    RecyclerView                   display;
    @BindView(R.id.title_search)
    ClearEditText                  titleSearch;
    @BindView(R.id.emptyView)
    EmptyView                      emptyView;
    /**
     * Sent as the batchState request parameter; OrderPostListFragment creates instances with 0 and
     * 1.
     */
    private int                            mCurrentState = 0;
    private OrderPostOtherAdapter         mAdapter;
    /**
     * Null until the first onVisible after initView; getData replaces it on every later onVisible.
     */
    private RecyclerViewCallBack<HttpResponse<List<ReceiveOrder>>> mCallBack;

    public  static  OrderPostOtherFragment newInstance(int state){
        Bundle bundle= new Bundle();
        bundle.putInt("STATE",state);
        OrderPostOtherFragment fragment=new OrderPostOtherFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set at the end of initView; the visibility and event handlers check it so they don't touch
     * views that are not yet bound.
     */
    private boolean hasInit=false;
    public String mKeyWords;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The state is read from the arguments written by newInstance; if the key is absent, it
        // falls back to 0.
        mCurrentState = getArguments().getInt("STATE", 0);

    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderpostother, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchange(SearchEvent event) {
        // Four conditions must all hold: views bound, a callback already made, the fragment on
        // screen, and the event on channel 1. Only the visible tab reloads, and it writes the
        // keyword into the existing parameters rather than into mKeyWords.
        if (hasInit&&mCallBack!=null&&isVisible()&&event.type==1){
            mCallBack.getParams().put("keyword",event.keyWord);
            mCallBack.firstLoading();

        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mAdapter = new OrderPostOtherAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        display.setLayoutManager(manager);
        display.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
        display.setAdapter(mAdapter);
        display.setPadding(0, SizeUtils.dp2px(10), 0, 0);

        // Shows the loading state until the first loadResult replaces it with empty, error or
        // content.
        emptyView.showLoading();

        hasInit=true;
        // Registered here and unregistered in onDestroyView, so the subscription lasts exactly as
        // long as the bound views the handler uses.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The null check covers a pull before the fragment has first become visible,
                // because no callback exists until then.
                if (mCallBack != null) {
                    mCallBack.firstLoading();
                }

            }
        });

        display.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ReceiveOrderDetailActivity.class);
                intent.putExtra("ID", mAdapter.getItem(position).getBatchId());
                // The detail screen gets the batch id of the tapped row; TYPE 1 marks it as opened
                // from the submitted list.
                intent.putExtra("TYPE",1);

                startActivity(intent);
            }
        });

        titleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyWords=titleSearch.getText().toString();
                    // The keyword is stored both in mKeyWords and in the current parameters, so a
                    // later getData rebuild keeps the same search.
                    mCallBack.getParams().put("keyword", mKeyWords);
                    mCallBack.firstLoading();
                    KeyboardUtils.hideSoftInput(titleSearch);
                    return true;

                }
                return false;
            }
        });


        titleSearch.setOnEditClearListener(new ClearEditText.OnEditClearListener() {
            @Override
            public void onClearEditText() {

            }

            @Override
            public void onClearClick() {
                // Clearing the box resets the keyword to an empty string, not null, and reloads
                // the unfiltered first page.
                mKeyWords="";
                mCallBack.getParams().put("keyword", mKeyWords);
                mCallBack.firstLoading();
                KeyboardUtils.hideSoftInput(titleSearch);
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();


        // Each time the fragment becomes visible after initView, the list is reloaded from
        // scratch.
        if (hasInit){
            getData();
            Log.i("testlog", "onVisible: ");
        }
    }

    protected void getData() {
        mCallBack = new RecyclerViewCallBack<HttpResponse<List<ReceiveOrder>>>(getContext(), "https://api.shop.example/mmt/apiApp/v2/orderBatch/findMyCommit", mAdapter, display) {

            @Override
            public void loadResult(int code, Exception e) {
                // Every result stops the pull-to-refresh spinner, whichever path started the load.
                refresh.setRefreshing(false);
                switch (code) {
                    case MODE_NODATA:
                        emptyView.showEmpty(R.drawable.ic_defaulit_order, "暂没有相应的订单喔～");

                        break;

                    case MODE_ERROR:
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The retry button restarts from the first page with the
                                // callback's current parameters.
                                mCallBack.firstLoading();
                            }
                        });
                        break;
                    case MODE_SUCCESS:
                        // Switches to content only when another state is showing, so loading more
                        // pages does not reset the view.
                        if (!emptyView.isContent()) {
                            emptyView.showContent();

                        }
                        break;
                    default:
                        break;

                }
            }
        };

        // The parameters are rebuilt from the fragment's fields; the keyword comes from mKeyWords,
        // so a keyword that came only from a SearchEvent is not carried over.
        HttpParams httpParams = new HttpParams();
        httpParams.put("batchState", mCurrentState);
        httpParams.put("keyword", mKeyWords);
        // Parameters are set before firstLoading so the first request already carries batchState
        // and keyword.
        mCallBack.setParams(httpParams);
        mCallBack.firstLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
