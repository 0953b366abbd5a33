package com.dt.main.model.bean;

/**
 * Reply of Api.getApk: code 2 means a newer version is at address.
 */
public class GetAPKBean {
    private int code;
    private String address;

    public int getCode() {
        return code;
    }

    public String getAddress() {
        return address;
    }
}
