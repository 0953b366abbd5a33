package com.dt.main.view.main.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark under the titles of CommonNavigator; must be a View laid over the title row.
 */
public interface IPagerIndicator {
    /** Bounds of each title, in the title row's coordinates. */
    void setTitleBounds(List<Rect> bounds);

    /** The pager shows page position, moved offset (0..1) towards position + 1. */
    void onPageScrolled(int position, float offset);
}
