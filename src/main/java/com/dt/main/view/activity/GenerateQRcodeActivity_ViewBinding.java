/*
 * Binds the five views of GenerateQRcodeActivity by id into its package-level fields. Each lookup
 * fails during binding if a view is missing or has another type. unbind nulls the fields and may
 * run only once; a second call throws IllegalStateException.
 */
package com.dt.main.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.main.R;

public class GenerateQRcodeActivity_ViewBinding implements Unbinder {
  private GenerateQRcodeActivity target;

  public GenerateQRcodeActivity_ViewBinding(GenerateQRcodeActivity target) {
    // Without an explicit view, every lookup searches the whole window starting from its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public GenerateQRcodeActivity_ViewBinding(GenerateQRcodeActivity target, View source) {
    this.target = target;

    target.returns = Utils.findRequiredViewAsType(source, R.id.returns, "field 'returns'", ImageView.class);
    target.QRTitle = Utils.findRequiredViewAsType(source, R.id.includeTitle, "field 'QRTitle'", TextView.class);
    target.codeImg = Utils.findRequiredViewAsType(source, R.id.codeImg, "field 'codeImg'", ImageView.class);
    target.codeButton = Utils.findRequiredViewAsType(source, R.id.codeButton, "field 'codeButton'", TextView.class);
    target.codeShare = Utils.findRequiredViewAsType(source, R.id.codeShare, "field 'codeShare'", TextView.class);
  }

  @Override
  public void unbind() {
    GenerateQRcodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returns = null;
    target.QRTitle = null;
    target.codeImg = null;
    target.codeButton = null;
    target.codeShare = null;
  }
}
