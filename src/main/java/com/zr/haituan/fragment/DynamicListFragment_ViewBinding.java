/*
 * Looks up the display and emptyView views by id in the inflated layout and assigns them to the
 * fragment's fields. unbind nulls both fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agility.adapter.PulltoRefreshView;
import com.zr.haituan.R;
import com.zr.haituan.view.EmptyView;

public class DynamicListFragment_ViewBinding implements Unbinder {
    private DynamicListFragment target;

    @UiThread
    public DynamicListFragment_ViewBinding(DynamicListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type.
        target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", PulltoRefreshView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.display = null;
        target.emptyView = null;
    }
}
