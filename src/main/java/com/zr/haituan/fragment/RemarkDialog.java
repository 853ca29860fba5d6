/*
 * Collects a free-text remark in a dialog that shows the order count and total passed in through
 * newInstance. The values travel as fragment arguments so they survive recreation, and onCreate
 * reads them back. The callback comes from the host activity if it implements OnRemarkCallback, or
 * from setCallback. Commit hands the remark to that callback and closes the dialog; cancel only
 * closes it.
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
import com.zr.haituan.R;

public class RemarkDialog extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.commit)
    TextView commit;
    private int count;
    private String price;

    private OnRemarkCallback mCallback;

    public static RemarkDialog newInstance(int count, String price) {
        Bundle args = new Bundle();
        args.putInt("COUNT", count);
        args.putString("TOTAL", price);
        RemarkDialog fragment = new RemarkDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.default_dialog);
        // The defaults of 0 and an empty string apply when the arguments lack these keys.
        count = getArguments().getInt("COUNT", 0);
        price = getArguments().getString("TOTAL", "");
        // Runs in onCreate, so a setCallback made before onCreate is replaced when the activity
        // implements the interface, while a later setCallback wins.
        if (getActivity() instanceof OnRemarkCallback) {
            mCallback = (OnRemarkCallback) getActivity();
        }
    }

    public void setCallback(OnRemarkCallback callback) {
        mCallback = callback;
    }


    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is embedded instead of shown as a dialog, and sizing
        // is skipped then.
        if (getDialog() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = getDialog().getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = SizeUtils.getScreenWidth();
            lp.gravity = Gravity.CENTER;
            // The width is the screen width minus 100dp and the height wraps the content; for
            // example, a 1080px screen at density 3 gives 1080 - 300 = 780px.
            dialogWindow.setLayout(SizeUtils.getScreenWidth() - SizeUtils.dp2px(100), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_remark, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Both values are formatted with %s, so the price string appears exactly as it was passed.
        tips.setText(String.format("共%s个订单 订单总额：¥%s", count, price));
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
                // Without a callback, commit only dismisses and the typed text is dropped.
                if (mCallback != null) {
                    mCallback.onRemark(remark.getText().toString());
                }
                dismiss();
                break;
        }
    }


    /**
     * Receives the remark exactly as typed, which may be empty.
     */
    public interface OnRemarkCallback {
        void onRemark(String content);
    }
}
