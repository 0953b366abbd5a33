/*
 * Finds the RecyclerView and ImageView in a RecordFragment's root view by id and assigns them to
 * its fields. unbind() sets both fields and the target to null, and a second unbind() throws.
 */
package com.dt.main.view.fragment.record;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.main.R;

public class RecordFragment_ViewBinding implements Unbinder {
  private RecordFragment target;

  public RecordFragment_ViewBinding(RecordFragment target, View source) {
    this.target = target;

    target.makingRecy = Utils.findRequiredViewAsType(source, R.id.makingRecy, "field 'makingRecy'", RecyclerView.class);
    target.notifImage = Utils.findRequiredViewAsType(source, R.id.notifImage, "field 'notifImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecordFragment target = this.target;
    // target is cleared before the fields, so this check stops any repeated unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.makingRecy = null;
    target.notifImage = null;
  }
}
