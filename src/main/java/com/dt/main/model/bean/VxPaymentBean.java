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

    public String getData() {
        return data;
    }
}
