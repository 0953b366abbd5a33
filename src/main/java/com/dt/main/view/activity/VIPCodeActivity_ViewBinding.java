/*
 * Fills nine view fields of VIPCodeActivity by id from a root view: the back image, the title, a
 * layout, an input box, four text views and a frame that holds a banner. Each lookup must find its
 * id with the right type, or the constructor fails. unbind nulls the same nine fields, and it may
 * run only once per binding.
 */
package com.dt.main.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.main.R;

public class VIPCodeActivity_ViewBinding implements Unbinder {
  private VIPCodeActivity target;

  public VIPCodeActivity_ViewBinding(VIPCodeActivity target) {
    // With no root given, the whole window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VIPCodeActivity_ViewBinding(VIPCodeActivity target, View source) {
    this.target = target;

    target.vipReturn = Utils.findRequiredViewAsType(source, R.id.returns, "field 'vipReturn'", ImageView.class);
    target.vipQRTitle = Utils.findRequiredViewAsType(source, R.id.includeTitle, "field 'vipQRTitle'", TextView.class);
    // vip_ok is bound as a RelativeLayout and banner_vip as a FrameLayout. If the layout declares
    // those ids with other view classes, binding throws at this step.
    target.vipok = Utils.findRequiredViewAsType(source, R.id.vip_ok, "field 'vipok'", RelativeLayout.class);
    target.vipedit = Utils.findRequiredViewAsType(source, R.id.vip_edit, "field 'vipedit'", EditText.class);
    target.viptess = Utils.findRequiredViewAsType(source, R.id.vip_tess, "field 'viptess'", TextView.class);
    target.vipbutton = Utils.findRequiredViewAsType(source, R.id.vip_button, "field 'vipbutton'", TextView.class);
    target.vipbutton2 = Utils.findRequiredViewAsType(source, R.id.vip_button2, "field 'vipbutton2'", TextView.class);
    target.vipbutton3 = Utils.findRequiredViewAsType(source, R.id.vip_button3, "field 'vipbutton3'", TextView.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_vip, "field 'mBannerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VIPCodeActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException, so each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipReturn = null;
    target.vipQRTitle = null;
    target.vipok = null;
    target.vipedit = null;
    target.viptess = null;
    target.vipbutton = null;
    target.vipbutton2 = null;
    target.vipbutton3 = null;
    target.mBannerContainer = null;
  }
}
