/*
 * An edit field that shows a clear icon at its right end only while it is focused and non-empty,
 * and empties itself when that icon is tapped. In init it registers itself as its own focus
 * listener and text watcher. onFocusChange keeps mHasFocus, which gates icon updates in
 * onTextChanged. An optional OnEditClearListener hears taps and emptying.
 */
package com.zr.haituan.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.zr.haituan.R;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener,
        TextWatcher {

    private Drawable mClearDrawable;
    private OnEditClearListener mClearListener;
    private boolean mHasFocus;

    public interface OnEditClearListener {
        void onClearClick();

        void onClearEditText();
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable. A drawable set in XML is reused, otherwise the default
        // resource. Bounds must be set because setCompoundDrawables draws with the drawable's own
        // bounds.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.delete_selector);
        }
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        this.addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right drawable is non-null only while the icon is shown, so taps while it is
            // hidden do nothing. The hit area is everything right of the width minus the total
            // right padding, which includes the icon.
            if (getCompoundDrawables()[2] != null) {
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight());

                if (touchable) {
                    if (mClearListener != null) {
                        mClearListener.onClearClick();
                        mClearListener.onClearEditText();
                    }
                    // Clearing fires afterTextChanged, which calls onClearEditText once more after
                    // the two direct callbacks.
                    this.setText("");
                }
            }
        }
        // The event still reaches super, so cursor and focus handling run as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        mHasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Without focus the icon stays hidden, even when text is set in code.
        if (mHasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires whenever the text becomes empty, whether by typing or by setText.
        if (mClearListener != null && TextUtils.isEmpty(s.toString())) {
            mClearListener.onClearEditText();
        }
    }

    public void setShakeAnimation() {
        this.startAnimation(shakeAnimation(5));
    }

    public static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // Moves 0 to 10 px on x, repeated counts times over one second by the cycle interpolator;
        // setShakeAnimation uses 5.
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    public void setOnEditClearListener(OnEditClearListener clearListener) {
        this.mClearListener = clearListener;
    }


}
