package com.dt.main.model.bean;

/**
 * WeChat login reply: code 1 means logged in.
 */
public class VXLoginBean {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
