/*
 * Shows the placed order's total from the OrderPay extra and offers two exits, to the order list
 * or to the main page. It requires the ORDERSUCCESS extra, which OrderSubmitActivity puts there
 * after a successful submit, because initView reads the total from it directly.
 */
package com.zr.haituan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zr.haituan.R;
import com.zr.haituan.bean.OrderPay;

//下单成功页
public class OrderSuccessActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.order_subscription)
    TextView orderSubscription;
    @BindView(R.id.order_list)
    TextView orderList;
    @BindView(R.id.order_home)
    TextView orderHome;

    private OrderPay mOrderSuccess;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ordersuccess);
        mOrderSuccess = getIntent().getParcelableExtra("ORDERSUCCESS");
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        // The total is shown as returned, without the two-decimal formatting used on the submit
        // page.
        orderSubscription.setText(String.format("￥%s", mOrderSuccess.getTotalPrice()));
    }

    @OnClick({R.id.order_list, R.id.order_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_list:
                startActivity(OrderListActivity.class, true);
                break;
            case R.id.order_home:
                startActivity(MainActivity.class, true);
                break;
        }
    }
}
