/*
 * Gson target for the code history: code plus one DatasBean per generated code, holding its id,
 * picture address, content, start time and state.
 */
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

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private int id;
        private String rwmaAddress;
        private String rwmaContent;
        /**
         * Gson parses this into a Date with its date format, so a reply whose date text does not
         * match that format fails to parse as a whole.
         */
        private Date rwmaStartTime;
        /** 0 expired, 1 normal, 2 invalidated. */
        private int rwmaType;

        public int getId() {
            return id;
        }

        public String getRwmaAddress() {
            return rwmaAddress;
        }

        public String getRwmaContent() {
            return rwmaContent;
        }

        public Date getRwmaStartTime() {
            return rwmaStartTime;
        }

        public int getRwmaType() {
            return rwmaType;
        }
    }
}
