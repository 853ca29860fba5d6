/*
 * Shows a screen with a title, a pull-to-refresh list and an empty-state view bound by id; it only
 * sets the layout, and its data step adds nothing beyond the base class.
 */
package com.zr.haituan.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.agility.adapter.PulltoRefreshView;
import com.zr.haituan.R;
import com.zr.haituan.view.EmptyView;

public class WithDrawRecordActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_emptyrefresh);

    }

    @Override
    protected void initData() {
        super.initData();
    }
}
