/*
 * Builds, from the adapter, a FrameLayout holding the indicator under a horizontal row of title
 * views, all inside this scroll view. onPageScrolled stores the pager's position and offset and
 * forwards them to the indicator. onPageSelected selects one title, deselects the others and
 * scrolls that title towards the centre. After each layout, the titles' bounds are measured and
 * handed to the indicator with the last stored scroll, so the line stays under the titles when
 * sizes change. Nothing shows until setAdapter is called.
 */
package com.dt.main.view.main.abs;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable row of the adapter's titles with the adapter's indicator drawn over it. Follows
 * the pager through onPageScrolled / onPageSelected.
 */
public class CommonNavigator extends HorizontalScrollView {
    private CommonNavigatorAdapter adapter;
    private LinearLayout titleRow;
    private IPagerIndicator indicator;
    /**
     * Filled in the same order as titleRow's children, so index i is page i.
     */
    private final List<IPagerTitleView> titles = new ArrayList<>();
    /**
     * Kept across rebuilds; until the first onPageSelected it is 0, so the first title starts
     * selected.
     */
    private int selected;
    /**
     * The last pager scroll, replayed to the indicator after each layout.
     */
    private int scrollPosition;
    private float scrollOffset;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        // When the titles are narrower than the view, the content is stretched to full width so
        // CENTER_HORIZONTAL can centre them.
        setFillViewport(true);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    private void build() {
        // Everything from a previous build is dropped, so calling setAdapter again replaces all
        // titles and the indicator.
        removeAllViews();
        titles.clear();
        indicator = null;
        if (adapter == null) return;
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            // The indicator is added first, so it is drawn beneath the titles, and it fills the
            // content so it can draw under any title. It must be a View, or the cast throws.
            content.addView((View) indicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_HORIZONTAL);
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            titleRow.addView((View) title, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        content.addView(titleRow, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Wrap-content width lets the row grow wider than the navigator, which is what makes it
        // scroll.
        addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Reapplies the stored selection to the new titles.
        onPageSelected(selected);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Title positions are only known after layout, so the bounds are gathered here rather than
        // in build.
        if (indicator == null) return;
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < titleRow.getChildCount(); i++) {
            View v = titleRow.getChildAt(i);
            bounds.add(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        }
        indicator.setTitleBounds(bounds);
        // Replays the last scroll so the line is redrawn against the new bounds.
        indicator.onPageScrolled(scrollPosition, scrollOffset);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (indicator != null) indicator.onPageScrolled(position, positionOffset);
    }

    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < titles.size(); i++) {
            if (i == position) {
                titles.get(i).onSelected();
            } else {
                titles.get(i).onDeselected();
            }
        }
        // Keep the selected title in view, centred where the row allows.
        if (titleRow != null && position >= 0 && position < titleRow.getChildCount()) {
            View v = titleRow.getChildAt(position);
            // The target centres the title. For example, left 400, width 100 and navigator width
            // 360 give 450 - 180 = 270. HorizontalScrollView limits the scroll to the content, so
            // titles near either end stay off centre.
            smoothScrollTo(v.getLeft() + v.getWidth() / 2 - getWidth() / 2, 0);
        }
    }

    /**
     * The scroll state is not used.
     */
    public void onPageScrollStateChanged(int state) {
    }
}
