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

    public void setResult(String result) {
        this.result = result;
    }

    public int getTemplateParam() {
        return templateParam;
    }

    public void setTemplateParam(int templateParam) {
        this.templateParam = templateParam;
    }
}
