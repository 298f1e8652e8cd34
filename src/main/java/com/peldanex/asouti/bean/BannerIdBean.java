/*
 * Maps a reply whose data object holds one bannerId string, which stays null when the key is
 * absent.
 */
package com.peldanex.asouti.bean;

/**
 * 广告位 id
 */
public class BannerIdBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String bannerId;

        public String getBannerId() {
            return bannerId;
        }

        public void setBannerId(String bannerId) {
            this.bannerId = bannerId;
        }
    }
}
