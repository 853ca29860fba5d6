/*
 * Shows the shopping cart, keeps the server's item selection and quantities in sync, and lets the
 * user either check out or delete the selected items. Changes are never applied locally. Per-item
 * selection, select-all, quantity and delete are each a POST whose success path calls getData, so
 * the screen is rebuilt from the server's cart. data2View turns the loaded Cart into adapter rows,
 * the selected count, the comma-joined selected-ID string and the select-all box, and commit and
 * delete both read that string. isEditMode decides whether the bottom button checks out or
 * deletes, and changeEditMode repaints the header and footer to match.
 */
package com.zr.haituan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.SpaceItemDecoration;
import com.agility.adapter.listener.OnItemChildClickListener;
import com.agility.utils.MathUtils;
import com.agility.utils.NetworkUtils;
import com.agility.utils.SizeUtils;
import com.agility.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.CartAdapter;
import com.zr.haituan.bean.Cart;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.MessageManager;
import com.zr.haituan.view.EmptyView;

/**
 * Implements the adapter's count callback so quantity changes made inside a row come back to
 * changeCartNum.
 */
public class CartActivity extends CompatBaseActivity implements CartAdapter.OnCountChangeCallback {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_txt_more)
    TextView titleTxtMore;
    @BindView(R.id.cart_display)
    RecyclerView cartDisplay;
    @BindView(R.id.cart_all)
    CheckBox cartAll;
    @BindView(R.id.cart_pricelabel)
    TextView cartPricelabel;
    @BindView(R.id.cart_price)
    TextView cartPrice;
    @BindView(R.id.cart_commit)
    TextView cartCommit;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Created in initView with this activity as its count-change callback, and refilled through
     * replaceAll on each successful load with items.
     */
    CartAdapter mAdapter;
    /**
     * Toggled only by the title button, and not reset by reloads because data2View re-applies it
     * through changeEditMode.
     */
    private boolean isEditMode = false;//是否是编辑模式
    /**
     * Last cart returned by cartList with code 1; null until the first such response, and left
     * unchanged when a later request fails.
     */
    private Cart mData;
    /**
     * Recounted from zero in each data2View pass and shown in the checkout label as 结算(n).
     */
    private int mCurrentSelectNum = 0;//当前选中个数
    /**
     * Comma-joined IDs of selected rows; e.g. items a and c selected and b not gives "a,c". The
     * empty string means nothing is selected, which both commit and delete refuse.
     */
    private String mCurrentSelect = "";//当前选择的ID；
    /**
     * True only when every loaded item has isSelect 1; mirrored into the select-all check box.
     */
    private boolean mIsSelectAll = false;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_cart);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        // The activity is passed so the adapter can report quantity edits back through
        // onCountChange.
        mAdapter = new CartAdapter(this);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        cartDisplay.setLayoutManager(layout);
        // Ten dp of spacing between rows, converted to pixels for the item decoration.
        cartDisplay.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
        cartDisplay.setAdapter(mAdapter);
        // The loading placeholder stays until the first getData response switches it to content,
        // empty or error.
        emptyView.showLoading();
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
        // Row child clicks are caught by a touch listener on the RecyclerView; only the check box
        // id is handled, and other child views are ignored.
        cartDisplay.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cart_chk:
                        // Asks the server for the opposite of the row's current state: isSelect 1
                        // sends false, any other value sends true. Nothing changes locally; the
                        // row is redrawn once changeSelect succeeds and reloads.
                        changeSelect(mAdapter.getItem(position).getCartId(), mAdapter.getItem(position).getIsSelect() != 1);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, which is also the first load, so returning from another screen
        // shows the server's current cart.
        getData();
    }

    /**
     * 获取购物车列表
     */
    private void getData() {
        // Tagged with the activity so the cancel in onDestroy covers it.
        OkGo.<HttpResponse<Cart>>post("https://api.shop.example/mmt/apiApp/v2/cart/cartList")
                .tag(this)
                .execute(new JsonCallback<HttpResponse<Cart>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Cart>> response) {
                        // The refresh spinner is stopped on both the success and error paths.
                        refresh.setRefreshing(false);
                        // Only code 1 counts as success; any other code shows the plain empty view
                        // and hides the edit button.
                        if (response.body().code == 1) {
                            mData = response.body().data;
                            // An empty cart resets the badge count to 0 and hides the edit button,
                            // since there is nothing to edit or delete.
                            if (mData.getItems().size() > 0) {
                                data2View();
                                emptyView.showContent();
                            } else {
                                MessageManager.setCartCount(0);
                                emptyView.showEmpty(R.drawable.ic_default_shopcar, "购物车空空如也～");
                                titleTxtMore.setVisibility(View.GONE);
                            }
                        } else {
                            emptyView.showEmpty();
                            titleTxtMore.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Cart>> response) {
                        super.onError(response);
                        refresh.setRefreshing(false);
                        titleTxtMore.setVisibility(View.GONE);
                        // The error view's retry runs the same request again.
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getData();
                            }
                        });

                    }
                });
    }

    /**
     * Rebuilds all cart-derived state from mData in one pass and needs at least one item loaded.
     * Example: items a, b, c with isSelect 1, 0, 1 give mCurrentSelectNum 2, mCurrentSelect "a,c"
     * and mIsSelectAll false.
     */
    private void data2View() {
        // Publishes the number of rows, not the sum of quantities, as the cart count.
        MessageManager.setCartCount(mData.getItems().size());
        mAdapter.replaceAll(mData.getItems());
        StringBuilder cartIds = new StringBuilder();
        mCurrentSelectNum = 0;
        // Starts true and is cleared by any unselected row, so select-all is checked only when
        // every row is selected.
        boolean isSelect = true;
        for (int i = 0; i < mData.getItems().size(); i++) {
            if (mData.getItems().get(i).getIsSelect() == 1) {//选中
                mCurrentSelectNum++;
                // A comma goes before every ID but the first, so the string has no leading or
                // trailing separator.
                if (cartIds.length() == 0) {
                    cartIds.append(mData.getItems().get(i).getCartId());
                } else {
                    cartIds.append(",");
                    cartIds.append(mData.getItems().get(i).getCartId());
                }
            } else {
                isSelect = false;
            }
        }
        mIsSelectAll = isSelect;
        // Puts the box back to the server's state; because changeAllSelect reloads even after a
        // failure, a rejected tap is undone here.
        cartAll.setChecked(mIsSelectAll);
        mCurrentSelect = cartIds.toString();
        titleTxtMore.setText("编辑");
        titleTxtMore.setVisibility(View.VISIBLE);
        // The total is the server's totalPrice, formatted by MathUtils.twolittercountString and
        // prefixed with ￥.
        cartPrice.setText(String.format("￥%s", MathUtils.twolittercountString(mData.getTotalPrice())));
        // The title button was reset to "编辑" above; this call restores "完成" and the delete
        // layout if edit mode is still on.
        changeEditMode();
    }

    /**
     * Sends one row's new selection as selectType 1 (select) or 0 (clear) and reloads on code 1.
     * Any other code only toasts the server message, and a network error only clears the loading
     * indicator.
     */
    private void changeSelect(String cartId, boolean isCheck) {
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/cart/selectCartProduct")
                .tag(this)
                .params("selectType", isCheck ? 1 : 0)
                .params("cartId", cartId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            getData();
                        } else {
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

    /**
     * ButterKnife routes the title button, bottom button and select-all box here; what the bottom
     * button does depends on isEditMode.
     */
    @OnClick({R.id.title_txt_more, R.id.cart_commit, R.id.cart_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_txt_more:
                if (isEditMode) {
                    isEditMode = false;
                } else {
                    isEditMode = true;
                }
                // Only the look changes, so no reload is needed; the selection stays as it was.
                changeEditMode();
                break;
            case R.id.cart_commit:
                if (isEditMode) {
                    delete();
                } else {
                    commit();
                }
                break;
            case R.id.cart_all:
                // By the time the click arrives the box has already toggled, so isChecked is the
                // state being requested.
                changeAllSelect(cartAll.isChecked());
                break;
        }
    }

    /**
     * 全选
     */
    private void changeAllSelect(boolean isCheck) {
        // Unlike changeSelect, this reloads on success, on a failure code and on a network error,
        // so each outcome ends with the check box resynced from the server.
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/cart/selectAllCart")
                .tag(this)
                .params("selectType", isCheck ? 1 : 0)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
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
                        showLoading(false);
                        getData();
                    }
                });
    }

    /**
     * Sets the row's quantity to num. Any server answer, success or not, reloads so the row and
     * the total show the server's values. A network error only clears the loading indicator.
     */
    private void changeCartNum(String cartId, int num) {
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/cart/changeCartNum")
                .tag(this)
                .params("cartId", cartId)
                .params("num", num)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        if (response.body().code != 1) {
                            ToastUtils.showLongToast(response.body().msg);
                        }
                        getData();
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);

                    }
                });
    }

    /**
     * 删除
     */
    private void delete() {
        // Deletion acts on the selected rows, so the user selects items and then taps 删除 in edit
        // mode; an empty selection stops here with a toast.
        if (TextUtils.isEmpty(mCurrentSelect)) {
            ToastUtils.showLongToast("请选择要删除的商品");
            return;
        }
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/cart/delCartProducts")
                .tag(this)
                .params("cartIds", mCurrentSelect)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.showLongToast("删除成功");
                            getData();
                        } else {
                            ToastUtils.showLongToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                        // Checks connectivity to choose between the no-network message and a
                        // generic retry message.
                        if (!NetworkUtils.isAvailable(CartActivity.this)) {
                            ToastUtils.showLongToast(R.string.agility_error_net);
                        } else {
                            ToastUtils.showLongToast("删除失败，请重试");
                        }
                    }
                });
    }

    /**
     * 结算
     */
    private void commit() {
        // Checkout needs at least one selected row, the same rule as delete.
        if (TextUtils.isEmpty(mCurrentSelect)) {
            ToastUtils.showLongToast("请选择要结算的商品");
            return;
        }
        Intent intent = new Intent(this, OrderSubmitActivity.class);
        // The order screen receives the comma-joined selected IDs under the key ID.
        intent.putExtra("ID", mCurrentSelect);
        startActivity(intent);
    }

    /**
     * Repaints the title button, bottom button and price row for the current isEditMode and
     * changes no state itself. Edit mode shows a red 删除 button and hides the price; normal mode
     * restores the main colour, the 结算(n) count and the price.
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
            // Needs mData to be loaded; the title button that leads here is only made visible by
            // data2View.
            cartCommit.setText(String.format("结算(%s)", mCurrentSelectNum));
            cartPricelabel.setVisibility(View.VISIBLE);
            cartPrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests tagged with this activity by getData and the change methods.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onCountChange(String id, int count) {
        changeCartNum(id, count);
    }
}
