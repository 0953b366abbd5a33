/*
 * Gson target for the login replies: result plus a nested UserBean. Gson fills the fields by name
 * from the JSON keys, so renaming a field breaks both reply parsing and reading the stored "login"
 * JSON. UserInformationBean reuses the same shape.
 */
package com.dt.main.model.bean;

/**
 * Reply of Api.login / Api.VxLogin. It is also kept as JSON in the preferences under "login".
 */
public class LoginBean {
    private String result;
    private UserBean user;

    public String getResult() {
        return result;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * The class is nested static so Gson can create it without an outer instance. Fields missing
     * from a reply stay at 0 or null.
     */
    public static class UserBean {
        private int id;
        private int appid;
        private String userTelephone;
        private String equipment;
        private int vip;
        private String zcTime;
        private String userNumber;
        private int channelid;
        /** Membership end, epoch milliseconds; 0 when none (sent by Api.GetUserInformation). */
        private long vipEndTime;

        public int getId() {
            return id;
        }

        public int getAppid() {
            return appid;
        }

        public String getUserTelephone() {
            return userTelephone;
        }

        public String getEquipment() {
            return equipment;
        }

        public int getVip() {
            return vip;
        }

        public String getZcTime() {
            return zcTime;
        }

        public String getUserNumber() {
            return userNumber;
        }

        public int getChannelid() {
            return channelid;
        }

        public long getVipEndTime() {
            return vipEndTime;
        }
    }
}
