/*
 * Shows the network-error layout and, once the views are bound, puts the activity's title into the
 * title text.
 */
package com.zr.haituan.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.zr.haituan.R;

public class ErrorWifiActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_errorwifi);
    }

    @Override
    protected void initView() {
        super.initView();
        // getTitle gives the activity's label, so the manifest entry decides the heading.
        titleName.setText(getTitle());
    }

}
