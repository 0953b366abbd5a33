package com.dt.main.model.bean;

/**
 * Reply of Api.GetUserInformation.
 */
public class UserInformationBean {
    private String result;
    private UserBean user;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {
        private String userTelephone;
        private int vip;
        /** Membership end, epoch milliseconds; 0 when none. */
        private long vipEndTime;

        public String getUserTelephone() {
            return userTelephone;
        }

        public void setUserTelephone(String userTelephone) {
            this.userTelephone = userTelephone;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public long getVipEndTime() {
            return vipEndTime;
        }

        public void setVipEndTime(long vipEndTime) {
            this.vipEndTime = vipEndTime;
        }
    }
}
