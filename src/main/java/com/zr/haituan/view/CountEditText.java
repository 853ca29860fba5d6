/*
 * A horizontal quantity stepper. Minus and plus buttons move mCount between 1 and maxCount, show
 * it in a read-only text field, and switch each button's enabled state and image at the limits.
 * Clicks notify the onCountChangeListener after the display updates; setCount and setMaxCount do
 * not notify. setMaxCount resets the count to 1, so it must come before setCount. Until it is
 * called, maxCount is 0 and plus does nothing.
 */
package com.zr.haituan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zr.haituan.R;

public class CountEditText extends LinearLayout implements View.OnClickListener {
    private EditText mEdit;
    private ImageView mSub, mAdd;
    private int mCount = 1;

    public CountEditText(Context context) {
        super(context);
        initView();
    }

    public CountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @SuppressLint("NewApi")
    public CountEditText(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.count_edit, this, true);
        setOrientation(HORIZONTAL);
        mSub = (ImageView) findViewById(R.id.sub);
        mAdd = (ImageView) findViewById(R.id.add);
        mEdit = (EditText) findViewById(R.id.count);
        mEdit.setText(String.valueOf(mCount));
        // Disabled so the value changes only through the buttons.
        mEdit.setEnabled(false);
        mSub.setOnClickListener(this);
        mAdd.setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each button is sized to the row's measured height, which makes it square.
        mSub.setLayoutParams(new LayoutParams(getMeasuredHeight(), getMeasuredHeight()));
        mAdd.setLayoutParams(new LayoutParams(getMeasuredHeight(), getMeasuredHeight()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sub:
                // Only counts above 1 decrease. Reaching 1 disables minus, and dropping below the
                // maximum re-enables plus: with max 3, going from count 3 to 2 turns plus back on.
                if (getCount() > 1) {
                    mCount--;
                    if (mCount == 1) {
                        mSub.setEnabled(false);
                        mSub.setImageResource(R.drawable.ic_popup_reduce_n);
                    }
                    if (mCount < getMaxCount()) {
                        mAdd.setEnabled(true);
                        mAdd.setImageResource(R.drawable.ic_popup_add_p);
                    }
                    mEdit.setText(String.valueOf(mCount));
                    if (mOnCountChangeListener != null) {
                        mOnCountChangeListener.onCountSub(mCount);
                    }
                }
                break;
            case R.id.add:
                // Only counts below maxCount increase. The first step above 1 enables minus, and
                // reaching maxCount disables plus.
                if (getCount() < maxCount) {
                    mCount++;
                    if (mCount > 1) {
                        mSub.setEnabled(true);
                        mSub.setImageResource(R.drawable.ic_popup_reduce_p);
                    }
                    if (mCount == maxCount) {
                        mAdd.setEnabled(false);
                        mAdd.setImageResource(R.drawable.ic_popup_add_n);
                    }
                    mEdit.setText(String.valueOf(mCount));
                    if (mOnCountChangeListener != null) {
                        mOnCountChangeListener.onCountAdd(mCount);
                    }
                }
                break;
        }
    }

    /**
     * Optional; while it is null, clicks only update the view.
     */
    private onCountChangeListener mOnCountChangeListener;

    public onCountChangeListener getOnCountChangeListener() {
        return mOnCountChangeListener;
    }

    public void setOnCountChangeListener(onCountChangeListener listener) {
        this.mOnCountChangeListener = listener;
    }

    public interface onCountChangeListener {
        public void onCountAdd(int count);

        public void onCountSub(int count);
    }

    public int getCount() {
        return mCount;
    }

    /**
     * Stores the value without clamping or notifying. Exactly 1 disables minus and leaves plus
     * alone. Values from 2 to max enable both buttons, then plus is disabled at max. Anything
     * else, such as 0 or above max, is shown as is with plus enabled and minus untouched.
     */
    public void setCount(int count) {
        this.mCount = count;
        if (count == 1) {
            mSub.setEnabled(false);
            mSub.setImageResource(R.drawable.ic_popup_reduce_n);
            mEdit.setText(String.valueOf(mCount));
        } else if ((1 < count) && (count <= getMaxCount())) {
            mSub.setEnabled(true);
            mSub.setImageResource(R.drawable.ic_popup_reduce_p);
            mAdd.setEnabled(true);
            mAdd.setImageResource(R.drawable.ic_popup_add_p);
            if (count == getMaxCount()) {
                mAdd.setEnabled(false);
                mAdd.setImageResource(R.drawable.ic_popup_add_n);
            }
            mEdit.setText(String.valueOf(mCount));
        } else {
            mEdit.setText(String.valueOf(mCount));
            mAdd.setEnabled(true);
            mAdd.setImageResource(R.drawable.ic_popup_add_p);
        }
    }



    /**
     * Defaults to 0 until setMaxCount is called.
     */
    private int maxCount;

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        // Every call discards the current count; a maximum of 1 or less leaves both buttons
        // disabled.
        this.maxCount = maxCount;
        mCount = 1;
        mEdit.setText(String.valueOf(mCount));
        mSub.setEnabled(false);
        mSub.setImageResource(R.drawable.ic_car_reduce_n);
        if (maxCount > 1) {
            mAdd.setEnabled(true);
            mAdd.setImageResource(R.drawable.ic_popup_add_p);
        } else {
            mAdd.setEnabled(false);
            mAdd.setImageResource(R.drawable.ic_popup_add_n);
        }
    }


}
