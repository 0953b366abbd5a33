package com.dt.main.view.main.abs;

/**
 * A title in CommonNavigator; must be a View.
 */
public interface IPagerTitleView {
    void onSelected();

    void onDeselected();
}
