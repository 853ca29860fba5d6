package com.zr.haituan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agility.utils.SizeUtils;
import com.zr.haituan.R;

/**
 * Base of every screen. onCreate runs {@link #fzOnCreate}, where a screen sets its layout and
 * reads its extras, then {@link #initView}, {@link #initEvent} and {@link #initData} in that order.
 * Setting the layout binds the screen's {@code @BindView}/{@code @OnClick} members. It also offers
 * a loading overlay, starting a screen by class and opening the app's system settings page.
 */
public abstract class CompatBaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;
    private TextView mLoadingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fzOnCreate(savedInstanceState);
        initView();
        initEvent();
        initData();
    }

    /**
     * Sets the layout (through {@link #setContentView(int)}) and reads the intent; runs before
     * the other hooks.
     */
    protected abstract void fzOnCreate(Bundle savedInstanceState);

    protected void initView() {
    }

    protected void initEvent() {
    }

    protected void initData() {
    }

    /**
     * Binds the views right after the layout is set, so fzOnCreate can already use them. A title
     * bar's back arrow closes the screen and its title shows the screen's label, unless the
     * screen binds its own click or sets its own title.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        View back = findViewById(R.id.title_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        TextView title = findViewById(R.id.title_name);
        if (title != null) {
            title.setText(getTitle());
        }
        mUnbinder = ButterKnife.bind(this);
    }

    public void showLoading(boolean show) {
        showLoading(show, getString(R.string.agility_loading));
    }

    public void showLoading(boolean show, @StringRes int msgRes) {
        showLoading(show, getString(msgRes));
    }

    /**
     * Shows a dialog that can't be cancelled, with a spinner and the message, or hides it. Hiding
     * when nothing is shown does nothing; showing while shown only changes the message.
     */
    public void showLoading(boolean show, String msg) {
        if (!show) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            int padding = SizeUtils.dp2px(20);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(padding, padding, padding, padding);
            layout.setBackgroundColor(Color.WHITE);
            layout.addView(new ProgressBar(this));
            mLoadingText = new TextView(this);
            mLoadingText.setPadding(padding, 0, 0, 0);
            layout.addView(mLoadingText);
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(layout);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingText.setText(msg);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Opens the activity class; with finishSelf true this screen is closed as well.
     */
    public void startActivity(Class<?> cls, boolean finishSelf) {
        startActivity(new Intent(this, cls));
        if (finishSelf) {
            finish();
        }
    }

    /**
     * Opens the system's details page of this app, where the user can grant its permissions.
     */
    protected void startPermissionSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        if (mUnbinder != null) {
            // Screens still use their views after super.onDestroy() (NoticeActivity and
            // InfoDetailActivity destroy their web views there), so the views are unbound once
            // the screen's own onDestroy has returned.
            final Unbinder unbinder = mUnbinder;
            mUnbinder = null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    unbinder.unbind();
                }
            });
        }
    }
}
