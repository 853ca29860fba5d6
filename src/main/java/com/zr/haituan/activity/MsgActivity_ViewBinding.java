/*
 * Binds MsgActivity's title, tab strip and pager from a root view into its fields, and sets those
 * fields back to null on unbind.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agility.widget.tab.SlidingTabLayout;
import com.zr.haituan.R;

public class MsgActivity_ViewBinding implements Unbinder {
    private MsgActivity target;

    @UiThread
    public MsgActivity_ViewBinding(MsgActivity target) {
        // The lookup root defaults to the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgActivity_ViewBinding(MsgActivity target, View source) {
        this.target = target;

        // A missing id or wrong view class throws at once, with the quoted field name in the
        // message.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.msgTab = Utils.findRequiredViewAsType(source, R.id.msg_tab, "field 'msgTab'", SlidingTabLayout.class);
        target.msgPager = Utils.findRequiredViewAsType(source, R.id.msg_pager, "field 'msgPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgActivity target = this.target;
        // The binding can be cleared only once; a repeat call throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.msgTab = null;
        target.msgPager = null;
    }
}
