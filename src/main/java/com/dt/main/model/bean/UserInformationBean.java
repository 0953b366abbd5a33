package com.dt.main.model.bean;

/**
 * Reply of Api.GetUserInformation: the same user reply as LoginBean (userTelephone, vip, vipEndTime).
 */
public class UserInformationBean extends LoginBean {
}
