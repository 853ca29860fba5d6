/*
 * Shows the shopping cart as a list and keeps it in step with the server. getData posts for the
 * cart, and on success data2View fills the adapter, counts the selected items, joins their ids
 * into a comma-separated string, sets the select-all box and updates the price and the bottom
 * button. Each change (toggling one item, selecting all, changing a quantity, deleting) is its own
 * POST that refreshes through getData when the server accepts it, rather than editing the list
 * locally. The bottom button is shared: in edit mode it deletes the selected ids, otherwise it
 * opens order submission with them. Requests are tagged with the fragment and cancelled, with the
 * event bus unregistered and the views unbound, in onDestroyView.
 */
package com.zr.haituan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.SpaceItemDecoration;
import com.agility.adapter.listener.OnItemChildClickListener;
import com.agility.base.BaseFragment;
import com.agility.utils.MathUtils;
import com.agility.utils.NetworkUtils;
import com.agility.utils.SizeUtils;
import com.agility.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.activity.CompatBaseActivity;
import com.zr.haituan.activity.OrderSubmitActivity;
import com.zr.haituan.adapter.CartAdapter;
import com.zr.haituan.bean.Cart;
import com.zr.haituan.event.CompanyChangeEvent;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.MessageManager;
import com.zr.haituan.view.EmptyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
public class CartFragment extends BaseFragment implements CartAdapter.OnCountChangeCallback {

    /**
     * The views below are filled by the generated binding in ButterKnife.bind and set back to null
     * by unbind, so they are only usable between inflaterView and onDestroyView.
     */
    @BindView(R.id.cart_pricelabel)
    TextView cartPricelabel;
    @BindView(R.id.cart_price)
    TextView cartPrice;
    @BindView(R.id.cart_commit)
    TextView cartCommit;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.cart_display)
    RecyclerView cartDisplay;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_txt_more)
    TextView titleTxtMore;
    @BindView(R.id.cart_all)
    CheckBox cartAll;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    /**
     * Edit mode turns the bottom button into a delete button and hides the price; only the title's
     * right-hand text toggles it, and it survives refreshes because data2View re-applies it
     * through changeEditMode.
     */
    private boolean isEditMode = false;
    private Cart mData;
    /**
     * Number of selected items shown in the checkout label, counted in data2View.
     */
    private int mCurrentSelectNum = 0;
    /**
     * Selected cart ids joined by commas, for example "a,c"; empty means nothing is selected,
     * which both delete and commit reject.
     */
    private String mCurrentSelect = "";
    /**
     * Set by a company-change event and cleared when a cart response arrives; it decides whether
     * showing the fragment again refetches the cart.
     */
    private boolean hasChangeCompanyInfo = false;
    CartAdapter mAdapter;

    /**
     * Whether every listed item was selected in the last response; it drives the select-all box.
     */
    private boolean mIsSelectAll = false;

    Unbinder unbinder;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        titleBack.setVisibility(View.GONE);
        titleName.setText(R.string.title_cart);

        // The fragment is passed as the count callback, so quantity changes in a row reach
        // onCountChange.
        mAdapter = new CartAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        cartDisplay.setLayoutManager(manager);
        cartDisplay.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
        cartDisplay.setAdapter(mAdapter);

        // The loading state stays until the first cart response or error replaces it.
        emptyView.showLoading();

        // Registered here and unregistered in onDestroyView, so company-change events arrive only
        // while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment does not fetch on resume; onHiddenChanged decides when it is shown.
        if (!isHidden()) {
            getData();
        }
    }

    /**
     * Only flags the change; the refetch happens the next time the fragment is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompanyChangeEvent(CompanyChangeEvent event) {
        hasChangeCompanyInfo = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // 是显示时刷新页面
            if (hasChangeCompanyInfo) {
                getData();
            }
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // A click on a row's checkbox toggles that item: an item whose isSelect is 1 is sent as a
        // deselect, any other value as a select.
        cartDisplay.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.cart_chk) {
                    changeSelect(mAdapter.getItem(position).getCartId(),
                            mAdapter.getItem(position).getIsSelect() != 1);
                }
            }
        });
    }

    /**
     * 获取购物车信息
     */
    private void getData() {
        // Tagged with the fragment so onDestroyView can cancel it.
        OkGo.<HttpResponse<Cart>>post("https://api.shop.example/mmt/apiApp/v2/cart/cartList")
                .tag(this)
                .execute(new JsonCallback<HttpResponse<Cart>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Cart>> response) {
                        // The pull-to-refresh spinner stops whether or not the server returned
                        // data.
                        refresh.setRefreshing(false);
                        // Any answer counts as having picked up a company change, so showing the
                        // fragment again will not refetch.
                        hasChangeCompanyInfo = false;
                        // The selection is rebuilt from the answer; an empty or failed one leaves
                        // none.
                        mCurrentSelect = "";
                        mCurrentSelectNum = 0;
                        // Code 1 is success; on any other code mData keeps the last good answer,
                        // but the screen shows the empty state.
                        if (response.body().code == 1) {
                            mData = response.body().data;
                            if (mData.getItems().size() > 0) {
                                data2View();
                                emptyView.showContent();
                            } else {
                                // An empty cart sets the shared cart count to zero and hides the
                                // edit button, since there is nothing to edit or delete.
                                MessageManager.setCartCount(0);
                                emptyView.showEmpty();
                                titleTxtMore.setVisibility(View.GONE);
                            }
                        } else {
                            emptyView.showEmpty(R.drawable.ic_defaulit_shopcar, "购物车空空如也～");
                            titleTxtMore.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Cart>> response) {
                        super.onError(response);
                        refresh.setRefreshing(false);
                        titleTxtMore.setVisibility(View.GONE);
                        // The error view's click retries the same fetch.
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    }
                });
    }

    /**
     * 转换数据
     */
    private void data2View() {
        // The shared cart count is the number of rows, not the sum of their quantities.
        MessageManager.setCartCount(mData.getItems().size());
        mAdapter.replaceAll(mData.getItems());
        StringBuilder sb = new StringBuilder();
        // Reset before counting so a previous response's count is not carried over.
        mCurrentSelectNum = 0;
        boolean isSelectAll = true;
        // Example: three items with ids a, b and c, where a and c have isSelect 1, give
        // mCurrentSelectNum 2, mCurrentSelect "a,c" and isSelectAll false because b is unselected;
        // the first id is appended without a leading comma.
        for (int i = 0; i < mData.getItems().size(); i++) {
            if (mData.getItems().get(i).getIsSelect() == 1) {
                mCurrentSelectNum++;
                if (sb.length() == 0) {
                    sb.append(mData.getItems().get(i).getCartId());
                } else {
                    sb.append(",").append(mData.getItems().get(i).getCartId());
                }
            } else {
                isSelectAll = false;
            }
        }
        mIsSelectAll = isSelectAll;
        cartAll.setChecked(mIsSelectAll);
        mCurrentSelect = sb.toString();
        // The title is set to 编辑 here, and changeEditMode then replaces it with 完成 when edit mode
        // is on, so a refresh keeps the current mode.
        titleTxtMore.setText("编辑");
        titleTxtMore.setVisibility(View.VISIBLE);
        // The total comes from the server rather than being summed from the rows, and is shown
        // after a ￥ sign through MathUtils.twolittercountString.
        cartPrice.setText(String.format("￥%s", MathUtils.twolittercountString(mData.getTotalPrice())));
        changeEditMode();
    }

    /**
     * 改变购物车商品选中状态
     */
    private void changeSelect(final String cartId, boolean select) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        // selectType is 1 to select and 0 to deselect; a rejected request shows the server's
        // message and leaves the list as it was.
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/cart/selectCartProduct")
                .tag(this)
                .params("selectType", select ? 1 : 0)
                .params("cartId", cartId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        if (response.body().code == 1) {
                            getData();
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

    @OnClick({R.id.title_txt_more, R.id.cart_all, R.id.cart_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_txt_more:
                // Flips the mode, then re-renders the title text and the bottom button for it.
                if (isEditMode) {
                    isEditMode = false;
                } else {
                    isEditMode = true;
                }
                changeEditMode();
                break;
            case R.id.cart_all:
                // The checkbox has already toggled itself when the click listener runs, so
                // isChecked() is the state the user asked for.
                changeAllSelect(cartAll.isChecked());
                break;
            case R.id.cart_commit:
                // The same bottom button deletes in edit mode and checks out otherwise.
                if (isEditMode) {
                    delete();
                } else {
                    commit();
                }
                break;
        }
    }

    /**
     * 改变所有商品选中状态
     */
    private void changeAllSelect(boolean select) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        // The list is refetched on success, rejection and network error alike, so the select-all
        // box is reset to the server's state even when the change did not go through.
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/cart/selectAllCart")
                .tag(this)
                .params("selectType", select ? 1 : 0)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        if (response.body().code == 1) {
                            getData();
                        } else {
                            ToastUtils.showLongToast(response.body().msg);
                            getData();
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        getData();
                    }
                });
    }

    /**
     * 改变购物车数量
     */
    private void changeCartNum(final String cartId, int count) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        // num is the row's new quantity from the adapter; the cart is refetched after any response
        // body, and the server's message is shown when it refuses the change.
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/cart/changeCartNum")
                .tag(this)
                .params("cartId", cartId)
                .params("num", count)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        if (response.body().code != 1) {
                            ToastUtils.showLongToast(response.body().msg);
                        }
                        getData();
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                    }
                });
    }

    private void delete() {
        // The comma-separated id string built in data2View is sent unchanged as cartIds.
        if (TextUtils.isEmpty(mCurrentSelect)) {
            ToastUtils.showLongToast("请选择要删除的商品");
            return;
        }
        ((CompatBaseActivity) getActivity()).showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/cart/delCartProducts")
                .tag(this)
                .params("cartIds", mCurrentSelect)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.showLongToast("删除成功");
                            // 刷新页面
                            getData();
                        } else {
                            ToastUtils.showLongToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        // The toast tells a lost connection apart from a failure on the server
                        // side.
                        if (!NetworkUtils.isAvailable(getActivity())) {
                            ToastUtils.showLongToast(R.string.agility_error_net);
                        } else {
                            ToastUtils.showLongToast("删除失败，请重试");
                        }
                    }
                });
    }

    private void commit() {
        if (TextUtils.isEmpty(mCurrentSelect)) {
            ToastUtils.showLongToast("请选择要结算的商品");
            return;
        }
        Intent intent = new Intent(getContext(), OrderSubmitActivity.class);
        // OrderSubmitActivity receives the selected ids under the "ID" extra as the same
        // comma-separated string.
        intent.putExtra("ID", mCurrentSelect);
        startActivity(intent);
    }

    /**
     * Only changes text, color and visibility; the action is picked in onViewClicked from
     * isEditMode. Outside edit mode the button shows the count, for example 结算(2) for two selected
     * items.
     */
    private void changeEditMode() {
        if (isEditMode) {
            titleTxtMore.setText("完成");
            cartCommit.setBackgroundColor(getResources().getColor(R.color.red_f54860));
            cartCommit.setText("删除");
            cartPricelabel.setVisibility(View.GONE);
            cartPrice.setVisibility(View.GONE);
        } else {
            titleTxtMore.setText("编辑");
            cartCommit.setBackgroundColor(getResources().getColor(R.color.main));
            cartCommit.setText(String.format("结算(%s)", mCurrentSelectNum));
            cartPricelabel.setVisibility(View.VISIBLE);
            cartPrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound, the event subscription is dropped and pending requests tagged with
        // this fragment are cancelled as the view goes away.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onCountChange(String cartId, int count) {
        changeCartNum(cartId, count);
    }

}
