/*
 * Lets the user edit one text value whose title, hint, starting text, maximum length and input
 * type come from the launching Intent. It returns the field's text under CONTENT with RESULT_OK
 * and refuses input that is blank after trimming. Absent or empty strings keep the layout
 * defaults, LENGTH 0 means no cap and INPUT_TYPE -1 keeps the layout's input type. Submit and back
 * both hide the keyboard and finish 100 ms later.
 */
package com.zr.haituan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.KeyboardUtils;
import com.agility.utils.ToastUtils;
import com.agility.widget.AgilityStateButton;
import com.zr.haituan.R;

/**
 * 功能：修改用户信息
 */

public class EditUserInfoActivity extends CompatBaseActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.info_detail)
    EditText infoDetail;
    @BindView(R.id.info_submit)
    AgilityStateButton infoSubmit;
    private String mTitle;//标题
    private String mHint;//提示语
    private String mContent;//具体的内容
    /**
     * Passed unchanged to setInputType; -1 means leave the layout's setting.
     */
    private int mInputType;//输入类型；
    /**
     * 0 means no length limit is applied.
     */
    private int mLength;//输入长度

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_user_info);
        mTitle = getIntent().getStringExtra("TITLE");
        mHint = getIntent().getStringExtra("HINT");
        mContent = getIntent().getStringExtra("CONTENT");
        mLength = getIntent().getIntExtra("LENGTH", 0);
        mInputType = getIntent().getIntExtra("INPUT_TYPE", -1);
    }

    @Override
    protected void initView() {
        super.initView();
        if (TextUtils.isEmpty(mTitle)) {
            titleName.setText(getTitle());
        } else {
            titleName.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mHint)) {
            infoDetail.setHint(mHint);
        }
        if (!TextUtils.isEmpty(mContent)) {
            infoDetail.setText(mContent);
            infoDetail.setSelection(mContent.length());
        }
        if (mLength != 0) {
            // Replaces any filters from the layout with one LengthFilter; e.g. LENGTH 11 stops
            // input at 11 characters.
            InputFilter[] filters = {new InputFilter.LengthFilter(mLength)};
            infoDetail.setFilters(filters);
        }
        if (mInputType != -1) {
            infoDetail.setInputType(mInputType);
        }
        // The keyboard is requested 100 ms after setup instead of at once. The cursor is then
        // moved to the end of the existing text again.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                KeyboardUtils.showSoftInput(infoDetail);
                if (!TextUtils.isEmpty(mContent)) {
                    infoDetail.setSelection(mContent.length());
                }
            }

        }, 100);

    }


    @OnClick({R.id.info_submit, R.id.title_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.info_submit) {
            // Trimmed only for the blank check; the text returned is untrimmed, so " Tom " comes
            // back with its spaces.
            String detail = infoDetail.getText().toString().trim();
            if (TextUtils.isEmpty(detail)) {
                ToastUtils.showLongToast("内容不能为空");
            } else {
                Intent i = new Intent();
                i.putExtra("CONTENT", infoDetail.getText().toString());
                // The result is set before the delayed finish, so the caller receives it.
                setResult(RESULT_OK, i);
                KeyboardUtils.hideSoftInput(infoDetail);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }

                }, 100);
            }
        }
        if (view.getId() == R.id.title_back) {
            // Back sets no result, so the caller gets Android's default RESULT_CANCELED.
            KeyboardUtils.hideSoftInput(infoDetail);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    finish();
                }

            }, 100);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
