/*
 * Binds TemplateFragment's two @BindView fields to the views with their ids in source, and
 * findRequiredViewAsType fails when a view is missing or of another class. unbind clears both
 * fields and the stored target, so a second call finds null and throws IllegalStateException.
 */
package com.dt.main.view.fragment.template;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.main.R;
import com.dt.main.view.main.abs.MagicIndicator;

public class TemplateFragment_ViewBinding implements Unbinder {
  private TemplateFragment target;

  public TemplateFragment_ViewBinding(TemplateFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tempIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.In_ViewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}
