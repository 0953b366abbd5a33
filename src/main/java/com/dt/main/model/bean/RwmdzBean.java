package com.dt.main.model.bean;

/**
 * Sticky event carrying the address of a generated QR code picture.
 */
public class RwmdzBean {
    private String rwmdz;

    public RwmdzBean(String rwmdz) {
        this.rwmdz = rwmdz;
    }

    public String getRwmdz() {
        return rwmdz;
    }
}
