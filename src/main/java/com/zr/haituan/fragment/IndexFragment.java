/*
 * The first home tab: an ad banner with its own page indicator above a list of products, wrapped
 * in pull-to-refresh. initView sets up the banner and the list. initEvent sends banner taps and
 * list taps to detail screens, and makes a refresh gesture re-run initData. initData posts the ad
 * request and builds a RecyclerViewCallBack that pages products into mAdapter. onDestroyView
 * cancels both loads before unbinding the views.
 */
package com.zr.haituan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.base.BaseFragment;
import com.agility.utils.SizeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zr.haituan.R;
import com.zr.haituan.activity.AdActivity;
import com.zr.haituan.activity.GoodsDetailActivity;
import com.zr.haituan.activity.InfoDetailActivity;
import com.zr.haituan.adapter.GoodsListAdapter;
import com.zr.haituan.bean.Ads;
import com.zr.haituan.bean.Goods;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.http.RecyclerViewCallBack;
import com.zr.haituan.utils.GlideImageLoader;
import com.zr.haituan.view.EmptyView;
import com.zr.haituan.view.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment {
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.home_class_indicator)
    IndicatorView homeClassIndicator;
    @BindView(R.id.home_display)
    RecyclerView homeDisplay;
    @BindView(R.id.home_data)
    NestedScrollView homeData;
    @BindView(R.id.emptyview)
    EmptyView emptyview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    Unbinder unbinder;

    private GoodsListAdapter mAdapter;
    /**
     * Set only by the ad response; banner taps index into it, so its order must match the images
     * passed to the banner.
     */
    private List<Ads> mAds;
    /**
     * Replaced with a new instance on every initData call, including each pull-to-refresh.
     */
    private RecyclerViewCallBack<HttpResponse<List<Goods>>> mCallBack;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // For example, a screen 1080 px wide gets a banner 1080 / 5.0 * 2 = 432 px tall; the int
        // cast drops any fraction.
        homeBanner.setImageLoader(new GlideImageLoader());
        // banner height is two fifths of the screen width
        homeBanner.getLayoutParams().height = (int) (SizeUtils.getScreenWidth() / 5.0f * 2);
        // Each slide stays up for 5000 ms, that is five seconds.
        homeBanner.setDelayTime(5000);
        // Style 0 turns off the banner's built-in indicator; homeClassIndicator is connected to
        // its page changes once ads arrive.
        homeBanner.setBannerStyle(0);
        // Started before any ads exist; homeBanner.update later supplies the images.
        homeBanner.start();
        mAdapter = new GoodsListAdapter(0);
        homeDisplay.setLayoutManager(new LinearLayoutManager(this.getContext()));
        homeDisplay.setAdapter(mAdapter);
        // Focus and nested scrolling are turned off so the list neither takes focus nor drives
        // scrolling itself, which leaves the scrolling to its containers.
        homeDisplay.setFocusable(false);
        homeDisplay.setNestedScrollingEnabled(false);
        homeDisplay.setPadding(0, SizeUtils.dp2px(10), 0, 0);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position is an index into mAds, because the banner's images come from that
                // same list in initData.
                Ads ad = mAds.get(position);
                // type 1 opens a product, type 3 an article, anything else the ad page
                if (ad.getAdvType() == 1){
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("GOODSID", ad.getBizId());
                    startActivity(intent);
                }else if (ad.getAdvType() == 3){
                    Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
                    intent.putExtra("ID", ad.getBizId());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), AdActivity.class);
                    intent.putExtra("TYPE", ad.getAdvType());
                    intent.putExtra("TITLE", ad.getAdvTitle());
                    intent.putExtra("ID", ad.getAdvId());
                    startActivity(intent);
                }
            }
        });
        homeDisplay.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                // The tapped position is read through mAdapter, so it refers to the product list
                // that the callback fills.
                intent.putExtra("GOODSID", mAdapter.getItem(position).getProductMainId());
                startActivity(intent);
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the whole load: the ads request, a new callback, and the first
                // page of products.
                initData();
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // The request is tagged with this fragment so onDestroyView can cancel it; advPos 1 picks
        // which ad slot to fetch.
        OkGo.<HttpResponse<List<Ads>>>post("https://api.shop.example/mmt/apiApp/v2/common/findAdvs")
                .tag(this)
                .params("advPos", 1)
                .execute(new JsonCallback<HttpResponse<List<Ads>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<List<Ads>>> response) {
                        // Only code 1 counts as success. Any other code gives an empty list, so
                        // the banner shows nothing and the indicator is set up with 0 dots.
                        if (response.body().code == 1)
                            mAds = response.body().data;
                        else
                            mAds = new ArrayList<>();
                        homeBanner.update(mAds);
                        homeClassIndicator.setUp(mAds.size(), R.drawable.ic_banner_slider_p, R.drawable.ic_banner_slider_n);
                        // Each banner page change moves the indicator's selected dot.
                        homeBanner.setOnPageChangeListener(homeClassIndicator.getPagerListener());
                        homeBanner.startAutoPlay();
                    }
                });
        // initView must already have run, since mAdapter and homeDisplay are handed in here.
        // loadResult is left empty, so this screen shows no empty or error state for the product
        // list.
        mCallBack = new RecyclerViewCallBack<HttpResponse<List<Goods>>>(getActivity(), "https://api.shop.example/mmt/apiApp/v2/index/findProducts", mAdapter, homeDisplay) {
            @Override
            public void loadResult(int type, Exception e) {

            }

            @Override
            public void onSuccess(Response<HttpResponse<List<Goods>>> response) {
                // super runs first so the adapter is updated. The spinner is then stopped on
                // success and on error alike, so it never stays on after a refresh.
                super.onSuccess(response);
                refresh.setRefreshing(false);
            }

            @Override
            public void onError(Response<HttpResponse<List<Goods>>> response) {
                super.onError(response);
                refresh.setRefreshing(false);
            }
        };
        HttpParams params = new HttpParams();
        // startType 0 is set on the params that the callback sends with its request.
        params.put("startType", 0);
        mCallBack.setParams(params);
        mCallBack.firstLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both the tagged ad request and the product callback are cancelled before unbinding, so
        // neither can update views that are about to be nulled.
        OkGo.getInstance().cancelTag(this);
        mCallBack.cancel();
        unbinder.unbind();
    }
}
