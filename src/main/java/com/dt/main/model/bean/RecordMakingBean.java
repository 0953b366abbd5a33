package com.dt.main.model.bean;

import java.util.Date;
import java.util.List;

/**
 * Reply of Api.QRCodeRecord: the user's generated codes.
 */
public class RecordMakingBean {
    private int code;
    private List<DatasBean> datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        private int id;
        private String rwmaAddress;
        private String rwmaContent;
        private Date rwmaStartTime;
        /** 0 expired, 1 normal, 2 invalidated. */
        private int rwmaType;
        private boolean booChick;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRwmaAddress() {
            return rwmaAddress;
        }

        public void setRwmaAddress(String rwmaAddress) {
            this.rwmaAddress = rwmaAddress;
        }

        public String getRwmaContent() {
            return rwmaContent;
        }

        public void setRwmaContent(String rwmaContent) {
            this.rwmaContent = rwmaContent;
        }

        public Date getRwmaStartTime() {
            return rwmaStartTime;
        }

        public void setRwmaStartTime(Date rwmaStartTime) {
            this.rwmaStartTime = rwmaStartTime;
        }

        public int getRwmaType() {
            return rwmaType;
        }

        public void setRwmaType(int rwmaType) {
            this.rwmaType = rwmaType;
        }

        public boolean getBooChick() {
            return booChick;
        }

        public void setBooChick(boolean booChick) {
            this.booChick = booChick;
        }
    }
}
