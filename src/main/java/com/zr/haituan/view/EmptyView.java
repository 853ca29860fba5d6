package com.zr.haituan.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.agility.utils.SizeUtils;
import com.zr.haituan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * State layout declared in XML around the screen's content (its children). It shows the content,
 * or instead of it a loading, empty or error state built in code. The content is only hidden
 * (INVISIBLE), never removed, so it keeps its views and size behind a state and comes back as it
 * was with {@link #showContent()}. The layout starts on the content.
 */
public class EmptyView extends FrameLayout {

    /** The children declared in XML. */
    private final List<View> mContentViews = new ArrayList<>();

    private LinearLayout mLoadingView;

    /** Empty and error state: an optional icon, a text and an optional button. */
    private LinearLayout mStateView;
    private ImageView mStateIcon;
    private TextView mStateText;
    private TextView mStateButton;

    private boolean mContent = true;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            mContentViews.add(getChildAt(i));
        }
    }

    /**
     * Hides the content behind a spinner with the loading text.
     */
    public void showLoading() {
        ensureStateViews();
        setContentVisible(false);
        mStateView.setVisibility(GONE);
        mLoadingView.setVisibility(VISIBLE);
    }

    /**
     * Shows the content and hides any state.
     */
    public void showContent() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(GONE);
            mStateView.setVisibility(GONE);
        }
        setContentVisible(true);
    }

    /**
     * True while the content is shown, false while a loading, empty or error state covers it.
     */
    public boolean isContent() {
        return mContent;
    }

    /**
     * Shows the "no data" text in place of the content.
     */
    public void showEmpty() {
        showState(null, getResources().getString(R.string.agility_tips_nodata), null, null);
    }

    /**
     * Shows this icon and text in place of the content; icon 0 shows the text alone.
     */
    public void showEmpty(@DrawableRes int icon, String text) {
        Drawable drawable = icon == 0 ? null : getResources().getDrawable(icon);
        showState(drawable, text, null, null);
    }

    /**
     * Shows the network error text with a retry button in place of the content. A tap on the
     * button shows the loading state, then runs retry.
     */
    public void showError(final View.OnClickListener retry) {
        showState(null, getResources().getString(R.string.agility_error_net), "重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                if (retry != null) {
                    retry.onClick(v);
                }
            }
        });
    }

    /**
     * Shows this icon, text and button in place of the content. The button runs the listener as
     * given (the state stays until the caller changes it); an empty buttonText shows no button.
     */
    public void showError(Drawable icon, String text, String buttonText, View.OnClickListener listener) {
        showState(icon, text, buttonText, listener);
    }

    private void showState(Drawable icon, String text, String buttonText, View.OnClickListener listener) {
        ensureStateViews();
        setContentVisible(false);
        mLoadingView.setVisibility(GONE);

        mStateIcon.setImageDrawable(icon);
        mStateIcon.setVisibility(icon == null ? GONE : VISIBLE);
        mStateText.setText(text);
        if (TextUtils.isEmpty(buttonText)) {
            mStateButton.setVisibility(GONE);
            mStateButton.setOnClickListener(null);
        } else {
            mStateButton.setText(buttonText);
            mStateButton.setOnClickListener(listener);
            mStateButton.setVisibility(VISIBLE);
        }
        mStateView.setVisibility(VISIBLE);
    }

    private void setContentVisible(boolean visible) {
        mContent = visible;
        for (View view : mContentViews) {
            view.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Builds the loading and the empty/error views once, over the content.
     */
    private void ensureStateViews() {
        if (mLoadingView != null) {
            return;
        }
        Context context = getContext();
        mLoadingView = new LinearLayout(context);
        mLoadingView.setOrientation(LinearLayout.VERTICAL);
        mLoadingView.setGravity(Gravity.CENTER);
        mLoadingView.setClickable(true);
        mLoadingView.addView(new ProgressBar(context));
        TextView loadingText = newText(context, 14, R.color.txt_grey);
        loadingText.setText(R.string.agility_loading);
        mLoadingView.addView(loadingText);
        mLoadingView.setVisibility(GONE);
        addView(mLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mStateView = new LinearLayout(context);
        mStateView.setOrientation(LinearLayout.VERTICAL);
        mStateView.setGravity(Gravity.CENTER);
        mStateView.setClickable(true);
        mStateIcon = new ImageView(context);
        mStateView.addView(mStateIcon);
        mStateText = newText(context, 14, R.color.txt_grey);
        mStateText.setGravity(Gravity.CENTER);
        mStateView.addView(mStateText);
        mStateButton = newText(context, 14, R.color.txt_black);
        mStateButton.setBackgroundResource(R.drawable.bg_stroke_grey);
        mStateButton.setPadding(SizeUtils.dp2px(20), SizeUtils.dp2px(6), SizeUtils.dp2px(20), SizeUtils.dp2px(6));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = SizeUtils.dp2px(16);
        mStateView.addView(mStateButton, buttonParams);
        mStateView.setVisibility(GONE);
        addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private TextView newText(Context context, int sizeSp, int colorRes) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setTextColor(getResources().getColor(colorRes));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = SizeUtils.dp2px(12);
        text.setLayoutParams(params);
        return text;
    }
}
