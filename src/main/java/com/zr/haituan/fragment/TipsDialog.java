/*
 * A confirm dialog whose title, message and two button labels come from the arguments set by
 * newInstance. It reports button taps to the host activity when that activity implements
 * OnDialogClicklistener, passing 0 for cancel and 1 for confirm, then dismisses itself. onStart
 * sizes the window to the screen width minus 100dp, centred, with a popup animation.
 */
package com.zr.haituan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.utils.SizeUtils;
import com.zr.haituan.R;

public class TipsDialog extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_tips)
    TextView dialogTips;
    @BindView(R.id.dialog_cancle)
    TextView dialogCancle;
    @BindView(R.id.dialog_commit)
    TextView dialogCommit;
    private String mTitle;
    private String mCancle;
    private String mConfirm;
    private String mMessage;
    private OnDialogClicklistener mCallback;

    /**
     * A null label ends up as an empty string in onCreate, because getString with a default also
     * replaces a stored null.
     */
    public static TipsDialog newInstance(String title, String message, String cancle, String confirm) {
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("MSG", message);
        args.putString("CANCLE", cancle);
        args.putString("CONFIRM", confirm);
        TipsDialog fragment = new TipsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.default_dialog);
        mTitle = getArguments().getString("TITLE", "");
        mMessage = getArguments().getString("MSG", "");
        mCancle = getArguments().getString("CANCLE", "");
        mConfirm = getArguments().getString("CONFIRM", "");
        // Only the activity is checked as a listener; without one, both buttons just dismiss the
        // dialog.
        if (getActivity() instanceof OnDialogClicklistener) {
            mCallback = (OnDialogClicklistener) getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // No dialog exists when the fragment is shown as a plain embedded view, so there is no
        // window to size.
        if (getDialog() == null) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);//获取屏幕分辨率
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取Window的LayoutParams
        lp.width = SizeUtils.getScreenWidth();//设置对话框的宽度为屏幕的宽度
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.PopupWindowAnimation;
        // setLayout sets the final size: screen width minus 100dp, with height wrapping the
        // content. For example, on a 1080 px wide screen where 100dp is 300 px, the dialog is 780
        // px wide.
        dialogWindow.setLayout(SizeUtils.getScreenWidth() - SizeUtils.dp2px(100), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tips, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Without a title only the message shows.
        if (TextUtils.isEmpty(mTitle)) {
            dialogTitle.setVisibility(View.GONE);
        } else {
            dialogTitle.setText(mTitle);
        }
        dialogTips.setText(mMessage);

        // Empty labels keep the button text defined in the layout.
        if (!TextUtils.isEmpty(mCancle)) {
            dialogCancle.setText(mCancle);
        }

        if (!TextUtils.isEmpty(mConfirm)) {
            dialogCommit.setText(mConfirm);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.dialog_cancle, R.id.dialog_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancle:
                // The listener gets 0 for cancel before the dialog closes; the dialog closes even
                // when no listener is set.
                if (mCallback != null) mCallback.onClick(0, view);
                dismiss();
                break;
            case R.id.dialog_commit:
                if (mCallback != null) mCallback.onClick(1, view);
                dismiss();
                break;
        }
    }

    /**
     * Implemented by the host activity to learn which button was tapped: 0 for cancel, 1 for
     * confirm.
     */
    public interface OnDialogClicklistener {
        void onClick(int i, View view);
    }
}
