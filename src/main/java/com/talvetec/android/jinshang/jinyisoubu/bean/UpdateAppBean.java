/*
 * Holds a status code, a message and a DataBean with the download url, version and change
 * description. Every field has both a getter and a setter, so an instance can be built or altered
 * by hand as well as read.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

/**
 * Answer of appdownload: the newest version, its download url and what changed.
 */
public class UpdateAppBean {

    private int errorcode;
    private String msg;
    private DataBean data;

    public int getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;
        /**
         * Version is text, so deciding whether it is newer needs parsing, since plain string
         * comparison puts "1.10" before "1.9".
         */
        private String version;
        private String versionDesc;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVersionDesc() {
            return versionDesc;
        }

        public void setVersionDesc(String versionDesc) {
            this.versionDesc = versionDesc;
        }
    }
}
