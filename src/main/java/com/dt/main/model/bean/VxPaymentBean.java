package com.dt.main.model.bean;

/**
 * Reply of Api.VxPayment: data is the payment page address.
 */
public class VxPaymentBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
