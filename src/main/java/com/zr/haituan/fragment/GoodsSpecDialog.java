/*
 * Shows a bottom-anchored dialog for picking a product's spec values and quantity, then reports
 * choices back to whichever host implements OnSpecDialogCallback. onCreate reads the product and
 * the starting count from the arguments "GOODSDETAIL" and "COUNT". After the views are bound,
 * initView fills the header, parses the product's spec JSON into groups and marks the values from
 * the current spec text as selected. A tap in the adapter comes back through onSelectSpec, which
 * builds a value combination and looks up the matching productId to pass on. updateGoods lets the
 * host push in a different product while the view exists; it resets the count to 1 and runs
 * initView again.
 */
package com.zr.haituan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.adapter.SpaceItemDecoration;
import com.agility.utils.SizeUtils;
import com.google.gson.Gson;
import com.zr.haituan.R;
import com.zr.haituan.adapter.SpecAdapter;
import com.zr.haituan.bean.GoodsDetail;
import com.zr.haituan.bean.Spec;
import com.zr.haituan.bean.SpecValue;
import com.zr.haituan.utils.ImageUtils;
import com.zr.haituan.view.CountEditText;

import java.util.ArrayList;

/**
 * Acts as the adapter's selection callback, so spec taps in the list land in onSelectSpec below.
 */
public class GoodsSpecDialog extends DialogFragment implements SpecAdapter.OnSelectSpecCallback {


    @BindView(R.id.goods_title)
    TextView goodsTitle;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.goods_close)
    ImageView goodsClose;
    @BindView(R.id.goods_count)
    CountEditText goodsCount;
    @BindView(R.id.goods_spec)
    RecyclerView goodsSpec;
    @BindView(R.id.goods_buyIme)
    TextView goodsBuyIme;
    @BindView(R.id.goods_buycart)
    TextView goodsBuycart;
    @BindView(R.id.goods_select)
    TextView goodsSelect;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound fields are
     * only usable between those two points.
     */
    Unbinder unbinder;
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    /**
     * Parsed again on every initView call and may be null when the product has no spec JSON;
     * onSelectSpec reads its groups and combinations.
     */
    Spec spec;

    private GoodsDetail mDetail;
    private int mSelectCount;
    /**
     * May stay null if neither host implements the interface; every use below checks for null
     * first.
     */
    private OnSpecDialogCallback mCallback;
    private SpecAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because DialogFragment applies the style when it creates its dialog,
        // which happens later.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.default_dialog);
        // getArguments() must be non-null with both keys present; a missing "COUNT" reads as 0.
        mDetail = getArguments().getParcelable("GOODSDETAIL");
        mSelectCount = getArguments().getInt("COUNT");

        if (getActivity() instanceof OnSpecDialogCallback) {
            mCallback = (OnSpecDialogCallback) getActivity();
        }
        // Checked after the activity, so when both implement the interface the parent fragment
        // wins.
        if (getParentFragment() instanceof OnSpecDialogCallback) {
            mCallback = (OnSpecDialogCallback) getParentFragment();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when this fragment is shown embedded rather than as a dialog, and
        // then the window sizing is skipped.
        if (getDialog() != null) {

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The window spans the full screen width, sits at the bottom and is a fixed 400dp
            // tall, converted to pixels by dp2px.
            params.width = SizeUtils.getScreenWidth();
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.PopupWindowAnimation;

            window.setLayout(SizeUtils.getScreenWidth(), SizeUtils.dp2px(400F));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment machinery adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.view_spec, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView has bound the fields; initView dereferences them and mDetail
        // directly.
        initView();
        initEvent();
    }

    /**
     * Always resets the quantity to 1, whatever the user had chosen, and needs the view to be
     * bound, since initView touches the views.
     */
    public void updateGoods(GoodsDetail detail) {
        mDetail = detail;
        mSelectCount = 1;
        initView();
    }

    private void initView() {
        ImageUtils.loadImage(goodsImg, mDetail.getProductMainImg());
        goodsTitle.setText(mDetail.getProductName());
        goodsSelect.setText(String.format("已选：%s", TextUtils.isEmpty(mDetail.getSpec()) ? "" : mDetail.getSpec()));
        goodsPrice.setText(String.format("￥%s", mDetail.getProductPrice()));

        // The adapter, layout manager and spacing decoration are set up only the first time;
        // repeat calls reuse the adapter, because a second addItemDecoration would stack another
        // 10dp gap.
        if (goodsSpec.getAdapter() == null) {
            mAdapter = new SpecAdapter(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            goodsSpec.setLayoutManager(linearLayoutManager);
            goodsSpec.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10F)));
            goodsSpec.setAdapter(mAdapter);
        } else {
            mAdapter = (SpecAdapter) goodsSpec.getAdapter();
        }

        // Gson returns null for a null or empty JSON string. In that case the spec list is emptied,
        // so no earlier product's values stay to be tapped.
        spec = new Gson().fromJson(mDetail.getSpecJson(), Spec.class);
        // The current spec text joins one value per spec group with "x"; mark those values as selected
        if (spec != null && !TextUtils.isEmpty(mDetail.getSpec())) {
            // Example: a spec of "RedxL" splits into ["Red", "L"]; with two spec groups, "Red"
            // becomes the only selected value in group 0 and "L" the only one in group 1.
            String[] specValues = mDetail.getSpec().split("x");
            // If the piece count differs from the group count, the selected flags stay exactly as
            // the JSON gave them.
            if (specValues.length == spec.getSpecNameDatas().size())
                for (int i = 0; i < specValues.length; i++) {
                    for (int j = 0; j < spec.getSpecNameDatas().get(i).size(); j++) {
                        // Each flag is cleared before comparing, so each group ends with only the
                        // matching values selected, and with none if nothing in the group matches.
                        spec.getSpecNameDatas().get(i).get(j).setSelected(false);
                        if (TextUtils.equals(specValues[i], spec.getSpecNameDatas().get(i).get(j).getSpecVal()))
                            spec.getSpecNameDatas().get(i).get(j).setSelected(true);
                    }
                }
        }

        if (spec != null) {
            mAdapter.replaceAll(spec.getSpecNameDatas());
        } else {
            // An empty list still replaces the old contents, so the list never shows the previous
            // product's groups.
            mAdapter.replaceAll(new ArrayList<ArrayList<SpecValue>>());
        }

        // The stock count of the current product is used as the counter's maximum.
        goodsCount.setMaxCount(mDetail.getStockNum());
        goodsCount.setCount(mSelectCount);
    }

    private void initEvent() {
        // Both directions just forward the new count to the host; mSelectCount is not updated here
        // and changes only through the arguments or updateGoods.
        goodsCount.setOnCountChangeListener(new CountEditText.onCountChangeListener() {
            @Override
            public void onCountAdd(int current) {
                if (mCallback != null)
                    mCallback.onCountChange(current);
            }

            @Override
            public void onCountSub(int current) {
                if (mCallback != null)
                    mCallback.onCountChange(current);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so updateGoods or initView must not run after this.
        unbinder.unbind();
    }

    @OnClick({R.id.goods_buyIme, R.id.goods_buycart, R.id.goods_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goods_buyIme:
                break;
            // Notifies the host first and then closes the dialog; the close button only dismisses.
            case R.id.goods_buycart:
                if (mCallback != null)
                    mCallback.onAdd2Cart();
                dismiss();
                break;
            case R.id.goods_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onSelectSpec(int position, int index, String value) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < spec.getSpecNameDatas().size(); i++) {
            boolean over = false;
            if (i == position) {
                sb.append(sb.length() == 0 ? "" : "x");
                sb.append(value);
                over = true;
            }

            if (!over) {
                for (int j = 0; j < spec.getSpecNameDatas().get(i).size(); j++) {
                    if (spec.getSpecNameDatas().get(i).get(j).isSelected()) {
                        sb.append(sb.length() == 0 ? "" : "x");
                        sb.append(spec.getSpecNameDatas().get(i).get(j).getSpecVal());
                    }
                }
            }
        }

        // Linear search over the known combinations by exact string match; the first match's
        // productId goes to onChangeGoods, and if nothing matches, the call ends with no effect.
        for (int i = 0; i < spec.getSpecValsDatas().size(); i++) {
            if (TextUtils.equals(spec.getSpecValsDatas().get(i).getSpecVals(), sb.toString())) {
                String productId = spec.getSpecValsDatas().get(i).getProductId();
                Log.i("testlog", "onSelectSpec: " + productId);
                if (mCallback != null)
                    mCallback.onChangeGoods(productId);
                return;
            }
        }
    }

    /**
     * Implemented by the host activity or parent fragment; onCreate resolves which one is used.
     */
    public interface OnSpecDialogCallback {
        void onAdd2Cart();

        void onBuyIme(String productId);

        void onCountChange(int count);

        void onChangeGoods(String productId);
    }
}
