package com.dt.main.view.main.abs;

import android.content.Context;

/**
 * Gives CommonNavigator its titles and its indicator.
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
