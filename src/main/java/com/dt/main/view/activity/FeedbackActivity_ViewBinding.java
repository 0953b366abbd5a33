/*
 * Binds FeedbackActivity's six annotated view fields by id and nulls them in unbind. The views
 * come from a given view or, with the one-argument constructor, from the activity's decor view.
 * Each lookup throws if the id is absent or the view has another type, so the layout must contain
 * all six ids.
 */
package com.dt.main.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.main.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.returns = Utils.findRequiredViewAsType(source, R.id.returns, "field 'returns'", ImageView.class);
    target.feedbackText = Utils.findRequiredViewAsType(source, R.id.includeTitle, "field 'feedbackText'", TextView.class);
    target.inputQuestion = Utils.findRequiredViewAsType(source, R.id.feed_edit, "field 'inputQuestion'", EditText.class);
    target.tess = Utils.findRequiredViewAsType(source, R.id.tesss, "field 'tess'", TextView.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.inputEmail, "field 'inputEmail'", EditText.class);
    target.feedbackSubmit = Utils.findRequiredViewAsType(source, R.id.feedbackSubmit, "field 'feedbackSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the null check and
    // throws.
    this.target = null;

    target.returns = null;
    target.feedbackText = null;
    target.inputQuestion = null;
    target.tess = null;
    target.inputEmail = null;
    target.feedbackSubmit = null;
  }
}
