/*
 * Looks up the three views of TemplateGenerationActivity by id under a root view and stores them
 * in its fields, then nulls them again on unbind. The one-argument constructor uses the window's
 * decor view as that root.
 */
package com.dt.main.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.main.R;

public class TemplateGenerationActivity_ViewBinding implements Unbinder {
  private TemplateGenerationActivity target;

  public TemplateGenerationActivity_ViewBinding(TemplateGenerationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateGenerationActivity_ViewBinding(TemplateGenerationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.genReturns = Utils.findRequiredViewAsType(source, R.id.returns, "field 'genReturns'", ImageView.class);
    target.genTitle = Utils.findRequiredViewAsType(source, R.id.includeTitle, "field 'genTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.genRecyView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TemplateGenerationActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.genReturns = null;
    target.genTitle = null;
    target.recyclerView = null;
  }
}
