/*
 * Search screen that lists keyword chips from local history and from a hot-word request, and loads
 * a product list for the chosen word. Typing a word and pressing search, or tapping a chip, all go
 * through search. search saves the word to history, swaps the top panel for the list area, and
 * reloads through mCallBack with a productName parameter. Tapping a product either returns its id,
 * name and image to the caller when the ISSELECT extra is true, or opens its detail screen.
 */
package com.zr.haituan.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.adapter.SpaceItemDecoration;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.utils.KeyboardUtils;
import com.agility.utils.SizeUtils;
import com.agility.utils.ToastUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.GoodsListAdapter;
import com.zr.haituan.bean.Goods;
import com.zr.haituan.bean.HotKey;
import com.zr.haituan.db.SearchHistory;
import com.zr.haituan.db.SearchHistoryDbManager;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.http.RefreshViewCallBack;
import com.zr.haituan.view.ClearEditText;
import com.zr.haituan.view.EmptyView;
import com.zr.haituan.view.adapterview.SingleAdapter;
import com.zr.haituan.view.adapterview.ViewGroupUtils;
import com.zr.haituan.view.adapterview.cache.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜素
 */
public class SearchActivity extends CompatBaseActivity {

    @BindView(R.id.search_keyword)
    ClearEditText searchKeyword;
    @BindView(R.id.search_cancle)
    TextView searchCancle;
    @BindView(R.id.search_hot)
    FlexboxLayout searchHot;
    @BindView(R.id.key_li)
    LinearLayout keyLi;
    @BindView(R.id.search_delete)
    TextView searchDelete;
    /**
     * Panel holding the keyword chips; hidden while results are shown and restored when the input
     * is cleared.
     */
    @BindView(R.id.search_top)
    View searchTop;
    /**
     * Shows loading, empty, error or content state over the result list.
     */
    @BindView(R.id.emptyview)
    EmptyView emptyView;
    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.search_historyll)
    LinearLayout searchHistoryll;
    @BindView(R.id.search_history)
    FlexboxLayout searchHistory;

    // 热门关键词
    private SingleAdapter<HotKey> mHotAdapter;
    // 搜索记录的关键词
    private SingleAdapter<SearchHistory> mHistoryAdapter;
    // 搜索记录的关键词
    private List<SearchHistory> histories;
    // 商品列表adapter
    private GoodsListAdapter mAdapter;
    /**
     * Last word passed to search, whether or not it was empty.
     */
    public String keyWord;
    /**
     * Built in initData; search relies on it already existing.
     */
    private RefreshViewCallBack<HttpResponse<List<Goods>>> mCallBack;
    /**
     * Read by position when a hot chip is tapped, so it must match the adapter's data.
     */
    private List<HotKey> keyWords;
    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        // Defaults to false, which makes item taps open the detail screen.
        isSelect=getIntent().getBooleanExtra("ISSELECT",false);
    }

    @Override
    protected void initView() {
        super.initView();
        // 历史记录的关键词
        mHistoryAdapter = new SingleAdapter<SearchHistory>(this, new ArrayList<SearchHistory>(), R.layout.item_keyword) {
            @Override
            public void onBindViewHolder(ViewGroup parent, ViewHolder holder, SearchHistory item, int position) {
                holder.setText(R.id.key_word, item.getKeywords());
            }
        };
        // 热词
        mHotAdapter = new SingleAdapter<HotKey>(this, new ArrayList<HotKey>(), R.layout.item_keyword) {
            @Override
            public void onBindViewHolder(ViewGroup parent, ViewHolder holder, HotKey item, int position) {
                holder.setText(R.id.key_word, item.getWord());
            }
        };
        //列表
        mAdapter = new GoodsListAdapter(1);
        // Results appear in a vertical list with 10dp gaps and 10dp top padding.
        display.setLayoutManager(new LinearLayoutManager(this));
        display.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
        display.setAdapter(mAdapter);
        display.setPadding(0, SizeUtils.dp2px(10), 0, 0);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        searchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Input that is empty after trimming, such
                // as "   ", shows a toast and returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //处理事件
                    String word = v.getText().toString().trim();
                    if (TextUtils.isEmpty(word)) {
                        ToastUtils.showShortToast("请输入搜索关键词");
                        return false;
                    } else {
                        search(word);
                    }
                    return true;
                }
                return false;
            }
        });
        searchKeyword.setOnEditClearListener(new ClearEditText.OnEditClearListener() {
            @Override
            public void onClearEditText() {
                // Clearing the input returns to the chip panel and hides the result area.
                searchTop.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }

            @Override
            public void onClearClick() {
            }
        });
        display.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                // Select mode hands back the tapped product as the activity result and closes the
                // screen.
                if(isSelect){
                    Intent intent=new Intent();
                    intent.putExtra("ID",mAdapter.getItem(position).getProductMainId());
                    intent.putExtra("NAME",mAdapter.getItem(position).getProductName());
                    intent.putExtra("IMG",mAdapter.getItem(position).getProductMainImg());
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    Intent intent = new Intent(SearchActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("GOODSID", mAdapter.getItem(position).getProductMainId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // 获取搜索历史关键字
        getHistory();
        // 获取热门关键字
        OkGo.<HttpResponse<List<HotKey>>>get("https://api.shop.example/mmt/apiApp/v2/product/findAllHotWord").execute(new
            JsonCallback<HttpResponse<List<HotKey>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<List<HotKey>>> response) {
                // Chips are added only when the body code is 1; any other code leaves the hot
                // section empty.
                if (response.body().code == 1) {
                    keyWords = response.body().data;
                    mHotAdapter.setDatas(keyWords);
                    ViewGroupUtils.addViews(searchHot, mHotAdapter, new com.zr.haituan.view.adapterview.OnItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, int position) {
                            // The tapped word is put in the box with the cursor at its end, then
                            // searched.
                            String word = keyWords.get(position).getWord();
                            searchKeyword.setText(word);
                            searchKeyword.setSelection(word.length());
                            search(word);
                        }
                    });
                }
            }
        });
        // 搜索列表
        mCallBack = new RefreshViewCallBack<HttpResponse<List<Goods>>>(this, "https://api.shop.example/mmt/apiApp/v2/product/findProducts", mAdapter, display) {
            @Override
            public void loadResult(int resultCode, Exception e) {
                // emptyView is null once the view binding has been unbound, so late results are
                // ignored.
                if (emptyView == null) {
                    return;
                }
                // An error's retry reruns firstLoading; content is shown only if it is not already.
                switch (resultCode) {
                    case MODE_NODATA:
                        emptyView.showEmpty();
                        break;
                    case MODE_ERROR:
                        // Retry reruns firstLoading with the params the last search set.
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCallBack.firstLoading();
                            }
                        });
                        break;
                    case MODE_SUCCESS:
                        if (!emptyView.isContent()) {
                            emptyView.showContent();
                        }
                        break;
                    default:
                }
            }
        };
        // Starts with no params; search adds productName before each load.
        HttpParams params = new HttpParams();
        mCallBack.setParams(params);
    }

    private void getHistory() {
        // 获取并显示搜索记录关键词
        histories = SearchHistoryDbManager.getInstance().findAll();
        if (histories.size() > 0) {
            searchHistoryll.setVisibility(View.VISIBLE);
            mHistoryAdapter.setDatas(histories);

            // 添加历史搜索记录
            ViewGroupUtils.addViews(searchHistory, mHistoryAdapter, new com.zr.haituan.view.adapterview.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, int position) {
                    // Index into histories, which is also the adapter's data, so the positions
                    // line up.
                    String word = histories.get(position).getKeywords();
                    searchKeyword.setText(word);
                    searchKeyword.setSelection(word.length());
                    search(word);
                }
            });
        } else {
            searchHistoryll.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.search_cancle, R.id.search_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_cancle:
                KeyboardUtils.hideSoftInput(view);
                finish();
                break;
            case R.id.search_delete:
                // Deleting clears the database rows and the chips together, only after the user
                // confirms.
                new AlertDialog.Builder(this).setMessage("确定删除所有搜索记录?").setNegativeButton("取消", null).setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //  清空历史记录
                            SearchHistoryDbManager.getInstance().deleteAll();
                            searchHistory.removeAllViews();
                        }
                    }).show();
                break;
            default:
                break;
        }
    }

    private boolean isSelect=false;
    /**
     * 搜索
     *
     * @param word
     */
    private void search(String word) {
        this.keyWord = word;
        // 加入数据库
        if (!TextUtils.isEmpty(this.keyWord)) {
            // Saves the word with the current time in milliseconds; empty words are not saved.
            SearchHistoryDbManager.getInstance().add2History(new SearchHistory(keyWord, System.currentTimeMillis()));
        }
        // The list area is shown in its loading state before the request starts.
        searchTop.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showLoading();
        // 重新搜索
        mCallBack.getParams().put("productName", word);
        mCallBack.firstLoading();
    }

}
