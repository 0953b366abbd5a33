package com.dt.main.model.bean;

import java.util.List;

/**
 * Template list shown by GuessYouLikeAdapter.
 */
public class HomeLikeBean {
    private String result;
    private List<DatasBean> datas;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        private String imageModeAddress;
        private int ewmX;
        private int ewmY;

        public String getImageModeAddress() {
            return imageModeAddress;
        }

        public void setImageModeAddress(String imageModeAddress) {
            this.imageModeAddress = imageModeAddress;
        }

        public int getEwmX() {
            return ewmX;
        }

        public void setEwmX(int ewmX) {
            this.ewmX = ewmX;
        }

        public int getEwmY() {
            return ewmY;
        }

        public void setEwmY(int ewmY) {
            this.ewmY = ewmY;
        }
    }
}
