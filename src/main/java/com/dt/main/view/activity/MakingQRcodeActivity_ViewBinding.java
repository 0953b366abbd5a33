/*
 * Looks up the views of MakingQRcodeActivity by resource id and assigns them to its fields, then
 * clears those fields again on unbind. The one-argument constructor searches the activity's window
 * decor view, while the two-argument one searches any root it is given. Whichever root is used
 * must hold every id listed here. Each lookup is required, so a missing id or a view of the wrong
 * type throws during construction, and the message names the field. Each construction is meant to
 * be matched by exactly one unbind.
 */
package com.dt.main.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.main.R;

public class MakingQRcodeActivity_ViewBinding implements Unbinder {
  private MakingQRcodeActivity target;

  /**
   * Uses the whole window's decor view as the search root, so it must run after the activity's
   * content view has been set.
   */
  public MakingQRcodeActivity_ViewBinding(MakingQRcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MakingQRcodeActivity_ViewBinding(MakingQRcodeActivity target, View source) {
    this.target = target;

    target.makingReturn = Utils.findRequiredViewAsType(source, R.id.returns, "field 'makingReturn'", ImageView.class);
    target.makingQRTitle = Utils.findRequiredViewAsType(source, R.id.includeTitle, "field 'makingQRTitle'", TextView.class);
    target.making_ok = Utils.findRequiredViewAsType(source, R.id.making_ok, "field 'making_ok'", RelativeLayout.class);
    target.makingedit = Utils.findRequiredViewAsType(source, R.id.making_edit, "field 'makingedit'", EditText.class);
    target.makingtess = Utils.findRequiredViewAsType(source, R.id.making_tess, "field 'makingtess'", TextView.class);
    target.makingbutton = Utils.findRequiredViewAsType(source, R.id.making_button, "field 'makingbutton'", TextView.class);
    target.makingbutton2 = Utils.findRequiredViewAsType(source, R.id.making_button2, "field 'makingbutton2'", TextView.class);
    target.include = Utils.findRequiredViewAsType(source, R.id.making_include, "field 'include'", ViewGroup.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_making, "field 'mBannerContainer'", FrameLayout.class);
    // Bound as a plain View because no narrower type is requested, so a view of any class with
    // this id is accepted.
    target.wu = Utils.findRequiredView(source, R.id.wu, "field 'wu'");
    target.beCareful = Utils.findRequiredViewAsType(source, R.id.beCareful, "field 'beCareful'", TextView.class);
    // Collects Ly1 to Ly4 in that order, so layoutList.get(0) is Ly1 and get(3) is Ly4. Required
    // lookups never return null, so nothing is filtered out and the list always holds four
    // entries.
    target.layoutList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.Ly1, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.Ly2, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.Ly3, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.Ly4, "field 'layoutList'", LinearLayout.class));
    // The order here fixes the indices: t1 and t2 are 0 and 1, then e1 to e4 are 2 to 5. For
    // example, textList.get(2) is e1 and get(5) is e4.
    target.textList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.t1, "field 'textList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.t2, "field 'textList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.e1, "field 'textList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.e2, "field 'textList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.e3, "field 'textList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.e4, "field 'textList'", TextView.class));
  }

  @Override
  public void unbind() {
    MakingQRcodeActivity target = this.target;
    // this.target is cleared before the fields, so a second unbind throws instead of nulling the
    // fields of an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.makingReturn = null;
    target.makingQRTitle = null;
    target.making_ok = null;
    target.makingedit = null;
    target.makingtess = null;
    target.makingbutton = null;
    target.makingbutton2 = null;
    target.include = null;
    target.mBannerContainer = null;
    target.wu = null;
    target.beCareful = null;
    target.layoutList = null;
    target.textList = null;
  }
}
