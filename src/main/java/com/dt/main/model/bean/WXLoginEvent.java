package com.dt.main.model.bean;

/**
 * EventBus event from the WeChat callback: type 0 = failed, otherwise code is the auth code.
 */
public class WXLoginEvent {
    public String name;
    public int type;
    public String code;

    public WXLoginEvent(String name, int type, String code) {
        this.name = name;
        this.type = type;
        this.code = code;
    }
}
