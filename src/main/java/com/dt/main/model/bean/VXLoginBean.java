package com.dt.main.model.bean;

/**
 * WeChat login reply: code 1 means logged in; the same reply as DeleteAllBean.
 */
public class VXLoginBean extends DeleteAllBean {
}
