/*
 * Shows the splash screen and moves on to the main or login screen, choosing by login state, only
 * once two flags both hold: mTimeOut, set by a 3-second timer, and mPermission, set when storage
 * write permission is granted. startNextActivity is called from the timer, the permission result
 * callback and onResume, so every caller checks both flags and whichever finishes last does the
 * move. After the first system request has been answered, missing permission leads to a
 * non-cancelable dialog pointing to settings, and onResume rechecks when the user returns. Startup
 * also starts statistics, fades in the root view, and sets or clears the push alias from the
 * stored push key.
 */
package com.zr.haituan.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.jpush.android.api.JPushInterface;

import com.agility.utils.SPUtils;
import com.agility.utils.Utils;
import com.baidu.mobstat.StatService;
import com.zr.haituan.R;
import com.zr.haituan.utils.AppDataUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends CompatBaseActivity {

    private boolean isFirst;

    // 启动时长
    private Handler mHandler = new Handler();
    /**
     * Set only by the delayed runnable; until then startNextActivity does nothing.
     */
    private boolean mTimeOut = false;

    private AlertDialog dialog;

    /**
     * mPermission records whether storage write is granted. mHasRequestPermission becomes true
     * once the system request has answered, which makes checkPermission show the tips dialog
     * instead of asking the system again.
     */
    private boolean mPermission = false;
    private boolean mHasRequestPermission = false;
    private static final int BASIC_PERMISSION = 100;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);

        StatService.start(this);
        View root = findViewById(R.id.root);
        // Fades the root from 30% to full opacity over 1500 ms, half of the 3000 ms splash delay.
        AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
        aa.setDuration(1500);
        root.startAnimation(aa);

        // With no stored push key the alias is deleted; otherwise it is set to that key.
        if (TextUtils.isEmpty(AppDataUtils.getInstance().getCurrentPushKey())) {
            JPushInterface.deleteAlias(Utils.getContext(), 1);
        }else {
            JPushInterface.setAlias(Utils.getContext(), 1, AppDataUtils.getInstance().getCurrentPushKey());
        }
    }

    @Override
    protected void initView() {
        super.initView();

        isFirst = SPUtils.getInstance("basic" ).getBoolean("ISFIRST", true);
        // After 3000 ms the timeout is marked and a move is attempted; if permission is still
        // missing the call does nothing, and a later permission path completes the move.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTimeOut = true;
                startNextActivity();
            }
        }, 3000);
        // On a first run without the permission, this fires the system request and returns false.
        mPermission = checkPermission();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after the system request was answered, for example when returning from
        // settings. The recheck either moves on or, if still denied, shows the tips dialog again
        // through checkPermission.
        if (!mPermission && mHasRequestPermission) {
            mPermission = checkPermission();
            if (mPermission)
                startNextActivity();
        }
    }

    /**
     * Both flags must be true. Example: permission granted at 1 s calls this with mTimeOut still
     * false, so nothing happens; the timer at 3 s finds both true and starts the next screen.
     */
    private synchronized void startNextActivity() {
        if (mPermission && mTimeOut) {
            if (AppDataUtils.getInstance().isLogin()) {
                startActivity(MainActivity.class, true);
            } else {
                startActivity(LoginActivity.class, true);
            }
        }
    }

    private boolean checkPermission() {
        // Below API 23 runtime permissions do not exist, so true is returned directly.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissionList = new ArrayList<>();

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED)
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // A non-empty list means storage write is missing. The first time, the system is
            // asked; afterwards the tips dialog explains. Either way false is returned, so the
            // caller does not proceed.
            if (permissionList.size() != 0) {
                if (mHasRequestPermission)
                    showPermissionTips(permissionList);
                else
                    ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), BASIC_PERMISSION);
                return false;
            }
        }
        return true;
    }

    private void showPermissionTips(List<String> list) {
        String permissionTips;
        // Chooses the permission text for the tip: two entries use the combined text, a single
        // storage entry uses the storage text, and any other single entry uses the location text.
        if (list.size() == 2) {
            permissionTips = getString(R.string.tips_basic_permission,
                    getString(R.string.app_name),
                    getString(R.string.permission_loc_storage));
        } else {
            if (list.get(0).equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionTips = getString(R.string.tips_basic_permission,
                        getString(R.string.app_name),
                        getString(R.string.permission_storage));
            } else {
                permissionTips = getString(R.string.tips_basic_permission,
                        getString(R.string.app_name),
                        getString(R.string.permission_location));
            }
        }

        // Built once and reused with only its message replaced; it is not cancelable, so its
        // single button, which calls startPermissionSetting, is the only way out.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).setCancelable(false).setPositiveButton(R.string.dialog_grant,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            startPermissionSetting();
                        }
                    }).create();
        }
        dialog.setMessage(permissionTips);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (BASIC_PERMISSION == requestCode) {
            List<String> permissionList = new ArrayList<>();
            // Collects each permission whose result is not granted; an empty result array leaves
            // the list empty, so that case takes the granted branch.
            for (int index = 0; index < grantResults.length; index++) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED)
                    permissionList.add(permissions[index]);
            }

            if (permissionList.size() == 0) {
                mPermission = true;
                startNextActivity();
            } else {
                mPermission = false;
                showPermissionTips(permissionList);
            }

            // Set after either branch so that later checks show the dialog instead of
            // re-requesting, and so that onResume starts rechecking.
            mHasRequestPermission = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 3-second runnable so it cannot open the next screen after this
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
