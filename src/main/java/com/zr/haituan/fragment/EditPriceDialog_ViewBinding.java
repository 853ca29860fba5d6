/*
 * Binds the price field and the cancel and commit buttons of EditPriceDialog, and wires both
 * buttons to its onViewClicked. The two button views are kept in fields so that unbind can remove
 * their click listeners after nulling the dialog's fields. A second unbind throws
 * IllegalStateException.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.haituan.R;

public class EditPriceDialog_ViewBinding implements Unbinder {
    private EditPriceDialog target;
    private View          viewfe8;
    private View          view1c92;

    @UiThread
    public EditPriceDialog_ViewBinding(final EditPriceDialog target, View source) {
        this.target = target;

        View view;
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
        // findRequiredView and castView throw if the id is missing or the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
        target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
        viewfe8 = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
        // thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
        view1c92 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditPriceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.price = null;
        target.cancle = null;
        target.commit = null;

        viewfe8.setOnClickListener(null);
        viewfe8 = null;
        view1c92.setOnClickListener(null);
        view1c92 = null;
    }
}
