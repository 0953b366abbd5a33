package com.dt.main.model.bean;

/**
 * A membership package row: name, price and original price.
 */
public class MembershipBean {
    private String s1;
    private String s2;
    private String s3;

    public MembershipBean(String s1, String s2, String s3) {
        this.s1 = s1;
        this.s2 = s2;
        this.s3 = s3;
    }

    public String getS1() {
        return s1;
    }

    public String getS2() {
        return s2;
    }

    public String getS3() {
        return s3;
    }
}
