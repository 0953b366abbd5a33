/*
 * Immutable row data. price and originalPrice are kept as display strings, unlike the double
 * prices in RechargePackageBean.DataBean, so any formatting happens before construction.
 */
package com.dt.main.model.bean;

/**
 * A membership package row: name, price and original price.
 */
public class MembershipBean {
    private String name;
    private String price;
    private String originalPrice;

    public MembershipBean(String name, String price, String originalPrice) {
        this.name = name;
        this.price = price;
        this.originalPrice = originalPrice;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }
}
