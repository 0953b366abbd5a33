package com.dt.main.view.main.abs;

/**
 * A maker tab: title, code type and its position.
 */
public class HomeTabBean {
    public String name;
    public int type;
    public int index;

    public HomeTabBean(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
