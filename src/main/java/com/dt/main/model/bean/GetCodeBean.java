package com.dt.main.model.bean;

/**
 * Reply of Api.getCode: templateParam is the SMS code that was sent.
 */
public class GetCodeBean {
    private String result;
    private int templateParam;

    public String getResult() {
        return result;
    }

    public int getTemplateParam() {
        return templateParam;
    }
}
