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

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRwmdz() {
        return rwmdz;
    }

    public void setRwmdz(String rwmdz) {
        this.rwmdz = rwmdz;
    }
}
