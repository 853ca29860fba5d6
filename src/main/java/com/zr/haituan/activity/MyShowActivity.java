/*
 * Lists the user's own posts in a pull-to-refresh list, lets each post be deleted after a
 * confirmation dialog, and opens PublishShowActivity to add a new one. initView builds the adapter
 * and shows a loading state. initData wraps that adapter and list in a RefreshViewCallBack that
 * loads posts with circleType 0 and switches the empty view by result. Deleting posts the id and,
 * on code 1, removes the matching row locally. A successful return from publishing with request
 * code 103 reloads from the start, and onDestroy cancels the loader.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.ShowAdapter;
import com.zr.haituan.bean.Circle;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.http.RefreshViewCallBack;
import com.zr.haituan.view.EmptyView;

import java.util.List;

/**
 * 我的动态
 */
public class MyShowActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_txt_more)
    TextView titleTxtMore;
    @BindView(R.id.title_more)
    LinearLayout titleMore;
    @BindView(R.id.title_root)
    RelativeLayout titleRoot;
    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.show_publish)
    TextView showPublish;
    /**
     * Created in initView and handed to the loader in initData, so initView must run first.
     */
    private ShowAdapter mAdapter;

    /**
     * Created in initData and null before that, which onDestroy checks for.
     */
    private RefreshViewCallBack<HttpResponse<List<Circle>>> mCallBack;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myshow);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        mAdapter = new ShowAdapter(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        display.setLayoutManager(linearLayoutManager);
        display.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        display.setAdapter(mAdapter);
        // The loading state stays until the first loadResult replaces it.
        emptyView.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        display.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, final int position) {
                super.onItemChildClick(adapter, view, position);
                // Only the delete control in a row opens the dialog; other child clicks do nothing
                // here.
                if (view.getId() == R.id.show_delete) {
                    new AlertDialog.Builder(MyShowActivity.this)
                            .setTitle("提示")
                            .setMessage("确定删除该动态？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The position is read when the dialog is confirmed, so it
                                    // refers to whichever row is at that index at that moment.
                                    deleteCircle(mAdapter.getItem(position).getCircleId());
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                }
            }
        });
    }

    private void deleteCircle(final String id) {
        // The loading indicator is shown before the request and hidden again in both onSuccess and
        // onError.
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.store.example/mmt/apiApp/v2/circle/delCircle")
                .tag(this)
                .params("circleId", id)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            // Rows are matched by id, not by the clicked position, so the row
                            // removed is the one with this id even if the list changed while the
                            // request ran; the loop stops at the first match.
                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                if (mAdapter.getData().get(i).getCircleId().equals(id)) {
                                    mAdapter.remove(i);
                                    break;
                                }
                            }
                        } else {
                            // Any code other than 1 keeps the row and shows the server's msg text.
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

        mCallBack = new RefreshViewCallBack<HttpResponse<List<Circle>>>(this,
                "https://api.store.example/mmt/apiApp/v2/circle/findMyCircles",
                mAdapter, display) {
            @Override
            public void loadResult(int result, Exception e) {

                // Maps the loader's result to the empty view: no data, error or success.
                switch (result) {
                    case MODE_NODATA:
                        // With no posts, the empty view offers a button that opens the publish
                        // screen with request code 103, the same code the bottom button uses, so
                        // returning with OK reloads the list.
                        emptyView.showError(getResources().getDrawable(R.drawable.ic_default_dynamic), "暂没有发布任何动态信息～", "发布一条动态", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent toPublish = new Intent(MyShowActivity.this, PublishShowActivity.class);
                                startActivityForResult(toPublish, 103);
                            }
                        });
                        break;
                    case MODE_ERROR:
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Retry restarts loading from the first load.
                                mCallBack.firstLoading();
                            }
                        });
                        break;
                    case MODE_SUCCESS:
                        // showContent runs only when the content is not already shown.
                        if (!emptyView.isContent())
                            emptyView.showContent();
                        break;
                    default:
                        break;
                }
            }
        };
        HttpParams params = new HttpParams();
        // circleType 0 is sent with every request made through this loader.
        params.put("circleType", 0);
        mCallBack.setParams(params);
        mCallBack.firstLoading();
    }

    @OnClick(R.id.show_publish)
    public void onViewClicked() {
        //发布动态
        Intent toPublish = new Intent(MyShowActivity.this, PublishShowActivity.class);
        startActivityForResult(toPublish, 103);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled publish leaves the list as
        // it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            mCallBack.firstLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a destroy that happens before initData has created the loader.
        if (mCallBack != null) {
            mCallBack.cancel();
        }
    }
}
