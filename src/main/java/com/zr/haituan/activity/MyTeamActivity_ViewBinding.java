/*
 * Wires a MyTeamActivity to its layout. The two-argument constructor finds the title text, tab
 * strip and pager by id under the given root and assigns them to the activity's fields, and
 * unbind() sets them back to null. The one-argument constructor uses the window's decor view as
 * that root.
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

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.teamTab = Utils.findRequiredViewAsType(source, R.id.team_tab, "field 'teamTab'", SlidingTabLayout.class);
    target.teamPager = Utils.findRequiredViewAsType(source, R.id.team_pager, "field 'teamPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamActivity target = this.target;
    // A binding can be cleared only once: the target is nulled first, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.teamTab = null;
    target.teamPager = null;
  }
}
