/*
 * Loads an order preview for either a cart checkout or an immediate purchase, shows the shipping
 * address, items, freight and total, then submits the order and opens the success page. Intent
 * extras read in fzOnCreate choose the mode and the id. initData posts to the preview endpoint and
 * data2View fills the views from the response. Picking an address comes back through
 * onActivityResult, which stores the new address id and reloads the preview with it. commit posts
 * the order with the current address id and passes the returned payment data to
 * OrderSuccessActivity.
 */
package com.zr.haituan.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.listener.OnItemChildClickListener;
import com.agility.utils.MathUtils;
import com.agility.utils.SpanUtils;
import com.agility.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.OrderSubmitAdapter;
import com.zr.haituan.bean.Address;
import com.zr.haituan.bean.OrderPay;
import com.zr.haituan.bean.OrderSubmit;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.view.EmptyView;

//订单提交页
public class OrderSubmitActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.order_newadd)
    TextView orderNewadd;
    @BindView(R.id.order_name)
    TextView orderName;
    @BindView(R.id.order_phone)
    TextView orderPhone;
    @BindView(R.id.order_add)
    TextView orderAdd;
    @BindView(R.id.order_addrl)
    RelativeLayout orderAddrl;
    @BindView(R.id.order_goods)
    RecyclerView orderGoods;
    @BindView(R.id.order_goodscount)
    TextView orderGoodscount;
    @BindView(R.id.order_remark)
    EditText orderRemark;
    @BindView(R.id.order_freighttips)
    TextView orderFreightTips;
    @BindView(R.id.order_pay)
    TextView orderPay;
    @BindView(R.id.order_freight)
    TextView orderFreight;
    @BindView(R.id.order_commit)
    TextView orderCommit;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    private OrderSubmitAdapter mAdapter;//商品列表适配器
    private OrderSubmit mData;//订单信息
    /**
     * Set once from the ISBUYIME extra. It switches both the preview and the create endpoint, and
     * adds productId and productNum to each request.
     */
    private boolean mIsBuyIme;//是否为立即购买
    /**
     * Read only in buy-now mode, and defaults to 1 when the NUM extra is absent. It stays 0 in
     * cart mode, where it is never sent.
     */
    private int mBuyNum;//立即购买数量
    /**
     * Sent as cartIds in the preview request in both modes, and also as productId in buy-now mode.
     */
    private String mId;//商品ID或购物车商品ID
    /**
     * Null until a preview returns a default address or the address picker returns one, and empty
     * after the picker returns without data. Both initData and commit treat null and empty alike
     * through TextUtils.isEmpty.
     */
    private String mAddressId;//地址id


    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ordercommit);
        mIsBuyIme = getIntent().getBooleanExtra("ISBUYIME", false);
        mId = getIntent().getStringExtra("ID");
        if (mIsBuyIme) {
            mBuyNum = getIntent().getIntExtra("NUM", 1);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        mAdapter = new OrderSubmitAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Auto-measuring with nested scrolling disabled lets the list size itself to all its items
        // instead of scrolling on its own.
        layoutManager.setAutoMeasureEnabled(true);
        orderGoods.setLayoutManager(layoutManager);
        orderGoods.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        orderGoods.setFocusable(false);
        orderGoods.setNestedScrollingEnabled(false);
        orderGoods.setAdapter(mAdapter);
        // The loading state stays until initData's callback switches it to content, empty or
        // error.
        emptyView.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        orderGoods.addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        HttpParams params = new HttpParams();
        // In buy-now mode mId is also sent here as cartIds, alongside productId below.
        params.put("cartIds", mId);
        // On the first load mAddressId is still null, so no addressId is sent, and data2View takes
        // the id from the response's default address if there is one.
        if (!TextUtils.isEmpty(mAddressId))
            params.put("addressId", mAddressId);
        String url = "/order/getMakeOrderInfo";
        if (mIsBuyIme) {
            url = "/order/getMakeOrderInfoNow";
            params.put("productId", mId);
            params.put("productNum", mBuyNum);
        }
        // Tagging with the activity lets its requests be cancelled together by tag. The path
        // appended to the base URL selects the cart or the buy-now preview.
        OkGo.<HttpResponse<OrderSubmit>>post("https://api.shop.example/mmt/apiApp/v2" + url)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<HttpResponse<OrderSubmit>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<OrderSubmit>> response) {
                        // Code 1 is the only value treated as success. Any other code shows the
                        // empty state and leaves mData and the views as they were.
                        if (response.body().code == 1) {
                            mData = response.body().data;
                            data2View();
                            emptyView.showContent();
                        } else {
                            emptyView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<OrderSubmit>> response) {
                        super.onError(response);
                        // The retry listener reruns initData with the same mode, id and address.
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
     * Requires mData to be non-null, as set just before in onSuccess. Items and totals are
     * refreshed on every call. The freight tip is rewritten only when the freight list has
     * entries, so a null or empty list keeps the text from an earlier load.
     */
    private void data2View() {
        if (mData.getDefaultAddress() != null) {
            orderName.setText(mData.getDefaultAddress().getReceiver());
            orderPhone.setText(mData.getDefaultAddress().getPhone());
            orderAdd.setText(mData.getDefaultAddress().getMergerName() + mData.getDefaultAddress().getAddress());
            orderNewadd.setVisibility(View.GONE);
            orderAddrl.setVisibility(View.VISIBLE);
            // Adopting the default address here lets commit go ahead without the user ever opening
            // the picker. If there is no default address, mAddressId keeps whatever it held
            // before.
            mAddressId = mData.getDefaultAddress().getAddressId();
        } else {
            orderNewadd.setVisibility(View.VISIBLE);
            orderAddrl.setVisibility(View.GONE);
        }
        mAdapter.replaceAll(mData.getItems());
        // The count is the number of item rows, not a sum of quantities. For example, two rows
        // with quantities 3 and 1 show 2.
        orderGoodscount.setText(String.format("共%s件商品 商品合计：￥%s", mData.getItems().size(), MathUtils.twolittercountString(mData.getTotalPrice())));
        StringBuilder sb = new StringBuilder();
        // Builds one tip that lists each entry's freight, joined by 、. For example, entries (A,
        // 10) and (B, 5) give A10元运费、B5元运费.
        if (mData.getFreightList() != null && mData.getFreightList().size() > 0) {
            for (int i = 0; i < mData.getFreightList().size(); i++) {
                if (sb.length() == 0) {
                    sb.append(mData.getFreightList().get(i).getShortName());
                    sb.append(mData.getFreightList().get(i).getFreight());
                    sb.append("元运费");
                } else {
                    sb.append("、");
                    sb.append(mData.getFreightList().get(i).getShortName());
                    sb.append(mData.getFreightList().get(i).getFreight());
                    sb.append("元运费");
                }
            }
            orderFreightTips.setText(sb.toString());
        }
        // The payable total shows the same getTotalPrice value as the goods subtotal, formatted
        // the same way. Freight is shown separately as returned.
        orderPay.setText(String.format("总金额：¥%s", MathUtils.twolittercountString(mData.getTotalPrice())));
        orderFreight.setText(String.format("运费：%s元", mData.getFreight()));
    }

    @OnClick({R.id.order_newadd, R.id.order_addrl, R.id.order_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_newadd:
            case R.id.order_addrl:
                // Both the add prompt and the filled address box open the picker in selection
                // mode. Request code 103 is matched in onActivityResult.
                Intent intent = new Intent(this, SelectAddressActivity.class);
                intent.putExtra("SELECT", true);
                startActivityForResult(intent, 103);
                break;
            case R.id.order_commit:
                commit();
                break;
        }
    }

    /**
     * Stops with a toast when no address id is known. In cart mode the cart ids come from the
     * adapter's current items, not from mId.
     */
    private void commit() {
        if (TextUtils.isEmpty(mAddressId)) {
            ToastUtils.showLongToast("请先添加收货地址");
            return;
        }
        String key = orderRemark.getText().toString();
        // The loading state is cleared in both onSuccess and onError, so the screen is not left
        // blocked after either outcome.
        showLoading(true);
        HttpParams params = new HttpParams();
        params.put("addressId", mAddressId);
        params.put("remark", key);
        params.put("cartIds", mAdapter.getCartParams());
        String url = "/order/createOrder";
        if (mIsBuyIme) {
            url = "/order/createOrderNow";
            params.put("productId", mId);
            params.put("productNum", mBuyNum);
        }
        OkGo.<HttpResponse<OrderPay>>post("https://api.shop.example/mmt/apiApp/v2" + url)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<HttpResponse<OrderPay>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<OrderPay>> response) {
                        showLoading(false);
                        // On success the payment data goes to the success page, and this page
                        // finishes so that back does not return to a submitted order. Otherwise
                        // the server's message is shown and the user stays here to retry.
                        if (response.body().code == 1) {
                            Intent intent = new Intent(OrderSubmitActivity.this, OrderSuccessActivity.class);
                            intent.putExtra("ORDERSUCCESS", response.body().data);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showLongToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<OrderPay>> response) {
                        super.onError(response);
                        showLoading(false);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 103 is handled. A cancelled picker keeps the current
        // address.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 103) {
                if (data != null) {
                    Address address = data.getParcelableExtra("ADDRESS");
                    mAddressId = address.getAddressId();
                } else {
                    // A missing result clears the id, so the next load sends no addressId and
                    // again takes the response's default address.
                    mAddressId = "";
                }
                // Fetches the preview again with the new address id, which redraws the address,
                // items and freight.
                initData();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; it asks for confirmation first. The
        // highlighted positive button only dismisses the dialog, and the negative button finishes
        // the activity.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("退出后商品可能被抢购一空，确定退出么？")
                .setPositiveButton(new SpanUtils().append("我再想想")
                        .setForegroundColor(getResources().getColor(R.color.main)).create(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton("确定退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OrderSubmitActivity.this.finish();
                    }
                }).show();
    }
}
