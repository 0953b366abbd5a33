package com.dt.main.model.bean;

/**
 * Reply of Api.LookVip: code 1 only for a member; the same reply as DeleteAllBean.
 */
public class LookVipBean extends DeleteAllBean {
}
