/*
 * Binds MyShowActivity's title bar, refresh list, empty view and publish button from a root view,
 * and wires the publish button to onViewClicked. unbind sets every bound field to null and
 * detaches the button's listener.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.adapter.PulltoRefreshView;
import com.zr.haituan.R;
import com.zr.haituan.view.EmptyView;

public class MyShowActivity_ViewBinding implements Unbinder {
    private MyShowActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's showPublish field has been
     * set to null.
     */
    private View showPublishView;

    @UiThread
    public MyShowActivity_ViewBinding(MyShowActivity target) {
        // Uses the window's decor view as root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyShowActivity_ViewBinding(final MyShowActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is another type, naming the
        // field in the message.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.titleTxtMore = Utils.findRequiredViewAsType(source, R.id.title_txt_more, "field 'titleTxtMore'", TextView.class);
        target.titleMore = Utils.findRequiredViewAsType(source, R.id.title_more, "field 'titleMore'", LinearLayout.class);
        target.titleRoot = Utils.findRequiredViewAsType(source, R.id.title_root, "field 'titleRoot'", RelativeLayout.class);
        target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", PulltoRefreshView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
        View view;
        // The publish button is looked up once for both its field and its click binding, then cast
        // to TextView.
        view = Utils.findRequiredView(source, R.id.show_publish, "field 'showPublish' and method 'onViewClicked'");
        target.showPublish = Utils.castView(view, R.id.show_publish, "field 'showPublish'", TextView.class);
        showPublishView = view;
        // Clicks pass through a debouncing listener to the activity, captured as the final target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyShowActivity target = this.target;
        // Only the first unbind succeeds, because target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.titleTxtMore = null;
        target.titleMore = null;
        target.titleRoot = null;
        target.display = null;
        target.emptyView = null;
        target.showPublish = null;

        // Detaching the listener drops its hold on the activity.
        showPublishView.setOnClickListener(null);
        showPublishView = null;
    }
}
