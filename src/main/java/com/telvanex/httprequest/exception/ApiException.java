/*
 * A checked exception that wraps the original cause, with an optional int code and a separately
 * set message for display. When they are not given, code is 0 and displayMessage is null.
 */
package com.telvanex.httprequest.exception;

/**
 * 交给界面的异常，带可显示的提示
 */
public class ApiException extends Exception {
    private int code;
    private String displayMessage;

    public ApiException(Throwable throwable) {
        super(throwable);
    }

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
