package com.dt.main.model.bean;

/**
 * A profile grid entry: name and icon, as ProvinceBean.
 */
public class MineBean extends ProvinceBean {

    public MineBean(String name, int mimg) {
        super(name, mimg);
    }
}
