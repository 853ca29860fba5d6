/*
 * Shows a pull-to-refresh list of orders filtered by a status passed in the fragment arguments.
 * The list is loaded through a RefreshViewCallBack that getData builds whenever the fragment
 * becomes visible after initView has run. Row buttons open a confirm dialog and then post a
 * cancel, receive or delete request; on success each one reloads the first page through the shared
 * mCallBack. Search events from EventBus put a new keyword into that callback's params and reload.
 * onDestroyView cancels requests tagged with this fragment, releases the view bindings and
 * unregisters from EventBus.
 */
package com.zr.haituan.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import com.agility.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.activity.CompatBaseActivity;
import com.zr.haituan.activity.OrderDetailActivity;
import com.zr.haituan.activity.OrderListActivity;
import com.zr.haituan.adapter.OrderAdapter;
import com.zr.haituan.bean.Order;
import com.zr.haituan.event.SearchEvent;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.http.RefreshViewCallBack;
import com.zr.haituan.view.EmptyView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseFragment {
    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    private OrderAdapter mAdapter;
    /**
     * Order state read from the "STATUS" argument in onCreate and sent as orderState in each list
     * request.
     */
    private String mStatus;
    /**
     * Null until getData first runs, so every reload path checks it first; replaced by a new
     * instance on each getData call.
     */
    private RefreshViewCallBack<HttpResponse<List<Order>>> mCallBack;
    /**
     * Set in initView; onVisible and onSearchange do nothing until then, because display and
     * mAdapter do not exist yet.
     */
    private boolean hasInit = false;
    Unbinder unbinder;

    /**
     * The "STATUS" key must match the one onCreate reads back; arguments survive fragment
     * recreation.
     */
    public static OrderListFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("STATUS", status);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, since getArguments() is null otherwise.
        mStatus = getArguments().getString("STATUS");
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        // Fills display and emptyView through OrderListFragment_ViewBinding; the unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new OrderAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        display.setLayoutManager(manager);
        // Gives a 10dp gap between rows; the 10dp top padding below adds the same gap above the
        // first row.
        display.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
        display.setAdapter(mAdapter);
        display.setPadding(0, SizeUtils.dp2px(10), 0, 0);
        // The loading state stays until loadResult in getData reports a mode.
        emptyView.showLoading();
        hasInit = true;
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread because reloading updates the list and empty view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchange(SearchEvent event) {
        if (!hasInit)
            return;
        if (mCallBack != null) {
            // Only the keyword is replaced and orderState is kept, then the list reloads from the
            // first page. If no callback exists yet, the event is dropped, and getData later reads
            // the keyword from OrderListActivity instead.
            mCallBack.getParams().put("keyword", event.keyWord);
            mCallBack.firstLoading();
        }

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        display.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, final int position) {
                super.onItemChildClick(adapter, view, position);
                // Dispatches on the clicked child view's id and takes the order id from the item
                // at that row position.
                switch (view.getId()) {
                    case R.id.order_cancle:
                        canclePre(mAdapter.getItem(position).getOrderId());
                        break;
                    case R.id.order_receive:
                        receivePre(mAdapter.getItem(position).getOrderId());
                        break;
                    case R.id.order_delete:
                        deletePre(mAdapter.getItem(position).getOrderId());
                        break;
                }
            }

            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("ORDERID", mAdapter.getItem(position).getOrderId());
                // Request code 103 is matched in onActivityResult, which reloads when the detail
                // screen returns RESULT_OK.
                startActivityForResult(intent, 103);
            }
        });
    }

    /**
     * Only the positive button sends the request; the negative button has no listener and just
     * dismisses the dialog.
     */
    private void canclePre(final String orderid) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("提示").setMessage("确认取消该订单？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancle(orderid);
            }
        }).setNegativeButton("取消", null).create().show();
    }

    private void cancle(String orderId) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        // The host activity must be a CompatBaseActivity for the loading overlay casts. tag(this)
        // lets onDestroyView cancel this request.
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/order/cancelOrder")
                .tag(this)
                .params("orderId", orderId)
                .execute(new JsonCallback<HttpResponse<String>>() {

                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        // A code of 1 counts as success and triggers a reload so the order's new
                        // state shows; any other code shows the server's msg.
                        if (response.body().code == 1) {
                            ToastUtils.showLongToast("取消成功");
                            if (mCallBack != null) {
                                mCallBack.firstLoading();
                            }
                        } else {
                            ToastUtils.showLongToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        // The overlay is hidden in both the success and error paths; otherwise it
                        // would stay on screen after a failure.
                        super.onError(response);
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                    }
                });
    }

    private void deletePre(final String orderid) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("提示").setMessage("确认删除该订单？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delete(orderid);
            }
        }).setNegativeButton("取消", null).create().show();
    }

    private void delete(String orderId) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        // Same flow as cancle, against the delete endpoint.
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/order/delOrder")
                .tag(this)
                .params("orderId", orderId)
                .execute(new JsonCallback<HttpResponse<String>>() {

                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.showLongToast("删除成功");
                            if (mCallBack != null) {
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

    private void receivePre(final String orderId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("提示").setMessage("确认已收到货？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                receive(orderId);
            }
        }).setNegativeButton("取消", null).create().show();
    }

    private void receive(String orderId) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        // Same flow as cancle, against the received endpoint.
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/order/receivedOrder")
                .tag(this)
                .params("orderId", orderId)
                .execute(new JsonCallback<HttpResponse<String>>() {

                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.showLongToast("确认收货成功");
                            if (mCallBack != null) {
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


    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible, a fresh callback is built and the first page is
        // fetched again.
        if (hasInit)
            getData();
    }

    protected void getData() {
        // Binds the adapter and list view to the callback, which fills mAdapter and reports each
        // outcome through loadResult.
        mCallBack = new RefreshViewCallBack<HttpResponse<List<Order>>>(getContext(), "https://api.shop.example/mmt/apiApp/v2/order/findOrders", mAdapter, display) {
            @Override
            public void loadResult(int type, Exception e) {
                // Maps the load outcome to the empty view: empty message, error with retry, or the
                // list content.
                switch (type) {
                    case MODE_NODATA:
                        emptyView.showEmpty(R.drawable.ic_default_order, "暂没有订单喔～");
                        break;
                    case MODE_ERROR:
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry reuses the current callback and its params, including any
                                // keyword.
                                mCallBack.firstLoading();
                            }
                        });
                        break;
                    case MODE_SUCCESS:
                        // Skips the switch when content is already showing, for example on later
                        // page loads.
                        if (!emptyView.isContent())
                            emptyView.showContent();
                        break;
                }
            }
        };
        HttpParams params = new HttpParams();
        params.put("orderState", mStatus);
        // A keyword is added only when the host is OrderListActivity; other hosts send orderState
        // alone.
        if (getActivity() instanceof OrderListActivity)
            params.put("keyword", ((OrderListActivity) getActivity()).mKeyWords);
        mCallBack.setParams(params);
        mCallBack.firstLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // reload after the order detail screen reports a change
        if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            if (mCallBack != null)
                mCallBack.firstLoading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending cancel, delete and receive posts so their callbacks do not touch
        // released views; the list callback is cancelled separately.
        OkGo.getInstance().cancelTag(this);
        if (mCallBack != null)
            mCallBack.cancel();
        // Sets display and emptyView back to null through the binding class.
        unbinder.unbind();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
