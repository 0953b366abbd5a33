package com.dt.main.model.bean;

/**
 * Reply of Api.OpenAd: editiongg 1 turns on the ad edition.
 */
public class OpenAdBean {
    private int code;
    private int editiongg;

    public int getCode() {
        return code;
    }

    public int getEditiongg() {
        return editiongg;
    }
}
