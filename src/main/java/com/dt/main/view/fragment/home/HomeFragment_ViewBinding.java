/*
 * Fills HomeFragment's four annotated view fields from the inflated layout and clears them again
 * on unbind. The constructor looks up each ID and fails if the view is missing or has the wrong
 * type. unbind may run only once for each binding.
 */
package com.dt.main.view.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.main.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The description strings name the field in the error that is raised when a lookup fails.
    target.homeScroll = Utils.findRequiredViewAsType(source, R.id.homeScroll, "field 'homeScroll'", ScrollView.class);
    target.saomiao = Utils.findRequiredViewAsType(source, R.id.saomiao, "field 'saomiao'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.home_GridView, "field 'gridView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is set to null before the fields are cleared, so a second unbind call hits the
    // IllegalStateException above.
    this.target = null;

    target.homeScroll = null;
    target.saomiao = null;
    target.banner = null;
    target.gridView = null;
  }
}
