/*
 * Shows the user's saved bank cards and works as a picker. Tapping a row returns that card's id,
 * number and name to the caller and closes the screen. A row's delete button removes the card on
 * the server first, then from the list. The add button opens AddBankActivity, and any RESULT_OK
 * that comes back makes initData reload the whole list.
 */
package com.zr.haituan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.BankManageAdapter;
import com.zr.haituan.bean.Bank;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;

import java.util.List;

public class BankManageActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.bank_display)
    RecyclerView bankDisplay;
    @BindView(R.id.bank_add)
    TextView bankAdd;
    /**
     * The adapter holds the card list; initData replaces its contents on each load, and delete
     * removes single items.
     */
    private BankManageAdapter mAdapter;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bankmanage);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        mAdapter = new BankManageAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Auto-measure, together with nested scrolling turned off below, lets the list size itself
        // to its content.
        manager.setAutoMeasureEnabled(true);
        bankDisplay.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        bankDisplay.setLayoutManager(manager);
        bankDisplay.setNestedScrollingEnabled(false);
        bankDisplay.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // One touch listener handles both row taps and clicks on child views inside a row.
        bankDisplay.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The "ID", "NUM" and "NAME" extras form the result the caller reads.
                intent.putExtra("ID", mAdapter.getItem(position).getbId());
                intent.putExtra("NUM", mAdapter.getItem(position).getBankNo());
                intent.putExtra("NAME", mAdapter.getItem(position).getBankName());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    case R.id.bank_delete:
                        // Only the bank_delete child view is handled; other child clicks do
                        // nothing.
                        delete(mAdapter.getItem(position).getbId());
                        break;
                }
            }
        });
    }

    private void delete(String id) {
        showLoading(true);
        // The card is identified by the "bId" parameter.
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/getCash/deleteUserBank").tag(this).params("bId", id).execute(new JsonCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(Response<HttpResponse<String>> response) {
                showLoading(false);
                if (response.body().code == 1) {
                    // After the server confirms, removes the first row whose id matches, then
                    // stops looking.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).getbId().equals(id)) {
                            mAdapter.remove(i);
                            break;
                        }
                    }
                    // When no cards remain, sets a result with an empty ID but keeps the screen
                    // open, so the caller can tell that the list was emptied.
                    if (mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
                        Intent intent = new Intent();
                        intent.putExtra("ID", "");
                        setResult(RESULT_OK, intent);
                    }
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
    protected void initData() {
        super.initData();
        // Only code 1 replaces the list; other codes and errors leave the current rows and show
        // nothing here.
        OkGo.<HttpResponse<List<Bank>>>get("https://api.shop.example/mmt/apiApp/v2/getCash/findUserBank").tag(this).execute(new JsonCallback<HttpResponse<List<Bank>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<List<Bank>>> response) {
                if (response.body().code == 1) {
                    mAdapter.replaceAll(response.body().data);
                }
            }

            @Override
            public void onError(Response<HttpResponse<List<Bank>>> response) {
                super.onError(response);
            }
        });
    }


    @OnClick(R.id.bank_add)
    public void onViewClicked() {
        Intent intent = new Intent(this, AddBankActivity.class);
        // Request code 103 is not checked in onActivityResult, which reloads on any RESULT_OK.
        startActivityForResult(intent, 103);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            initData();
        }
    }
}
