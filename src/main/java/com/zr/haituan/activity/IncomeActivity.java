/*
 * Shows the user's balance totals and a list of money records with four filters. initData sends
 * two account requests that fill the totals, then loads the records; both requests write
 * mineProfit, so whichever answers last sets it. Each filter tap sets mIncomeType, moves the
 * selection to its tab and calls getRecord, which builds a new RecyclerViewCallBack for the
 * matching path. The withdraw tab passes the balances from the last account answer to
 * WithdrawActivity.
 */
package com.zr.haituan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.IncomeAdapter;
import com.zr.haituan.bean.IncomeRecord;
import com.zr.haituan.bean.MemberInfo;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.http.RecyclerViewCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 收入详情
 */
public class IncomeActivity extends CompatBaseActivity {

    @BindView(R.id.mine_profit)
    TextView mineProfit;
    @BindView(R.id.mine_incomedetail)
    LinearLayout mineIncomedetail;
    @BindView(R.id.mine_allincome)
    TextView mineAllincome;
    @BindView(R.id.mine_unfreeze)
    TextView mineUnfreeze;
    @BindView(R.id.income_record)
    TextView incomeRecord;
    @BindView(R.id.income_withdraw)
    TextView incomeWithdraw;
    @BindView(R.id.income_all)
    TextView incomeAll;
    @BindView(R.id.income_in)
    TextView incomeIn;
    @BindView(R.id.income_expend)
    TextView incomeExpend;
    @BindView(R.id.income_frezon)
    TextView incomeFrezon;
    @BindView(R.id.income_display)
    RecyclerView incomeDisplay;
    private IncomeAdapter mAdapter;
    /**
     * Starts as an empty MemberInfo so a withdraw tap before the first answer still has an object
     * to read.
     */
    private MemberInfo mInfo = new MemberInfo();
    /**
     * 1 all records, 2 income, 3 expense, 4 frozen; it starts at 1 to match the tab selected in
     * initView.
     */
    private int mIncomeType = 1;
    private RecyclerViewCallBack<HttpResponse<List<IncomeRecord>>> mCallback;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_income);

    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new IncomeAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        incomeDisplay.setLayoutManager(layoutManager);
        incomeDisplay.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        incomeDisplay.setAdapter(mAdapter);
        incomeAll.setSelected(true);
    }

    @Override
    protected void initData() {
        super.initData();
        OkGo.<HttpResponse<MemberInfo>>post("https://backend.example/mmt/apiApp/v2/account/home").tag(this).execute(new JsonCallback<HttpResponse<MemberInfo>>() {
            @Override
            public void onSuccess(Response<HttpResponse<MemberInfo>> response) {
                // Only code 1 updates the view; any other code leaves the previous texts.
                if (response.body().code == 1) {
                    MemberInfo info = response.body().data;
                    // Kept so the withdraw tab can pass the balance and lock balance.
                    mInfo = info;
                    mineProfit.setText(String.valueOf(info.getBalance()));
                    mineAllincome.setText(String.valueOf(info.getEarn()));
                    mineUnfreeze.setText(String.valueOf(info.getFreezeBalance()));
                }

            }
        });

        OkGo.<HttpResponse<Double>>post("https://backend.example/mmt/apiApp/v2/getCash/findUserBalance").tag(this).execute(new JsonCallback<HttpResponse<Double>>() {
            @Override
            public void onSuccess(Response<HttpResponse<Double>> response) {
                if (response.body().code == 1) {
                    // Overwrites the balance text set by the first request when it arrives later.
                    mineProfit.setText(String.valueOf(response.body().data));
                }
            }
        });
        getRecord();
    }

    private void getRecord() {
        // Any value other than 2, 3 or 4 falls back to all records; type 3 gives the path ending
        // in /getCash/findExpendRecord.
        String type = "/getCash/findAllRecord";
        if (mIncomeType == 2) {
            type = "/getCash/findIncomeRecord";
        } else if (mIncomeType == 3) {
            type = "/getCash/findExpendRecord";
        } else if (mIncomeType == 4) {
            type = "/getCash/findFreezeRecord";
        }
        // A new callback replaces mCallback on each filter change and reloads from the first page
        // into the same adapter.
        mCallback = new RecyclerViewCallBack<HttpResponse<List<IncomeRecord>>>(this, "https://backend.example/mmt/apiApp/v2" + type, mAdapter, incomeDisplay) {
            @Override
            public void loadResult(int type, Exception e) {
                switch (type) {
                    case MODE_NODATA:
                        // Clearing the adapter on no data keeps the previous filter's rows from
                        // staying on screen.
                        mAdapter.replaceAll(new ArrayList<IncomeRecord>());
                        break;
                    default:
                        break;
                }
            }
        };
        // The request carries no extra parameters; the filter is chosen by the path alone.
        HttpParams params = new HttpParams();
        mCallback.setParams(params);
        mCallback.firstLoading();


    }

    @OnClick({R.id.income_record, R.id.income_all, R.id.income_in, R.id.income_expend, R.id.income_frezon,R.id.income_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.income_record:
                startActivity(WithDrawRecordActivity.class,false);
                break;
            case R.id.income_withdraw:
                // BALANCE and LOCK come from mInfo, so before the first answer they hold
                // MemberInfo's defaults.
                startActivity(new Intent(this, WithdrawActivity.class).putExtra("BALANCE", mInfo.getBalance()).putExtra("LOCK", mInfo.getLockBalance()));
                break;
            // Each filter case selects exactly one of the four tabs and clears the other three
            // before reloading.
            case R.id.income_all:
                mIncomeType = 1;
                incomeAll.setSelected(true);
                incomeIn.setSelected(false);
                incomeExpend.setSelected(false);
                incomeFrezon.setSelected(false);
                getRecord();
                break;
            case R.id.income_in:
                mIncomeType = 2;
                incomeAll.setSelected(false);
                incomeIn.setSelected(true);
                incomeExpend.setSelected(false);
                incomeFrezon.setSelected(false);
                getRecord();
                break;
            case R.id.income_expend:
                mIncomeType = 3;
                incomeAll.setSelected(false);
                incomeIn.setSelected(false);
                incomeExpend.setSelected(true);
                incomeFrezon.setSelected(false);
                getRecord();
                break;
            case R.id.income_frezon:
                mIncomeType = 4;
                incomeAll.setSelected(false);
                incomeIn.setSelected(false);
                incomeExpend.setSelected(false);
                incomeFrezon.setSelected(true);
                getRecord();
                break;
        }
    }
}
