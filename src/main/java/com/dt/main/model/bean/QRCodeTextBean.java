package com.dt.main.model.bean;

/**
 * Reply of Api.NormalGeneration: message "success" and the picture address rwmdz.
 */
public class QRCodeTextBean {
    private String message;
    private String rwmdz;

    public String getMessage() {
        return message;
    }

    public String getRwmdz() {
        return rwmdz;
    }
}
