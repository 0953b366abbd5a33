package com.dt.main.model.bean;

/**
 * Reply of Api.QRCodeDelete: code 1 means deleted.
 */
public class DeleteAllBean {
    private int code;

    public int getCode() {
        return code;
    }
}
