/*
 * Settings screen with a title and clickable entries routed to one handler. About and feedback
 * open their screens. The logout entry asks for confirmation before logging the user out through
 * AppDataUtils, clearing the cart message and closing the screen.
 */
package com.zr.haituan.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zr.haituan.R;
import com.zr.haituan.utils.AppDataUtils;
import com.zr.haituan.utils.MessageManager;

/**
 * 设置界面
 */
public class SettingActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.setting_bind)
    LinearLayout settingBind;
    @BindView(R.id.setting_feedback)
    TextView settingFeeddback;
    @BindView(R.id.setting_about)
    TextView settingAbout;
    @BindView(R.id.login_commit)
    TextView loginCommit;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initView() {
        super.initView();

        titleName.setText(getTitle());

    }

    @OnClick({R.id.setting_bind, R.id.setting_feedback, R.id.setting_about, R.id.login_commit})
    public void onViewClicked(final View v) {

        switch (v.getId()) {
            case R.id.setting_about:
                startActivity(AboutActivity.class,false);
                break;
            case R.id.setting_feedback:
                startActivity(FeedbackActivity.class,false);
                break;
            case R.id.login_commit:

                // Nothing changes until the user confirms; the cancel button has a null listener,
                // so it only dismisses the dialog.
                new AlertDialog.Builder(this)
                        .setMessage("确定退出登录?")
                        .setNegativeButton("取消",null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears the stored login through AppDataUtils and the
                                // MESSAGE_CART entry in MessageManager, then closes this screen
                                // without starting another.
                                AppDataUtils.getInstance().logout();
                                MessageManager.removeMessage(MessageManager.MESSAGE_CART);
                                finish();
                            }
                        })
                        .show();
                break;
        }
    }
}
