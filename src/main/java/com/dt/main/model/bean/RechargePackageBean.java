/*
 * Gson target for the package list: code plus one DataBean per package, each with a name, a
 * description, the price to pay and the original price as doubles.
 */
package com.dt.main.model.bean;

import java.util.List;

/**
 * Reply of Api.RechargePackage: the membership packages.
 */
public class RechargePackageBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Gson leaves data null when the reply has no "data" key.
     */
    public static class DataBean {
        private String setmealName;
        /** Price to pay. */
        private double sjPrice;
        /** Original price, shown struck through. */
        private double ckPrice;
        private String setmealDescribe;

        public String getSetmealName() {
            return setmealName;
        }

        public double getSjPrice() {
            return sjPrice;
        }

        public double getCkPrice() {
            return ckPrice;
        }

        public String getSetmealDescribe() {
            return setmealDescribe;
        }
    }
}
