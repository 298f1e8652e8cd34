/*
 * Maps one page of a list reply. data holds total_size and the page's entries, and each entry has
 * id, title, content and addtime strings.
 */
package com.peldanex.asouti.bean;

import java.util.List;

/**
 * 搜索、试卷、资讯列表的一页：总数和本页条目
 */
public class SearchResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Because it is an int, a reply without total_size reads as 0. The value counts all
         * results, while list holds only this page.
         */
        private int total_size;

        public int getTotal_size() {
            return total_size;
        }

        public void setTotal_size(int total_size) {
            this.total_size = total_size;
        }

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Property names come from the getters, so getTotal_size maps to the total_size key
         * unchanged.
         */
        public static class ListBean {
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * addtime is kept as the raw string from the reply, and no date parsing happens here.
             */
            private String addtime;

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }
        }
    }
}
