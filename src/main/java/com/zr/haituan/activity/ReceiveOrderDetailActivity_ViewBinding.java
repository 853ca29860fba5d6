/*
 * Binds ReceiveOrderDetailActivity's title, list and empty-view fields from a root view and clears
 * them on unbind. No click handlers are bound, so unbind only nulls the three fields; because it
 * clears target first, calling it twice throws.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agility.adapter.PulltoRefreshView;
import com.zr.haituan.R;
import com.zr.haituan.view.EmptyView;

public class ReceiveOrderDetailActivity_ViewBinding implements Unbinder {
    private ReceiveOrderDetailActivity target;

    @UiThread
    public ReceiveOrderDetailActivity_ViewBinding(ReceiveOrderDetailActivity target) {
        // The decor view as root makes the lookups cover the whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiveOrderDetailActivity_ViewBinding(ReceiveOrderDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another type.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", PulltoRefreshView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiveOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a repeated unbind fail the check above.
        this.target = null;

        target.titleName = null;
        target.display = null;
        target.emptyView = null;
    }
}
