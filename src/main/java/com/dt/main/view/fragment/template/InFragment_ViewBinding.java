/*
 * Fills InFragment's recyclerView from the inRecyclerView view when constructed, and sets it back
 * to null on unbind. Dropping the target reference makes a second unbind throw.
 */
package com.dt.main.view.fragment.template;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.main.R;

/**
 * ButterKnife binding for the grid field of InFragment.
 */
public class InFragment_ViewBinding implements Unbinder {
  private InFragment target;

  public InFragment_ViewBinding(InFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or of another class, naming the field in
    // its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.inRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the field is nulled, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.recyclerView = null;
  }
}
