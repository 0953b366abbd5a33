package com.dt.main.model.bean;

/**
 * A template tab: title, template type and its position.
 */
public class TabLayoutBean {
    public String name;
    public int type;
    public int index;

    public TabLayoutBean(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
