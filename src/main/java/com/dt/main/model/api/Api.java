/*
 * Path strings passed as the @Url of IApi's single form-post method, grouped by server area: app,
 * user, qrcode, template, recharge and feedback. The bean comments name the reply type that each
 * path is parsed into, and the string must be sent exactly as written here.
 */
package com.dt.main.model.api;

/**
 * Request paths, relative to RetrofitManager's base URL.
 */
public class Api {
    public static final String OpenAd = "app/openAd.action";
    public static final String getApk = "app/getApk.action";
    public static final String getCode = "user/getCode.action";
    public static final String login = "user/login.action";
    public static final String VxLogin = "user/vxLogin.action";
    public static final String GetUserInformation = "user/getUserInformation.action";
    public static final String LookVip = "user/lookVip.action";
    public static final String NormalGeneration = "qrcode/normalGeneration.action";
    public static final String QRCodeRecord = "qrcode/record.action";
    public static final String QRCodeDelete = "qrcode/delete.action";
    public static final String Template = "template/list.action";
    public static final String RechargePackage = "recharge/packages.action";
    public static final String VxPayment = "recharge/vxPayment.action";
    public static final String Feedback = "feedback/insertfeedback.action";
}
