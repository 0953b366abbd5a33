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

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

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

        public void setSetmealName(String setmealName) {
            this.setmealName = setmealName;
        }

        public double getSjPrice() {
            return sjPrice;
        }

        public void setSjPrice(double sjPrice) {
            this.sjPrice = sjPrice;
        }

        public double getCkPrice() {
            return ckPrice;
        }

        public void setCkPrice(double ckPrice) {
            this.ckPrice = ckPrice;
        }

        public String getSetmealDescribe() {
            return setmealDescribe;
        }

        public void setSetmealDescribe(String setmealDescribe) {
            this.setmealDescribe = setmealDescribe;
        }
    }
}
