/*
 * Maps a reply whose data object holds one QQOrLinkUrl string, which is null when absent.
 */
package com.peldanex.asouti.bean;

/**
 * 客服联系方式
 */
public class KefuBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String QQOrLinkUrl;

        public String getQQOrLinkUrl() {
            return QQOrLinkUrl;
        }

        public void setQQOrLinkUrl(String QQOrLinkUrl) {
            this.QQOrLinkUrl = QQOrLinkUrl;
        }
    }
}
