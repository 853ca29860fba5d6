/*
 * Shows the app's label and version name, both taken from the package manager. CompatBaseActivity
 * calls fzOnCreate first, and setting the layout there binds the three TextViews. initView then
 * fills them, so the views are only touched once the layout is set.
 */
package com.zr.haituan.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.zr.haituan.R;

/**
 * 关于我们: shows the app's name and its version, both read from the package info.
 */
public class AboutActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.about_name)
    TextView aboutName;
    @BindView(R.id.about_version)
    TextView aboutVersion;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        PackageManager manager = getPackageManager();
        aboutName.setText(getApplicationInfo().loadLabel(manager));
        // The lookup uses this app's own package name. On NameNotFoundException only the stack
        // trace is printed, and the version view keeps whatever text the layout gave it.
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            aboutVersion.setText("版本号：" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
