/*
 * A search-history entry holding an id, a title and a millisecond timestamp. getTime returns the
 * timestamp as a decimal string, and toString joins id and title with a colon, giving for example
 * "12:Some title". It is Serializable, so lists of entries can be stored with SpUtil.putList.
 */
package com.telvanex.bean;

import java.io.Serializable;

/**
 * 搜索记录：题目 id、标题和点击时间（毫秒）
 */
public class SearchHisBean implements Serializable {
    private String id;
    private String title;
    private long time;

    public SearchHisBean(String id, String title, long time) {
        this.id = id;
        this.title = title;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return String.valueOf(time);
    }

    @Override
    public String toString() {
        return id + ":" + title;
    }
}
