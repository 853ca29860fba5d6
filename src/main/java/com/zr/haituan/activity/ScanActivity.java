/*
 * Runs a QR scanner screen that starts the camera only once camera permission is granted, and
 * sends a valid code's two ids to the server in a POST request. The flags mPermission and
 * mHasRequestPermission are shared by initView, onRequestPermissionsResult, onResume and onRestart
 * to decide whether to start the camera, request permission or show the settings dialog. The
 * camera is stopped on every pause. After an invalid scan, the preview restarts after one second
 * through the handler.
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
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.agility.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

/**
 * 扫一扫
 */
public class ScanActivity extends CompatBaseActivity implements ZBarScannerView.ResultHandler {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.scan_display)
    ZBarScannerView scanDisplay;
    /**
     * Built once on first need and reused; only its message is reset on each show.
     */
    private AlertDialog dialog;
    /**
     * Request code matched in onRequestPermissionsResult to pick out this activity's permission
     * result.
     */
    private static final int BASIC_PERMISSION = 100;
    /**
     * Gates every camera start; it stays false while a request is pending or after a denial.
     */
    private boolean mPermission = false;//拍照权限
    /**
     * Set after the first permission result, so later checks show the tips dialog instead of
     * asking the system again.
     */
    private boolean mHasRequestPermission = false;
    /**
     * Runs the delayed preview resume; its pending callbacks are dropped in onDestroy.
     */
    Handler handler=new Handler();
    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        // When this returns false, the camera is started later by onRequestPermissionsResult or
        // onResume.
        mPermission = checkPermission();
        if (mPermission) {
            scanDisplay.setResultHandler(this);
            scanDisplay.startCamera();
        }
    }

    /**
     * Returns true below API 23 or when the camera is already granted. Otherwise it asks the
     * system the first time, or shows the tips dialog once a request has been answered, and
     * returns false in both cases.
     */
    private boolean checkPermission() {
        // 申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            // Only the camera is ever added, so the size here is 0 or 1.
            if (permissions.size() != 0) {
                if (mHasRequestPermission) {
                    showPermissionTips(permissions);
                } else {
                    ActivityCompat.requestPermissions(this,
                            permissions.toArray(new String[permissions.size()]),
                            BASIC_PERMISSION);
                }

                return false;
            }
        }
        return true;
    }

    /**
     * Acts only for a single denied permission; with any other count nothing is shown.
     */
    private void showPermissionTips(List<String> permissions) {
        if (permissions.size() == 1) {
            String message = "";
            String name = getString(R.string.permission_camera);
            message = getString(R.string.tips_basic_permission, getString(R.string.app_name), name);
            // Not cancelable, so the positive button is the only way to close it.
            if (dialog == null) {
                dialog = new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setPositiveButton(R.string.dialog_grant, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startPermissionSetting();
                            }
                        })
                        .create();
            }
            dialog.setMessage(message);
            dialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == BASIC_PERMISSION) {
            List<String> permissionReqs = new ArrayList<String>();
            // grantResults[i] is the outcome for permissions[i], so denied names are collected by
            // shared index.
            for (int i = 0; i < grantResults.length; i++) {
                int result = grantResults[i];
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionReqs.add(permissions[i]);
                }
            }
            if (permissionReqs.size() == 0) {
                mPermission = true;
                scanDisplay.setResultHandler(this);
                scanDisplay.startCamera();
            } else {
                mPermission = false;
                showPermissionTips(permissionReqs);
            }

            // Set after both outcomes, so a later denial is handled through the dialog, not a new
            // system prompt.
            mHasRequestPermission = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks only after a denied request, for example when returning from the dialog's
        // button. Once mPermission is true this block is skipped, so the camera is not started
        // twice.
        if (!mPermission && mHasRequestPermission) {
            mPermission = checkPermission();
            if (mPermission) {
                scanDisplay.setResultHandler(this);
                scanDisplay.startCamera();
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The camera stopped in onPause starts again on return to the screen.
        if (mPermission) {
            scanDisplay.setResultHandler(this);
            scanDisplay.startCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped on every pause; onRestart or onResume starts it again.
        scanDisplay.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        Log.i("testlog", "handleResult: "+rawResult.getContents());
        // For example, "yjp?q=group|12|34" splits on "=" into "yjp?q" and "group|12|34". That
        // splits into "group", "12" and "34", so checkGroup("12", "34") runs. Any text after a
        // second "=" is dropped.
        if(rawResult.getContents().contains("yjp")&&rawResult.getContents().contains("=")){
            String[] keyValue = rawResult.getContents().split("=");
            if(keyValue.length>1){
                // split takes a regex, so the pipe must be escaped.
                String[] fields = keyValue[1].split("\\|");
                if(fields.length==3&&fields[0].equals("group"))  {//二维码有效
                    checkGroup(fields[1],fields[2]);
                    return;
                }
            }
        }
        // Reached for every invalid code; the scanner is not resumed after a valid one.
        ToastUtils.showLongToast("请扫描有效的二维码");
        // Resumes the preview after 1000 ms; onDestroy removes this runnable if it is still
        // pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanDisplay.resumeCameraPreview(ScanActivity.this);
            }
        },1000);
    }

    /**
     * Posts userId and groupJoinId, tagged with this activity. The loading indicator is hidden in
     * both the success and error callbacks.
     */
    private void checkGroup(String userId,String groupId) {
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.shop.example/mmt/apiApp/v2/common/clearGroupJoin").tag(this)
                .params("userId",userId)
                .params("groupJoinId",groupId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        // A body code of 1 counts as success; any other code shows the server's
                        // msg.
                        if(response.body().code==1){
                            ToastUtils.showLongToast("核销成功");
                        }else{
                            ToastUtils.showLongToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending preview resume so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
