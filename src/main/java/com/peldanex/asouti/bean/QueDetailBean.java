/*
 * Maps a reply nested two levels deep: data holds wentiInfo, which holds a title and a context
 * text.
 */
package com.peldanex.asouti.bean;

/**
 * 题目、试卷或资讯详情
 */
public class QueDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private WentiInfoBean wentiInfo;

        public WentiInfoBean getWentiInfo() {
            return wentiInfo;
        }

        public void setWentiInfo(WentiInfoBean wentiInfo) {
            this.wentiInfo = wentiInfo;
        }

        /**
         * Either data or wentiInfo may be absent from a reply, so both levels need a null check
         * before the title is read.
         */
        public static class WentiInfoBean {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            private String context;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }
        }
    }
}
