/*
 * Shows a bottom dialog listing either customer types or customer categories fetched from the
 * server, chosen by the "SELECTTYPE" argument (1 for types, any other value for categories).
 * newInstance packs that value and the current choice, and onCreate reads them back. initView
 * builds the adapter around the current choice's dictValue, and initData sets the title and sends
 * the request whose reply fills the adapter. Tapping a row hands that CustomerCat to the host
 * activity when it implements OnSelectTypeCallBack, then dismisses the dialog.
 */
package com.zr.haituan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.utils.SizeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.adapter.SelectTypeAdapter;
import com.zr.haituan.bean.CustomerCat;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;

import java.util.List;

public class SelectTypeDialog extends DialogFragment {
    private FrameLayout mProgressBar;
    private RecyclerView mDisplay;
    private ImageView mClose;
    private SelectTypeAdapter mSelectTypeAdapter;
    private List<CustomerCat> mCustomerType;
    private CustomerCat mCurrentCustomerType;
    /**
     * Defaults to 1, the type list, when no arguments are given or the key is absent.
     */
    private int mSelectType = 1;
    private TextView mTitle;
    private OnSelectTypeCallBack mCallBack;

    /**
     * Uses the same keys that onCreate reads back; currentCat may be null, which initView handles
     * by passing an empty string.
     */
    public static SelectTypeDialog newInstance(int selectType, CustomerCat currentCat) {
        Bundle args = new Bundle();
        args.putInt("SELECTTYPE", selectType);
        args.putSerializable("CURRENTSELECT", currentCat);
        SelectTypeDialog fragment = new SelectTypeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.default_dialog);
        // Without an implementing activity, a tap only closes the dialog.
        if (getActivity() instanceof OnSelectTypeCallBack) {
            mCallBack = (OnSelectTypeCallBack) getActivity();
        }
        if (getArguments() != null) {
            mCurrentCustomerType = (CustomerCat) getArguments().getSerializable("CURRENTSELECT");
            mSelectType = getArguments().getInt("SELECTTYPE", 1);
        }
    }

    /**
     * Sizes the window each time the dialog starts: full screen width, 400dp high, anchored to the
     * bottom with the popup animation.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            DisplayMetrics dm = new DisplayMetrics();//获取屏幕信息
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = getDialog().getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = SizeUtils.getScreenWidth();
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.PopupWindowAnimation;
            dialogWindow.setLayout(SizeUtils.getScreenWidth(), SizeUtils.dp2px(400));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_selecttype, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initData writes to mTitle and to the adapter, both of which initView
        // creates.
        initView();
        initEvent();
        initData();
    }

    private void initData() {
        // The two branches differ only in the title and the endpoint, and each reply replaces the
        // whole list.
        if (mSelectType == 1) {
            mTitle.setText("客户类型");
            OkGo.<HttpResponse<List<CustomerCat>>>post("https://api.mall.example/mmt/apiApp/v2/customer/findCustomerTypes")//
                    .tag(this)//
                    .execute(new JsonCallback<HttpResponse<List<CustomerCat>>>() {
                        @Override
                        public void onSuccess(Response<HttpResponse<List<CustomerCat>>> response) {
                            // On any other code nothing changes and no message is shown.
                            if (response.body().code == 1) {
                                mCustomerType = response.body().data;
                                mSelectTypeAdapter.replaceAll(mCustomerType);
                                mProgressBar.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            mTitle.setText("客户类别");
            OkGo.<HttpResponse<List<CustomerCat>>>post("https://api.mall.example/mmt/apiApp/v2/customer/findCustomerCates")//
                    .tag(this)//
                    .execute(new JsonCallback<HttpResponse<List<CustomerCat>>>() {
                        @Override
                        public void onSuccess(Response<HttpResponse<List<CustomerCat>>> response) {
                            if (response.body().code == 1) {
                                mCustomerType = response.body().data;
                                mSelectTypeAdapter.replaceAll(mCustomerType);
                                mProgressBar.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    private void initView() {
        mProgressBar = (FrameLayout) getView().findViewById(R.id.progressBar);
        mDisplay = (RecyclerView) getView().findViewById(R.id.add_display);
        mTitle = (TextView) getView().findViewById(R.id.title);
        mClose = (ImageView) getView().findViewById(R.id.add_close);
        // The adapter gets an empty string when there is no current choice.
        String type = mCurrentCustomerType == null ? "" : mCurrentCustomerType.getDictValue();
        mSelectTypeAdapter = new SelectTypeAdapter(type);
        mDisplay.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDisplay.setAdapter(mSelectTypeAdapter);
        // Hidden right away, so no spinner shows while the request runs.
        mProgressBar.setVisibility(View.GONE);
    }

    private void initEvent() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mDisplay.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's item; the dialog closes whether or not a listener is
                // set.
                if (mCallBack != null) {
                    mCallBack.onTypeSelect(mSelectTypeAdapter.getItem(position));
                }
                dismiss();
            }
        });
    }

    /**
     * Implemented by the host activity to receive the chosen CustomerCat.
     */
    public interface OnSelectTypeCallBack {
        void onTypeSelect(CustomerCat customerCat);
    }
}
