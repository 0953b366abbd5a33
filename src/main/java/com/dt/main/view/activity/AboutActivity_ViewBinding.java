/*
 * Binds AboutActivity's four annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view. Each lookup
 * throws if the id is missing or the view has the wrong type.
 */
package com.dt.main.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.main.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.returns = Utils.findRequiredViewAsType(source, R.id.returns, "field 'returns'", ImageView.class);
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.includeTitle, "field 'aboutText'", TextView.class);
    target.banben = Utils.findRequiredViewAsType(source, R.id.banben, "field 'banben'", TextView.class);
    target.appPrivacyClause = Utils.findRequiredViewAsType(source, R.id.appPrivacyClause, "field 'appPrivacyClause'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returns = null;
    target.aboutText = null;
    target.banben = null;
    target.appPrivacyClause = null;
  }
}
