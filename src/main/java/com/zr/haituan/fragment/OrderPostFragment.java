/*
 * Shows a paged list of orders waiting to be submitted, filtered by date, member level and
 * keyword, and lets the user select some or all of them and submit them with a remark. The filter
 * state lives in mKeyWords, mCurrentDate and mCurrentLevel. getData builds a RecyclerViewCallBack
 * from these fields each time the fragment becomes visible, and every filter change writes both
 * the field and the callback params before calling firstLoading. Each firstLoading also calls
 * getCount, whose server totals feed changePrice when everything is selected. Submitting opens
 * RemarkDialog, and its onRemark callback posts the selection and reloads the list.
 */
package com.zr.haituan.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.base.BaseFragment;
import com.agility.utils.KeyboardUtils;
import com.agility.utils.LogUtils;
import com.agility.utils.MathUtils;
import com.agility.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.activity.CompatBaseActivity;
import com.zr.haituan.adapter.OrderPostAdapter;
import com.zr.haituan.bean.Order;
import com.zr.haituan.bean.OrderPostTotal;
import com.zr.haituan.event.SearchEvent;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.http.RecyclerViewCallBack;
import com.zr.haituan.view.ClearEditText;
import com.zr.haituan.view.EmptyView;
import com.zr.haituan.view.PopMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPostFragment extends BaseFragment implements RemarkDialog.OnRemarkCallback {
    Unbinder unbinder;

    /**
     * Set once initView has attached the adapter and registered with EventBus; onVisible and
     * onSearchange do nothing before that.
     */
    private boolean hasInit = false;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.display)
    RecyclerView display;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.post_total)
    TextView postTotal;
    @BindView(R.id.post_all)
    CheckBox postAll;
    @BindView(R.id.cart_pricelabel)
    TextView cartPricelabel;
    @BindView(R.id.post_price)
    TextView postPrice;
    @BindView(R.id.post_selectnum)
    TextView postSelectnum;
    @BindView(R.id.post_commit)
    TextView postCommit;
    @BindView(R.id.filter_datefl)
    FrameLayout filterDateFl;
    @BindView(R.id.filter_date)
    TextView filterDate;
    @BindView(R.id.filter_levelfl)
    FrameLayout filterLevelFl;
    @BindView(R.id.filter_level)
    TextView filterLevel;
    @BindView(R.id.title_search)
    ClearEditText titleSearch;
    /**
     * Current keyword, date and level filters, where level 0 means all. They persist between loads
     * because getData, getCount and onRemark rebuild their params from these fields.
     */
    private String mKeyWords = "";
    private int mCurrentLevel = 0;
    /**
     * Amount last shown by changePrice; commit passes it, together with selectCount, to the remark
     * dialog.
     */
    private double total;

    private OrderPostAdapter mAdapter;
    /**
     * Replaced by getData on every visibility and null until the first getData, which is why the
     * refresh, delete and submit paths check it.
     */
    private RecyclerViewCallBack<HttpResponse<List<Order>>> mCallBack;

    private List<String> dateFilter;
    private PopMenu mPopmenuDate;
    private String mCurrentDate;

    public static OrderPostFragment newInstance() {
        Bundle args = new Bundle();
        OrderPostFragment fragment = new OrderPostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new OrderPostAdapter(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        display.setLayoutManager(manager);
        display.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        display.setAdapter(mAdapter);
        postAll.setChecked(false);
        // The loading state stays until the first loadResult arrives from the callback built in
        // getData.
        emptyView.showLoading();
        hasInit = true;
        // Registered here and unregistered in onDestroyView, so search events are received only
        // while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        dateFilter = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        // Builds five dates, starting today and stepping back one day per pass; Calendar months
        // start at 0, hence the +1. The pass with i == 4 is the second one, so the default date is
        // the day before today, not today.
        for (int i = 5; i > 0; i--) {
            String day = String.format("%4d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                    c.get(Calendar.DAY_OF_MONTH));
            dateFilter.add(day);
            if (i == 4) {
                mCurrentDate = day;
            }
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        filterDate.setText(mCurrentDate);
        mPopmenuDate = new PopMenu(getActivity(), dateFilter, 1);
        mPopmenuDate.setOnSelectListener(new PopMenu.OnSelectorListener() {
            @Override
            public void onSelect(int position) {
                filterDate.setText(dateFilter.get(position));
                mCurrentDate = dateFilter.get(position);
                // Both the field and the live callback params change: the list request uses the
                // params, while getCount, which firstLoading runs, reads the field.
                mCallBack.getParams().put("dateTime", mCurrentDate);
                mCallBack.firstLoading();
                // Old rows are cleared and the select-all box is unchecked before the new result
                // arrives.
                mAdapter.clear();
                postAll.setChecked(false);
            }
        });

        levelFilter = new ArrayList<>();
        // The position in this list is sent as fromMemberType, so the order of these labels
        // matters; position 0 stands for all.
        levelFilter.add("所有");
        levelFilter.add("代理 ");
        levelFilter.add("直属");
        filterLevel.setText("所有");
        mPopmenuLevel = new PopMenu(getActivity(), levelFilter, 0);
        mPopmenuLevel.setOnSelectListener(new PopMenu.OnSelectorListener() {
            @Override
            public void onSelect(int position) {
                filterLevel.setText(levelFilter.get(position));
                mCurrentLevel = position;
                mCallBack.getParams().put("fromMemberType", mCurrentLevel);
                mCallBack.firstLoading();
                mAdapter.clear();
                postAll.setChecked(false);
            }
        });

        //搜索监听(点击软键盘搜索按钮的事件)
        titleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击搜索的时候隐藏软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索,接口回调,网络请求等操作
                    mKeyWords = titleSearch.getText().toString();
                    // The same sequence as the popups: store the keyword, put it in the params,
                    // reload, clear the rows and uncheck select-all.
                    mCallBack.getParams().put("keyword", mKeyWords);
                    mCallBack.firstLoading();
                    mAdapter.clear();
                    postAll.setChecked(false);
                    //隐藏软件盘
                    KeyboardUtils.hideSoftInput(v);
                    // Returning true consumes the search action; any other action falls through to
                    // false and keeps its default handling.
                    return true;
                }
                return false;
            }
        });
        //文本框的清除按钮的点击监听
        titleSearch.setOnEditClearListener(new ClearEditText.OnEditClearListener() {
            @Override
            public void onClearEditText() {
            }

            @Override
            public void onClearClick() {
                // Clearing the box resets the keyword to empty and reloads without a keyword
                // filter.
                mKeyWords = "";
                mCallBack.getParams().put("keyword", mKeyWords);
                mCallBack.firstLoading();
                mAdapter.clear();
                postAll.setChecked(false);
                //隐藏软件盘
                KeyboardUtils.hideSoftInput(titleSearch);
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mCallBack != null) {
                    mCallBack.firstLoading();
                }
            }
        });
        display.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                // Toggles this row's selection, then recomputes the amount and count in the bottom
                // bar.
                mAdapter.changeSelect(position);
                changePrice();
            }

            @Override
            public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Only the row's delete child reacts, and it asks for confirmation before anything
                // is sent.
                if (view.getId() == R.id.delete) {
                    deletePre(mAdapter.getItem(position).getOrderId());
                }
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtils.i("tt", "onVisible: ");
        // Each time the fragment becomes visible after initView, a new callback reloads the list
        // from the current filters.
        if (hasInit) {
            getData();
        }
    }

    private void deletePre(String id) {
        // Only the confirm button calls delete; cancel just closes the dialog.
        new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("确认删除该订单？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete(id);
                    }
                }).setNegativeButton("取消", null).create().show();
    }

    private void delete(String id) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        // The loading overlay needs the host activity to be a CompatBaseActivity. A code of 1
        // means the order was deleted and triggers a reload from the first page; any other code
        // shows the server message.
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/orderBatch/delOrder").tag(this)
                .params("orderId", id).execute(new
                JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.showLongToast("删除成功");
                            if (mCallBack != null) {
                                mCallBack.firstLoading();
                            }
                        } else {
                            ToastUtils.showLongToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        // The overlay is hidden on network errors too, so it is not left showing
                        // after a failed call.
                        super.onError(response);
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                    }
                });
    }

    /**
     * Reacts only while visible and only to events of type 1. The keyword becomes mKeyWords, so
     * getCount and onRemark use the same one as the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchange(SearchEvent event) {
        if (hasInit && mCallBack != null) {
            if (isVisible() && event.type == 1) {
                mKeyWords = event.keyWord;
                mCallBack.getParams().put("keyword", mKeyWords);
                mCallBack.firstLoading();
            }
        }
    }

    private void getData() {
        // A new callback is built on each call; it pages through the list endpoint and fills
        // mAdapter inside display.
        mCallBack = new RecyclerViewCallBack<HttpResponse<List<Order>>>(getContext(),
                "https://api.shop.example/mmt/apiApp/v2/orderBatch/findMyCommitOrderV2",
                mAdapter, display) {
            @Override
            public void firstLoading() {
                // Totals are requested before each first page, so the header and the select-all
                // amount follow the same filters as the list.
                getCount();
                super.firstLoading();
            }

            @Override
            public void loadResult(int state, Exception e) {
                // Every result, whether success, error or empty, ends the pull-to-refresh spinner.
                refresh.setRefreshing(false);
                switch (state) {
                    // load failed
                    case MODE_ERROR:
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retrying from the error view restarts at the first page.
                                mCallBack.firstLoading();
                            }
                        });
                        break;
                    // no data
                    case MODE_NODATA:
                        emptyView.showEmpty(R.drawable.ic_defaulit_order, "暂没有待交单订单喔～");
                        break;
                    // data loaded
                    case MODE_SUCCESS:
                        // The bar is recomputed against the newly loaded rows and the current
                        // server totals.
                        changePrice();
                        if (!emptyView.isContent()) {
                            emptyView.showContent();
                        }
                        break;
                }
            }
        };
        HttpParams params = new HttpParams();
        mCallBack.setParams(params);
        params.put("keyword", mKeyWords);
        params.put("dateTime", mCurrentDate);
        // Level 0 adds no fromMemberType parameter; getCount and onRemark follow the same rule.
        if (mCurrentLevel != 0) {
            params.put("fromMemberType", mCurrentLevel);
        }
        mCallBack.setPageSize(20);
        mCallBack.firstLoading();
    }


    /**
     * Server count and amount for the current filters. It stays null until the first successful
     * getCount, and until then changePrice shows zero in select-all mode.
     */
    private OrderPostTotal mOrderPostTotal;

    private void getCount() {
        HttpParams params = new HttpParams();
        params.put("keyword", mKeyWords);
        params.put("dateTime", mCurrentDate);
        if (mCurrentLevel != 0) {
            params.put("fromMemberType", mCurrentLevel);
        }
        // Failures and codes other than 1 leave the header text and mOrderPostTotal as they were.
        // For example, 3 orders totalling 120.5 make the header show 3 and 120.5 in the format
        // string.
        OkGo.<HttpResponse<OrderPostTotal>>post("https://api.shop.example/mmt/apiApp/v2/orderBatch/findMyCommitOrderCountV2")
                .tag(this).params(params).execute(new
                JsonCallback<HttpResponse<OrderPostTotal>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<OrderPostTotal>> response) {
                        if (response.body().code == 1) {
                            mOrderPostTotal = response.body().data;
                            postTotal.setText(String.format("%s个订单，共计¥%s", mOrderPostTotal.getOrderNum(),
                                    mOrderPostTotal.getOrderAmount()));
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private List<String> levelFilter;
    private PopMenu mPopmenuLevel;

    @OnClick({R.id.filter_datefl, R.id.filter_levelfl, R.id.post_all, R.id.post_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.filter_datefl:
                mPopmenuDate.showAsDropDown(view);
                break;
            case R.id.filter_levelfl:
                mPopmenuLevel.showAsDropDown(view);
                break;
            case R.id.post_all:
                mAdapter.changeSelectAll();
                changePrice();
                break;
            case R.id.post_commit:
                // Submitting needs either select-all mode or at least one selected order id;
                // otherwise only a toast is shown.
                if (!mAdapter.getIsSelectAll() && mAdapter.getSelect().size() <= 0) {
                    ToastUtils.showLongToast("请先选择订单");
                } else {
                    commit();
                }
                break;
        }
    }

    int selectCount = 0;

    /**
     * In select-all mode the numbers come from the server totals, because the adapter holds only
     * the pages loaded so far. Otherwise the method sums payPrice over the loaded rows whose order
     * id is in the selection. Example: rows priced 10.5 and 3.2, both selected, give total 13.7
     * and a count of 2.
     */
    private void changePrice() {
        total = 0.00f;
        selectCount = 0;
        if (mAdapter.getIsSelectAll()) {
            // The totals may not have arrived yet.
            if (mOrderPostTotal != null) {
                total = mOrderPostTotal.getOrderAmount();
                selectCount = mOrderPostTotal.getOrderNum();
            }
            postAll.setChecked(true);
        } else {
            // The box is ticked whenever the selection is as large as the loaded list, even
            // outside select-all mode.
            boolean isSelectAll = mAdapter.getSelect().size() == mAdapter.getData().size();
            postAll.setChecked(isSelectAll);
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getSelect().contains(mAdapter.getData().get(i).getOrderId())) {
                    total = MathUtils.add(total, mAdapter.getData().get(i).getPayPrice());
                }
            }
            selectCount = mAdapter.getSelect().size();
        }
        postPrice.setText("¥" + MathUtils.twolittercountString(total));
        postSelectnum.setText(String.format("已选%s个订单", selectCount));
    }

    private void commit() {
        // Uses the count and amount from the last changePrice, so the dialog matches what the bar
        // shows.
        RemarkDialog dialog = RemarkDialog.newInstance(selectCount, String.valueOf(total));
        dialog.setCallback(this);
        dialog.show(getChildFragmentManager(), "REMARK");
    }

    @Override
    public void onRemark(String content) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        // Sends the same filters as the list. With isAll 1 the request carries no ids and relies
        // on those filters; with isAll 0 only the selected ids are sent.
        HttpParams params = new HttpParams();
        params.put("remark", content);
        params.put("keyword", mKeyWords);
        params.put("dateTime", mCurrentDate);
        if (mCurrentLevel != 0) {
            params.put("fromMemberType", mCurrentLevel);
        }
        if (mAdapter.getIsSelectAll()) {
            params.put("isAll", 1);
        } else {
            params.put("isAll", 0);
            params.put("orderIds", mAdapter.getSelectOrderId());
        }
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/orderBatch/commitOrdersV2")
                .tag(this).params(params).execute(new JsonCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(Response<HttpResponse<String>> response) {
                ((CompatBaseActivity) getActivity()).showLoading(false);
                if (response.body().code == 1) {
                    if (mCallBack != null) {
                        mCallBack.firstLoading();
                    }
                    // After a successful submit the rows are cleared and changePrice recomputes
                    // the bar from the cleared adapter.
                    mAdapter.clear();
                    changePrice();
                } else {
                    ToastUtils.showLongToast(response.body().msg);
                }
            }

            @Override
            public void onError(Response<HttpResponse<String>> response) {
                super.onError(response);
                ((CompatBaseActivity) getActivity()).showLoading(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are released first, then the EventBus registration made in initView is
        // removed.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
