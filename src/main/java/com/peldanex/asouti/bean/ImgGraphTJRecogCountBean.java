/*
 * Maps a reply whose data object holds the count. Because the field is an int, an absent count
 * reads as 0.
 */
package com.peldanex.asouti.bean;

/**
 * 本设备的识图次数
 */
public class ImgGraphTJRecogCountBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
