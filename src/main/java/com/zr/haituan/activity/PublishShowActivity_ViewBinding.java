/*
 * Wires PublishShowActivity's @BindView fields and click handlers to views found under a root
 * view. The constructor looks up each required view by id, casts it and stores it in the activity,
 * and gives the commit and goods-select views debouncing listeners that forward to onViewClicked.
 * Those two views are kept in fields so unbind can detach them. unbind nulls every bound field and
 * listener, and a second call throws.
 */
package com.zr.haituan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.haituan.R;

public class PublishShowActivity_ViewBinding implements Unbinder {
    private PublishShowActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View view2131231375;
    private View view2131231360;

    @UiThread
    public PublishShowActivity_ViewBinding(PublishShowActivity target) {
        // Uses the window's decor view as root, so lookups search the whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishShowActivity_ViewBinding(final PublishShowActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with a message naming the field when the id is absent or
        // the view has another type.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.showDes = Utils.findRequiredViewAsType(source, R.id.show_des, "field 'showDes'", EditText.class);
        target.showImg = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'showImg'", RecyclerView.class);
        // The description names both the field and the method because this one view serves both.
        view = Utils.findRequiredView(source, R.id.show_commit, "field 'showCommit' and method 'onViewClicked'");
        target.showCommit = Utils.castView(view, R.id.show_commit, "field 'showCommit'", AgilityStateButton.class);
        view2131231360 = view;
        // The listener captures target, which is why unbind must remove it; the debouncing base
        // ignores repeat clicks until it re-enables, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.showGoodsTitle = Utils.findRequiredViewAsType(source, R.id.show_goodstitle, "field 'showGoodsTitle'", TextView.class);
        target.showGoodsImg = Utils.findRequiredViewAsType(source, R.id.show_goodsimg, "field 'showGoodsImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.show_selectgoods, "field 'showSelectgoods' and method 'onViewClicked'");
        target.showSelectgoods = Utils.castView(view, R.id.show_selectgoods, "field 'showSelectgoods'", LinearLayout.class);
        view2131231375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call hit the check above and
        // throw.
        this.target = null;

        target.titleName = null;
        target.showDes = null;
        target.showImg = null;
        target.showCommit = null;
        target.showGoodsTitle = null;
        target.showGoodsImg = null;
        target.showSelectgoods = null;

        // Removing the listeners drops their hold on the activity through the captured target.
        view2131231360.setOnClickListener(null);
        view2131231360 = null;
        view2131231375.setOnClickListener(null);
        view2131231375 = null;
    }
}
