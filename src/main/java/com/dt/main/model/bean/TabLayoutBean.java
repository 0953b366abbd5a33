package com.dt.main.model.bean;

import com.dt.main.view.main.abs.HomeTabBean;

/**
 * A template tab: title, template type and its position, as HomeTabBean.
 */
public class TabLayoutBean extends HomeTabBean {

    public TabLayoutBean(String name, int type) {
        super(name, type);
    }
}
