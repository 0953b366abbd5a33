/*
 * Binds MembershipActivity's eight view fields to their ids in a given view tree and nulls them on
 * unbind. Each lookup is required and typed, so a missing id or a mismatched view class throws
 * during construction, with the field name in the message. Unbinding twice throws because the
 * target reference is cleared first.
 */
package com.dt.main.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.main.R;

public class MembershipActivity_ViewBinding implements Unbinder {
  private MembershipActivity target;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public MembershipActivity_ViewBinding(MembershipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MembershipActivity_ViewBinding(MembershipActivity target, View source) {
    this.target = target;

    target.returns = Utils.findRequiredViewAsType(source, R.id.returns, "field 'returns'", ImageView.class);
    target.memberRecyclerView = Utils.findRequiredViewAsType(source, R.id.memberRecyclerView, "field 'memberRecyclerView'", RecyclerView.class);
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.includeTitle, "field 'includeTitle'", TextView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberName'", TextView.class);
    // The field OpenMembership is bound to the id OpenMemberships, which ends in s, so the field
    // and the layout id have to be kept in step separately.
    target.OpenMembership = Utils.findRequiredViewAsType(source, R.id.OpenMemberships, "field 'OpenMembership'", TextView.class);
    target.recharge_b1 = Utils.findRequiredViewAsType(source, R.id.recharge_b1, "field 'recharge_b1'", CheckBox.class);
    target.recharge_b2 = Utils.findRequiredViewAsType(source, R.id.recharge_b2, "field 'recharge_b2'", CheckBox.class);
    target.activateNow = Utils.findRequiredViewAsType(source, R.id.activateNow, "field 'activateNow'", TextView.class);
  }

  @Override
  public void unbind() {
    MembershipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returns = null;
    target.memberRecyclerView = null;
    target.includeTitle = null;
    target.memberName = null;
    target.OpenMembership = null;
    target.recharge_b1 = null;
    target.recharge_b2 = null;
    target.activateNow = null;
  }
}
