/*
 * Shows a pull-to-refresh list of orders fetched from a remote endpoint, with an empty-state view
 * for loading, no data and errors. initView builds the adapter and marks the fragment ready. Each
 * time the fragment becomes visible, getData requests a count-and-amount summary and recreates the
 * list callback, seeding its keyword from OrderReceiveActivity when that is the host. Later
 * SearchEvents rewrite the keyword on the existing callback and call firstLoading again.
 */
package com.zr.haituan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agility.adapter.PulltoRefreshView;
import com.agility.base.BaseFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.activity.OrderReceiveActivity;
import com.zr.haituan.adapter.OrderPostAdapter;
import com.zr.haituan.bean.Order;
import com.zr.haituan.bean.OrderPostTotal;
import com.zr.haituan.event.SearchEvent;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.http.RefreshViewCallBack;
import com.zr.haituan.view.EmptyView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderReceivePostFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.post_total)
    TextView postTotal;
    @BindView(R.id.post_bottom)
    View postBottom;
    private OrderPostAdapter mAdapter;
    private RefreshViewCallBack<HttpResponse<List<Order>>> mCallBack;
    /**
     * Set once the views and adapter exist; onVisible and onSearchange check it so neither touches
     * views that aren't set up.
     */
    private boolean hasInit = false;
    public static OrderReceivePostFragment newInstance() {
        Bundle args = new Bundle();
        OrderReceivePostFragment fragment = new OrderReceivePostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receivepost, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new OrderPostAdapter(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        display.setLayoutManager(layoutManager);
        display.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        display.setAdapter(mAdapter);
        // The totals bar starts hidden, but the summary request in getData still writes its text
        // into postTotal.
        postBottom.setVisibility(View.GONE);
        emptyView.showLoading();
        hasInit = true;
        // Registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

    }


    @Override
    protected void initEvent() {
        super.initEvent();


    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each visible transition calls getData again, so a new summary request and a new
        // mCallBack replace the previous ones.
        if(hasInit){
            getData();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchange(SearchEvent event){
        // mCallBack is null until getData has run once, so a search that arrives before the first
        // visible pass is ignored.
        if(hasInit&&mCallBack!=null){
            // Puts the keyword into the existing params, leaving any other entries as they are,
            // and then reloads.
            mCallBack.getParams().put("keyword",event.keyWord);
            mCallBack.firstLoading();
        }
    }
    protected void getData(){
        // Tagged with this fragment so the request can be found or cancelled by tag; the response
        // updates postTotal only when the body code is 1.
        OkGo.<HttpResponse<OrderPostTotal>>post("https://api.shop.example/mmt/apiApp/v2/orderBatch/findMyReceiveOrderCount")
                .tag(this)
            .execute(new JsonCallback<HttpResponse<OrderPostTotal>>() {

                @Override
                public void onSuccess(Response<HttpResponse<OrderPostTotal>> response) {
                    if (response.body().code == 1) {
                        postTotal.setText(String.format("%s个订单，共计¥%s", response.body().data.getOrderNum(), response.body().data.getOrderAmount()));
                    }
                }
            });
        // loadResult maps each outcome to the empty view: the no-data message, an error view whose
        // retry calls firstLoading on this same callback, or the content once data has arrived.
        mCallBack = new RefreshViewCallBack<HttpResponse<List<Order>>>(getContext(), "https://api.shop.example/mmt/apiApp/v2/orderBatch/findMyWaitReceiveOrder", mAdapter, display) {
            @Override
            public void loadResult(int mode, Exception e) {
                switch (mode) {
                    // no data
                    case MODE_NODATA:
                        emptyView.showEmpty(R.drawable.ic_defaulit_order, "暂没有待交单订单喔～");
                        break;
                    // load error
                    case MODE_ERROR:
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCallBack.firstLoading();
                            }
                        });
                        break;
                    // data loaded
                    case MODE_SUCCESS:
                        // Switches only when another state is showing, so repeated successes leave
                        // the view unchanged.
                        if(!emptyView.isContent()){
                            emptyView.showContent();
                        }
                        break;
                }
            }
        };
        HttpParams params=new HttpParams();
        mCallBack.setParams(params);
        // With any other host activity, no keyword parameter is added.
        if(getActivity() instanceof OrderReceiveActivity){
            params.put("keyword",((OrderReceiveActivity) getActivity()).mKeyWords);
        }
        mCallBack.firstLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering here stops SearchEvent delivery once the fragment's view is gone.
        EventBus.getDefault().unregister(this);
    }
}
