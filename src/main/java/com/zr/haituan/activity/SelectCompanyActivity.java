/*
 * Shows a list of companies and returns the one the user taps. When the caller passes a list under
 * the COMPANY extra, that list is shown and a tap returns the chosen item at once. Otherwise the
 * list is fetched from the server, and a tap on a company other than the current one posts a
 * change request. That company is returned only after the server answers with code 1. mSwitchType,
 * set in fzOnCreate, picks the path taken by initView, initEvent and initData, and every request
 * is tagged with the activity and cancelled in onDestroy.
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
import com.agility.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.SelectCompanyAdapter;
import com.zr.haituan.bean.Company;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.AppDataUtils;
import com.zr.haituan.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class SelectCompanyActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.display)
    RecyclerView display;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    private SelectCompanyAdapter mAdapter;
    // 1 表示前页传入，2表示请求
    private short mSwitchType=1;
    private List<Company> mData;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selectcompany);
        mData= getIntent().getParcelableArrayListExtra("COMPANY");

        // A missing extra yields null, so the list must come from the server (mode 2). Any list
        // given, even an empty one, is shown as is (mode 1).
        if (mData==null){
            mSwitchType=2;
        }else {
            mSwitchType=1;
        }
    }

    @Override
    protected void initView() {
        super.initView();

        titleName.setText(getTitle());

        if (mSwitchType==2){
            // Starts with an empty list and the loading state; initData fills the adapter through
            // replaceAll when the request returns.
            mAdapter=new SelectCompanyAdapter(new ArrayList<>());
            emptyView.showLoading();
        }else {
            mAdapter=new SelectCompanyAdapter(mData);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        display.setLayoutManager(layoutManager);
        display.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        display.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        display.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {

                // 前页传入的直接返回
                if (mSwitchType==1){
                    Intent intent=new Intent();
                    intent.putExtra("COMPANY",mAdapter.getItem(position));
                    setResult(RESULT_OK,intent);
                    finish();
                }else {  //  向服务器进行请求


                    // Tapping the company already stored as current just closes the screen, so no
                    // change request is sent and no result is set.
                    if (AppDataUtils.getInstance().getCurrentCompanyId().equals(mAdapter.getItem(position).getCompanyId())){
                        finish();
                    }else {
                        selectCompany(mAdapter.getItem(position));
                    }
                }
            }
        });

    }

    /**
     * 请求服务器，更改当前用户的默认公司
     */
    private void selectCompany(final Company currentCompany) {
        // The loading indicator shown here is hidden again in both onSuccess and onError.
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/account/changeCompany")
                .tag(this)
                .params("companyId",currentCompany.getCompanyId())
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {

                        showLoading(false);

                        // Only code 1 counts as success: the company is stored as current in
                        // AppDataUtils and returned as the COMPANY extra with RESULT_OK. Any other
                        // code keeps the screen open and shows the server's msg as a toast.
                        if (response.body().code==1){

                           AppDataUtils.getInstance().setCompanyInfo(currentCompany);

                            Intent intent=new Intent();
                            intent.putExtra("COMPANY",currentCompany);
                            setResult(RESULT_OK,intent);

                            finish();

                        }else {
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

        // A caller-supplied list needs no request.
        if (mSwitchType==1)
            return;

        OkGo.<HttpResponse<List<Company>>>post("https://api.shop.example/mmt/apiApp/v2/account/findCompanys")
                .tag(this)
                .execute(new JsonCallback<HttpResponse<List<Company>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<List<Company>>> response) {
                        // Any code other than 1 shows the empty state rather than the error state.
                        if (response.body().code==1){
                            mAdapter.replaceAll(response.body().data);
                            emptyView.showContent();
                        }else {
                            emptyView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<List<Company>>> response) {
                        super.onError(response);
                        // The retry handler calls initData again, which sends the same request
                        // with the same callbacks.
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request tagged with this activity, so its callbacks do not run
        // against the views after the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
