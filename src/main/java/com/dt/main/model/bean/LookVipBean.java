package com.dt.main.model.bean;

/**
 * Reply of Api.LookVip: code 1 only for a member.
 */
public class LookVipBean {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
