/*
 * Placeholder screen that shows the activity title and a fixed empty-state image and message in
 * its EmptyView.
 */
package com.zr.haituan.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.zr.haituan.R;
import com.zr.haituan.view.EmptyView;

public class ProgressActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_progress);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        // The empty state is set once here and never changed.
        emptyView.showEmpty(R.drawable.ic_defaulit_develop, "功能正在开发中…");
    }
}
