/*
 * Finds each required child view of a MineFragment's root view by id, casts it where a type is
 * given, and assigns it to the fragment's matching field. unbind() clears those fields and the
 * stored target, and a second unbind() throws.
 */
package com.dt.main.view.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.main.R;
import com.dt.main.view.main.UnScrollGridView;
import com.dt.main.view.main.VIPTextView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mineGridView = Utils.findRequiredViewAsType(source, R.id.mineGridView, "field 'mineGridView'", UnScrollGridView.class);
    // Bound as a plain View with no cast, which is why the fragment can only call View methods
    // such as setVisibility and setOnClickListener on it.
    target.OpenMembership = Utils.findRequiredView(source, R.id.OpenMembership, "field 'OpenMembership'");
    target.hyImage = Utils.findRequiredViewAsType(source, R.id.hyImage, "field 'hyImage'", ImageView.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mineName, "field 'mineName'", TextView.class);
    target.autograph = Utils.findRequiredViewAsType(source, R.id.autograph, "field 'autograph'", TextView.class);
    target.vipViewGroup = Utils.findRequiredViewAsType(source, R.id.vipViewGroup, "field 'vipViewGroup'", RelativeLayout.class);
    target.viptext = Utils.findRequiredViewAsType(source, R.id.viptext, "field 'viptext'", VIPTextView.class);
    target.kefu = Utils.findRequiredViewAsType(source, R.id.kefu, "field 'kefu'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Clearing target before the fields makes any further unbind() fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor so the fragment drops every view reference.
    target.mineGridView = null;
    target.OpenMembership = null;
    target.hyImage = null;
    target.mineName = null;
    target.autograph = null;
    target.vipViewGroup = null;
    target.viptext = null;
    target.kefu = null;
  }
}
