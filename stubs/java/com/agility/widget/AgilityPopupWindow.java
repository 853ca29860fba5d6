/*
 * Replacement for the private "agility" library's AgilityPopupWindow, written from this app's
 * calls: new AgilityPopupWindow(activity, String[] items, OnMenuClicktListener), show(), and the
 * listener's onOtherButtonClick(window, position) and onDismiss(window, fromCancel).
 */
package com.agility.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A bottom action sheet over a dimmed activity: one row per item and a cancel row below them.
 * Tapping item i calls {@link OnMenuClicktListener#onOtherButtonClick} with the 0-based i and
 * closes the sheet; cancel, a tap on the dimmed area or the back key close it as a cancel. Every
 * close ends with {@link OnMenuClicktListener#onDismiss}. One instance can be shown again and
 * again.
 */
public class AgilityPopupWindow extends PopupWindow {

    private static final int ROW_HEIGHT_DP = 50;

    private static final int GAP_DP = 8;

    private final Activity mActivity;

    private final OnMenuClicktListener mListener;

    /**
     * True when the current close comes from an item tap rather than a cancel.
     */
    private boolean mItemClicked;

    public AgilityPopupWindow(Activity activity, String[] items, OnMenuClicktListener listener) {
        super(activity);
        mActivity = activity;
        mListener = listener;

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(0xFFEEEEEE);
        // Taps on the sheet outside the rows must not reach the dimmed area.
        sheet.setClickable(true);
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView row = row(items[i]);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClicked = true;
                    if (mListener != null) {
                        mListener.onOtherButtonClick(AgilityPopupWindow.this, position);
                    }
                    dismiss();
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(ROW_HEIGHT_DP));
            if (i > 0) {
                lp.topMargin = 1;
            }
            sheet.addView(row, lp);
        }
        TextView cancel = row("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(ROW_HEIGHT_DP));
        cancelLp.topMargin = dp(GAP_DP);
        sheet.addView(cancel, cancelLp);

        root.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mListener != null) {
                    mListener.onDismiss(AgilityPopupWindow.this, !mItemClicked);
                }
            }
        });
    }

    /**
     * Shows the sheet at the bottom of the activity's window, unless it is already showing.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        mItemClicked = false;
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private TextView row(String text) {
        TextView row = new TextView(mActivity);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(0xFF333333);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFDDDDDD));
        background.addState(new int[]{}, new ColorDrawable(Color.WHITE));
        row.setBackground(background);
        return row;
    }

    private int dp(float dp) {
        return WidgetTheme.dp(mActivity, dp);
    }

    /**
     * Told about the sheet's taps and closes.
     */
    public interface OnMenuClicktListener {

        /**
         * An item was tapped; position is its 0-based index in the items given.
         */
        void onOtherButtonClick(AgilityPopupWindow popupWindow, int position);

        /**
         * The sheet closed; fromCancel is false when the close followed an item tap.
         */
        void onDismiss(AgilityPopupWindow popupWindow, boolean fromCancel);
    }
}
