/*
 * Immutable tile data. mimg holds an int icon value and bgColor an int colour value, both fixed at
 * construction and exposed only through getters.
 */
package com.dt.main.model.bean;

/**
 * A member feature tile: name, icon and background.
 */
public class MemberBean {
    private String name;
    private int mimg;
    private int bgColor;

    public MemberBean(String name, int mimg, int bgColor) {
        this.name = name;
        this.mimg = mimg;
        this.bgColor = bgColor;
    }

    public String getName() {
        return name;
    }

    public int getMimg() {
        return mimg;
    }

    public int getBgColor() {
        return bgColor;
    }
}
