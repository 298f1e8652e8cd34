/*
 * Maps a reply whose data object holds the hot search words as a list of plain strings. The list
 * is null when absent.
 */
package com.peldanex.asouti.bean;

import java.util.List;

/**
 * 热门搜索词
 */
public class HotBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<String> list;

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }
}
