/*
 * Maps a reply whose data object carries its text in a field named banner, which is null when the
 * key is absent.
 */
package com.peldanex.asouti.bean;

/**
 * 隐私协议文本（HTML）
 */
public class YinsiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String banner;

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }
    }
}
