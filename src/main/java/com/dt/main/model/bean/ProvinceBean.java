package com.dt.main.model.bean;

/**
 * A code type tile: name and icon.
 */
public class ProvinceBean {
    private String name;
    private int mimg;

    public ProvinceBean(String name, int mimg) {
        this.name = name;
        this.mimg = mimg;
    }

    public String getName() {
        return name;
    }

    public int getMimg() {
        return mimg;
    }
}
