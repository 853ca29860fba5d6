/*
 * Finds the back button, title text, tab layout and pager by id and assigns them to FindFragment's
 * fields. unbind nulls all four and drops the target, so calling it twice throws
 * IllegalStateException.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agility.widget.tab.SlidingTabLayout;
import com.zr.haituan.R;

public class FindFragment_ViewBinding implements Unbinder {
    private FindFragment target;

    @UiThread
    public FindFragment_ViewBinding(FindFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the inflated layout or the view has a
        // different type, naming the field in the message.
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.homeTab = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'homeTab'", SlidingTabLayout.class);
        target.homePager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'homePager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleName = null;
        target.homeTab = null;
        target.homePager = null;
    }
}
