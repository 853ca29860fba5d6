/*
 * Binds MyCollectionActivity's views from a root view and sends clicks on the title's more text to
 * onViewClicked. The more view is also kept in its own field, so unbind can detach its click
 * listener after it has cleared the activity's fields.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.tab.SlidingTabLayout;
import com.zr.haituan.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
    private MyCollectionActivity target;

    /**
     * Held apart from the activity's field so the listener can still be removed after that field
     * is set to null.
     */
    private View titleTxtMoreView;

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        View view;
        // One lookup serves both the field and the click binding; the cast below then checks the
        // type.
        view = Utils.findRequiredView(source, R.id.title_txt_more, "field 'titleTxtMore' and method 'onViewClicked'");
        target.titleTxtMore = Utils.castView(view, R.id.title_txt_more, "field 'titleTxtMore'", TextView.class);
        titleTxtMoreView = view;
        // The debouncing listener ignores clicks arriving in quick succession, so one double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", SlidingTabLayout.class);
        target.orderPager = Utils.findRequiredViewAsType(source, R.id.order_pager, "field 'orderPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionActivity target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.titleTxtMore = null;
        target.orderTab = null;
        target.orderPager = null;

        // Removing the listener drops the reference to the activity that it holds through the
        // final target.
        titleTxtMoreView.setOnClickListener(null);
        titleTxtMoreView = null;
    }
}
