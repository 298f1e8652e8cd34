package com.telvanex.richeditor;

public enum TitleType {
    /**
     * 一级标题
     */
    H1,//一级标题
    /**
     * Levels follow order: H1 is the top level and H6 the lowest.
     */
    H2,
    /**
     * 三级标题
     */
    H3,
    /**
     * 四级标题
     */
    H4,
    /**
     * 五级标题
     */
    H5,
    /**
     * 六级标题
     */
    H6;
}
