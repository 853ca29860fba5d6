/*
 * Drives paged loading for a PulltoRefreshView backed by a BaseRefreshQuickAdapter. The
 * constructor registers this as the view's refresh and load-more listener: a pull calls
 * firstLoading, and load-more calls startLoading for the next page. onSuccess replaces the data on
 * page 1 and appends later pages, advancing mPage only after a full page. Replies and errors hide
 * the refresh indicator through refreshComplete. Outcomes are reported to the overridable
 * loadResult with a MODE constant.
 */
package com.zr.haituan.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.utils.LogUtils;
import com.agility.utils.NetworkUtils;
import com.agility.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.zr.haituan.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * PulltoRefreshView网络访问回调接口，封装了下拉刷新以及分页功能。
 */

public class RefreshViewCallBack<T> extends JsonCallback<T> implements SwipeRefreshLayout.OnRefreshListener
        , BaseRefreshQuickAdapter.RequestLoadMoreListener {

    private int mPage = 1;
    private int mPageSize = 5;
    private String mPageParams = "page";
    private String mPageSizeParams = "pageSize";

    /**
     * When true, startLoading sends a POST; when false, a GET.
     */
    private boolean isPost = true;

    /**
     * Cleared in onSuccess when a code-1 page holds fewer than mPageSize items. While it is false,
     * startLoading returns without a request until firstLoading resets it.
     */
    private boolean hasMore = true;

    private String url;

    /**
     * The same map is reused for every page, so extra params set through setParams go with each
     * request.
     */
    private HttpParams mParams;

    /**
     * Modes passed to loadResult.
     */
    public static final int MODE_ERROR = 2;

    public static final int MODE_NODATA = 1;

    public static final int MODE_SUCCESS = 3;

    public static final int MODE_START = 0;

    private BaseRefreshQuickAdapter mAdapter;

    private PulltoRefreshView mRefreshView;

    /**
     * Weak, so a pending request does not keep the context alive; onError shows no toast once it
     * is gone.
     */
    private WeakReference<Context> mContext;

    /**
     * Both listeners are set on the view here, so the view must not be null.
     */
    public RefreshViewCallBack(Context context, int page, int pageSize, String url, BaseRefreshQuickAdapter adapter, PulltoRefreshView refreshView) {
        mPage = page;
        this.url = url;
        mPageSize = pageSize;
        mContext = new WeakReference<>(context);
        mAdapter = adapter;
        mRefreshView = refreshView;
         mParams = new HttpParams();
        mRefreshView.setOnRefreshListener(this);
        mRefreshView.setOnLoadMoreListener(this);
    }

    public RefreshViewCallBack(Context context, String url, BaseRefreshQuickAdapter adapter, PulltoRefreshView refreshView) {
        // Defaults to page 1 with 10 items per page.
        this(context, 1, 10, url, adapter,refreshView);
    }

    @Override
    public void onRefresh() {
        firstLoading();
    }

    @Override
    public void onLoadMoreRequested() {
        // With no pages left, the adapter is told loading ended, and the indicator is hidden 500
        // ms later through a Handler on the calling thread's Looper.
        if (!hasMore) {
            mAdapter.loadMoreEnd(true);
            LogUtils.e("currentThread", (Thread.currentThread() == Looper.getMainLooper().getThread()) + "");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshComplete();
                }
            }, 500);
        }else {
            startLoading();
        }
    }

    /**
     * 只在初次加载调用，（或者调用该方法，可以刷新数据，原理同）
     */
    public void firstLoading() {
        // Back to page 1 so the response replaces adapter data instead of appending; a page still
        // loading is dropped first.
        cancel();
        setPage(1);
        // startLoading returns at once while hasMore is false, so without this reset a pull after
        // the last page would send nothing.
        hasMore = true;
        startLoading();
        // Turns the indicator on only if it is not already showing; refreshComplete turns it off
        // when the reply or error arrives.
        if (!mRefreshView.isRefreshing()){
            mRefreshView.setRefreshing(true);
        }
    }

    /**
     * 加载的方法，可重写此方法，实现自己的方式，如默认使用post请求，自行修改
     */
    public void startLoading() {
        if (!hasMore){
            return;
        }
        // The page keys are rewritten on each call, so the request carries the current mPage,
        // which onSuccess advances.
        mParams.put(getPageParams(), String.valueOf(getPage()));
        mParams.put(getPageSizeParams(), String.valueOf(getPageSize()));
        if (isPost) {
            PostRequest request = OkGo.post(getUrl()).params(mParams);
            // The tag lets cancel() drop this request, and passing this routes the reply through
            // convertResponse, onSuccess or onError.
            request.tag(this).execute(this);
        } else {
            GetRequest request = OkGo.get(getUrl()).params(mParams);
            request.tag(this).execute(this);
        }

    }

    @Override
    public void onSuccess(Response<T> response) {
        // A body that is not an HttpResponse is ignored and leaves the indicator as it is. data is
        // cast to List, so T must wrap a List.
        if (response.body() instanceof HttpResponse){
            HttpResponse httpResponse  = (HttpResponse) response.body();
            if (httpResponse.code==1){
                List list = (List) httpResponse.data;
                // Reset first and set again only for a full page. With size 10, a 10-item page 1
                // moves mPage to 2, and a 3-item page 2 is appended, stops paging and leaves mPage
                // at 2.
                hasMore = false;
                if (mPage == 1) {
                    if (null != list && list.size() != 0) {
                        mAdapter.replaceAll(list);
                        loadResult(MODE_SUCCESS, null);
                        if (list.size() >= getPageSize()){
                            hasMore = true;
                        }
                    }else {
                        loadResult(MODE_NODATA, null);
                    }
                }else {
                    if (null != list && list.size() != 0) {
                        mAdapter.addData(list);
                        loadResult(MODE_SUCCESS, null);
                        if (list.size() >= getPageSize()){
                            hasMore = true;
                        }
                    }else {
                        loadResult(MODE_SUCCESS, null);
                    }
                }
                if (hasMore) {
                    mAdapter.loadMoreComplete();
                    mPage++;
                } else {
                    if (getPage() != 1) {
                        mAdapter.loadMoreEnd(false);
                    } else {
                        mAdapter.loadMoreEnd(true);
                    }
                }
                refreshComplete();
            }else {
                if (getPage() != 1) {
                    mAdapter.loadMoreEnd(false);
                    ToastUtils.showLongToast(R.string.agility_tips_pageending);
                } else {
                    mAdapter.loadMoreEnd(true);
                    ToastUtils.showLongToast(R.string.agility_tips_nodata);
                    loadResult(MODE_NODATA, null);
                }
                refreshComplete();
            }
        }
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        // mPage is left unchanged on failure, so the next load-more asks for the same page again.
        if (getPage() != 1) {
            mAdapter.loadMoreFail();
        }
        if (mContext.get() != null) {
            if (!NetworkUtils.isAvailable(mContext.get())) {
                ToastUtils.showLongToast(R.string.agility_error_net);
            }else {
                // HttpException messages from JsonCallback.convertResponse reach this toast
                // through OkGo.
                ToastUtils.showLongToast(response.getException().getMessage());
            }
        }
        refreshComplete();
        loadResult(MODE_ERROR, new Exception(response.getException().getMessage()));
    }

    /**
     * Called after each HttpResponse reply, after each error, and after a late load-more request
     * once paging has ended.
     */
    private void refreshComplete() {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
    }

    /**
     * 用于返回加载结果给Activity
     * @param mode
     * @param e
     */
    public void loadResult(int mode, Exception e) {
    }

    public boolean isPost() {
        return isPost;
    }

    public void setPost(boolean post) {
        isPost = post;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HttpParams getParams() {
        return mParams;
    }

    public void setParams(HttpParams params) {
        // This replaces the whole map, including page keys written earlier; startLoading puts them
        // back on its next call.
        mParams = params;
    }

    public int getPage() {
        return mPage;
    }

    public void setPage(int page) {
        mPage = page;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public String getPageParams() {
        return mPageParams;
    }

    public void setPageParams(String pageParams) {
        // Renames the request key for the page number; a value already stored under the old key
        // remains in mParams.
        mPageParams = pageParams;
    }

    public String getPageSizeParams() {
        return mPageSizeParams;
    }

    public void setPageSizeParams(String pageSizeParams) {
        mPageSizeParams = pageSizeParams;
    }

    public void cancel() {
        // Cancels each OkGo request tagged with this callback.
        OkGo.getInstance().cancelTag(this);
    }

}
