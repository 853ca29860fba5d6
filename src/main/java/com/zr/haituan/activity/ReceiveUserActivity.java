/*
 * Shows the orders the current user has to receive as a pull-to-refresh list, and lets the user
 * search them and confirm receipt. The launching intent supplies an optional user ID and an order
 * state. The ID decides both the adapter mode and which list endpoint is used. Each onResume
 * rebuilds the shared mCallBack with state, user and keyword parameters and starts a first load;
 * its loadResult switches emptyView between empty, error and content. The search box and the
 * receipt confirmation reuse that same callback to reload. Any requests still running are
 * cancelled in onDestroy.
 */
package com.zr.haituan.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.adapter.SpaceItemDecoration;
import com.agility.adapter.listener.OnItemChildClickListener;
import com.agility.utils.KeyboardUtils;
import com.agility.utils.SizeUtils;
import com.agility.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.OrderReceiveAdapter;
import com.zr.haituan.bean.ReceiveOrder;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.http.RefreshViewCallBack;
import com.zr.haituan.view.ClearEditText;
import com.zr.haituan.view.EmptyView;

import java.util.List;

public class ReceiveUserActivity extends CompatBaseActivity {
    @BindView(R.id.title_search)
    ClearEditText titleSearch;
    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    /**  记录获取订单的 状态*/
    private int mCurrentState = 0;
    /**
     * Taken from the "ID" extra; null or empty means no user was given, which selects the group
     * endpoint and a false adapter flag.
     */
    private String mUserId;
    public String mKeyWords;
    private OrderReceiveAdapter mAdapter;
    /**
     * Stays null until the first onResume runs getData, and is replaced on every later resume; the
     * listeners below check for null because a search or receipt can happen before it exists.
     */
    private RefreshViewCallBack<HttpResponse<List<ReceiveOrder>>> mCallBack;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_receiveorder);
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("ID");
        // Falls back to state 0 when the launcher passes no "STATE" extra.
        mCurrentState = intent.getIntExtra("STATE", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        titleSearch.setHint("提单人");
        // The adapter flag is true only when a non-empty user ID was passed.
        mAdapter = new OrderReceiveAdapter(!TextUtils.isEmpty(mUserId));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        display.setLayoutManager(manager);
        display.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10f)));
        display.setAdapter(mAdapter);
        // The top padding matches the 10dp item spacing, so the first card is not flush with the
        // top.
        display.setPadding(0, SizeUtils.dp2px(10f), 0, 0);
        // The loading view stays up until loadResult switches it to empty, error or content.
        emptyView.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        titleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is also kept in the field, so the params built by getData on the
                    // next resume still carry the last search.
                    mKeyWords = titleSearch.getText().toString();
                    if (mCallBack != null) {
                        // Only the keyword param of the existing callback changes; state and user
                        // ID stay as getData set them.
                        mCallBack.getParams().put("keyword", mKeyWords);
                        mCallBack.firstLoading();
                    }
                    KeyboardUtils.hideSoftInput(textView);
                    return true;
                }
                return false;
            }
        });
        titleSearch.setOnEditClearListener(new ClearEditText.OnEditClearListener() {
            @Override
            public void onClearClick() {
                // Clearing sends an empty keyword rather than removing it, then reloads from the
                // first page.
                mKeyWords = "";
                if (mCallBack != null) {
                    mCallBack.getParams().put("keyword", mKeyWords);
                    mCallBack.firstLoading();
                }
            }

            @Override
            public void onClearEditText() {

            }
        });
        display.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                //跳转订单详情
                Intent intent = new Intent(ReceiveUserActivity.this, ReceiveOrderDetailActivity.class);
                // The detail screen receives the tapped item's batch ID under "ID", with TYPE
                // fixed at 0.
                intent.putExtra("ID", mAdapter.getItem(position).getBatchId());
                intent.putExtra("TYPE", 0);
                startActivity(intent);
            }

            @Override
            public void onSimpleItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.order_commit://确认收单
                        // Only the order_commit child view inside an item starts the receipt flow;
                        // other child clicks are ignored.
                        receivePre(mAdapter.getItem(position).getBatchId());
                        break;
                }
            }
        });
    }

    /**预处理收单确认*/
    private void receivePre(final String batchId){
        // Receipt is sent only after the user taps confirm; the cancel button has a null listener,
        // so it just closes the dialog.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确认收单？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                receive(batchId);
            }
        }).setNegativeButton("取消", null).create().show();
    }


    /**订单收单*/
    private void receive(String batchId) {

        showLoading(true);
        HttpParams params = new HttpParams();
        params.put("batchId", batchId);

        // The request is tagged with this activity so that cancelTag in onDestroy can drop it if
        // the screen closes first.
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/orderBatch/receiveOrder").tag(this).params(params).execute(new JsonCallback<HttpResponse<String>>() {

            @Override
            public void onSuccess(Response<HttpResponse<String>> response) {
                showLoading(false);
                // A body code of 1 means success; the list is then reloaded so it shows the
                // order's new state, and any other code shows the server's msg.
                if (response.body().code == 1) {
                    ToastUtils.showLongToast("确认收单成功");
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
                // On failure this only hides the loading indicator; no reload happens.
                showLoading(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume also refreshes the list when the user comes back, for example from
        // the order detail screen.
        getData();
    }

    protected void getData() {
        // The endpoint suffix depends on mUserId: with no ID the request goes to
        // /orderBatch/findMyReceiveGroup, and with ID "42" it goes to
        // /orderBatch/findMyReceiveFromUser.
        mCallBack = new RefreshViewCallBack<HttpResponse<List<ReceiveOrder>>>(this, "https://api.shop.example/mmt/apiApp/v2" + (TextUtils.isEmpty(mUserId) ? "/orderBatch/findMyReceiveGroup" : "/orderBatch/findMyReceiveFromUser"), mAdapter, display) {
            @Override
            public void loadResult(int result, Exception e) {
                switch (result) {
                    case MODE_NODATA://空数据
                        emptyView.showEmpty(R.drawable.ic_defaulit_order, "暂没有相应的订单喔～");
                        break;
                    case MODE_ERROR://返回错误
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry reloads through the current callback with whatever params
                                // it holds.
                                mCallBack.firstLoading();
                            }
                        });
                        break;
                    case MODE_SUCCESS://显示内容
                        // showContent is skipped when content is already visible, so later pages
                        // do not reset the view.
                        if (!emptyView.isContent()) {
                            emptyView.showContent();
                        }
                        break;
                }
            }
        };
        HttpParams params = new HttpParams();
        params.put("batchState", mCurrentState);
        // fromUserId can be null here, and keyword is null until the first search or clear.
        params.put("fromUserId", mUserId);
        params.put("keyword", mKeyWords);
        mCallBack.setParams(params);
        mCallBack.firstLoading();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the tagged receipt request and the list callback are cancelled, so neither can
        // touch views after destroy.
        OkGo.getInstance().cancelTag(this);
        if (mCallBack != null) {
            mCallBack.cancel();
        }
    }
}
