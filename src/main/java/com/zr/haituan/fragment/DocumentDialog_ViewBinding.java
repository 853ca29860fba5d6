/*
 * Binds the document dialog's web view, close button and title into its fields, routes a close tap
 * to the no-argument onViewClicked, and clears everything on unbind.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityWebView;
import com.zr.haituan.R;

public class DocumentDialog_ViewBinding implements Unbinder {
  private DocumentDialog target;

  private View closeClickView;

  @UiThread
  public DocumentDialog_ViewBinding(final DocumentDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the inflated layout lacks the id or holds a view of another type
    // there.
    target.docContent = Utils.findRequiredViewAsType(source, R.id.doc_content, "field 'docContent'", AgilityWebView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeClickView = view;
    // The tap is debounced, and the clicked view is not passed on, since onViewClicked takes no
    // parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.docTitle = Utils.findRequiredViewAsType(source, R.id.doc_title, "field 'docTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentDialog target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.docContent = null;
    target.close = null;
    target.docTitle = null;

    // Removing the listener drops its reference to the dialog.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
