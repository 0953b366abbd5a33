/*
 * ButterKnife binder that fills HomePageActivity's drawer and tab fields from the layout and
 * clears them again. The one-argument constructor searches from the window's decor view, and each
 * lookup fails if the id is missing or has the wrong type. unbind can run only once: target is
 * cleared first, so a second call throws.
 */
package com.dt.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  public HomePageActivity_ViewBinding(HomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    // Tabs are listed home, template, record, mine, the order in which initView pairs them with
    // its fragments.
    target.tabViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.v_home, "field 'tabViews'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.v_template, "field 'tabViews'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.v_record, "field 'tabViews'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.v_mine, "field 'tabViews'", LinearLayout.class));
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.tabViews = null;
  }
}
