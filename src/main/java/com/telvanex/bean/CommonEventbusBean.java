/*
 * Immutable EventBus payload. Subscribers check the int code to decide whether an event is theirs
 * and then read the text, as Fragment1 does for recognized photo text.
 */
package com.telvanex.bean;

/**
 * EventBus 通用事件：code 区分事件，text 携带内容
 */
public class CommonEventbusBean {
    private int code;
    private String text;

    public CommonEventbusBean(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
