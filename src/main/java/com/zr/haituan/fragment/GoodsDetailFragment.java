/*
 * Shows one product's detail page: it fetches the product record and its HTML description from the
 * server, then fills the image banner, price, stock, pre-sale notice, user posts, buy records and
 * web description. The spec dialog reports back through the callback methods, which store the
 * chosen item id and quantity in mGoodsId and mCurrentCount and refetch or act on them. Which
 * button opened the dialog is kept in isAdd2Cart, so confirming either adds to the cart or opens
 * order submission. mData is null until the first successful fetch, and the cart badge is read
 * from MessageManager on resume and on each CartChangeEvent.
 */
package com.zr.haituan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.base.BaseFragment;
import com.agility.utils.SizeUtils;
import com.agility.utils.SpanUtils;
import com.agility.utils.ToastUtils;
import com.agility.widget.AgilityWebView;
import com.agility.widget.imggrid.ImageInfo;
import com.agility.widget.imggrid.preview.ImagePreviewActivity;
import com.agility.widget.tab.widget.MsgView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zr.haituan.R;
import com.zr.haituan.activity.CartActivity;
import com.zr.haituan.activity.CompatBaseActivity;
import com.zr.haituan.activity.GoodsDetailActivity;
import com.zr.haituan.activity.OrderSubmitActivity;
import com.zr.haituan.activity.PublishShowActivity;
import com.zr.haituan.adapter.BuyRecordAdapter;
import com.zr.haituan.adapter.ShowAdapter;
import com.zr.haituan.bean.GoodsDetail;
import com.zr.haituan.business.ShareBusiness;
import com.zr.haituan.event.CartChangeEvent;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.AppDataUtils;
import com.zr.haituan.utils.DateTimeUtils;
import com.zr.haituan.utils.GlideImageLoader;
import com.zr.haituan.utils.ImagePreviewInterface;
import com.zr.haituan.utils.MessageManager;
import com.zr.haituan.utils.Utils;
import com.zr.haituan.view.EmptyView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the spec dialog's callback so the dialog can report a changed item, a changed
 * quantity and a confirm back to this page.
 */
public class GoodsDetailFragment extends BaseFragment implements GoodsSpecDialog.OnSpecDialogCallback {


    @BindView(R.id.goods_banner)
    Banner goodsBanner;
    @BindView(R.id.goods_title)
    TextView goodsTitle;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.goods_wholesaleprice)
    TextView goodsWholesalePrice;
    @BindView(R.id.goods_storage)
    TextView goodsStorage;
    @BindView(R.id.goods_show)
    RecyclerView goodsShow;
    @BindView(R.id.goods_buyrecord)
    RecyclerView goodsBuyRecord;
    @BindView(R.id.goods_detail)
    AgilityWebView goodsDetail;
    @BindView(R.id.goods_add)
    TextView goodsAdd;
    @BindView(R.id.goods_select)
    TextView goodsSelect;
    @BindView(R.id.goods_selectll)
    LinearLayout goodsSelectll;
    @BindView(R.id.goods_buyime)
    TextView goodsBuyime;
    /**
     * Cart badge that shows MessageManager's count and is hidden when that count is zero or less.
     */
    @BindView(R.id.goods_cartcount)
    MsgView goodsCartcount;
    @BindView(R.id.goods_cartfl)
    FrameLayout goodsCartfl;
    @BindView(R.id.goods_collect)
    TextView goodsCollect;
    @BindView(R.id.goods_collectfl)
    FrameLayout goodsCollectfl;
    /**
     * Holds the ButterKnife binding made in inflaterView so onDestroyView can release the bound
     * views.
     */
    Unbinder unbinder;
    @BindView(R.id.goods_presalell)
    LinearLayout goodsPresalell;
    @BindView(R.id.goods_presalelltime)
    TextView goodsPresalellTime;
    @BindView(R.id.goods_shownone)
    LinearLayout goodsShowNone;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.goods_buynum)
    TextView goodsBuyNum;
    @BindView(R.id.goods_evanum)
    View goodsEvanum;
    @BindView(R.id.goods_addshow)
    TextView goodsAddShow;
    @BindView(R.id.goods_presell)
    TextView goodsPresell;
    /**
     * Id of the specific item sent to the cart and order screens; it is empty before the first
     * response and is then overwritten by each response or by a spec choice.
     */
    private String mGoodsId;
    /**
     * Main product id from the fragment arguments, sent with every product request and never
     * changed afterwards.
     */
    private String mGoodsMainId;
    /**
     * Last successful product response; null until the first fetch succeeds, so click handlers
     * that read it depend on that fetch.
     */
    private GoodsDetail mData;
    private ShowAdapter mAdapter;
    private BuyRecordAdapter mBuyRecordAdapter;
    /**
     * Banner image URLs split from the comma-separated image field; it stays null if the product
     * has no images.
     */
    private String[] mImgs;
    /**
     * Created on the first share and reused on later shares.
     */
    private ShareDialogFragment mShareDialog;
    private ShareBusiness.ShareMessage message;
    /**
     * Set only when the host activity implements the interface, so each notify is null-checked.
     */
    private OnGetGoodsInfoCallback mGetGoodsInfoCallback;

    /**
     * Stores the main product id under "GOODSID", which onCreate reads back, so the fragment must
     * be built through this method.
     */
    public static GoodsDetailFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("GOODSID", id);
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoodsMainId = getArguments().getString("GOODSID");
        // The host is optional as a listener; other hosts simply get no product callbacks.
        if (getActivity() instanceof OnGetGoodsInfoCallback) {
            mGetGoodsInfoCallback = (OnGetGoodsInfoCallback) getActivity();
        }
    }


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goodsdetail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        goodsBanner.setDelayTime(5000);
        goodsBanner.setImageLoader(new GlideImageLoader());
        // Sets the banner height in pixels to the screen width, which makes a full-width banner
        // square.
        goodsBanner.getLayoutParams().height = SizeUtils.getScreenWidth();
        mAdapter = new ShowAdapter(false, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Auto-measure plus disabled nested scrolling lets the list lay out every row at full
        // height while the enclosing page does the scrolling.
        layoutManager.setAutoMeasureEnabled(true);
        goodsShow.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        goodsShow.setLayoutManager(layoutManager);
        goodsShow.setNestedScrollingEnabled(false);
        // Keeps the list from taking focus, so the page is not scrolled to the list when it lays
        // out.
        goodsShow.setFocusable(false);
        goodsShow.setAdapter(mAdapter);

        mBuyRecordAdapter = new BuyRecordAdapter();
        LinearLayoutManager buyRecordLayoutManager = new LinearLayoutManager(getContext());
        buyRecordLayoutManager.setAutoMeasureEnabled(true);
        goodsBuyRecord.setLayoutManager(buyRecordLayoutManager);
        goodsBuyRecord.setFocusable(false);
        goodsBuyRecord.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        goodsBuyRecord.setAdapter(mBuyRecordAdapter);

        // The page script calls back under the name "imagelistner", so this string has to match
        // what the loaded HTML uses.
        goodsDetail.addJavascriptInterface(new ImagePreviewInterface(getContext()), "imagelistner");
        // Registration is paired with the unregister in onDestroyView; without it
        // onCartCountChange never fires.
        EventBus.getDefault().register(this);
        // The loading state stays up until the product request either succeeds (content or empty)
        // or fails (error with retry).
        emptyView.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        goodsBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                List<ImageInfo> dataList = new ArrayList<>();
                for (String str : mImgs) {
                    ImageInfo info = new ImageInfo();
                    info.bigImageUrl = str;
                    info.thumbnailUrl = str;
                    info.imageViewWidth = goodsBanner.getWidth();
                    info.imageViewHeight = goodsBanner.getHeight();
                    int[] location = new int[2];
                    goodsBanner.getLocationInWindow(location);
                    info.imageViewX = location[0];
                    // Window Y minus the status bar height gives the banner's offset below the
                    // status bar.
                    info.imageViewY = location[1] - Utils.getStatusHeight(getActivity());
                    dataList.add(info);
                }
                Intent i = new Intent(getActivity(), ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                // The list is an ArrayList, which is Serializable, so the cast lets the bundle
                // carry it.
                bundle.putSerializable("IMAGE_INFO", (Serializable) dataList);
                bundle.putInt("CURRENT_ITEM", position);
                i.putExtras(bundle);
                startActivity(i);
                // Zero animation ids turn off the default activity transition for the preview.
                getActivity().overridePendingTransition(0, 0);
            }
        });
    }

    private void initCartCount() {
        // Reads the locally kept cart count; for example 3 shows "3", while 0 hides the badge.
        int count = MessageManager.getCartCount();
        if (count > 0) {
            goodsCartcount.setText(String.valueOf(count));
            goodsCartcount.setVisibility(View.VISIBLE);
        } else {
            goodsCartcount.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread because it changes a view; the event's contents are ignored and the
     * count is reread from MessageManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartCountChange(CartChangeEvent cartChangeEvent) {
        int count = MessageManager.getCartCount();
        if (count > 0) {
            goodsCartcount.setText(String.valueOf(count));
            goodsCartcount.setVisibility(View.VISIBLE);
        } else {
            goodsCartcount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        HttpParams params = new HttpParams();
        params.put("productMainId", mGoodsMainId);
        // The first load sends only the main id; once an item id is known, such as after a spec
        // change, it is sent too.
        if (!TextUtils.isEmpty(mGoodsId)) {
            params.put("productId", mGoodsId);
        }
        OkGo.<HttpResponse<GoodsDetail>>post("https://backend.shop.example/mmt/apiApp/v2/product/findProduct")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<HttpResponse<GoodsDetail>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<GoodsDetail>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        // Only code 1 counts as success; any other code shows the empty view.
                        if (response.body().code == 1) {
                            mData = response.body().data;
                            // The quantity resets to 1 on each successful load, including a reload
                            // after the spec dialog picks another item.
                            mCurrentCount = 1;
                            data2View();
                            // The host is notified after the views are filled, with the same
                            // object this fragment keeps.
                            if (mGetGoodsInfoCallback != null) {
                                mGetGoodsInfoCallback.onGetInfo(mData);
                            }
                            emptyView.showContent();
                        } else {
                            emptyView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<GoodsDetail>> response) {
                        super.onError(response);
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        // Retry reruns initData, which repeats both the product and description
                        // requests.
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initData();
                            }
                        });
                    }
                });
        OkGo.<HttpResponse<String>>post("https://backend.shop.example/mmt/apiApp/v2/product/findProductDetail")
                .tag(this)
                .params("productMainId", mGoodsMainId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        if (response.body().code == 1) {
                            // The description fragment is wrapped by Utils.getWebTemplate and
                            // loaded against a base URL, so relative links in it resolve against
                            // that base.
                            goodsDetail.loadDataWithBaseURL("https://backend.shop.example/mmt/apiApp/v2"
                                    , Utils.getWebTemplate(getActivity(), response.body().data), "text/html", "utf-8", null);
                        }
                    }
                });
    }

    private void data2View() {
        // Takes the item id from the response, so later cart and buy actions use whatever item the
        // server returned.
        mGoodsId = mData.getProductId();
        if (!TextUtils.isEmpty(mData.getProductImgs())) {
            // For example, "a.jpg,b.jpg" gives two banner pages; with an empty field the banner is
            // not restarted and keeps its previous images.
            mImgs = mData.getProductImgs().split(",");
            goodsBanner.setImages(Arrays.asList(mImgs));
            goodsBanner.start();
        }
        goodsTitle.setText(mData.getProductName());
        goodsPrice.setText(mData.getProductPrice());
        goodsWholesalePrice.setText(mData.getWholesalePrice());
        goodsStorage.setText(String.format("库存：%s件", mData.getStockNum()));
        // Member type 1 hides the stock line; other types keep it visible.
        if (AppDataUtils.getInstance().getCurrentMemberType() == 1) {
            goodsStorage.setVisibility(View.GONE);
        }
        // With spec "Red" and count 1 the label reads "Red 1件"; an empty spec leaves only a
        // leading space before the count.
        goodsSelect.setText(String.format("%s %s件", TextUtils.isEmpty(mData.getSpec()) ? "" : mData.getSpec(), mCurrentCount));
        // A pre-sale value of 0 hides the pre-sale notice; any other value shows the start date in
        // both the notice and the label and makes the add and buy buttons visible.
        if (mData.getPreSale() == 0) {
            goodsPresalell.setVisibility(View.GONE);
        } else {
            goodsPresalell.setVisibility(View.VISIBLE);
            goodsPresalellTime.setText(String.format("该商品为预售商品，%s起售", DateTimeUtils.formatTimeChineseMD(mData.getStartTime())));
            goodsPresell.setText(String.format("预售时间：%s",DateTimeUtils.formatTimeChineseMD(mData.getStartTime())));
            goodsPresell.setVisibility(View.VISIBLE);
            goodsAdd.setVisibility(View.VISIBLE);
            goodsBuyime.setVisibility(View.VISIBLE);
        }
        // If the spec dialog has already been created, it receives the new data so its choices
        // match the item just loaded.
        if (dialog != null) {
            dialog.updateGoods(mData);
        }
        // Either the post list or its placeholder is visible, never both.
        if (mData.getCircles() != null && mData.getCircles().size() > 0) {
            mAdapter.replaceAll(mData.getCircles());
            goodsShow.setVisibility(View.VISIBLE);
            goodsShowNone.setVisibility(View.GONE);
        } else {
            goodsShow.setVisibility(View.GONE);
            goodsShowNone.setVisibility(View.VISIBLE);
        }
        // A null record list leaves the previous records in place instead of clearing them.
        if (mData.getBuyRecords() != null) {
            mBuyRecordAdapter.replaceAll(mData.getBuyRecords());
        }
        SpanUtils spanUtils = new SpanUtils();
        // Builds "N people bought, M sold" text in which both numbers are drawn in the main color.
        spanUtils.append(String.valueOf(mData.getOrderNum())).setForegroundColor(getResources().getColor(R.color.main))
                .append(" 人参与购买，").append(String.valueOf(mData.getSaleNum())).setForegroundColor(getResources().getColor(R.color.main))
                .append(" 份已售");
        goodsBuyNum.setText(spanUtils.create());
        if (mData.getCollect()) {
            goodsCollect.setText("已收藏");
            goodsCollect.setTextColor(getResources().getColor(R.color.main));
            goodsCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_details_collection_p, 0, 0);
        } else {
            goodsCollect.setTextColor(getResources().getColor(R.color.txt_black));
            goodsCollect.setText("收藏");
            goodsCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_details_collection_n, 0, 0);
        }
    }


    private void showShare() {
        // Each share gets a fresh UUID key, which goes both into the query string, next to the
        // item and main ids, and into the message itself.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialogFragment();
        }
        try {
            String shareKey = Utils.getUUID();
            message = new ShareBusiness.ShareMessage("三蚁", "http://files.shop.example/car/manage/public/upload/ic_launcher.png",
                    "享受全站商家5", "https://backend.shop.example/", "id=" + mData.getProductId() + "&mainId=" + mData.getProductMainId() + "&shareKey=" + shareKey, mData.getProductMainId(), mData.getProductName(), 3, shareKey);
            mShareDialog.setMessage(message);
            mShareDialog.show(getChildFragmentManager(), "share");
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause and resume to the web view so its page pauses and resumes with the
        // fragment.
        goodsDetail.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        goodsDetail.onResume();
        // Rereads the cart count on resume, so changes made on other screens show when the user
        // comes back.
        initCartCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbinding, so no cart event can reach the badge after the views are
        // released; the web view is destroyed here as well.
        EventBus.getDefault().unregister(this);
        goodsDetail.destroy();
        unbinder.unbind();
    }

    /**
     * Time of the last click on add or buy, shared by both so together they form one 500 ms
     * debounce.
     */
    long clickTime = 0;

    @OnClick({R.id.goods_selectll, R.id.goods_buynum, R.id.goods_add, R.id.goods_buyime, R.id.goods_cartfl, R.id.goods_collectfl, R.id.goods_evanum, R.id.goods_addshow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goods_selectll:
            case R.id.goods_add:
                // The flag is set even when the click is ignored, so a fast second tap on the
                // other button still changes what the open dialog's confirm will do.
                isAdd2Cart = true;
                // Clicks at 1000 ms and 1300 ms open the dialog only once; because clickTime is
                // updated on every click, taps kept under 500 ms apart keep being ignored.
                if (System.currentTimeMillis() - clickTime > 500L) {
                    showGoodsSpec();
                }
                clickTime = System.currentTimeMillis();
                break;
            case R.id.goods_buynum:
                ((GoodsDetailActivity) getActivity()).setCurrentItem(1);
                break;
            case R.id.goods_evanum:
                ((GoodsDetailActivity) getActivity()).setCurrentItem(2);
                break;
            case R.id.goods_buyime:
                isAdd2Cart = false;
                if (System.currentTimeMillis() - clickTime > 500L) {
                    showGoodsSpec();
                }
                clickTime = System.currentTimeMillis();
                break;
            case R.id.goods_cartfl:
                Intent intent = new Intent(getActivity(), CartActivity.class);
                startActivity(intent);
                break;
            case R.id.goods_collectfl:
                // Toggling the favourite needs the loaded state, so it is ignored until the first
                // fetch succeeds.
                if (mData != null) {
                    collectOrNot();
                }
                break;
            case R.id.goods_addshow:
                Intent publishIntent = new Intent(getActivity(), PublishShowActivity.class);
                publishIntent.putExtra("ID", mGoodsId);
                publishIntent.putExtra("NAME", mData.getProductName());
                publishIntent.putExtra("IMG", mData.getProductMainImg());
                // Opens the post editor for the current item with its name and main image, using
                // request code 103.
                startActivityForResult(publishIntent, 103);
                break;
            default:
                break;
        }
    }

    public interface OnGetGoodsInfoCallback {
        void onGetInfo(GoodsDetail data);
    }

    /**
     * Separate debounce time for the code dialog; unlike clickTime it is updated only when a click
     * gets through.
     */
    private long mCurrentTime = 0;

    private void showCodeDialog() {
        if (System.currentTimeMillis() - mCurrentTime > 500L) {
            if (mData != null) {
                // The dialog is built from the loaded data, so before the first fetch the click
                // does nothing but still counts for the debounce.
                GoodsCodeDialog dialog = GoodsCodeDialog.newInstance(mData);
                dialog.show(getChildFragmentManager(), "CODE");
            }
            mCurrentTime = System.currentTimeMillis();
        }
    }

    /**
     * Created once and then reused; later product changes reach it through updateGoods in
     * data2View and not through its arguments.
     */
    GoodsSpecDialog dialog;

    public void showGoodsSpec() {
        if (dialog == null) {
            dialog = new GoodsSpecDialog();
            // The bundle captures mData and mCurrentCount only at first creation, so later
            // openings rely on updateGoods for fresh data.
            Bundle bundle = new Bundle();
            bundle.putParcelable("GOODSDETAIL", mData);
            bundle.putInt("COUNT", mCurrentCount);
            dialog.setArguments(bundle);
        }
        dialog.show(getChildFragmentManager(), "SPEC");
    }

    @Override
    public void onChangeGoods(String goodsId) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        mGoodsId = goodsId;
        initData();
    }

    /**
     * Quantity chosen in the spec dialog; initData's success path resets it to 1.
     */
    private int mCurrentCount = 1;
    private boolean isAdd2Cart = true;

    @Override
    public void onAdd2Cart() {
        // The button that opened the dialog decides the action: add to the cart here, or open
        // order submission with the buy-now flag, item id and quantity.
        if (isAdd2Cart) {
            add2Cart(mCurrentCount);
        } else {
            Intent intent = new Intent(getActivity(), OrderSubmitActivity.class);
            intent.putExtra("ISBUYIME", true);
            intent.putExtra("ID", mGoodsId);
            intent.putExtra("NUM", mCurrentCount);
            startActivity(intent);
        }
    }

    @Override
    public void onCountChange(int count) {
        // Stores the new quantity and rebuilds the selection label in the same format data2View
        // uses.
        mCurrentCount = count;
        goodsSelect.setText(String.format("%s %s件", TextUtils.isEmpty(mData.getSpec()) ? "" : mData.getSpec(), mCurrentCount));
    }

    @Override
    public void onBuyIme(String productId) {
    }

    /**
     * Posts the item id and quantity; on code 1 the local cart count is raised by num, and any
     * other code shows the server's message.
     */
    private void add2Cart(final int num) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        OkGo.<HttpResponse<String>>post("https://backend.shop.example/mmt/apiApp/v2/cart/addCart")
                .tag(this)
                .params("productId", mGoodsId)
                .params("num", num)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        if (response.body().code == 1) {
                            MessageManager.addCartCount(num);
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

    /**
     * Requests the opposite of the current favourite state and flips the local flag, text, color
     * and icon only after the server returns code 1, so a failed request leaves the view
     * unchanged.
     */
    private void collectOrNot() {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        // type 1 adds the favourite, 0 removes it
        OkGo.<HttpResponse<String>>post("https://backend.shop.example/mmt/apiApp/v2/product/collectProduct")
                .tag(this)
                .params("productMainId", mGoodsMainId)
                .params("type", mData.getCollect() ? 0 : 1)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        if (response.body().code == 1) {
                            if (!mData.getCollect()) {
                                mData.setCollect(true);
                                goodsCollect.setTextColor(getResources().getColor(R.color.main));
                                goodsCollect.setText("已收藏");
                                goodsCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_details_collection_p, 0, 0);
                            } else {
                                mData.setCollect(false);
                                goodsCollect.setTextColor(getResources().getColor(R.color.txt_black));
                                goodsCollect.setText("收藏");
                                goodsCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_details_collection_n, 0, 0);
                            }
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
}
