/*
 * Binds PrivacyClauseActivity's return icon, title text, WebView and progress bar by id from a
 * given root, and nulls them on unbind. Lookups are required and typed, so a missing or mismatched
 * view throws during construction. A second unbind throws because the target is cleared first.
 */
package com.dt.main.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.main.R;

public class PrivacyClauseActivity_ViewBinding implements Unbinder {
  private PrivacyClauseActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be inflated.
   */
  public PrivacyClauseActivity_ViewBinding(PrivacyClauseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyClauseActivity_ViewBinding(PrivacyClauseActivity target, View source) {
    this.target = target;

    target.privacyClauseReturn = Utils.findRequiredViewAsType(source, R.id.returns, "field 'privacyClauseReturn'", ImageView.class);
    target.privacyClauseTitle = Utils.findRequiredViewAsType(source, R.id.includeTitle, "field 'privacyClauseTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PrivacyClauseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacyClauseReturn = null;
    target.privacyClauseTitle = null;
    target.webView = null;
    target.progressBar = null;
  }
}
