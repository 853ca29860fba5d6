/*
 * Edits a price for one list position in a dialog. onCreate reads the "PRICE" and "POSITION"
 * arguments and takes the hosting activity as OnChangePriceCallback when it implements that
 * interface; initView then shows the price with a MoneyTextWatcher. Commit parses the text as a
 * double and reports position and value to the callback before dismissing, while cancel only
 * dismisses.
 */
package com.zr.haituan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.utils.SizeUtils;
import com.agility.utils.ToastUtils;
import com.agility.widget.MoneyTextWatcher;
import com.zr.haituan.R;

/**
 * 描述     修改价格的Dialog
 */
public class EditPriceDialog extends DialogFragment {

    @BindView(R.id.price)
    EditText   price;
    @BindView(R.id.cancle)
    TextView   cancle;
    @BindView(R.id.commit)
    TextView   commit;
    Unbinder unbinder;

    private int               mCurrentPosition;
    private String            mPrice;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.default_dialog);
        // getArguments() is used without a null check, so the dialog must be given an arguments
        // bundle. Missing keys fall back to an empty price and position 0.
        mPrice = getArguments().getString("PRICE", "");
        mCurrentPosition = getArguments().getInt("POSITION", 0);
        // Without an implementing activity, mCallback stays null and commit only closes the
        // dialog.
        if (getActivity() instanceof OnChangePriceCallback)
            mCallback = (OnChangePriceCallback)getActivity();
    }

    private OnChangePriceCallback mCallback;

    @Override
    public void onStart() {
        super.onStart();
        //调整dialog宽度
        if (getDialog() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = getDialog().getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // setLayout below sets the width again to the screen width minus 100 dp, replacing
            // this value, and keeps the height at wrap content.
            lp.width = SizeUtils.getScreenWidth();
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.PopupWindowAnimation;
            dialogWindow.setLayout(SizeUtils.getScreenWidth() - SizeUtils.dp2px(100), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_changeprice, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        price.addTextChangedListener(new MoneyTextWatcher());
        price.setText(mPrice);
        // Puts the cursor after the preset text.
        price.setSelection(price.getText().length());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.cancle, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle:
               dismiss();
                break;
            case R.id.commit:
                // An empty or non-numeric entry fails to parse, shows a toast and keeps the dialog
                // open. The value is reported as the double's string form, so "12" is passed on as
                // "12.0".
                double v = 0;
                try {
                    v = Double.parseDouble(price.getText().toString());
                } catch (Exception e) {
                    ToastUtils.showLongToast("请输入正确的价格");
                    return;
                }
                if (mCallback != null)
                    mCallback.onChangePrice(mCurrentPosition,"" + v);
                dismiss();
                break;
        }
    }

    public interface OnChangePriceCallback {

        void onChangePrice(int position, String price);
    }
}
