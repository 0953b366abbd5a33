package com.dt.main.model.bean;

/**
 * QQ user info reply.
 */
public class QQDataJavaBean {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
