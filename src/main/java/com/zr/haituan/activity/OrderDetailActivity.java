/*
 * Shows the details of one order and lets the user cancel it, confirm receipt, delete it, copy its
 * id or dial its phone number. initView sets up two lists, remark images in a horizontal row and
 * goods in a vertical list without nested scrolling, and puts the empty view into its loading
 * state. initData fetches the order for the ORDERID extra and stores it in mOrder, and data2View
 * fills every view from it. Each action asks for confirmation first, then posts the order id and
 * keeps a loading indicator up until the reply. On success it sets RESULT_OK so the caller can
 * tell something changed. All requests are tagged with the activity, so onDestroy cancels them.
 */
package com.zr.haituan.activity;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.SpaceItemDecoration;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.utils.IntentUtils;
import com.agility.utils.SizeUtils;
import com.agility.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.OrderDetailGoodsAdapter;
import com.zr.haituan.adapter.OrderRemarkImgAdapter;
import com.zr.haituan.bean.OrderDetail;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.DateTimeUtils;
import com.zr.haituan.view.EmptyView;

import java.util.ArrayList;
import java.util.Arrays;

public class OrderDetailActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.order_statusimg)
    ImageView orderStatusimg;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_name)
    TextView orderName;
    @BindView(R.id.order_contanct)
    ImageView orderContact;
    @BindView(R.id.order_phone)
    TextView orderPhone;
    @BindView(R.id.order_add)
    TextView orderAdd;
    @BindView(R.id.order_addrl)
    RelativeLayout orderAddrl;
    @BindView(R.id.order_expresscurrent)
    TextView orderExpresscurrent;
    @BindView(R.id.order_expresstime)
    TextView orderExpresstime;
    @BindView(R.id.order_expressname)
    TextView orderExpressname;
    @BindView(R.id.order_expressnum)
    TextView orderExpressnum;
    @BindView(R.id.order_expressll)
    LinearLayout orderExpressll;
    @BindView(R.id.order_reamrk)
    TextView orderReamrk;
    @BindView(R.id.order_imgs)
    RecyclerView orderImgs;
    @BindView(R.id.order_total)
    TextView orderTotal;
    @BindView(R.id.order_subscription)
    TextView orderSubscription;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_copy)
    TextView orderCopy;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_line)
    LinearLayout orderLine;
    @BindView(R.id.order_cancle)
    TextView orderCancle;
    @BindView(R.id.order_receive)
    TextView orderReceive;
    @BindView(R.id.order_delete)
    TextView orderDelete;
    @BindView(R.id.order_bottom)
    View orderBottom;
    @BindView(R.id.order_goods)
    RecyclerView orderGoods;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Order id from the launching intent. Every request on this screen sends it.
     */
    private String mOrderId;
    private OrderRemarkImgAdapter mAdapter;
    /**
     * Last order loaded. It stays null until the first successful fetch, and data2View, copy and
     * call all read from it.
     */
    private OrderDetail mOrder;
    private OrderDetailGoodsAdapter mGoodsAdapter;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_orderdetail);
        mOrderId = getIntent().getStringExtra("ORDERID");
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new OrderRemarkImgAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Auto-measure lets each list size itself to its content.
        manager.setAutoMeasureEnabled(true);
        // Non-focusable lists do not take focus when their data arrives.
        orderImgs.setFocusable(false);
        orderImgs.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
        orderImgs.setLayoutManager(manager);
        orderImgs.setAdapter(mAdapter);

        mGoodsAdapter = new OrderDetailGoodsAdapter();
        LinearLayoutManager goodsManager = new LinearLayoutManager(this);
        goodsManager.setAutoMeasureEnabled(true);
        orderGoods.setFocusable(false);
        orderGoods.setLayoutManager(goodsManager);
        orderGoods.setAdapter(mGoodsAdapter);
        // With nested scrolling off, the goods list does not take part in its parent's nested
        // scroll.
        orderGoods.setNestedScrollingEnabled(false);
        titleName.setText(getTitle());

        // Loading stays visible until the reply in initData switches the view to content, empty or
        // error.
        emptyView.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        orderGoods.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int i) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        OkGo.<HttpResponse<OrderDetail>>post("https://api.shop.example/mmt/apiApp/v2/order/findOrderDetail")
                .tag(this)
                .params("orderId", mOrderId)
                .execute(new JsonCallback<HttpResponse<OrderDetail>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<OrderDetail>> response) {

                        // Any code other than 1 shows the empty state. mOrder and the views keep
                        // whatever they held before.
                        if (response.body().code == 1) {
                            mOrder = response.body().data;
                            data2View();
                            emptyView.showContent();
                        } else {
                            emptyView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<OrderDetail>> response) {
                        super.onError(response);
                        // The error state offers a retry that runs initData again with the same
                        // order id.
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initData();
                            }
                        });
                    }
                });
    }

    /**
     * Requires mOrder to be set. It first hides every action button, then lets the order state
     * choose the status image and which buttons appear.
     */
    private void data2View() {
        orderStatus.setText(mOrder.getOrderStateName());
        orderName.setText(mOrder.getReceiver());
        orderPhone.setText(mOrder.getPhone());
        // The two address parts are joined with no separator between them.
        orderAdd.setText(mOrder.getMergerAddress() + mOrder.getAddress());

        // The express block is always hidden on this path.
        orderExpressll.setVisibility(View.GONE);

        // An empty or null buyer note shows the fallback text instead.
        orderReamrk.setText(TextUtils.isEmpty(mOrder.getUserMsg()) ? "暂无" : mOrder.getUserMsg());
        if (TextUtils.isEmpty(mOrder.getOrderImgs())) {
            orderImgs.setVisibility(View.GONE);
        } else {
            orderImgs.setVisibility(View.VISIBLE);
            // Image URLs arrive as one comma-separated string, so "a.jpg,b.jpg" becomes a two-item
            // list for the horizontal adapter.
            String[] imgUrls = mOrder.getOrderImgs().split(",");
            ArrayList<String> list = new ArrayList<>(Arrays.asList(imgUrls));
            mAdapter.replaceAll(list);
        }

        mGoodsAdapter.replaceAll(mOrder.getProducts());

        // Amounts are shown exactly as returned, with a ￥ prefix, so "12.5" shows as ￥12.5.
        orderTotal.setText(String.format("￥%s", mOrder.getOrderPrice()));
        orderSubscription.setText(String.format("￥%s", mOrder.getFreight()));
        orderPrice.setText(String.format("￥%s", mOrder.getPayPrice()));
        orderNum.setText(mOrder.getOrderId());
        orderTime.setText(DateTimeUtils.formatTimeYMDHM(mOrder.getCreateTime()));
        // All three buttons start hidden, so reloading after an action never leaves a button from
        // the previous state visible.
        orderCancle.setVisibility(View.GONE);
        orderDelete.setVisibility(View.GONE);
        orderReceive.setVisibility(View.GONE);
        // State 20 hides the bottom bar, 30 shows confirm receipt, and 40 and 50 both show delete
        // with the same image. Any other state keeps the previous image and bottom-bar visibility.
        if (mOrder.getOrderState() == 20) {
            orderStatusimg.setImageResource(R.drawable.ic_state_wait);
            orderBottom.setVisibility(View.GONE);
        } else if (mOrder.getOrderState() == 30) {
            orderStatusimg.setImageResource(R.drawable.ic_state_delivery);
            orderReceive.setVisibility(View.VISIBLE);
            orderBottom.setVisibility(View.VISIBLE);
        } else if (mOrder.getOrderState() == 40) {
            orderStatusimg.setImageResource(R.drawable.ic_state_complete);
            orderDelete.setVisibility(View.VISIBLE);
            orderBottom.setVisibility(View.VISIBLE);
        } else if (mOrder.getOrderState() == 50) {
            orderStatusimg.setImageResource(R.drawable.ic_state_complete);
            orderDelete.setVisibility(View.VISIBLE);
            orderBottom.setVisibility(View.VISIBLE);
        }

        // This check is separate from the state branch. Cancel shows whenever the commit state is
        // 0 and the order state is not 50, and it re-shows the bottom bar, so state 20 with commit
        // state 0 shows a bar holding only cancel.
        if (mOrder.getCommitState() == 0 && mOrder.getOrderState() != 50) {
            orderCancle.setVisibility(View.VISIBLE);
            orderBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves the five clickable views and tells them apart by view id.
     */
    @OnClick({R.id.order_cancle, R.id.order_receive, R.id.order_copy, R.id.order_delete, R.id.order_contanct})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_cancle:
                canclePre();
                break;
            case R.id.order_receive:
                receivePre();
                break;
            case R.id.order_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copy and call both rely on mOrder having been loaded.
                cmb.setText(mOrder.getOrderId());
                Toast.makeText(OrderDetailActivity.this, "成功复制到剪贴板", Toast.LENGTH_LONG).show();
                break;
            case R.id.order_delete:
                deletePre();
                break;
            case R.id.order_contanct:
                startActivity(IntentUtils.getDialIntent(mOrder.getPhone()));
                break;
        }
    }

    /**
     * Only the positive button calls cancle; the negative button just dismisses the dialog.
     */
    private void canclePre() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确认取消该订单？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancle();
            }
        }).setNegativeButton("取消", null).create().show();
    }

    private void cancle() {
        // The loading indicator stays on until one of the two callbacks turns it off.
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/order/cancelOrder")
                .tag(this)
                .params("orderId", mOrderId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.showLongToast("取消成功");
                            // RESULT_OK is set before reloading, so the caller learns of the
                            // change even if the user leaves the screen right away.
                            setResult(RESULT_OK);
                            initData();
                        } else {
                            // For a failure code, the server's message is shown unchanged.
                            ToastUtils.showLongToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                    }
                });
    }

    /**
     * Same confirm-then-request pattern as cancel, but for delete.
     */
    private void deletePre() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确认删除该订单？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delete();
            }
        }).setNegativeButton("取消", null).create().show();
    }

    private void delete() {
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/order/delOrder")
                .tag(this)
                .params("orderId", mOrderId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.showLongToast("删除成功");
                            setResult(RESULT_OK);
                            // After a delete the screen finishes instead of reloading, since there
                            // is no order left to show.
                            finish();
                        } else {
                            ToastUtils.showLongToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                    }
                });
    }

    /**
     * Asks for confirmation before marking the order as received.
     */
    private void receivePre() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确认已收到货？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                receive();
            }
        }).setNegativeButton("取消", null).create().show();
    }

    private void receive() {
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/order/receivedOrder")
                .tag(this)
                .params("orderId", mOrderId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.showLongToast("确认收货成功");
                            setResult(RESULT_OK);
                            // Reloading refreshes the status image and buttons to match the
                            // order's new state.
                            initData();
                        } else {
                            ToastUtils.showLongToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag drops any pending fetch or action request, so its callbacks do not
        // update views after the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
