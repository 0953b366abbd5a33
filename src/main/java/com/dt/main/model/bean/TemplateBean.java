package com.dt.main.model.bean;

import java.util.List;

/**
 * Reply of Api.Template: the templates of one type and where the code goes on each.
 */
public class TemplateBean {
    private String result;
    private List<DatasBean> datas;

    public String getResult() {
        return result;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String imageModeAddress;
        private int ewmX;
        private int ewmY;

        public String getImageModeAddress() {
            return imageModeAddress;
        }

        public int getEwmX() {
            return ewmX;
        }

        public int getEwmY() {
            return ewmY;
        }
    }
}
