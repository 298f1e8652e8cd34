package com.telvanex.richeditor;

/**
 * 文档内容类型
 */
public enum ContentType {
    /**
     * 标题
     */
    TITLE,
    /**
     * 正文
     */
    CONTENT,
    /**
     * 图片
     */
    IMG
}
