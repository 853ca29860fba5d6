/*
 * Lists the user's saved delivery addresses, optionally filtered by the text in the title search
 * box. The user can make an address the default, edit it, delete it or add a new one. In selection
 * mode a tap returns the tapped address to the caller. After a successful default change or
 * delete, and after an OK result from the edit or add screen, initData fetches the whole list
 * again instead of changing the adapter locally. Every request is tagged with the activity, and
 * all tagged requests are cancelled in onDestroy.
 */
package com.zr.haituan.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.SpaceItemDecoration;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.utils.SizeUtils;
import com.agility.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.AddressAdapter;
import com.zr.haituan.bean.Address;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.view.ClearEditText;
import com.zr.haituan.view.EmptyView;

import java.util.List;

public class SelectAddressActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_search)
    ClearEditText titleSearch;
    @BindView(R.id.address_display)
    RecyclerView addressDisplay;
    @BindView(R.id.address_new)
    TextView addressNew;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    private AddressAdapter mAdapter;
    /**
     * Read once from the SELECT extra and false when it is absent. When false, tapping an address
     * row does nothing.
     */
    private boolean mIsSelect = false;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_addressmanage);

        mIsSelect = getIntent().getBooleanExtra("SELECT", false);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());

        mAdapter = new AddressAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        addressDisplay.setLayoutManager(manager);
        addressDisplay.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
        addressDisplay.setAdapter(mAdapter);

        // The loading state stays until a list response replaces it with content, empty or error.
        emptyView.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        addressDisplay.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, final int position) {
                // Outside selection mode a plain tap is ignored, but the child buttons handled
                // below work in both modes.
                if (mIsSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("ADDRESS", mAdapter.getItem(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, final int position) {
                super.onItemChildClick(adapter, view, position);

                // A request is sent only when the tapped address is not already the default
                // (isDefault 0), so tapping the current default does nothing. Edit and add both
                // use request code 103, which onActivityResult treats the same way.
                if (view.getId() == R.id.address_chk) {

                    if (mAdapter.getItem(position).getIsDefault() == 0) {
                        changeDefault(mAdapter.getItem(position).getAddressId());
                    }
                } else if (view.getId() == R.id.address_edit) {
                    Intent intent = new Intent(SelectAddressActivity.this, NewAddressActivity.class);
                    intent.putExtra("ADDRESS", mAdapter.getItem(position));
                    startActivityForResult(intent, 103);
                } else if (view.getId() == R.id.address_delete) {
                    // Deletion waits for confirmation. The captured position is read again only
                    // when the positive button is pressed.
                    new AlertDialog.Builder(SelectAddressActivity.this)
                            .setTitle("提示")
                            .setMessage("确定删除该地址?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteAddress(mAdapter.getItem(position).getAddressId());
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                }
            }
        });

        titleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Every search action reloads using the box's current text, even when it is empty.
                // Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    initData();
                }
                return false;
            }
        });

        titleSearch.setOnEditClearListener(new ClearEditText.OnEditClearListener() {
            @Override
            public void onClearClick() {
                // Clearing reloads the unfiltered list, because initData omits keyword when the
                // text is empty. The box empties itself only after this call, so it is emptied
                // here first.
                titleSearch.setText("");
                initData();
            }

            @Override
            public void onClearEditText() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In selection mode with no addresses loaded, back finishes with RESULT_OK and no data
        // instead of the default cancel result. In every other case normal back handling runs.
        if (mIsSelect && (mAdapter.getData() == null || mAdapter.getData().size() == 0)) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows a blocking loader and posts the addressId. On code 1 it reloads the list; any other
     * code shows the server's msg and leaves the list as it is.
     */
    private void deleteAddress(String addressId) {
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/userAddress/delAddress").tag(this).params("addressId", addressId).execute(new JsonCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(Response<HttpResponse<String>> response) {
                showLoading(false);
                if (response.body().code == 1) {
                    initData();
                } else
                    ToastUtils.showLongToast(response.body().msg);
            }

            @Override
            public void onError(Response<HttpResponse<String>> response) {
                // The base callback's error handling runs first, then the loader is hidden so the
                // screen is not left blocked.
                super.onError(response);
                showLoading(false);
            }
        });
    }

    /**
     * Follows the same flow as deleteAddress, but posts to the default-address endpoint.
     */
    private void changeDefault(String addressId) {
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/userAddress/defaultAddress").tag(this).params("addressId", addressId).execute(new JsonCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(Response<HttpResponse<String>> response) {
                showLoading(false);
                if (response.body().code == 1) {
                    initData();
                } else
                    ToastUtils.showLongToast(response.body().msg);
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

        // The text is not trimmed, so a box holding only spaces sends those spaces as the keyword,
        // while an empty box sends no keyword at all.
        String keyArea = titleSearch.getText().toString();
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(keyArea)) {
            params.put("keyword", keyArea);
        }

        OkGo.<HttpResponse<List<Address>>>post("https://api.shop.example/mmt/apiApp/v2/userAddress/listAddress").tag(this).params(params).execute(new JsonCallback<HttpResponse<List<Address>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<List<Address>>> response) {
                // Any code other than 1 is shown as the empty state, whatever the cause, and the
                // adapter keeps its previous items.
                if (response.body().code == 1) {
                    mAdapter.replaceAll(response.body().data);
                    emptyView.showContent();
                } else {
                    emptyView.showEmpty(R.drawable.ic_default_position, "暂没有添加收货地址～");
                }
            }

            @Override
            public void onError(Response<HttpResponse<List<Address>>> response) {
                super.onError(response);
                // Retry calls initData, which reads the search box again, so it uses whatever text
                // is there when tapped.
                emptyView.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                });
            }
        });
    }

    @OnClick(R.id.address_new)
    public void onViewClicked() {
        startActivityForResult(new Intent(this, NewAddressActivity.class), 103);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results trigger a reload. Code 103 covers both the edit flow and the new-address
        // flow.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 103:
                    initData();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity. The list, delete and default requests
        // all set that tag.
        OkGo.getInstance().cancelTag(this);
    }
}
