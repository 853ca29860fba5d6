/*
 * Looks up every widget of the profile screen layout in a given root view and stores each one into
 * the matching field of a MineFragment. It also wires sixteen of those widgets to that fragment's
 * single onViewClicked handler. The constructor does all lookups and listener setup in one pass,
 * and a missing id or a view of the wrong class makes it throw instead of leaving a null field.
 * unbind reverses this: it nulls all twenty-eight fragment fields, then detaches each listener
 * through the separately kept view references, and it may run only once per instance.
 */
package com.zr.haituan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.tab.widget.MsgView;
import com.zr.haituan.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; setting this to null marks the bindings as cleared, which
   * is what makes a second unbind throw.
   */
  private MineFragment target;

  /**
   * This field and the fifteen below it each keep one clickable view, so unbind can still detach
   * its listener after the fragment's own field for that view has been nulled.
   */
  private View view2131231134;

  private View view2131231132;

  private View view2131231139;

  private View view2131231130;

  private View view2131231137;

  private View view2131231154;

  private View view2131231135;

  private View view2131231133;

  private View view2131231128;

  private View view2131231153;

  private View view2131231142;

  private View view2131231148;

  private View view2131231144;

  private View view2131231146;

  private View view2131231141;

  private View view2131231138;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: the view is found first, then cast and
    // stored in the fragment, then kept here and given its listener.
    View view;
    // Plain lookup for a display-only view: it throws IllegalStateException, naming the field in
    // the message, if the id is absent or the view is not an ImageView.
    target.mineHead = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mineHead'", ImageView.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.mineRole = Utils.findRequiredViewAsType(source, R.id.mine_role, "field 'mineRole'", ImageView.class);
    target.mineReccode = Utils.findRequiredViewAsType(source, R.id.mine_reccode, "field 'mineReccode'", TextView.class);
    // Clickable views are looked up untyped first, so the error message can name both the field
    // and the click method; the cast to the field's class follows as a separate step.
    view = Utils.findRequiredView(source, R.id.mine_copy, "field 'mineCopy' and method 'onViewClicked'");
    target.mineCopy = Utils.castView(view, R.id.mine_copy, "field 'mineCopy'", TextView.class);
    // The same view object now sits in both the fragment field and this binding field; unbind
    // needs this one because it nulls the fragment field first.
    view2131231134 = view;
    // The debouncing listener drops a click that comes too soon after an earlier one, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click reaches this one method with the tapped view, so the fragment has to
        // tell the sixteen sources apart by that view.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_center, "field 'mineCenter' and method 'onViewClicked'");
    target.mineCenter = Utils.castView(view, R.id.mine_center, "field 'mineCenter'", TextView.class);
    view2131231132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_msg, "field 'mineMsg' and method 'onViewClicked'");
    target.mineMsg = Utils.castView(view, R.id.mine_msg, "field 'mineMsg'", ImageView.class);
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_cart, "field 'mineCart' and method 'onViewClicked'");
    target.mineCart = Utils.castView(view, R.id.mine_cart, "field 'mineCart'", FrameLayout.class);
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cart count badge is only looked up; it gets no listener of its own.
    target.mineCartCount = Utils.findRequiredViewAsType(source, R.id.mine_cartcount, "field 'mineCartCount'", MsgView.class);
    target.mineProfit = Utils.findRequiredViewAsType(source, R.id.mine_profit, "field 'mineProfit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_incomedetail, "field 'mineIncomedetail' and method 'onViewClicked'");
    target.mineIncomedetail = Utils.castView(view, R.id.mine_incomedetail, "field 'mineIncomedetail'", TextView.class);
    view2131231137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineAllincome = Utils.findRequiredViewAsType(source, R.id.mine_allincome, "field 'mineAllincome'", TextView.class);
    target.mineUnfreeze = Utils.findRequiredViewAsType(source, R.id.mine_unfreeze, "field 'mineUnfreeze'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_team, "field 'mineTeam' and method 'onViewClicked'");
    target.mineTeam = Utils.castView(view, R.id.mine_team, "field 'mineTeam'", TextView.class);
    view2131231154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_dynamic, "field 'mineDynamic' and method 'onViewClicked'");
    target.mineDynamic = Utils.castView(view, R.id.mine_dynamic, "field 'mineDynamic'", TextView.class);
    view2131231135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collect, "field 'mineCollect' and method 'onViewClicked'");
    target.mineCollect = Utils.castView(view, R.id.mine_collect, "field 'mineCollect'", TextView.class);
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_address, "field 'mineAddress' and method 'onViewClicked'");
    target.mineAddress = Utils.castView(view, R.id.mine_address, "field 'mineAddress'", TextView.class);
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onViewClicked'");
    target.mineSetting = Utils.castView(view, R.id.mine_setting, "field 'mineSetting'", TextView.class);
    view2131231153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each order-status badge is bound just before the frame bound after it, and only the frames
    // take clicks.
    target.mineOrderpostnum = Utils.findRequiredViewAsType(source, R.id.mine_orderpostnum, "field 'mineOrderpostnum'", MsgView.class);
    view = Utils.findRequiredView(source, R.id.mine_orderpost, "field 'mineOrderpost' and method 'onViewClicked'");
    target.mineOrderpost = Utils.castView(view, R.id.mine_orderpost, "field 'mineOrderpost'", FrameLayout.class);
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineOrdersendnum = Utils.findRequiredViewAsType(source, R.id.mine_ordersendnum, "field 'mineOrdersendnum'", MsgView.class);
    view = Utils.findRequiredView(source, R.id.mine_ordersend, "field 'mineOrdersend' and method 'onViewClicked'");
    target.mineOrdersend = Utils.castView(view, R.id.mine_ordersend, "field 'mineOrdersend'", FrameLayout.class);
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineOrderreceivenum = Utils.findRequiredViewAsType(source, R.id.mine_orderreceivenum, "field 'mineOrderreceivenum'", MsgView.class);
    view = Utils.findRequiredView(source, R.id.mine_orderreceive, "field 'mineOrderreceive' and method 'onViewClicked'");
    target.mineOrderreceive = Utils.castView(view, R.id.mine_orderreceive, "field 'mineOrderreceive'", FrameLayout.class);
    view2131231144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineOrdersalenum = Utils.findRequiredViewAsType(source, R.id.mine_ordersalenum, "field 'mineOrdersalenum'", MsgView.class);
    view = Utils.findRequiredView(source, R.id.mine_ordersale, "field 'mineOrdersale' and method 'onViewClicked'");
    target.mineOrdersale = Utils.castView(view, R.id.mine_ordersale, "field 'mineOrdersale'", FrameLayout.class);
    view2131231146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the four status frames before it, the all-orders frame has no badge bound with it.
    view = Utils.findRequiredView(source, R.id.mine_orderall, "field 'mineOrderall' and method 'onViewClicked'");
    target.mineOrderall = Utils.castView(view, R.id.mine_orderall, "field 'mineOrderall'", FrameLayout.class);
    view2131231141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_invite, "field 'mineInvite' and method 'onViewClicked'");
    // castView throws if the view found under this id is not a LinearLayout.
    target.mineInvite = Utils.castView(view, R.id.mine_invite, "field 'mineInvite'", LinearLayout.class);
    view2131231138 = view;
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
    MineFragment target = this.target;
    // A second call fails fast here, before it could reach the listener views, which the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as spent even if a later step throws.
    this.target = null;

    // Nulling the fragment's fields lets the view tree be collected while the fragment instance
    // itself stays alive.
    target.mineHead = null;
    target.mineName = null;
    target.mineRole = null;
    target.mineReccode = null;
    target.mineCopy = null;
    target.mineCenter = null;
    target.mineMsg = null;
    target.mineCart = null;
    target.mineCartCount = null;
    target.mineProfit = null;
    target.mineIncomedetail = null;
    target.mineAllincome = null;
    target.mineUnfreeze = null;
    target.mineTeam = null;
    target.mineDynamic = null;
    target.mineCollect = null;
    target.mineAddress = null;
    target.mineSetting = null;
    target.mineOrderpostnum = null;
    target.mineOrderpost = null;
    target.mineOrdersendnum = null;
    target.mineOrdersend = null;
    target.mineOrderreceivenum = null;
    target.mineOrderreceive = null;
    target.mineOrdersalenum = null;
    target.mineOrdersale = null;
    target.mineOrderall = null;
    target.mineInvite = null;

    // Removing the listener drops the anonymous class that captured target, so the view no longer
    // keeps the fragment reachable.
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131231137.setOnClickListener(null);
    view2131231137 = null;
    view2131231154.setOnClickListener(null);
    view2131231154 = null;
    view2131231135.setOnClickListener(null);
    view2131231135 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131231153.setOnClickListener(null);
    view2131231153 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131231144.setOnClickListener(null);
    view2131231144 = null;
    view2131231146.setOnClickListener(null);
    view2131231146 = null;
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
  }
}
