/*
 * Lets the user search products by name and then either hand the chosen product back to the caller
 * or open its detail screen. The ISSELECT extra sets the mode once in fzOnCreate, and the item
 * click handler branches on it. initData builds a single RefreshViewCallBack bound to the adapter
 * and list, then fires a first load with empty params. search later adds productName to those same
 * params and reloads. loadResult turns each load outcome into a state of the EmptyView.
 */
package com.zr.haituan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.utils.KeyboardUtils;
import com.agility.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.zr.haituan.R;
import com.zr.haituan.adapter.GoodsPubSearchAdapter;
import com.zr.haituan.bean.Goods;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.RefreshViewCallBack;
import com.zr.haituan.view.ClearEditText;
import com.zr.haituan.view.EmptyView;

import java.util.List;

public class SearchPublishGoodsActivity extends CompatBaseActivity {
    @BindView(R.id.search_keyword)
    ClearEditText searchKeyword;
    @BindView(R.id.search_cancle)
    TextView searchCancle;
    @BindView(R.id.search_line)
    View searchLine;
    @BindView(R.id.search_none)
    TextView searchNone;
    @BindView(R.id.emptyview)
    EmptyView emptyView;
    @BindView(R.id.display)
    PulltoRefreshView display;

    private GoodsPubSearchAdapter mAdapter;
    /**
     * True when the caller wants a product returned. It is read once from the ISSELECT extra and
     * defaults to false, so an absent extra means browse mode.
     */
    private boolean isSelect = false;
    /**
     * Shared by initData, search and the retry button. Its params object keeps the last
     * productName, so every later load, retries included, still filters by that keyword.
     */
    private RefreshViewCallBack<HttpResponse<List<Goods>>> mCallBack;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_searchpublicgoods);
        isSelect = getIntent().getBooleanExtra("ISSELECT", false);
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new GoodsPubSearchAdapter();
        display.setLayoutManager(new LinearLayoutManager(this));
        display.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        display.setAdapter(mAdapter);

        searchLine.setVisibility(View.GONE);
        searchNone.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        searchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the IME search action is handled, and the keyword is trimmed first, so "
                // shoes " becomes "shoes". An empty or whitespace-only keyword shows a toast and
                // returns false, which leaves the editor's default handling in place. A real
                // keyword starts a search and returns true to consume the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = view.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.showShortToast("请输入搜索关键词");
                        return false;
                    } else {
                        search(keyword);
                        return true;
                    }
                }

                return false;
            }
        });

        searchKeyword.setOnEditClearListener(new ClearEditText.OnEditClearListener() {
            @Override
            public void onClearClick() {

            }

            @Override
            public void onClearEditText() {
                // Clearing the text only hides the status view and does not reload, so the last
                // results stay in the list.
                emptyView.setVisibility(View.GONE);
            }
        });

        display.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                // In selection mode the tapped product's ID, NAME and IMG go back with RESULT_OK
                // and the screen closes. Otherwise the product ID opens the detail screen under
                // the GOODSID key.
                if (isSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("ID", mAdapter.getItem(position).getProductMainId());
                    intent.putExtra("NAME", mAdapter.getItem(position).getProductName());
                    intent.putExtra("IMG", mAdapter.getItem(position).getProductMainImg());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(SearchPublishGoodsActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("GOODSID", mAdapter.getItem(position).getProductMainId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The callback is given mAdapter and display, so initView must have run before this for
        // them to be non-null.
        mCallBack = new RefreshViewCallBack<HttpResponse<List<Goods>>>(this,
                "https://api.shop.example/mmt/apiApp/v2/product/findProducts",
                mAdapter, display) {
            @Override
            public void loadResult(int status, Exception ex) {
                // unbind sets the bound fields to null, so a result that arrives after unbinding
                // is ignored here.
                if (emptyView == null)
                    return;

                switch (status) {
                    case MODE_NODATA:
                        emptyView.showEmpty();
                        break;
                    case MODE_ERROR:
                        // Retry reuses mCallBack with its current params, so it repeats the last
                        // search, keyword included.
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCallBack.firstLoading();
                            }
                        });
                        break;
                    case MODE_SUCCESS:
                        // Calls showContent only when content is not already displayed.
                        if (!emptyView.isContent()) {
                            emptyView.showContent();
                        }
                        break;
                }
            }
        };

        // The first load is sent without productName, because these params start empty.
        HttpParams params = new HttpParams();
        mCallBack.setParams(params);
        mCallBack.firstLoading();
    }

    @OnClick({R.id.search_cancle, R.id.search_none})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_cancle:
                KeyboardUtils.hideSoftInput(view);
                finish();
                break;
            // Finishes with RESULT_OK and an empty-string ID instead of a product's ID.
            case R.id.search_none:
                Intent intent = new Intent();
                intent.putExtra("ID", "");
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void search(String keyword) {
        // Clearing the text may have hidden the status view, so it is made visible again before
        // the loading state is shown. The put replaces any earlier productName, so only the newest
        // keyword is sent.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showLoading();
        mCallBack.getParams().put("productName", keyword);
        mCallBack.firstLoading();
    }
}
