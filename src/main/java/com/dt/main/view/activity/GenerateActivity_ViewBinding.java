/*
 * Binds GenerateActivity's back icon, indicator and pager fields by id from a view, by default the
 * window's decor view, and clears them in unbind. A missing id or a wrong view type makes the
 * lookup throw.
 */
package com.dt.main.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.main.R;
import com.dt.main.view.main.abs.MagicIndicator;

public class GenerateActivity_ViewBinding implements Unbinder {
  private GenerateActivity target;

  @UiThread
  public GenerateActivity_ViewBinding(GenerateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenerateActivity_ViewBinding(GenerateActivity target, View source) {
    this.target = target;

    target.generateReturn = Utils.findRequiredViewAsType(source, R.id.generateReturn, "field 'generateReturn'", ImageView.class);
    // The layout's view with this id must be a MagicIndicator, or the typed lookup fails.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GenerateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call fail on the check above.
    this.target = null;

    target.generateReturn = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
