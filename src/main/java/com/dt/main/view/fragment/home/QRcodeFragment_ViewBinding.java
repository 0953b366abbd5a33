/*
 * Looks up each required child view of a QRcodeFragment's root view by its resource id, casts it
 * where a type is given, and stores it in the fragment's fields. The constructor must run before
 * the fragment touches those fields. unbind() later sets every field back to null so the fragment
 * stops holding the views. A binding can be cleared only once: a second unbind() call throws.
 */
package com.dt.main.view.fragment.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.main.R;

public class QRcodeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; setting it to null in unbind() marks this binding
   * as used up.
   */
  private QRcodeFragment target;

  public QRcodeFragment_ViewBinding(QRcodeFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the layout under source has no view with that id, so a
    // missing id fails here rather than at a later use of the field.
    target.tess = Utils.findRequiredViewAsType(source, R.id.tess, "field 'tess'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.qr_edit, "field 'editText'", EditText.class);
    target.san_ok = Utils.findRequiredViewAsType(source, R.id.san_ok, "field 'san_ok'", RelativeLayout.class);
    target.qr_button = Utils.findRequiredViewAsType(source, R.id.qr_button, "field 'qr_button'", TextView.class);
    target.include = Utils.findRequiredViewAsType(source, R.id.san_include, "field 'include'", ViewGroup.class);
    target.Ly1 = Utils.findRequiredViewAsType(source, R.id.Ly1, "field 'Ly1'", LinearLayout.class);
    target.Ly2 = Utils.findRequiredViewAsType(source, R.id.Ly2, "field 'Ly2'", LinearLayout.class);
    target.Ly3 = Utils.findRequiredViewAsType(source, R.id.Ly3, "field 'Ly3'", LinearLayout.class);
    target.Ly4 = Utils.findRequiredViewAsType(source, R.id.Ly4, "field 'Ly4'", LinearLayout.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.e1 = Utils.findRequiredViewAsType(source, R.id.e1, "field 'e1'", TextView.class);
    target.e2 = Utils.findRequiredViewAsType(source, R.id.e2, "field 'e2'", TextView.class);
    target.e3 = Utils.findRequiredViewAsType(source, R.id.e3, "field 'e3'", TextView.class);
    target.e4 = Utils.findRequiredViewAsType(source, R.id.e4, "field 'e4'", TextView.class);
    // Bound with findRequiredView and no class, so any view type under this id is accepted and no
    // cast is made.
    target.wu = Utils.findRequiredView(source, R.id.wu, "field 'wu'");
    target.beCareful = Utils.findRequiredViewAsType(source, R.id.beCareful, "field 'beCareful'", TextView.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QRcodeFragment target = this.target;
    // Reading target into a local and checking it first means a repeated unbind() stops here
    // instead of clearing fields on a fragment that may already be rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the fragment keeps no
    // reference to views after this call.
    target.tess = null;
    target.editText = null;
    target.san_ok = null;
    target.qr_button = null;
    target.include = null;
    target.Ly1 = null;
    target.Ly2 = null;
    target.Ly3 = null;
    target.Ly4 = null;
    target.t1 = null;
    target.t2 = null;
    target.e1 = null;
    target.e2 = null;
    target.e3 = null;
    target.e4 = null;
    target.wu = null;
    target.beCareful = null;
    target.mBannerContainer = null;
  }
}
