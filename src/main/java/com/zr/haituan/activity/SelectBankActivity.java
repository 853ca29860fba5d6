/*
 * Loads the bank list from the server and, when a bank is tapped, returns its ID and NAME to the
 * caller with RESULT_OK and closes. initView creates the adapter and shows the loading state,
 * which initData's response then replaces. A failed request offers a retry that calls initData
 * again. Requests are tagged with the activity and cancelled when it is destroyed.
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

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.SelectBankAdapter;
import com.zr.haituan.bean.Bank;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.view.EmptyView;

import java.util.List;

public class SelectBankActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.select_bank)
    RecyclerView selectBank;
    @BindView(R.id.emptyview)
    EmptyView emptyView;

    private SelectBankAdapter mAdapter;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selectbank);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());

        mAdapter = new SelectBankAdapter();
        selectBank.setLayoutManager(new LinearLayoutManager(this));
        selectBank.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        selectBank.setAdapter(mAdapter);

        // The loading state stays until initData's response switches the view to content, empty or
        // error.
        emptyView.showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        // A single GET picks the operation through its service parameter, here Index.BankList.
        OkGo.<HttpResponse<List<Bank>>>get("https://api.shop.example/mmt/apiApp/v2").tag(this).params("service", "Index.BankList").execute(new JsonCallback<HttpResponse<List<Bank>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<List<Bank>>> response) {
                // Code 1 replaces all items. Any other code shows the empty state and leaves
                // earlier items in the adapter.
                if (response.body().code == 1) {
                    mAdapter.replaceAll(response.body().data);
                    emptyView.showContent();
                } else {
                    emptyView.showEmpty();
                }
            }

            @Override
            public void onError(Response<HttpResponse<List<Bank>>> response) {
                super.onError(response);
                // Retry runs the same request again with the same parameters.
                emptyView.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                });
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Every tap ends the screen with the tapped bank as the result. Unlike the address screen,
        // there is no browse mode.
        selectBank.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("ID", mAdapter.getItem(position).getBankId());
                intent.putExtra("NAME", mAdapter.getItem(position).getBankName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the bank-list request if it is still pending when the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
